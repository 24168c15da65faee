package com.telrelix.huiservers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiservers.R;

/**
 * Loading dialog: a spinner with a tip text ("加载中..." unless set).
 */
public class SmallDialog extends Dialog {

    private TextView tipTx;

    public SmallDialog(Context context) {
        super(context, R.style.my_dialog);
        setContentView(R.layout.dialog_small);
        tipTx = findViewById(R.id.tip);
    }

    public void setTipTextView(String tip) {
        tipTx.setText(tip);
    }
}

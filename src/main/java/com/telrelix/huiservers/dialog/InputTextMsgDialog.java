package com.telrelix.huiservers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;

import com.telrelix.huiservers.R;

/**
 * Bottom input for a reply: the text field and 发送. Sending hands the trimmed text to the listener;
 * a text that was sent is cleared and the dialog closes.
 */
public class InputTextMsgDialog extends Dialog {

    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_input_text_msg);
        getWindow().setGravity(Gravity.BOTTOM);
        final EditText input = findViewById(R.id.et_input_message);
        findViewById(R.id.confrim_btn).setOnClickListener(v -> {
            String msg = input.getText().toString().trim();
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(msg, false);
            }
            if (!msg.isEmpty()) {
                input.setText("");
                dismiss();
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean goodComment);
    }
}

/*
 * Edits an order note. It shows the text passed in the "content" extra, and on OK returns the
 * trimmed text under the same key with RESULT_OK. The soft keyboard is hidden before finishing so
 * it does not stay open over the previous screen.
 */
package com.telrelix.huiservers.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

public class RemarkEditActivity extends MyActivity {

    TextView contentTx;
    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("留言");

        content = getIntent().getStringExtra("content");
        contentTx = findViewById(R.id.text);
        contentTx.setText(content);

        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mark = contentTx.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("content", mark);
                setResult(RESULT_OK, intent);
                closeKeyboard();
                finish();
            }
        });
    }

    /**
     * Needs a focused view, because the window token is taken from it. With no focus the call is
     * skipped.
     */
    public void closeKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}

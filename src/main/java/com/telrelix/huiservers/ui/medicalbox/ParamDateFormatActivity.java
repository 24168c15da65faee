/*
 * Lets the user pick one of three date formats for the device named by the "dn" extra and saves
 * the choice on the server. A tap maps the row to code "0", "1" or "2" and reads the row's label.
 * setParam then sends dn and the code. Only a successful response returns the code and label to
 * the caller with RESULT_OK and closes the screen.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;

public class ParamDateFormatActivity extends MyActivity {
    String dn;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("日期格式");
        findViewById(R.id.format1).setOnClickListener(this);
        findViewById(R.id.format2).setOnClickListener(this);
        findViewById(R.id.format3).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String format = null;
        if (v.getId() == R.id.format1) {
            format = "0";
        }
        if (v.getId() == R.id.format2) {
            format = "1";
        }
        if (v.getId() == R.id.format3) {
            format = "2";
        }
        // Each format row must be a ViewGroup whose first child is a TextView, because the label
        // is read by casting. The label goes back to the caller as format_str.
        TextView textView = (TextView) ((ViewGroup) v).getChildAt(0);
        setParam(format, textView.getText().toString());
    }

    @Override
    protected void initData() {
        super.initData();
        dn = getIntent().getStringExtra("dn");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.param_dateformat_activity;
    }

    public void setParam(final String format, final String formatStr) {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/set_date_format";
        paramMap.put("dn", dn);
        paramMap.put("date_format", format);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                // The server's message is shown for both success and refusal. On refusal the
                // screen stays open for another choice.
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("format", format);
                    intent.putExtra("format_str", formatStr);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }
}

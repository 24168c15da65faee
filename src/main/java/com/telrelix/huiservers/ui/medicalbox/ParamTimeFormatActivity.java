/*
 * Lets the user pick one of two time formats for the device named by the "dn" intent extra and
 * sends the choice to the server. initData stores dn, a click on either row goes through onClick
 * to setParam, and the request callback returns the chosen code and its label to the caller only
 * when the server reports success.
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

//时间格式
public class ParamTimeFormatActivity extends MyActivity {

    String dn;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("时间格式");
        findViewById(R.id.format1).setOnClickListener(this);
        findViewById(R.id.format2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The format1 row maps to "0" and the format2 row to "1"; these codes are what the server
        // receives as time_format.
        String format = null;
        if (v.getId() == R.id.format1) {
            format = "0";
        } else if (v.getId() == R.id.format2) {
            format = "1";
        }
        // The visible label is read from the first child of the clicked row, which must be a
        // TextView; it is returned as format_str so the caller can show it without mapping the
        // code itself.
        String formatStr = ((TextView) ((ViewGroup) v).getChildAt(0)).getText().toString();
        setParam(format,formatStr);
    }

    @Override
    protected void initData() {
        super.initData();
        dn = getIntent().getStringExtra("dn");
    }

    public void setParam(final String format, final String formatStr) {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/set_time_format";
        // paramMap comes from the base class; putting dn and time_format replaces any earlier
        // values under those keys before the GET is sent.
        paramMap.put("dn", dn);
        paramMap.put("time_format", format);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                // A network failure only closes the loading dialog and shows a toast, so the
                // screen stays open and no result is set.
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                SmartToast.showInfo(response.getMsg());
                // On a failed response the server's message is still shown, but the activity stays
                // open; RESULT_OK is set only on success.
                if (response.isSuccess()){
                    Intent intent=new Intent();
                    intent.putExtra("format",format);
                    intent.putExtra("format_str",formatStr);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.param_timeformat_activity;
    }
}

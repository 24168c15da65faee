/*
 * Lets the user pick one of four volume levels for the device named by the "dn" intent extra and
 * sends it to the server. initData stores dn, a click on any row goes through onClick to setParam,
 * and on a successful response the level code and its label are returned to the caller before the
 * screen closes.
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

//音量调节
public class ParamVolumeActivity extends MyActivity {

    String dn;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("音量调节");
        findViewById(R.id.format1).setOnClickListener(this);
        findViewById(R.id.format2).setOnClickListener(this);
        findViewById(R.id.format3).setOnClickListener(this);
        findViewById(R.id.format4).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The four rows map in order to "1" through "4", for example format3 sends volume "3"; the
        // codes start at 1, not 0 as in the time format screen.
        String format = null;
        if (v.getId() == R.id.format1) {
            format = "1";
        } else if (v.getId() == R.id.format2) {
            format = "2";
        } else if (v.getId() == R.id.format3) {
            format = "3";
        } else if (v.getId() == R.id.format4) {
            format = "4";
        }
        // The label comes from the clicked row's first child, which must be a TextView, and is
        // returned as format_str so the caller can display it directly.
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
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/set_voice";
        // dn and volume overwrite any earlier values under those keys in the inherited paramMap
        // before the GET request.
        paramMap.put("dn", dn);
        paramMap.put("volume", format);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                // On network failure the dialog is closed and a toast shown; no result is set and
                // the screen stays open.
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                SmartToast.showInfo(response.getMsg());
                // Only a successful response sets RESULT_OK with format and format_str and closes
                // the screen; otherwise only the server's message is shown.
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
        return R.layout.param_volume_activity;
    }
}

/*
 * Shows a device's date format, time format, volume and do-not-disturb setting, and opens the
 * screen that edits each one. initData reads the "dn" extra and calls getData, which stores the
 * fetched settings in info; setData then turns the codes into labels. Each edit screen receives
 * dn. Coming back with RESULT_OK triggers a full reload instead of reading the result extras.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;

public class ParamSetActivity extends MyActivity {
    TextView dateFormatTx;
    TextView timeFormatTx;
    TextView volumeTx;
    TextView unfazedTx;//勿扰模式
    ParamSet info;
    String dn;
    /**
     * The four request codes are passed to startActivityForResult, but onActivityResult never
     * compares them.
     */
    int request_code_date = 10;
    int request_code_time = 20;
    int request_code_volume = 30;
    int request_code_unfazed = 40;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("参数设置");
        findViewById(R.id.date_format_set).setOnClickListener(this);
        findViewById(R.id.time_format_set).setOnClickListener(this);
        findViewById(R.id.volume_set).setOnClickListener(this);
        findViewById(R.id.unfazed_set).setOnClickListener(this);
        dateFormatTx = findViewById(R.id.date_format);
        timeFormatTx = findViewById(R.id.time_format);
        volumeTx = findViewById(R.id.volume);
        unfazedTx = findViewById(R.id.unfazed);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // info stays null until the first load succeeds, so taps before then, or after a failed
        // load, only show a toast.
        if (info == null) {
            SmartToast.showInfo("设备信息异常");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("dn", dn);
        if (v.getId() == R.id.date_format_set) {
            intent.setClass(mContext, ParamDateFormatActivity.class);
            startActivityForResult(intent, request_code_date);
        }
        if (v.getId() == R.id.time_format_set) {
            intent.setClass(mContext, ParamTimeFormatActivity.class);
            startActivityForResult(intent, request_code_time);
        }


        if (v.getId() == R.id.volume_set) {
            intent.setClass(mContext, ParamVolumeActivity.class);
            startActivityForResult(intent, request_code_volume);
        }

        // Unlike the other three screens, this one also receives the current switch, start and end
        // values taken from info.
        if (v.getId() == R.id.unfazed_set) {
            intent.setClass(mContext, ParamUnfazedActivity.class);
            intent.putExtra("unfazed", info.getUnfazed_switch());
            intent.putExtra("start_time", info.getUnfazed_start());
            intent.putExtra("end_time", info.getUnfazed_end());
            startActivityForResult(intent, request_code_unfazed);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        dn = getIntent().getStringExtra("dn");
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.param_set_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any edit screen reloads every value. A cancelled edit leaves the shown
        // values unchanged.
        if (resultCode == RESULT_OK) {
            getData();
        }
    }

    private void getData() {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/get_information";
        paramMap.put("dn", dn);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<ParamSet>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<ParamSet> response) {
                smallDialog.dismiss();
                // On refusal, info keeps its previous value, which is null if no load has
                // succeeded yet.
                if (response.isSuccess()) {
                    info = response.getData();
                    setData();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }

            }
        });
    }

    /**
     * Example: date "1", time "0", volume "0" and switch "1" display as 日-月-年, 24小时, 静音 and 关.
     */
    public void setData() {
        // 日期格式
        String date_format;
        if (info.getDate_format().equals("0")) {
            date_format = "年-月-日";
        } else if (info.getDate_format().equals("1")) {
            date_format = "日-月-年";
        } else {
            date_format = "月-日-年";
        }
        dateFormatTx.setText(date_format);

        // 时间格式
        String time_format;
        if (info.getTime_format().equals("0")) {
            time_format = "24小时";
        } else {
            time_format = "12小时";
        }
        timeFormatTx.setText(time_format);

        //音量
        String volume;
        if (info.getVolume().equals("1")) {
            volume = "大";
        } else if (info.getVolume().equals("2")) {
            volume = "中";
        } else if (info.getVolume().equals("3")) {
            volume = "小";
        } else {
            volume = "静音";
        }
        volumeTx.setText(volume);

        //勿扰模式
        String unfazed;
        if (info.getUnfazed_switch().equals("1")) {
            unfazed = "关";
        } else {
            unfazed = "开";
        }
        unfazedTx.setText(unfazed);
    }
}

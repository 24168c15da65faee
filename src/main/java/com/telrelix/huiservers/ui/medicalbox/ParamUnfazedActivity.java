/*
 * Edits a device's unfazed setting, which is a switch plus a start and an end time in HH:mm.
 * initData fills the switch and both time fields from intent extras, and the switch enables or
 * disables the time rows. Tapping a time opens an hour and minute picker that writes back into
 * that TextView. Save copies the fields into startTime, endTime and unfazed and sends them. On
 * success the new values go back to the caller.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.view.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ParamUnfazedActivity extends MyActivity {

    String dn;
    SwitchButton toggle;
    TextView startTimeTx, endTimeTx, startLableTx, endLableTx;
    /**
     * Keeps only the 24-hour hour and minute of a picked Date, so 2:05 pm becomes "14:05" and the
     * date part is dropped.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * These start as the intent extras and are overwritten from the screen on save; unfazed is "2"
     * when the switch is on and "1" when it is off.
     */
    String startTime, endTime, unfazed;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("设备管理");
        toggle = findViewById(R.id.custom_date);
        startTimeTx = findViewById(R.id.start_time);
        startTimeTx.setOnClickListener(this);
        endTimeTx = findViewById(R.id.end_time);
        endTimeTx.setOnClickListener(this);
        startLableTx = findViewById(R.id.start_lable);
        endLableTx = findViewById(R.id.end_lable);
        findViewById(R.id.save).setOnClickListener(this);

        // Each switch change immediately enables or disables the time rows, so they cannot be
        // edited while the switch is off.
        toggle.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                setEnable(isChecked);
            }
        });
    }

    /**
     * Disabling only greys out the labels and times and blocks taps; their text is kept and is
     * still read on save.
     */
    private void setEnable(boolean checked) {
        startLableTx.setEnabled(checked);
        startTimeTx.setEnabled(checked);
        endLableTx.setEnabled(checked);
        endTimeTx.setEnabled(checked);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.save) {
            // The times are read whatever the switch state, so the server also gets the last shown
            // times when the switch is off.
            startTime = startTimeTx.getText().toString();
            endTime = endTimeTx.getText().toString();
            // Uses the same mapping as initData, where "2" means on and "1" means off.
            unfazed = toggle.isChecked() ? "2" : "1";
            setParam();
        }
        if (v.getId() == R.id.start_time) {
            showPicker(startTimeTx);
        }
        if (v.getId() == R.id.end_time) {
            showPicker(endTimeTx);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        dn = getIntent().getStringExtra("dn");
        unfazed = getIntent().getStringExtra("unfazed");
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        // The unfazed extra must be present, because equals is called on it; any value other than
        // "2" starts the switch off.
        toggle.setChecked(unfazed.equals("2"));
        // Sets the rows' enabled state to match the switch set just above.
        setEnable(unfazed.equals("2"));
        startTimeTx.setText(startTime);
        endTimeTx.setText(endTime);
    }


    public void showPicker(final TextView textView) {
        // The callback writes the formatted time into whichever TextView was passed in, so one
        // method serves both the start and the end field.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                if (date != null) {
                    // For example, a Date at 07:30 formats to "07:30"; a null date leaves the
                    // field unchanged.
                    long time = date.getTime();
                    String str_date = sdf.format(time);
                    textView.setText(str_date);
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.orange))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.text_color_hint))
                .build().show();
    }

    private void setParam() {
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/unfazed";
        paramMap.put("dn", dn);
        // The server gets the switch as "1" or "2" and the two times as HH:mm strings.
        paramMap.put("unfazed_switch", unfazed);
        paramMap.put("unfazed_start", startTime);
        paramMap.put("unfazed_end", endTime);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("unfazed", unfazed);
                    // Start and end times go back to the caller only when the switch is on; when
                    // it is off the result holds only unfazed.
                    if (toggle.isChecked()){
                        intent.putExtra("start_time",startTime);
                        intent.putExtra("end_time",endTime);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.param_unfazed_activity;
    }
}

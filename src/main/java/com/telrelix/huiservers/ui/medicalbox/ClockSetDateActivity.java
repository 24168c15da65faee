/*
 * Lets the user choose between an open-ended period and custom start and end dates, and returns
 * the choice to the caller. The switch shows or hides the date row, and tapping a date label opens
 * a date picker limited to the span from the screen's creation to twenty years later. Saving
 * returns always_use ("0" when the switch is on) and, only in that case, start_date and end_date,
 * all as "yyyy-MM-dd" strings.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.view.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClockSetDateActivity extends MyActivity {

    SwitchButton toggle;
    TextView startDateTx;
    TextView endDateTx;
    View dateV;

    /**
     * The moment the activity is created; it is the picker's earliest allowed date.
     */
    Calendar start = Calendar.getInstance();
    /**
     * initData moves this to twenty years after creation, and it becomes the picker's latest
     * allowed date.
     */
    Calendar end = Calendar.getInstance();
    /**
     * Used both to display picked dates and to default the labels to today.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    protected int getLayoutId() {
        return R.layout.clock_setdate_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("设备管理");
        toggle = findViewById(R.id.custom_date);
        startDateTx = findViewById(R.id.start_date);
        startDateTx.setOnClickListener(this);
        endDateTx = findViewById(R.id.end_date);
        endDateTx.setOnClickListener(this);
        dateV = findViewById(R.id.date_v);
        findViewById(R.id.save).setOnClickListener(this);

        toggle.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                dateV.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.save) {
            String startStr = startDateTx.getText().toString();
            String endStr = endDateTx.getText().toString();
            // A checked switch gives "0" and an unchecked one gives "1"; initData reads the same
            // encoding back.
            String always_use = toggle.isChecked() ? "0" : "1";
            Intent intent = new Intent();
            intent.putExtra("always_use", always_use);
            // With the switch off, the caller receives no date extras at all.
            if (toggle.isChecked()) {
                intent.putExtra("start_date", startStr);
                intent.putExtra("end_date", endStr);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
        if (v.getId() == R.id.start_date) {
            showPicker(startDateTx);
        }
        if (v.getId() == R.id.end_date) {
            showPicker(endDateTx);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        String always_use = getIntent().getStringExtra("always_use");
        // The caller must pass always_use, since equals is called on it directly; "0" turns the
        // switch on.
        toggle.setChecked(always_use.equals("0"));
        // Visibility is also set here, so it does not depend on whether setChecked fires the
        // listener.
        dateV.setVisibility(always_use.equals("0") ? View.VISIBLE : View.GONE);
        // This must run before any picker opens, because showPicker uses end as the upper bound.
        end.add(Calendar.YEAR, 20);
        // Both labels start at the saved period the caller passes, or at today when it has none.
        String start_date = getIntent().getStringExtra("start_date");
        String end_date = getIntent().getStringExtra("end_date");
        startDateTx.setText(TextUtils.isEmpty(start_date) ? sdf.format(new Date()) : start_date);
        endDateTx.setText(TextUtils.isEmpty(end_date) ? sdf.format(new Date()) : end_date);

    }

    /**
     * Builds a new picker on each tap; the chosen date is written only into the label that was
     * tapped.
     */
    public void showPicker(final TextView tx) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The null check guards the callback, so the label changes only when a date
                // arrives.
                if (date != null) {
                    long time = date.getTime();
                    String time_lable = sdf.format(time);
                    tx.setText(time_lable);
                }

            }
        }).setSubmitColor(ContextCompat.getColor(mContext, R.color.orange))//提交按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.text_color_hint))//取消按钮文字颜色
                .setRangDate(start, end).build();
        // setRangDate(start, end) limits the choice to the range fixed in the fields and initData.
        pvTime.show();
    }
}

/*
 * Edits one medicine-box alarm that arrives as the "clock" extra, together with the device number
 * in "dn". Two wheel pickers choose the hour and minute, and the list shows the alarm's drugs;
 * adding or tapping a drug opens ClockAddMedicineActivity with request code 100. When that screen
 * returns, isAdd decides whether its name and amount become a new row or overwrite selDrug. Saving
 * writes "HH:MM" into clockItem and posts it to set_alarm. On success a ClockEvent is broadcast
 * and the screen closes. initData uses the pickers and list that initView looks up, so initView
 * must run first.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClockSetActivity extends MyActivity {

    DrugAdapter adapter;
    ClockListItem clockItem;
    String dn;
    String alarmId;
    String alarmTime;
    WheelPicker hourPicker;
    WheelPicker mimutePicker;
    ListView listView;

    /**
     * The drug row tapped last; onActivityResult edits it in place when isAdd is false.
     */
    DrugsBean selDrug;
    /**
     * Set true by the add button and false by a row tap; the two launches share request code 100,
     * so this flag is what tells their results apart.
     */
    boolean isAdd;

    /**
     * Zero-padded "00".."23" and "00".."59", so each entry's index equals its numeric value;
     * restoring the saved time relies on this.
     */
    List<String> hourList = new ArrayList<>();
    List<String> mimuteList = new ArrayList<>();


    @Override
    protected void initView() {
        super.initView();
        back();
        title("编辑闹钟");
        findViewById(R.id.right).setOnClickListener(this);

        hourPicker = findViewById(R.id.wp1);
        mimutePicker = findViewById(R.id.wp2);
        findViewById(R.id.add_medicine).setOnClickListener(this);
        listView = findViewById(R.id.list);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, ClockAddMedicineActivity.class);
                selDrug = adapter.getItem(position);
                intent.putExtra("drug", selDrug);
                // Setting the flag after the launch still works, because the result arrives only
                // after this handler has returned.
                startActivityForResult(intent, 100);
                isAdd = false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.add_medicine) {
            Intent intent = new Intent();
            intent.setClass(mContext, ClockAddMedicineActivity.class);
            startActivityForResult(intent, 100);
            isAdd = true;

        }
        if (v.getId() == R.id.right) {
            // The picker positions index the string lists, so position 7 and position 5 give
            // "07:05".
            String hour = hourList.get(hourPicker.getCurrentItemPosition());
            String minute = mimuteList.get(mimutePicker.getCurrentItemPosition());
            // The new time is written into the clock item itself, because setAlarm reads
            // alarm_time from clockItem.
            clockItem.setAlarm_time(hour + ":" + minute);
            setAlarm("1");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.clockset_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        // The "clock" extra must be present, since it is dereferenced straight away.
        clockItem = (ClockListItem) getIntent().getSerializableExtra("clock");
        dn = getIntent().getStringExtra("dn");
        alarmId = clockItem.getAlarm_id();
        alarmTime = clockItem.getAlarm_time();

        // Values below 10 get a leading zero: 9 becomes "09" and 10 stays "10".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(String.valueOf(i));
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mimuteList.add("0" + i);
            } else {
                mimuteList.add(String.valueOf(i));
            }
        }

        hourPicker.setData(hourList);
        mimutePicker.setData(mimuteList);

        // The stored time is restored unless the status is "0"; otherwise the pickers start at
        // position 0.
        if (!clockItem.getStatus().equals("0")) {
            // alarmTime must be "HH:MM". "08:30" parses to 8 and 30, and those numbers are also
            // the picker positions.
            String[] ss = alarmTime.split(":");
            int hour = Integer.valueOf(ss[0]);
            int minute = Integer.valueOf(ss[1]);

            // Posting moves the selection to a later pass of the UI thread instead of applying it
            // straight after setData.
            hourPicker.post(new Runnable() {
                @Override
                public void run() {
                    hourPicker.setSelectedItemPosition(hour);
                }
            });
            mimutePicker.post(new Runnable() {
                @Override
                public void run() {
                    mimutePicker.setSelectedItemPosition(minute);
                }
            });
        }


        adapter = new DrugAdapter();
        // The delete control is enabled on this screen, so rows can be removed before saving.
        adapter.setCanDel(true);
        adapter.setDataList(clockItem.getDrugs());
        listView.setAdapter(adapter);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            String num = data.getStringExtra("num");
            // Both extras are strings and are stored as returned.
            if (isAdd) {
                DrugsBean addDrug = new DrugsBean();
                addDrug.setDrug_name(name);
                addDrug.setDrug_amount(num);
                adapter.addItem(addDrug);
            } else {
                selDrug.setDrug_name(name);
                selDrug.setDrug_amount(num);
                // selDrug is changed in place, so only a redraw is needed.
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Writes into the inherited paramMap; each call overwrites the same five keys.
     */
    private void setAlarm(String status) {
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/set_alarm";
        paramMap.put("dn", dn);
        paramMap.put("alarm_id", clockItem.getAlarm_id());
        paramMap.put("alarm_time", clockItem.getAlarm_time());
        paramMap.put("status", status);
        // Gson serializes the drug list as a JSON array of the DrugsBean fields.
        paramMap.put("drugs", new Gson().toJson(clockItem.getDrugs()));
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                // A failure only shows a toast, so the screen stays open with the edits kept.
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp data) {
                // The server's message is shown either way; only a successful reply notifies
                // ClockEvent subscribers and closes the screen.
                SmartToast.showInfo(data.getMsg());
                if (data.isSuccess()) {
                    EventBus.getDefault().post(new ClockEvent());
                    finish();
                }
            }
        });
    }

}

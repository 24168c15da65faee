/*
 * Alarm plan screen for one device dn. getData fetches the plan into data and fills the header and
 * the alarm list. The header rows edit cell usage and validity and send the whole plan with
 * setClock, while toggling a row's switch sends that one alarm with setAlarm. Both writes post a
 * ClockEvent on success, which this activity also receives, so every successful change triggers a
 * reload from the server. Tapping a row opens ClockSetActivity with the item and dn.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClockListActivity extends MyActivity {

    TextView validDateTx;
    TextView medicineNumTx;
    ListView listView;
    ClockListAdapter adapter;

    /**
     * Last plan from the server. It is null until the first reply and is edited in place before
     * setClock sends it.
     */
    ClockList data;
    private String dn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads on any ClockEvent, including the ones this screen posts after its own writes.
     */
    @Subscribe
    public void onEvent(ClockEvent event){
        getData();
    }
    @Override
    protected void initView() {
        super.initView();
        back();
        title("闹钟设置");
        medicineNumTx = findViewById(R.id.medicine_num);
        findViewById(R.id.cell_num).setOnClickListener(this);
        validDateTx = findViewById(R.id.valid_date);
        findViewById(R.id.valid_set).setOnClickListener(this);
        listView = findViewById(R.id.list);
        listView.setDivider(getDrawable(R.drawable.divider10));

        adapter = new ClockListAdapter();
        adapter.setStatusListener(new ClockListAdapter.OnStatusChangeListener() {
            @Override
            public void onChange(ClockListItem item, boolean status) {
                item.setStatus(status?"1":"2");
                setAlarm(item);

            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext,ClockSetActivity.class);
                intent.putExtra("clock", adapter.getItem(position));
                intent.putExtra("dn", dn);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        dn = getIntent().getStringExtra("dn");
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Header clicks are ignored until a plan has loaded, because both handlers read and write
        // data.
        if (data == null){
            return;
        }
        if (v.getId() == R.id.cell_num){
            List<String> list = new ArrayList<>();
            // Offers cell counts 1 through 28. For example, picking "6" shows 6, stores it in
            // ceil_used and sends the plan at once.
            for (int i=1;i<=28;i++){
                list.add(String.valueOf(i));
            }
            DialogUtil.bottomPicker(mContext, list, new DialogUtil.WheelPickListener() {
                @Override
                public void onPick(String val) {
                    medicineNumTx.setText(val);
                    data.setCeil_used(val);
                    setClock();
                }
            });
        }
        if (v.getId() == R.id.valid_set){
            Intent intent = new Intent();
            intent.setClass(mContext,ClockSetDateActivity.class);
            // The current validity is passed so ClockSetDateActivity can prefill. Request code 100
            // is matched in onActivityResult.
            intent.putExtra("always_use",data.getAlways_use());
            intent.putExtra("start_date",data.getStart_date());
            intent.putExtra("end_date",data.getEnd_date());
            startActivityForResult(intent,100);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100){
            // Only RESULT_OK replies to request 100 apply. The returned always_use must be
            // non-null, because equals is called on it.
            if (resultCode == RESULT_OK ){
                String always_use = data.getStringExtra("always_use");
                this.data.setAlways_use(always_use);
                // Dates are taken only when always_use is "0". For "1", the previous start and end
                // stay in data and are still sent by setClock.
                if (always_use.equals("0")){
                    String start_date = data.getStringExtra("start_date");
                    String end_date = data.getStringExtra("end_date");
                    this.data.setStart_date(start_date);
                    this.data.setEnd_date(end_date);
                }
                if (this.data.getAlways_use().equals("1")){
                    validDateTx.setText("长期有效");
                }else{
                    validDateTx.setText(this.data.getStart_date() + "/" + this.data.getEnd_date());
                }
                setClock();
            }
        }
    }

    private void getData(){
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/get_plan";
        paramMap.put("dn",dn);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<ClockList>>() {
            @Override
            public void onFailure(int errorType) {
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<ClockList> result) {
                // data is assigned before the success check, so any reply replaces the stored
                // plan.
                data = result.getData();
                if (result.isSuccess()){
                    medicineNumTx.setText(data.getCeil_used());
                    // "1" shows the long-term label; any other value shows the date range.
                    if (data.getAlways_use().equals("1")){
                        validDateTx.setText("长期有效");
                    }else{
                        validDateTx.setText(data.getStart_date() + "/" + data.getEnd_date());
                    }
                    adapter.setDataList(result.getData().getAlarms());
                }else{
                    SmartToast.showInfo(result.getMsg());
                }
            }
        });
    }

    /**
     * Posts every plan field from data to set_plan in one request. Unlike BoxSetActivity, no
     * progress dialog is shown.
     */
    public void setClock(){
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/set_plan";
        paramMap.put("dn",dn);
        paramMap.put("plan_id",data.getPlan_id());
        paramMap.put("ceil_used",data.getCeil_used());
        paramMap.put("always_use",data.getAlways_use());
        paramMap.put("start_date",data.getStart_date());
        paramMap.put("end_date",data.getEnd_date());
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorType) {
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp result) {
                SmartToast.showInfo(result.getMsg());
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new ClockEvent());
                }
            }
        });
    }
    /**
     * Sends one alarm: its id, time and status, plus its drug list as a Gson JSON string in the
     * drugs field.
     */
    private void setAlarm(ClockListItem item){
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/set_alarm";
        paramMap.put("dn",dn);
        paramMap.put("alarm_id",item.getAlarm_id());
        paramMap.put("alarm_time",item.getAlarm_time());
        paramMap.put("status",item.getStatus());
        paramMap.put("drugs", new Gson().toJson(item.getDrugs()));
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorType) {
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp result) {
                SmartToast.showInfo(result.getMsg());
                // On success the ClockEvent makes onEvent call getData, so the list is rebuilt
                // from the server's copy of the alarm.
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new ClockEvent());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.clocklist_activity;
    }
}

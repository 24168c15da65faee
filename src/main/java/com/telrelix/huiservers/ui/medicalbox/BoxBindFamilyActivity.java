/*
 * Second binding step. It receives the device number as the "dn" extra and suggests a box name
 * from the number's last four characters. It loads the user's family members into a tag layout
 * that allows one choice. On "next" it sends the name, model, number and chosen member to
 * bind_device. On success it opens NetConfigActivity, posts a bind BoxEvent so the earlier screens
 * react, and closes itself.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定设备家人
 */
public class BoxBindFamilyActivity extends MyActivity {
    /**
     * Allows at most one selected tag, as set in initView.
     */
    TagFlowLayout flowLayout;
    TextView boxNameTx;
    TextView boxModelTx;
    /**
     * Filled by getFamily; the tag adapter is built over this same list, so a selected tag
     * position is also an index into it.
     */
    List<Family> familyList;
    String boxName;
    String boxModel;
    String dn;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("绑定设备");
        boxNameTx = findViewById(R.id.box_name);
        boxModelTx = findViewById(R.id.box_model);
        flowLayout = findViewById(R.id.family);
        // With a maximum of one, getSelectedList holds zero or one position.
        flowLayout.setMaxSelectCount(1);
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.next){
            boxName = boxNameTx.getText().toString();
            boxModel = boxModelTx.getText().toString();
            if(TextUtils.isEmpty(boxName)){
                SmartToast.showInfo("请输入药盒名称");
                return;
            }
            // Checked after the name, so an empty name is reported first.
            if (flowLayout.getSelectedList().isEmpty()){
                SmartToast.showInfo("请选择家人");
                return;
            }
            // The selection holds a single position, which is used as an index into familyList.
            int position = flowLayout.getSelectedList().iterator().next();
            Family family = familyList.get(position);
            bind(family);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        dn = getIntent().getStringExtra("dn");
        // Only numbers longer than four characters get a default name; for example, "AB123456"
        // becomes 智能药盒3456. Shorter numbers leave the name field as the layout set it.
        if (dn.length() > 4)
            boxNameTx.setText("智能药盒"+dn.substring(dn.length()-4));
        // The family request starts only after dn has been read from the intent.
        getFamily();
    }

    private void getFamily(){
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/family_list";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<Family>>>() {
            @Override
            public void onFailure(int code) {
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<Family>> response) {
                if (response.isSuccess()){
                    familyList = response.getData();
                    TagAdapter<Family> adapter = new TagAdapter<Family>(familyList) {
                        @Override
                        public View getView(FlowLayout parent, int position, Family item) {
                            TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.box_bindfamily_tag, flowLayout, false);
                            tv.setText(item.getPatient_name());
                            return tv;
                        }
                    };
                    // Preselects the first member, so "next" works without a tap on a tag.
                    adapter.setSelectedList(0);
                    flowLayout.setAdapter(adapter);
                }
            }
        });
    }

    private void bind(Family family){
        String url = ApiHttpClient.API_URL + "Hardware/MedicalKit/bind_device";
        // These keys go into the paramMap inherited from the base class, the same map getFamily
        // sent, and they stay in it after this call.
        paramMap.put("title",boxName);
        paramMap.put("model",boxModel);
        paramMap.put("dn",dn);
        // The numeric member type and id are sent as strings.
        paramMap.put("p_type",String.valueOf(family.getP_type()));
        paramMap.put("p_id",String.valueOf(family.getP_id()));
        paramMap.put("patient_name",family.getPatient_name());

        // Both callbacks dismiss this dialog.
        smallDialog.show();
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                // The server message is shown whether or not the bind succeeded.
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()){
                    Intent intent = new Intent();
                    intent.setClass(mContext, NetConfigActivity.class);
                    startActivity(intent);
                    // BoxBindActivity finishes on this event and BoxListActivity reloads its list.
                    EventBus.getDefault().post(new BoxEvent(BoxEvent.STATU_BIND));
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.box_bindfamily_activity;
    }
}

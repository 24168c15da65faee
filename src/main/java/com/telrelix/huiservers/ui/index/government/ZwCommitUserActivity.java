/*
 * Verifies an owner's real name for one house by sending a name, a certificate number and picked
 * certificate and identity types to owner/auth. The type picks go through SelectZWCommonActivity
 * and come back over EventBus to onEvent. onEvent stores them in the zj_ and sf_ fields, which
 * setCommit checks and sends. Success needs both a successful response and a true result flag in
 * its data, and only then does the screen close.
 */
package com.telrelix.huiservers.ui.index.government;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.government.model.ModelSelect;
import com.telrelix.huiservers.utils.ToolUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZwCommitUserActivity extends CommonActivity {

    private EditText et_name;
    private EditText et_number;
    TextView tv_select_zj;
    TextView tv_select_sf;
    TextView tv_commit;
    String type;
    /**
     * Source of the community, owner phone, building, unit and room code sent with the request.
     */
    private HouseBean modelhouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so picker results posted while this
        // screen exists reach onEvent.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_zw_user_commit);
        back();
        title("实名认证");
        et_name = findViewById(R.id.et_name);
        et_number = findViewById(R.id.et_number);
        tv_select_zj = findViewById(R.id.tv_select_zj);
        tv_select_sf = findViewById(R.id.tv_select_sf);
        tv_commit = findViewById(R.id.tv_commit);
        type = getIntent().getStringExtra("wuye_type");
        modelhouse = (HouseBean) getIntent().getSerializableExtra("modelhouse");

        tv_select_zj.setOnClickListener(this);
        tv_select_sf.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        // zj_id is null on a fresh start, so the number field refuses focus until onEvent records
        // a certificate type.
        if (TextUtils.isEmpty(zj_id)) {
            et_number.setFocusable(false);
        }
        et_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(zj_id)) {
                    SmartToast.showInfo("请先选择证件类型");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_select_zj:
                Intent intent = new Intent(context, SelectZWCommonActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("name", "选择证件类型");
                startActivity(intent);
                break;
            case R.id.tv_select_sf:
                Intent intent_type = new Intent(context, SelectZWCommonActivity.class);
                // Type 1 selects the identity dictionary, which among these screens only this one
                // handles in onEvent.
                intent_type.putExtra("type", 1);
                intent_type.putExtra("name", "选择身份类型");
                startActivity(intent_type);
                break;
            case R.id.tv_commit:
                setCommit();
                break;
        }
    }

    private void setCommit() {
        // The checks stop at the first gap with a toast; the number is checked before the
        // certificate type, even though the number field cannot be typed into until a type is
        // picked.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            SmartToast.showInfo("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(et_number.getText().toString().trim())) {
            SmartToast.showInfo("请输入证件号码");
            return;
        }
        if (TextUtils.isEmpty(zj_id)) {
            SmartToast.showInfo("请选择证件类型");
            return;
        }
        if (TextUtils.isEmpty(sf_id)) {
            SmartToast.showInfo("请选择身份类型");
            return;
        }
        smallDialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("community_name", modelhouse.getCommunity_name());
        map.put("mobile", modelhouse.getOwnerPhone());
        map.put("building_number", modelhouse.getBuildsing_name());
        map.put("unit", modelhouse.getUnit());
        map.put("room_code", modelhouse.getCode());
        map.put("name", et_name.getText().toString().trim());
        map.put("ZD_ZJLB_ID", zj_id);
        // ZD_ZJLB and ZD_SFXZ carry the picked item's key, which onEvent stores in zj_name and
        // sf_name; the title only goes to the labels.
        map.put("ZD_ZJLB", zj_name);
        map.put("certificate_number", et_number.getText().toString().trim());
        map.put("ZD_SFXZ_ID", sf_id);
        map.put("ZD_SFXZ", sf_name);

        map.put("huishenghuo_member_id", BaseApplication.getUser_2().getUid() + "");
        map.put("url", "owner/auth");
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<commitBean>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<commitBean> baseResp) {
                smallDialog.dismiss();
                if (baseResp.isSuccess()) {
                    // A successful response whose result is false means the request went through
                    // but the check did not pass, so the screen stays open for another try.
                    if (baseResp.getData().result) {
                        SmartToast.showInfo("认证成功");
                        finish();
                    } else {
                        SmartToast.showInfo("该小区未认证");
                    }
                } else {
                    SmartToast.showInfo(baseResp.getMsg());
                }

            }
        });

    }


    @Subscribe
    public void onEvent(ModelSelect model) {
        // Every posted ModelSelect reaches here. Type 0 fills the certificate fields and 1 fills
        // the identity fields, while other types such as 2 are ignored.
        if (model.getType() == 0) {
            zj_name = model.getKey();
            zj_id = model.getId();
            tv_select_zj.setText(model.getTitle());
            et_number.setFocusable(true);
            et_number.setFocusableInTouchMode(true);
            et_number.requestFocus();
            et_number.findFocus();
        } else if (model.getType() == 1) {
            sf_id = model.getId();
            sf_name = model.getKey();
            tv_select_sf.setText(model.getTitle());
        }

    }

    /**
     * These stay null until a pick arrives, which the emptiness checks in onCreate and setCommit
     * rely on.
     */
    String sf_id;
    String sf_name;
    String zj_id;
    String zj_name;

    @Override
    public void finish() {
        super.finish();
        new ToolUtils(et_name, this).closeInputMethod();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The shape of the response data; Gson fills result, and it stays false when the field is
     * absent, which leads to the not-certified branch.
     */
    class commitBean {
        boolean result;
    }
}

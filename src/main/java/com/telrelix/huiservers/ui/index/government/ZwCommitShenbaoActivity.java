/*
 * Collects an owner's entrusted declaration for one house and sends it either as a new entry or as
 * a resubmission. The form holds a declaration type, the entrusted person's name and phone, and a
 * certificate type and number. The "type" extra picks the mode: "edit" prefills the form from a
 * ModelSb extra, and setCommit sends to entrust/add only for "add", otherwise to entrust/resubmit
 * with the record id. Both type pickers open SelectZWCommonActivity, whose choice comes back
 * through EventBus to onEvent and fills the matching key, id and name fields. A successful submit
 * posts an empty ModelSb and then closes the screen.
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
import com.telrelix.huiservers.ui.index.government.model.ModelSb;
import com.telrelix.huiservers.ui.index.government.model.ModelSelect;
import com.telrelix.huiservers.utils.ToolUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZwCommitShenbaoActivity extends CommonActivity {

    private EditText et_name;
    private EditText et_number;
    TextView tv_select_sb_type;
    TextView tv_select_zj_type;
    private EditText et_phone;
    TextView tv_commit;
    /**
     * The house being declared for; its community, building, unit and room code go into every
     * submit.
     */
    HouseBean modelhouse;
    String type;
    ModelSb modelsb;

    /**
     * Each picked dictionary item is kept as id, key and display name, and all three are sent; the
     * sb_ fields hold the declaration type and the zj_ fields the certificate type.
     */
    String sb_name;
    String zj_name;
    String sb_key;
    String zj_key;
    String sb_id;
    String zj_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy, so picker results reach onEvent for the
        // whole life of this screen.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_zw_shenbao_commit);
        back();
        title("业主申报");
        et_name = findViewById(R.id.et_name);
        et_number = findViewById(R.id.et_number);
        tv_select_sb_type = findViewById(R.id.tv_select_sb_type);
        tv_select_zj_type = findViewById(R.id.tv_select_zj_type);
        et_phone = findViewById(R.id.et_phone);
        tv_commit = findViewById(R.id.tv_commit);

        modelhouse = (HouseBean) getIntent().getSerializableExtra("modelhouse");
        type = getIntent().getStringExtra("type");
        if (type.equals("edit")) {
            modelsb = (ModelSb) getIntent().getSerializableExtra("modelsb");
            setView();
        }
        tv_select_sb_type.setOnClickListener(this);
        tv_select_zj_type.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        // In add mode zj_id is still null, so the number field takes no focus until a certificate
        // type is chosen and onEvent makes it focusable. In edit mode setView has already set
        // zj_id to a non-empty string.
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

    private void setView() {
        // Concatenating with "" turns the id into a string that is never empty, even when the
        // getter yields null. Because of this, edit mode always passes the sb_id and zj_id checks
        // in setCommit.
        sb_id = modelsb.getZD_SBLB_ID() + "";
        sb_key = modelsb.getZD_SBLB();
        sb_name = modelsb.getZD_SBLB_NAME();
        tv_select_sb_type.setText(sb_name);
        et_name.setText(modelsb.getEntrust_name());
        et_phone.setText(modelsb.getEntrust_mobile());

        zj_id = modelsb.getZD_ZJLB_ID() + "";
        zj_key = modelsb.getZD_ZJLB();
        zj_name = modelsb.getZD_ZJLB_NAME();
        tv_select_zj_type.setText(zj_name);
        et_number.setText(modelsb.getCertificate_number());
    }


    private void setCommit() {
        // The checks run in this order and stop at the first gap with a toast, so only one message
        // shows per tap; the dialog opens only once all five pass.
        if (TextUtils.isEmpty(sb_id)) {
            SmartToast.showInfo("请选择申报类型");
            return;
        }
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            SmartToast.showInfo("请输入委托人姓名");
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            SmartToast.showInfo("请输入委托人电话");
            return;
        }
        if (TextUtils.isEmpty(zj_id)) {
            SmartToast.showInfo("请选择证件类型");
            return;
        }
        if (TextUtils.isEmpty(et_number.getText().toString().trim())) {
            SmartToast.showInfo("请输入证件号码");
            return;
        }
        smallDialog.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("ZD_SBLB_ID", sb_id);
        map.put("ZD_SBLB", sb_key);
        map.put("ZD_SBLB_NAME", sb_name);
        map.put("entrust_name", et_name.getText().toString().trim());

        map.put("ZD_ZJLB_ID", zj_id);
        map.put("ZD_ZJLB", zj_key);
        map.put("ZD_ZJLB_NAME", zj_name);
        map.put("certificate_number", et_number.getText().toString().trim());
        map.put("entrust_mobile", et_phone.getText().toString().trim());
        // The member id comes from the logged-in user held by BaseApplication.
        map.put("huishenghuo_member_id", BaseApplication.getUser_2().getUid() + "");
        map.put("community_name", modelhouse.getCommunity_name());
        map.put("building_number", modelhouse.getBuildsing_name());
        map.put("unit", modelhouse.getUnit());
        map.put("room_code", modelhouse.getCode());
        // Any mode other than "add" is treated as a resubmission and needs modelsb, which only the
        // "edit" branch of onCreate loads.
        if (type.equals("add")) {
            map.put("url", "entrust/add");
        } else {
            map.put("id", modelsb.getId() + "");
            map.put("url", "entrust/resubmit");
        }
        // The endpoint path travels in the map under "url" next to the form fields, with
        // ApiHttpClient.IS_ZW as the target.
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");

            }

            @Override
            public void onSuccess(BaseResp baseResp) {
                smallDialog.dismiss();
                if (baseResp.isSuccess()) {
                    // The posted ModelSb carries no data; it only tells subscribers that a
                    // declaration was saved.
                    ModelSb model = new ModelSb();
                    EventBus.getDefault().post(model);
                    finish();
                } else {
                    SmartToast.showInfo(baseResp.getMsg());
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_select_zj_type:
                Intent intent = new Intent(context, SelectZWCommonActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("name", "选择证件类型");
                startActivity(intent);
                break;
            case R.id.tv_select_sb_type:
                Intent intent_type = new Intent(context, SelectZWCommonActivity.class);
                intent_type.putExtra("type", 2);
                intent_type.putExtra("name", "选择申报类型");
                startActivity(intent_type);
                break;
            case R.id.tv_commit:
                setCommit();
                break;
        }
    }

    @Subscribe
    public void onEvent(ModelSelect model) {
        // Every ModelSelect posted while this screen is registered arrives here. Type 0 is the
        // certificate pick and 2 is the declaration pick, while type 1, used by the identity
        // picker, is ignored.
        if (model.getType() == 0) {
            zj_key = model.getKey();
            zj_id = model.getId();
            zj_name = model.getTitle();
            tv_select_zj_type.setText(model.getTitle());
            // Choosing a certificate type unlocks the number field that onCreate made unfocusable
            // and moves focus into it.
            et_number.setFocusable(true);
            et_number.setFocusableInTouchMode(true);
            et_number.requestFocus();
            et_number.findFocus();
        } else if (model.getType() == 2) {
            sb_key = model.getKey();
            sb_id = model.getId();
            sb_name = model.getTitle();
            tv_select_sb_type.setText(model.getTitle());
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard through et_name's window after the screen is told to finish.
        new ToolUtils(et_name, this).closeInputMethod();
    }
}

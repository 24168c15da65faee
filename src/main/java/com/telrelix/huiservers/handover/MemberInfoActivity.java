/*
 * Edits one resident member of the room given by the "house" extra, or creates one when no "id"
 * extra is passed. With an id, getData loads the member and setData prefills the form. The next
 * button runs updata, which validates the form in a fixed order. It then posts to the add-relation
 * endpoint, including the id only when editing; success sets RESULT_OK and closes the screen.
 */
package com.telrelix.huiservers.handover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.handover.model.RelationMember;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.util.DialogUtil;
import com.telrelix.huiservers.utils.ToolUtils;

public class MemberInfoActivity extends CommonActivity {
    HouseBean house;
    String id;
    TextView nameTx, sexTx, mobileTx, idcardNumTx, relationTx, workPlaceTx, militaryTx;
    CheckBox is_urgentBox;
    /**
     * sex holds the code "1" or "2", not the shown label. It stays null until the user picks one
     * or a loaded member has a non-zero code.
     */
    String name, sex, mobile, idcard, relation, workPlace, military;

    String[] sexArr = new String[]{"男", "女"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        back();
        title("居住成员信息");
        house = (HouseBean) getIntent().getSerializableExtra("house");
        id = getIntent().getStringExtra("id");
        nameTx = findViewById(R.id.name);
        sexTx = findViewById(R.id.sex);
        mobileTx = findViewById(R.id.mobile);
        idcardNumTx = findViewById(R.id.id_num);
        relationTx = findViewById(R.id.relation);
        workPlaceTx = findViewById(R.id.work_place);
        militaryTx = findViewById(R.id.military);
        is_urgentBox = findViewById(R.id.is_urgent);

        findViewById(R.id.sex).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        if (!TextUtils.isEmpty(id)) {
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sex:
                DialogUtil.bottomList(context, sexArr, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The code is the picked index plus one, so the first entry sends "1" and
                        // the second "2".
                        sex = "" + (i + 1);
                        sexTx.setText(sexArr[i]);
                    }
                });
                break;
            case R.id.next:
                updata();
                break;
        }
    }

    private void getData() {
        smallDialog.show();
        String url = ApiHttpClient.BASE_URL + "deliverHouse/getRelationDetails";
        // Cleared so only the member id is sent; updata clears the map again before building its
        // own parameters.
        paramMap.clear();
        paramMap.put("id", id);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<RelationMember>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<RelationMember> resp) {
                smallDialog.dismiss();
                if (resp.isSuccess()) {
                    setData(resp.getData());
                }
            }
        });


    }

    private void setData(RelationMember member) {
        nameTx.setText(member.getName());
        // A code of "0" is treated as unset and leaves sex empty, so validation asks for it. "1"
        // shows the first label, and any other non-zero code shows the second.
        if (!member.getSex().equals("0")) {
            sex = member.getSex();
            sexTx.setText(member.getSex().equals("1") ? "男" : "女");
        }
        mobileTx.setText(member.getPhone());
        idcardNumTx.setText(member.getId_card());
        relationTx.setText(member.getRelation());
        workPlaceTx.setText(member.getWork_unit());
        militaryTx.setText(member.getMilitary_service());
        // The urgent-contact box is checked only for "2"; updata writes it back as "2" or "1".
        is_urgentBox.setChecked(member.getIs_urgent().equals("2"));
    }

    private void updata() {
        name = nameTx.getText().toString().trim();
        mobile = mobileTx.getText().toString().trim();
        idcard = idcardNumTx.getText().toString().trim();
        relation = relationTx.getText().toString().trim();
        workPlace = workPlaceTx.getText().toString().trim();
        military = militaryTx.getText().toString().trim();

        // Checks run in order and stop at the first failure with a toast. No request is sent until
        // name, sex, a well-formed phone and ID number, and relation are all present.
        if (TextUtils.isEmpty(name)) {
            SmartToast.showInfo("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            SmartToast.showInfo("请填写性别");

            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            SmartToast.showInfo("请填写联系电话");

            return;
        }
        if (!ToolUtils.isMobileNO(mobile)) {
            SmartToast.showInfo("请输入正确的联系电话");
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            SmartToast.showInfo("请填写身份证号");

            return;
        }
        if (!ToolUtils.isIdentityCode(idcard)) {
            SmartToast.showInfo("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(relation)) {
            SmartToast.showInfo("请填写与业主关系");

            return;
        }
        paramMap.clear();
        // Sent only when editing; a new member is posted without it.
        if (!TextUtils.isEmpty(id)) {
            paramMap.put("id", id);
        }
        paramMap.put("company_id", house.getCompany_id());
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());

        paramMap.put("name", name);
        paramMap.put("relation", relation);
        paramMap.put("sex", sex);
        paramMap.put("phone", mobile);
        paramMap.put("id_card", idcard);
        paramMap.put("is_urgent", is_urgentBox.isChecked() ? "2" : "1");
        // Work unit and military service are optional and left out entirely when blank.
        if (!TextUtils.isEmpty(workPlace)) {
            paramMap.put("work_unit", workPlace);

        }
        if (!TextUtils.isEmpty(military)) {
            paramMap.put("military_service", military);

        }
        smallDialog.show();
        String url = ApiHttpClient.BASE_URL + "deliverHouse/addRelation";

        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp resp) {
                smallDialog.dismiss();
                // The server message is shown on every response. Only success sets RESULT_OK and
                // finishes; otherwise the form stays open for correction.
                SmartToast.showInfo(resp.getMsg());

                if (resp.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }

}

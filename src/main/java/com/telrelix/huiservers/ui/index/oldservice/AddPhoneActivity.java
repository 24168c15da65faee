/*
 * Screen for entering a contact name and phone number, started blank when the "type" extra is 0 or
 * prefilled from a passed model when it is 1. On confirm it requires both fields to be non-empty
 * and the phone to be absent from the passed list, then returns a new model plus the tag to the
 * caller as the activity result. In edit mode the edited entry is first removed from the list, so
 * keeping its number is not a duplicate.
 */
package com.telrelix.huiservers.ui.index.oldservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelphoneList;
import com.telrelix.huiservers.ui.base.MyActivity;

import java.util.List;

/**
 * 新增,编辑手机号界面
 */
public class AddPhoneActivity extends MyActivity {

    EditText et_name, et_phone;
    String name, phone;
    /**
     * Index of the edited entry in the passed list; set only in edit mode.
     */
    int tag;
    ModelphoneList model;
    /**
     * 0 means add; any other value shows the edit title, but only 1 prefills the fields.
     */
    int type;
    List<ModelphoneList> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_olddevice_addphone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //topbar
        back();
        type = getIntent().getIntExtra("type", 0);
        title(type == 0 ? "添加" : "编辑");
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("确定");
        tv_right.setTextColor(getColor(R.color.orange));
        tv_right.setOnClickListener(this);

        mList = (List<ModelphoneList>) getIntent().getSerializableExtra("modelList");

        if (type == 1) { //编辑
            model = (ModelphoneList) getIntent().getSerializableExtra("model");
            tag = getIntent().getIntExtra("tag", 0);
            et_name.setText(model.getName());
            et_phone.setText(model.getPhone());

            // Drops the entry being edited so its own number is not rejected as already added.
            mList.remove(tag);
        }

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_right:
                name = et_name.getText().toString().trim();
                phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    SmartToast.showInfo("联系人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    SmartToast.showInfo("手机号码不能为空");
                    return;
                }

                // The trimmed input must equal a stored phone exactly, so a stored "123" rejects "
                // 123 " after trimming.
                if (mList != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (phone.equals(mList.get(i).getPhone())) {
                            SmartToast.showInfo("手机号码已添加");
                            return;
                        }
                    }
                }

                addModel();

                break;
        }
    }

    private void addModel() {
        ModelphoneList model = new ModelphoneList();
        model.setName(name);
        model.setPhone(phone);

        Intent intent = new Intent();
        intent.putExtra("addModel", model);
        // In add mode the tag is never read from the intent and stays 0.
        intent.putExtra("tag", tag);
        AddPhoneActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

}

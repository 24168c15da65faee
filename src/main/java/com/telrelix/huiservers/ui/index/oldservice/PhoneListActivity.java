/*
 * Shows and edits a contact list of names and phone numbers that is stored on the server as two
 * comma-joined strings. On create, requestData fetches both strings with GETPHL, splits them into
 * ModelphoneList entries in the shared modelList, and hands them to the adapter. Adding opens
 * AddPhoneActivity with request code 1, editing uses request code 2 and a bottom dialog, and
 * deleting changes only the local list. setcommitData must run before each save or back-key check:
 * it rebuilds the joined strings that Commit sends with SETPHL and that the unsaved-change test
 * compares.
 */
package com.telrelix.huiservers.ui.index.oldservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelHandWrist;
import com.telrelix.huiservers.model.ModelphoneList;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.oldservice.adapter.PhoneListAdapter;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.huiservers.view.MyListView;
import com.telrelix.huiservers.view.SquareImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 *取得联系人
 * */
public class PhoneListActivity extends MyActivity {

    SquareImageView back;
    MyListView list;
    RelativeLayout rel_no_data;
    /**
     * Set from the "jump_type" extra. A value of 1 sends request type "1" with no par_uid, and any
     * other value sends type "2" together with par_uid, in both requestData and Commit.
     */
    private int jump_type = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_olddevice_phonelist;
    }
    TextView tv_add;
    PhoneListAdapter mAdapter;
    /**
     * name and phone keep the comma-joined strings exactly as loaded. c_phl_cn and c_phl hold the
     * strings rebuilt from modelList, so unsaved edits show up as a mismatch between the two
     * pairs.
     */
    String name;
    String c_phl;
    String c_phl_cn;
    String phone;
    String par_uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("通讯录");
        back = (SquareImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("保存");
        tv_right.setTextColor(getColor(R.color.orange));
        tv_right.setOnClickListener(this);
        list = findViewById(R.id.list);
        rel_no_data = (RelativeLayout) findViewById(R.id.rel_no_data);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        jump_type = getIntent().getIntExtra("jump_type", 0);
        par_uid = getIntent().getStringExtra("par_uid");
        mAdapter = new PhoneListAdapter();
        list.setAdapter(mAdapter);
        // Tapping a row opens the edit/delete/cancel sheet for that row's model and its adapter
        // position.
        mAdapter.setClickListener(new PhoneListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ModelphoneList model, int position) {
                select(model, position);
            }
        });
        requestData();
    }

    /**
     * Builds a full-width dialog pinned to the bottom of the screen whose title reads
     * "name(phone)", for example "A(111)". The dialog is local, and the listeners capture it so
     * that each action can dismiss it.
     */
    private void select(ModelphoneList model, int position) {
        Dialog dialog = new Dialog(mContext, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_old_phone_choose);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        tv_title.setText(model.getName() + "(" + model.getPhone() + ")");
        dialog.findViewById(R.id.tv_edit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, AddPhoneActivity.class);
                // Type 1 marks this as an edit. The position goes out as "tag" and comes back in
                // onActivityResult to find the entry to replace.
                intent.putExtra("type", 1);
                intent.putExtra("model", model);
                intent.putExtra("tag", position);
                intent.putExtra("modelList", (Serializable) modelList);
                startActivityForResult(intent, 2);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_delete).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确定删除此信息吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog1, boolean confirm) {
                        if (confirm) {
                            // Removes the entry only from the local list and refreshes the
                            // adapter; the server is not updated until Commit runs.
                            modelList.remove(model);
                            mAdapter.setDataList(modelList);
                            dialog1.dismiss();
                            dialog.dismiss();
                        }
                    }
                }).show();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                // Rebuilds c_phl and c_phl_cn first, because the comparison below relies on them
                // being current.
                setcommitData();
                // Leaves without asking only when both rebuilt strings equal the loaded ones. If
                // the load failed, phone and name are still null, equals returns false, and the
                // save prompt appears.
                if (c_phl.equals(phone) && c_phl_cn.equals(name)) {
                    finish();
                } else {
                    new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "是否对数据进行保存？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // On confirm, Commit finishes the activity after the request
                                // returns; declining finishes immediately and discards the edits.
                                Commit();
                                dialog.dismiss();
                            } else {
                                finish();
                            }
                        }
                    }).show();
                }

                break;
            case R.id.tv_right:
                setcommitData();
                Commit();
                break;
            case R.id.tv_add:
                // Adding is refused once the list holds 50 entries.
                if (modelList.size() >= 50) {
                    SmartToast.showInfo("联系人数量已达上限");
                    return;
                }
                Intent intent = new Intent(this, AddPhoneActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("modelList", (Serializable) modelList);
                startActivityForResult(intent, 1);

                break;

        }
    }

    /**
     * Loads the stored strings and fills modelList. The list is left untouched and the empty view
     * is shown when either string is empty or missing.
     */
    private void requestData() {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        if (jump_type == 1) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
            params.put("par_uid", "" + par_uid);
        }
        MyOkHttp.get().get(ApiHttpClient.GETPHL, params, new GsonCallback<BaseResp<ModelHandWrist>>() {
            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelHandWrist> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {

                    modelHandWrist = response.getData();
                    name = modelHandWrist.getPnl();
                    phone = modelHandWrist.getPsl();
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
                        rel_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rel_no_data.setVisibility(View.GONE);
                        // A limit of -1 keeps trailing empty fields, so "111,222," splits into
                        // three elements, the last one "".
                        String[] strArray = phone.split(",", -1);
                        String[] strArrayName = name.split(",", -1);
                        modelList.clear();
                        // Pairs phones and names by index up to the shorter array. With 3 phones
                        // and 2 names, only 2 entries are built.
                        for (int i = 0; i < Math.min(strArray.length, strArrayName.length); i++) {
                            ModelphoneList model = new ModelphoneList();
                            model.setPhone(strArray[i]);
                            model.setName(strArrayName[i]);
                            modelList.add(model);
                        }
                        mAdapter.addData(modelList);
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    /**
     * Joins all names and all phones in list order, for example ("A","111") and ("B","222") give
     * "A,B" and "111,222". An empty list gives two empty strings.
     */
    private void setcommitData() {
        c_phl = "";
        c_phl_cn = "";
        for (int i = 0; i < modelList.size(); i++) {
            c_phl_cn = c_phl_cn + modelList.get(i).getName() + ",";
            c_phl = c_phl + modelList.get(i).getPhone() + ",";
        }
        // strip the trailing comma
        if (!modelList.isEmpty()) {
            // After the loop the last character is always a comma, so lastIndexOf finds that
            // trailing one even if a name itself contains a comma.
            c_phl_cn = c_phl_cn.substring(0, c_phl_cn.lastIndexOf(","));
            c_phl = c_phl.substring(0, c_phl.lastIndexOf(","));
        }

    }

    /**
     * The single list that the adapter, the dialogs, onActivityResult and setcommitData all read
     * and change. It is also passed to AddPhoneActivity as a Serializable extra.
     */
    List<ModelphoneList> modelList = new ArrayList<>();
    ModelHandWrist modelHandWrist;

    /**
     * Sends the strings from the latest setcommitData call, so callers must run that first. On any
     * server reply it shows the message and finishes, whether or not the reply reports success.
     */
    private void Commit() {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("phl", c_phl);
        params.put("phl_cn", c_phl_cn);
        if (jump_type == 1) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
            params.put("par_uid", "" + par_uid);
        }
        MyOkHttp.get().get(ApiHttpClient.SETPHL, params, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                SmartToast.showInfo(response.getMsg());
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats the back-button logic for the hardware back key. It returns false for every key
        // and does not call super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setcommitData();
                if (c_phl.equals(phone) && c_phl_cn.equals(name)) {
                    finish();
                } else {
                    new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "是否对数据进行保存？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                Commit();
                                dialog.dismiss();
                            } else {
                                finish();
                            }
                        }
                    }).show();
                }
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, or results with no data, leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // Request 1 comes from the add button, so the returned model is appended
                        // to the end of the list.
                        ModelphoneList addModel = (ModelphoneList) data.getSerializableExtra("addModel");
                        modelList.add(addModel);
                        rel_no_data.setVisibility(View.GONE);
                        mAdapter.setDataList(modelList);
                    }
                    break;
                case 2:
                    if (data != null) {
                        ModelphoneList addModel = (ModelphoneList) data.getSerializableExtra("addModel");
                        // Request 2 comes from the edit action; tag is the position sent in select
                        // and defaults to 0 if it is missing.
                        int tag = data.getIntExtra("tag", 0);
                        // Removing and then inserting at the same index keeps the list order. With
                        // tag 2, the old third entry is replaced in place by the edited one.
                        modelList.remove(tag);
                        modelList.add(tag, addModel);
                        rel_no_data.setVisibility(View.GONE);
                        mAdapter.setDataList(modelList);
                    }
                    break;

            }
        }
    }
}

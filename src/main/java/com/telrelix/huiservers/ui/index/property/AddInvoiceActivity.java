/*
 * Form screen for invoice headings, run in one of three modes chosen by the "type" extra: 0
 * applies for an invoice on fee orders, 1 adds a new heading, and 2 edits a heading whose values
 * are prefilled from a serialized InvoiceDetail. onCreate binds the views and sets up the chosen
 * mode. onClick handles three taps: the heading-type chooser, the picker of saved headings (loaded
 * from the server by getHeadList and shown by setDataDialog), and the commit button, which
 * validates the fields before AddCommit sends them. taitouType is shared state: it sets whether
 * the unit block is visible, which fields are required and which parameters are sent. On success
 * AddCommit posts an event and closes the screen.
 */
package com.telrelix.huiservers.ui.index.property;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommonChooseDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.property.bean.InvoiceDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增抬头
 */
public class AddInvoiceActivity extends CommonActivity {
    private LinearLayout ly_invoice_type;
    private TextView invoiceTypeName;
    /**
     * Read once in onCreate. A missing extra gives 0, so the screen then behaves as an invoice
     * application.
     */
    int type;//0开发票 1 新增抬头  2 修改抬头
    /**
     * Never changed on this screen. It is sent as invoice_type only in mode 0.
     */
    String invoiceType = "1";
    private TextView taitouTypeName;
    /**
     * Stays empty until a type is chosen or loaded for editing. While it is empty, both the
     * saved-heading picker and commit are blocked.
     */
    String taitouType = ""; //1 个人 2 单位
    String[] selectTaitou = {"个人", "单位"};
    private EditText taitouName;
    private TextView selectHead;
    private LinearLayout lyUnit;
    private EditText unitShuihao;
    private EditText zcAddress;
    private EditText zcPhone;
    private EditText khYinhang;
    private EditText yinhangZh;
    private EditText etEmail;
    private TextView tvCommit;
    /**
     * Kept parallel to mselectList: entry i is the header text of mselectList item i, so one
     * picker index selects from both lists.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    List<InvoiceDetail> mselectList;
    String fee_order_id;
    String fee_order_merge_id;
    String strUrl = "";
    InvoiceDetail model;
    /**
     * Set only in mode 2 by setEditData and sent as "id", so the server updates that heading.
     */
    String id;//修改抬头id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice);
        type = getIntent().getIntExtra("type", 0);
        back();
        ly_invoice_type = findViewById(R.id.ly_invoice_type);
        invoiceTypeName = findViewById(R.id.invoice_type_name);
        taitouTypeName = findViewById(R.id.taitou_type_name);
        taitouName = findViewById(R.id.taitou_name);
        selectHead = findViewById(R.id.select_head);
        lyUnit = findViewById(R.id.ly_unit);
        unitShuihao = findViewById(R.id.unit_shuihao);
        zcAddress = findViewById(R.id.zc_address);
        zcPhone = findViewById(R.id.zc_phone);
        khYinhang = findViewById(R.id.kh_yinhang);
        yinhangZh = findViewById(R.id.yinhang_zh);
        etEmail = findViewById(R.id.et_email);
        tvCommit = findViewById(R.id.tv_commit);
        if (type == 0) {
            title("添加发票信息");
            fee_order_merge_id = getIntent().getStringExtra("fee_order_merge_id");
            fee_order_id = getIntent().getStringExtra("fee_order_id");
        } else if (type == 1) {
            title("添加发票抬头");
        } else {
            title("修改发票抬头");
            // setEditData dereferences model and its heading type at once, so mode 2 needs a
            // non-null "info" extra.
            model = (InvoiceDetail) getIntent().getSerializableExtra("info");
            setEditData();
        }
        // The invoice-type row and the saved-heading picker appear only when applying for an
        // invoice.
        ly_invoice_type.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        selectHead.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        taitouTypeName.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        selectHead.setOnClickListener(this);
    }

    private void setEditData() {
        id = model.getId();
        taitouType = model.getHeading_type();
        // Any heading type other than "1" is shown as a unit, including values other than "2".
        taitouTypeName.setText(model.getHeading_type().equals("1") ? "个人" : "单位");
        taitouName.setText(model.getInvoice_header());
        unitShuihao.setText(model.getUnit_tax_number());
        // A null value leaves the field blank rather than showing the text "null".
        zcAddress.setText(model.getRegistered_address());
        zcPhone.setText(model.getRegistered_phone());
        khYinhang.setText(model.getOpening_bank());
        yinhangZh.setText(model.getBank_account_number());
        etEmail.setText(model.getEmail());
        // Unit-only fields (tax number, bank, address, phone) are hidden for a personal heading,
        // the same way as in the type chooser.
        if (taitouType.equals("1")) {
            lyUnit.setVisibility(View.GONE);
        } else {
            lyUnit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.taitou_type_name:
                CommonChooseDialog dialog = new CommonChooseDialog(this, selectTaitou, new CommonChooseDialog.OnClickItemListener() {
                    @Override
                    public void onClickItem(int position) {
                        taitouTypeName.setText(selectTaitou[position]);
                        if (position == 0) {
                            taitouType = "1";
                            lyUnit.setVisibility(View.GONE);
                        } else {
                            taitouType = "2";
                            lyUnit.setVisibility(View.VISIBLE);
                        }
                        // Changing the type clears every field, in edit mode as well, so values
                        // entered for one type are not carried over to the other.
                        taitouName.setText("");
                        unitShuihao.setText("");
                        zcAddress.setText("");
                        zcPhone.setText("");
                        khYinhang.setText("");
                        yinhangZh.setText("");
                        etEmail.setText("");
                    }
                });
                dialog.show();
                break;
            case R.id.select_head:
                // The saved-heading list is filtered by heading_type, so a type must be chosen
                // first.
                if (TextUtils.isEmpty(taitouType)) {
                    SmartToast.showInfo("请先选择抬头类型");
                    return;
                }
                getHeadList();
                break;
            case R.id.tv_commit:
                if (TextUtils.isEmpty(taitouType)) {
                    SmartToast.showInfo("抬头类型不能为空");
                    return;
                }
                if (TextUtils.isEmpty(taitouName.getText().toString().trim())) {
                    SmartToast.showInfo("发票抬头不能为空");
                    return;
                }
                // The email is required for every type, because it is always sent.
                if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                    SmartToast.showInfo("收票邮箱不能为空");
                    return;
                }
                // For a unit heading only the tax number is required. The address, phone, bank and
                // account fields may stay blank.
                if (taitouType.equals("2")) {
                    if (TextUtils.isEmpty(unitShuihao.getText().toString().trim())) {
                        SmartToast.showInfo("单位税号不能为空");
                        return;
                    }
                }
                AddCommit();
                break;
        }
    }

    private void getHeadList() {
        // Both callbacks dismiss the progress dialog, whether the request fails or succeeds.
        smallDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("heading_type", taitouType);
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "propertyInvoicing/get_invoicing_rise", params, new GsonCallback<BaseResp<List<InvoiceDetail>>>() {
            @Override
            public void onFailure(int errorId) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<List<InvoiceDetail>> response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    // Clearing first stops repeated openings of the picker from adding the same
                    // headers again.
                    options1Items.clear();
                    // If the server returns no data, mselectList is null and size() throws here.
                    // An empty list shows an empty picker.
                    mselectList = response.getData();
                    for (int i = 0; i < mselectList.size(); i++) {
                        options1Items.add(mselectList.get(i).getInvoice_header());
                    }
                    setDataDialog();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    private void setDataDialog() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx =
                        options1Items.get(options1);
                taitouName.setText(tx);
                // options1 indexes mselectList directly, which relies on the parallel lists built
                // in getHeadList. Picking a saved heading overwrites all fields, and the heading
                // type already chosen is kept.
                unitShuihao.setText(mselectList.get(options1).getUnit_tax_number());
                zcAddress.setText(mselectList.get(options1).getRegistered_address());
                zcPhone.setText(mselectList.get(options1).getRegistered_phone());
                khYinhang.setText(mselectList.get(options1).getOpening_bank());
                yinhangZh.setText(mselectList.get(options1).getBank_account_number());
                etEmail.setText(mselectList.get(options1).getEmail());
            }
        })
                .setTitleText("请选择")
                .setTitleColor(ContextCompat.getColor(context, R.color.title_color))
                .setSubmitColor(ContextCompat.getColor(context, R.color.orange))
                .setCancelColor(ContextCompat.getColor(context, R.color.title_sub_color))
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void AddCommit() {
        smallDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // Mode 0 adds the order ids and invoice type, mode 2 adds the heading id, and mode 1 adds
        // neither. So all three modes share the same heading fields below.
        if (type == 0) {
            params.put("source", "2");
            params.put("fee_order_merge_id", fee_order_merge_id);
            params.put("fee_order_id", fee_order_id);
            params.put("invoice_type", invoiceType);
        }
        if (type == 2) {
            params.put("id", id);
        }
        params.put("heading_type", taitouType);
        params.put("invoice_header", taitouName.getText().toString().trim());
        params.put("email", etEmail.getText().toString().trim());
        // Unit fields are sent only for type "2". Optional ones are left out when blank. For
        // example, an empty bank field adds no opening_bank key at all, rather than an empty
        // value.
        if (taitouType.equals("2")) {
            params.put("unit_tax_number", unitShuihao.getText().toString().trim() + "");
            if (!TextUtils.isEmpty(zcAddress.getText().toString().trim())) {
                params.put("registered_address", zcAddress.getText().toString().trim() + "");
            }
            if (!TextUtils.isEmpty(zcPhone.getText().toString().trim())) {
                params.put("registered_phone", zcPhone.getText().toString().trim() + "");
            }
            if (!TextUtils.isEmpty(khYinhang.getText().toString().trim())) {
                params.put("opening_bank", khYinhang.getText().toString().trim() + "");
            }
            if (!TextUtils.isEmpty(yinhangZh.getText().toString().trim())) {
                params.put("bank_account_number", yinhangZh.getText().toString().trim() + "");
            }
        }
        // Mode 0 goes to apply_for_invoicing. Modes 1 and 2 both go to add_rise, and an edit
        // differs only by carrying "id".
        if (type == 0) {
            strUrl = ApiHttpClient.BASE_URL + "propertyInvoicing/apply_for_invoicing";
        } else {
            strUrl = ApiHttpClient.BASE_URL + "propertyInvoicing/add_rise";
        }
        MyOkHttp.get().get(strUrl, params, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorId) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    // After a successful application, the invoice detail screen opens for the
                    // merged order id, before this screen finishes.
                    if (type == 0) {
                        Intent intent = new Intent(AddInvoiceActivity.this, InvoiceDetailActivity.class);
                        intent.putExtra("id", fee_order_merge_id);
                        startActivity(intent);
                    }
                    // An empty InvoiceDetail is posted on the default EventBus as a change signal
                    // to subscribers. This happens in every mode.
                    EventBus.getDefault().post(new InvoiceDetail());
                    finish();
                } else {
                    // On a server-side rejection the screen stays open with the entered values, so
                    // the user can correct them and commit again.
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }
}

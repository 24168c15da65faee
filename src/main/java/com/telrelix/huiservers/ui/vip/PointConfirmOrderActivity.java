/*
 * Confirms an order for a points-mall item and submits it. initView reads the point total, store
 * name and product list from the launching Intent and fills the summary. initData then starts two
 * separate requests: one loads the user's addresses to preselect the default, and one checks the
 * point total and enables the settle button only on status 1. Addresses picked in
 * AddressListActivity come back through onActivityResult and overwrite the same shared address
 * fields. Submitting needs a non-empty address_id; it posts the order and, on success, opens the
 * result screen and closes this one.
 */
package com.telrelix.huiservers.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.RequestParams;
import com.telrelix.huiservers.model.ModelAddressList;
import com.telrelix.huiservers.pay.UnifyPayResultActivity;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.ui.center.AddressListActivity;
import com.telrelix.huiservers.ui.shop.bean.SubmitOrderBean;
import com.telrelix.huiservers.utils.ToolUtils;
import com.telrelix.libraryservice.utils.ButtonUtils;
import com.telrelix.libraryservice.utils.fresco.FrescoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分商品确认订单
 */
public class PointConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lin_left;
    private TextView title_name;
    private LinearLayout lin_yesaddress, lin_noadress;
    private TextView txt_address, txt_name, txt_mobile, txt_baoguo;
    private SimpleDraweeView sdv_one;
    private TextView tv_title_one, tv_sub_title_one, tv_shop_price_one, tv_num_one;
    private EditText ed_remark;
    private TextView tv_peisong;//配送方式
    private TextView tv_all_shop_price;//商品总积分
    /**
     * Set only by requestData, to the first address flagged as default; it stays null when the
     * list has none.
     */
    private ModelAddressList selectAddress;
    private TextView txt_final_money;//实付总额
    private TextView txt_other_money;
    /**
     * Replaced in initView by the "pro" extra. initView needs at least one element here, and
     * confirmOrder sends the whole list as JSON.
     */
    List<SubmitOrderBean> productStr = new ArrayList<>();
    private String point_amount = "";//总积分
    private String store_name = "";
    /**
     * address_id starts empty, and the settle handler refuses to place the order while it is
     * empty, so one of the address callbacks must fill it first.
     */
    private String address_id = "", person_name, person_mobile, person_address;//收货人地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_confirm_order;
    }

    @Override
    protected void initView() {
        // The keys "allPrice", "store_name" and "pro" must match the launching screen;
        // point_amount is shown as is and is also sent to the integral_sum check.
        point_amount = getIntent().getStringExtra("allPrice");
        store_name = getIntent().getStringExtra("store_name");
        productStr = (List<SubmitOrderBean>) getIntent().getSerializableExtra("pro");
        lin_left = findViewById(R.id.lin_left);
        lin_left.setOnClickListener(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("确认订单");
        lin_yesaddress = findViewById(R.id.lin_yesaddress);
        lin_noadress = findViewById(R.id.lin_noadress);
        txt_address = findViewById(R.id.txt_address);
        txt_name = findViewById(R.id.txt_name);
        txt_mobile = findViewById(R.id.txt_mobile);
        txt_baoguo = findViewById(R.id.txt_baoguo);
        sdv_one = findViewById(R.id.sdv_one);
        tv_title_one = findViewById(R.id.tv_title_one);
        tv_sub_title_one = findViewById(R.id.tv_sub_title_one);
        tv_shop_price_one = findViewById(R.id.tv_shop_price_one);
        tv_num_one = findViewById(R.id.tv_num_one);
        ed_remark = findViewById(R.id.ed_content);
        tv_peisong = findViewById(R.id.tv_peisong);
        tv_all_shop_price = findViewById(R.id.tv_all_shop_price);
        txt_final_money = findViewById(R.id.txt_final_money);
        txt_other_money = findViewById(R.id.txt_other_money);

        txt_baoguo.setText(store_name);
        // Only the first product is rendered, so a missing or empty "pro" list fails here; the
        // image URL is IMG_URL with the product's title image path appended.
        FrescoUtils.getInstance().setImageUri(sdv_one, ApiHttpClient.IMG_URL + productStr.get(0).getP_title_img());
        tv_title_one.setText(productStr.get(0).getP_title());
        tv_sub_title_one.setText(productStr.get(0).getTag());
        tv_shop_price_one.setText(productStr.get(0).getPrice() + "积分");
        tv_num_one.setText("×" + productStr.get(0).getNumber());

        // Delivery is fixed to store pickup, and nothing on this screen changes it.
        tv_peisong.setText("到店自提");
        tv_all_shop_price.setText(point_amount + "积分");
        txt_final_money.setText(point_amount + "积分");
    }

    @Override
    protected void initData() {
        // Both requests run asynchronously and write to different views, so their callbacks may
        // arrive in either order.
        requestData();
        getGoodsPrice();
    }

    /**
     * Sends amount=point_amount and uses the reply to decide whether the settle button responds to
     * taps.
     */
    private void getGoodsPrice() {
        String url = ApiHttpClient.BASE_URL + "/integralMarket/integral_sum";
        HashMap<String, String> map = new HashMap<>();
        map.put("amount", point_amount);
        MyOkHttp.get().get(url, map, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int statusCode) {
                smallDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResp response) {
                if (response.getStatus() == 1) {
                    // Only on status 1 does the settle button get this activity as its click
                    // listener; otherwise it turns grey and taps do nothing, which is why
                    // initListener does not register it.
                    findViewById(R.id.lin_jiesuan).setBackground(getResources().getDrawable(R.drawable.allshape_red_19));
                    findViewById(R.id.lin_jiesuan).setOnClickListener(PointConfirmOrderActivity.this);
                } else {
                    findViewById(R.id.lin_jiesuan).setBackground(getResources().getDrawable(R.drawable.allshape_gray_solid_bb35));
                }
                // String concatenation turns a null data field into the text "null".
                txt_other_money.setText(response.getData() + "");
            }
        });
    }


    @Override
    protected void initListener() {
        lin_left.setOnClickListener(this);
        lin_noadress.setOnClickListener(this);
        lin_yesaddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                ToolUtils toolUtils = new ToolUtils(ed_remark, this);
                toolUtils.closeInputMethod();
                finish();
                break;
            case R.id.lin_jiesuan:
                // When ButtonUtils reports a fast repeat tap on this id, the tap is dropped so one
                // burst of presses cannot post the order twice.
                if (ButtonUtils.isFastDoubleClick(R.id.lin_jiesuan)) {
                    return;
                } else {
                    if (TextUtils.isEmpty(address_id)) {
                        SmartToast.showInfo("收货地址不能为空");
                    } else {
                        confirmOrder();
                    }
                }
                break;
            // Both address panels open the address list with jump_type 1 and request code 200; the
            // choice comes back in onActivityResult.
            case R.id.lin_noadress:
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("jump_type", 1);
                startActivityForResult(intent, 200);//选择地址
                break;
            case R.id.lin_yesaddress:
                Intent intent1 = new Intent(this, AddressListActivity.class);
                intent1.putExtra("jump_type", 1);
                startActivityForResult(intent1, 200);//选择地址
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and a null Intent leave the current address untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                if (data != null) {
                    ModelAddressList list = (ModelAddressList) data.getSerializableExtra("model");
                    person_name = list.getConsignee_name();
                    person_mobile = list.getConsignee_mobile();
                    // For code 200 the parts are joined with single spaces: region "A", community
                    // "B" and doorplate "3-101" give "A B 3-101", and this displayed text is what
                    // confirmOrder later sends as the address.
                    person_address = list.getRegion_cn() + " " + list.getCommunity_cn() + " " + list.getDoorplate();
                    lin_yesaddress.setVisibility(View.VISIBLE);
                    lin_noadress.setVisibility(View.GONE);
                    txt_name.setText(person_name);
                    txt_address.setText(person_address);
                    txt_mobile.setText(person_mobile);
                    address_id = list.getId() + "";
                }
            } else if (requestCode == 111) {
                if (data != null) {
                    ModelAddressList list = (ModelAddressList) data.getSerializableExtra("model");
                    person_name = list.getConsignee_name();
                    person_mobile = list.getConsignee_mobile();
                    // Same as the 200 branch, except the parts are joined with no separator,
                    // giving "AB3-101" for the example above.
                    person_address = list.getRegion_cn() + list.getCommunity_cn() + list.getDoorplate();
                    lin_yesaddress.setVisibility(View.VISIBLE);
                    lin_noadress.setVisibility(View.GONE);
                    txt_name.setText(person_name);
                    txt_address.setText(person_address);
                    txt_mobile.setText(person_mobile);
                    address_id = list.getId() + "";
                }
            }
        }
    }

    //提交订单
    private void confirmOrder() {
        // Posts the address from the visible TextViews rather than the person_ fields, the full
        // product list serialized by Gson, and the trimmed remark; the dialog is hidden on both
        // failure and success.
        showDialog(smallDialog);
        RequestParams params = new RequestParams();
        params.addBodyParameter("address_id", address_id);
        params.addBodyParameter("address", txt_address.getText().toString());
        params.addBodyParameter("contact", txt_name.getText().toString());
        params.addBodyParameter("mobile", txt_mobile.getText().toString());
        params.addBodyParameter("products", new Gson().toJson(productStr));
        params.addBodyParameter("description", ed_remark.getText().toString().trim());
        MyOkHttp.get().post(ApiHttpClient.BASE_URL + "integralMarket/placeOrder", params.getParams(), new GsonCallback<BaseResp<SubmitResp>>() {

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
            }

            @Override
            public void onSuccess(BaseResp<SubmitResp> response) {
                hideDialog(smallDialog);
                // On status 1 the result screen gets result true, pay type "shop_point" and the
                // points charged, and this screen finishes so Back cannot return to a submitted
                // order; any other status shows the server message and keeps the form.
                if (response.getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, UnifyPayResultActivity.class);
                    intent.putExtra("result", true);
                    intent.putExtra("pay_type", "shop_point");
                    intent.putExtra("price", response.getData().amount_int);
                    startActivity(intent);
                    finish();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }


    private void requestData() {
        // Fetches the saved addresses; on failure a network-error toast appears and the no-address
        // panel stays visible.
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        MyOkHttp.get().get(Url_info.get_user_address, map, new GsonCallback<BaseResp<List<ModelAddressList>>>() {
            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<List<ModelAddressList>> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    List<ModelAddressList> list = response.getData();
                    // Takes the first entry whose is_default is "1"; the loop stops there, so
                    // later defaults are ignored.
                    for (ModelAddressList address : list) {
                        if (address.getIs_default().equals("1")) {
                            selectAddress = address;
                            break;
                        }
                    }

                    // With no default, the no-address panel stays, address_id remains empty, and
                    // the user must pick an address before submitting.
                    if (selectAddress != null) {
                        lin_yesaddress.setVisibility(View.VISIBLE);
                        lin_noadress.setVisibility(View.GONE);
                        address_id = selectAddress.getId();
                        person_name = selectAddress.getConsignee_name();
                        person_mobile = selectAddress.getConsignee_mobile();
                        person_address = selectAddress.getRegion_cn() + " " + selectAddress.getCommunity_cn() + " " + selectAddress.getDoorplate();
                        txt_name.setText(person_name);
                        txt_mobile.setText(person_mobile);
                        txt_address.setText(person_address);
                    }
                }
            }
        });
    }


    @Override
    protected void initFragment() {

    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initIntentData() {

    }

    /**
     * Gson fills these public fields by name from the placeOrder data object; only amount_int is
     * read, as the price passed to the result screen.
     */
    class SubmitResp {

        public String order_id;
        public String amount_int;
    }
}

/*
 * Runs the shop checkout screen, from the product list and amount passed in to a submitted order
 * handed to payment. initData fetches rule deductions from product_rule and stores them in note.
 * Only after that does getShopOrder load the order summary, because the summary code subtracts
 * note's total. Each merchant row then needs a delivery type, chosen in a cached bottom dialog;
 * each confirmed choice posts every row's delivery type to recompute the total and freight. An
 * optional coupon re-prices the amount, and the settle button builds the order from goodsList, the
 * shown address and the coupon fields, then opens UnifyPayActivity. A PayEvent with success status
 * closes the screen.
 */
package com.telrelix.huiservers.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.ChooseCouponDialog;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.RequestParams;
import com.telrelix.huiservers.model.ModelAddressList;
import com.telrelix.huiservers.model.ModelCouponNew;
import com.telrelix.huiservers.pay.PayEvent;
import com.telrelix.huiservers.pay.UnifyPayActivity;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.ui.center.AddressListActivity;
import com.telrelix.huiservers.ui.center.coupon.CouponListAdapter;
import com.telrelix.huiservers.ui.shop.adapter.ConfirmShopListAdapter;
import com.telrelix.huiservers.ui.shop.adapter.DeliverTypeAdapter;
import com.telrelix.huiservers.ui.shop.adapter.SeeAllOrderListAdapter;
import com.telrelix.huiservers.ui.shop.bean.AmountBean;
import com.telrelix.huiservers.ui.shop.bean.BannerBean;
import com.telrelix.huiservers.ui.shop.bean.CartPointModel;
import com.telrelix.huiservers.ui.shop.bean.ConfirmOrderBefore;
import com.telrelix.huiservers.ui.shop.bean.DeliverType;
import com.telrelix.huiservers.ui.shop.bean.LiftAddress;
import com.telrelix.huiservers.ui.shop.bean.Order;
import com.telrelix.huiservers.ui.shop.bean.SubmitOrderBean;
import com.telrelix.huiservers.ui.vip.AddAddressActivity;
import com.telrelix.huiservers.util.DialogUtil;
import com.telrelix.huiservers.view.MyListView;
import com.telrelix.libraryservice.utils.ButtonUtils;
import com.telrelix.libraryservice.utils.NullUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Besides View clicks, the screen takes the row callbacks of ConfirmShopListAdapter:
 * onClickPeisong for delivery, onClickAll for the product list and onClickRemark for the remark.
 */
public class ConfirmOrderActivityNew extends BaseActivity implements View.OnClickListener, ConfirmShopListAdapter.OnClickPeisongListener {

    /**
     * An empty string means no address is chosen yet. The settle button and delivery selection
     * both refuse to go on while it is empty. It is filled from the server's address in
     * getShopOrder or from an address picker in onActivityResult.
     */
    private String address_id = "";
    private LinearLayout lin_left;
    private TextView title_name;
    private LinearLayout lin_yesaddress;
    private LinearLayout lin_noadress;
    private TextView txt_address;
    private TextView txt_name;
    private TextView txt_mobile;
    TextView couponTx;
    TextView pointRemainTx;
    private MyListView list_order_group;
    ConfirmShopListAdapter adapter;
    double all_money_without_coupon;
    /**
     * Holds one ProDataBean per merchant group, each with its products in getImg(). The adapter
     * holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private final List<ConfirmOrderBefore.ProDataBean> goodsList = new ArrayList<>();
    /**
     * The row being edited. onClickPeisong and onClickRemark set it before opening a dialog or
     * screen, and the delivery confirm button and the remark result (request 100) write back into
     * it.
     */
    ConfirmOrderBefore.ProDataBean merDataBean;
    private TextView txt_final_money;
    private TextView tv_all_shop_price;
    private TextView tv_all_yunfei;
    private TextView tv_all_coupon;

    /**
     * Taken from the intent extras "all" and "pro" and sent unchanged to product_rule and
     * submit_order_before.
     */
    String para_amount;
    String productStr;

    ConfirmOrderBefore detailBean;
    /**
     * Result of product_rule. Its total is subtracted from the amount in getShopOrder,
     * calculateCouponMoney and requestBillAllMoney, and it is null until getPointPrice succeeds.
     */
    CartPointModel note;
    private ChooseCouponDialog chooseCouponDialog;
    /**
     * Holds the payable amount sent as "price" to the payment screen. Only calculateCouponMoney
     * and requestBillAllMoney assign it; getShopOrder writes the total label directly and leaves
     * this field as it is.
     */
    String final_money;//最终金额
    /**
     * Freight from the send_amount of the last set_order_amount reply; it stays null until a
     * delivery type has been confirmed at least once.
     */
    String yunfei_price;
    /**
     * getShopOrder resets the coupon fields to empty strings, and only a successful
     * set_order_coupon reply fills them.
     */
    private String coupon_id;
    private String coupon_name;
    private String coupon_price;

    /**
     * Rebuilt from goodsList on each confirmOrder call; it holds one entry per product, not per
     * merchant.
     */
    List<SubmitOrderBean> submitList = new ArrayList<>();
    /**
     * The delivery type chosen last in whichever dialog was used. Every dialog writes to this one
     * field, so it is only meaningful right after a selection or confirm.
     */
    DeliverType selDeliverType;
    /**
     * Remembers the adapter of the dialog that opened LiftAddressActivity, so the request-1 result
     * updates the pickup point of that dialog.
     */
    DeliverTypeAdapter selSendAdapter;
    private TextView pointPriceTx;
    private LinearLayout ly_point_view;
    /**
     * Message 1 refreshes the merchant list; the delivery confirm button sends it after storing
     * the chosen type on the row. The no-argument constructor binds the handler to the looper of
     * the thread that creates the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    String shop_id_str;
    /**
     * Reused for each delivery request; it is cleared first and holds only the single merchant row
     * that was tapped.
     */
    List<ShopBean> shopBeanList = new ArrayList<>();

    @Override
    protected void initView() {
        // Registration here pairs with the unregister in onDestroy; while registered, onEvent
        // receives PayEvent posts.
        EventBus.getDefault().register(this);
        para_amount = getIntent().getStringExtra("all");
        productStr = getIntent().getStringExtra("pro");

        lin_left = (LinearLayout) findViewById(R.id.lin_left);
        lin_left.setOnClickListener(this);
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setText("确认订单");

        lin_yesaddress = (LinearLayout) findViewById(R.id.lin_yesaddress);
        lin_noadress = (LinearLayout) findViewById(R.id.lin_noadress);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_mobile = (TextView) findViewById(R.id.txt_mobile);
        // Tapping the coupon and points labels is wired up later in getShopOrder, and only when
        // the summary says coupons or points are available.
        couponTx = findViewById(R.id.txt_youhuiquan);
        pointRemainTx = findViewById(R.id.point_remain);
        pointPriceTx = findViewById(R.id.point_price);
        ly_point_view = findViewById(R.id.ly_point_view);

        list_order_group = (MyListView) findViewById(R.id.list_order_group);
        adapter = new ConfirmShopListAdapter(this, goodsList, this);
        list_order_group.setAdapter(adapter);
        // The settle button; onClick checks the address and every row's delivery type before
        // calling confirmOrder.
        findViewById(R.id.lin_jiesuan).setOnClickListener(this);
        txt_final_money = (TextView) findViewById(R.id.txt_final_money);
        lin_noadress.setOnClickListener(this);
        lin_yesaddress.setOnClickListener(this);

        tv_all_shop_price = (TextView) findViewById(R.id.tv_all_shop_price);
        tv_all_yunfei = (TextView) findViewById(R.id.tv_all_yunfei);
        tv_all_coupon = (TextView) findViewById(R.id.tv_all_coupon);
        pointPriceTx = findViewById(R.id.point_price);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call in initView, so the destroyed screen no longer gets PayEvent
        // posts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Starts the load chain. getShopOrder is reached only from the success branch of
        // getPointPrice, so note is already set when the summary arrives.
        getPointPrice();
    }

    /**
     * GETs product_rule with the amount and product list. On success it stores the reply in note
     * and calls getShopOrder. On an error status or a network failure it only shows a toast, and
     * no summary is loaded.
     */
    private void getPointPrice() {
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<>();
        // String concatenation turns a missing "all" extra into the text "null" and does not
        // throw.
        map.put("amount", "" + para_amount);
        map.put("products", productStr);
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "shop/product_rule", map, new GsonCallback<BaseResp<CartPointModel>>() {
            @Override
            public void onSuccess(BaseResp<CartPointModel> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    note = response.getData();
                    getShopOrder();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int error_code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

    @Subscribe
    public void onEvent(PayEvent event) {
        // Only a PAY_SUCCESS status closes the screen; other statuses are ignored.
        if (event.getStatus().equals(PayEvent.PAY_SUCCESS)) {
            finish();
        }
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initIntentData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_jiesuan:
                // A second tap that comes too fast is dropped, so one order is not submitted
                // twice.
                if (ButtonUtils.isFastDoubleClick(R.id.lin_jiesuan)) {
                    break;
                }
                if (TextUtils.isEmpty(address_id)) {
                    SmartToast.showInfo("收货地址不能为空");
                    return;
                }
                // confirmOrder reads getDeliverType() of every row without a null check, so this
                // loop makes sure each merchant has a delivery type before submitting.
                for (ConfirmOrderBefore.ProDataBean bean : goodsList) {
                    if (null == bean.getDeliverType()) {
                        SmartToast.showInfo("您有商品未选择配送方式");
                        return;
                    }
                }
                confirmOrder();
                break;
            case R.id.lin_left:
                finish();
                break;
            case R.id.lin_noadress:
                Intent it_info_address2 = new Intent(ConfirmOrderActivityNew.this, AddAddressActivity.class);
                it_info_address2.putExtra("jump_type", 1);
                // Request code 111 adds a new address and 200 picks from the address list;
                // onActivityResult fills the address from the returned "model" and reloads the
                // summary in both cases.
                startActivityForResult(it_info_address2, 111);
                break;
            case R.id.lin_yesaddress:
                Intent it = new Intent(ConfirmOrderActivityNew.this, AddressListActivity.class);
                it.putExtra("jump_type", 1);
                startActivityForResult(it, 200);
                break;
            // These two cases fire only after getShopOrder has attached this activity as the click
            // listener of the labels.
            case R.id.txt_youhuiquan:
                requestCouponList();
                break;
            case R.id.point_remain:
                onClickPoint();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the products, the amount and, when one is set, address_id, and then rebuilds the whole
     * summary from the submit_order_before reply. It runs at start-up and again after each address
     * change.
     */
    private void getShopOrder() {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap();
        map.put("products", productStr);
        if (!TextUtils.isEmpty(address_id)) {
            map.put("address_id", address_id);
        }
        map.put("para_amount", para_amount);
        MyOkHttp.get().post(Url_info.submit_order_before, map, new GsonCallback<BaseResp<ConfirmOrderBefore>>() {
            @Override
            public void onFailure(int error_code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ConfirmOrderBefore> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    detailBean = response.getData();
                    // The no-address panel shows only when contact, mobile and address are all
                    // empty. Otherwise the server's address is shown and its id becomes
                    // address_id.
                    if (TextUtils.isEmpty(detailBean.getContact()) && TextUtils.isEmpty(detailBean.getMobile()) && TextUtils.isEmpty(detailBean.getAddress())) {
                        lin_noadress.setVisibility(View.VISIBLE);
                        lin_yesaddress.setVisibility(View.GONE);
                    } else {
                        lin_noadress.setVisibility(View.GONE);
                        lin_yesaddress.setVisibility(View.VISIBLE);
                        txt_address.setText(detailBean.getAddress());
                        address_id = detailBean.getAddress_id();

                        txt_name.setText(detailBean.getContact());
                        txt_mobile.setText(detailBean.getMobile());
                    }

                    // Double.parseDouble throws on a null or non-numeric pro_amount.
                    all_money_without_coupon = Double.parseDouble(detailBean.getPro_amount());
                    shop_id_str = detailBean.getShop_id_str();
                    // The rows are replaced by fresh beans from the reply, so delivery types and
                    // remarks set on the old bean objects are not copied to the new rows.
                    goodsList.clear();
                    goodsList.addAll(detailBean.getPro_data());
                    adapter.notifyDataSetChanged();

                    // A count of one or more turns the label into a red badge such as "2张可用" and
                    // makes it open the coupon list. Zero shows a plain label.
                    if (detailBean.getIs_coupon() >= 1) {
                        couponTx.setText(detailBean.getIs_coupon() + "张可用");
                        couponTx.setBackgroundResource(R.drawable.shape_red_2);
                        couponTx.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        couponTx.setOnClickListener(ConfirmOrderActivityNew.this);
                    } else {
                        couponTx.setText("暂无可用");
                        couponTx.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                        couponTx.setBackgroundResource(R.color.white);

                    }
                    // When is_points is 0 the points label is made unclickable. Otherwise it shows
                    // the points text and opens the points dialog, provided that text is not
                    // empty.
                    if (detailBean.getIs_points() == 0) {
                        pointRemainTx.setClickable(false);
                    } else if (!NullUtil.isStringEmpty(detailBean.getPoints())) {
                        pointRemainTx.setText(detailBean.getPoints());

                        pointRemainTx.setOnClickListener(ConfirmOrderActivityNew.this);
                    }
                    tv_all_shop_price.setText("¥ " + detailBean.getPro_amount());
                    // With at least one rule, the total shown is amount minus note's total,
                    // rounded half-up to 2 places and then turned into a float. For example,
                    // 100.00 − 12.50 gives 87.50, which prints as "87.5". Each rule also gets one
                    // inflated row with its name and deduction.
                    if (note.getList()!=null && note.getList().size()>0){
                        String s = ""+new BigDecimal(detailBean.getAmount()).subtract(new BigDecimal(note.getTotal())).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        txt_final_money.setText("¥"+s);
                        ly_point_view.setVisibility(View.VISIBLE);
                        // Clearing the rows first keeps a reload after an address change from
                        // listing each rule twice.
                        ly_point_view.removeAllViews();
                        for (int i = 0; i < note.getList().size(); i++) {
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            View itemView = inflater.inflate(R.layout.dialog_confirm_point_item, null);
                            TextView tv_point_name =  itemView.findViewById(R.id.tv_point_name);
                            TextView tv_point_price =  itemView.findViewById(R.id.tv_point_price);
                            tv_point_name.setText(note.getList().get(i).getName()+":");
                            tv_point_price.setText("- ¥"+note.getList().get(i).getRule_amount());
                            tv_point_price.setTypeface(Typeface.DEFAULT_BOLD);
                            ly_point_view.addView(itemView);
                        }
                    }else {
                        // With no rules, the server amount is shown as sent and the rule rows are
                        // hidden.
                        txt_final_money.setText("¥ " + detailBean.getAmount());
                        ly_point_view.setVisibility(View.GONE);
                    }

                    if (NullUtil.isNull(detailBean.getCoupon_amount())) {
                        tv_all_coupon.setText("- ¥0.00");
                    } else {
                        tv_all_coupon.setText("- ¥" + detailBean.getCoupon_amount());
                    }

                    if (NullUtil.isNull(detailBean.getPoints())) {
                        pointPriceTx.setText("- ¥0.00");
                    } else {
                        pointPriceTx.setText("- ¥" + detailBean.getPoints());
                    }
                    // Clearing the coupon here means confirmOrder sends no coupon until the user
                    // picks one again against the newly loaded summary.
                    coupon_id = "";
                    coupon_name = "";
                    coupon_price = "";
                } else {
                    // When the summary fails to load, the alert's button closes the whole screen,
                    // since there is nothing to confirm.
                    DialogUtil.customAlert(mContext, response.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClickPeisong(int pos) {
        // Delivery options depend on the address, so none are fetched before an address is set.
        if (TextUtils.isEmpty(address_id)) {
            SmartToast.showInfo("请选择收货地址");
            return;
        }
        merDataBean = goodsList.get(pos);
        // Dialogs are cached under "merchantId_addressId", so the same merchant with a new address
        // fetches fresh options. A cached dialog keeps its earlier selection, and it is reopened
        // only if its list has entries.
        Dialog dialog = dmap.get(merDataBean.getMerchant_id() + "_" + address_id);
        if (dialog != null) {
            ListView vlist = dialog.findViewById(R.id.list);
            if (!vlist.getAdapter().isEmpty()) {//配送方式不为空
                dmap.get(merDataBean.getMerchant_id() + "_" + address_id).show();
            } else {
                SmartToast.showInfo("该地址暂不支持配送");
            }
            return;
        }
        shopBeanList.clear();
        // Gson serializes this to a JSON array using the field names, for example
        // [{"merchant_id":"5","half_amount":"20.00","half_weight":"1.2"}].
        shopBeanList.add(new ShopBean(merDataBean.getMerchant_id(), merDataBean.getHalf_amount(), merDataBean.getWeight()));
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("address_id", address_id);
        map.put("merchant_str", new Gson().toJson(shopBeanList));
        MyOkHttp.get().post(ApiHttpClient.BASE_URL + "shop/set_order_delivers", map, new GsonCallback<BaseResp<List<DeliverType>>>() {
            @Override
            public void onSuccess(BaseResp<List<DeliverType>> response) {
                if (response.isSuccess()) {
                    // With an empty list no dialog is built or cached, so the next tap asks the
                    // server again.
                    if (response.getData().isEmpty()) {
                        smallDialog.dismiss();
                        SmartToast.showInfo("该地址暂不支持配送");
                        return;
                    }
                    boolean isLift = false;
                    // Sign "2" is the type that needs a pickup point (lift address). If any option
                    // has it, the pickup list is fetched first and the loading dialog stays up
                    // until that second call ends.
                    for (DeliverType m : response.getData()) {
                        if (m.getSign().equals("2")) {
                            isLift = true;
                            break;
                        }
                    }
                    if (isLift) {
                        getLiftAddrss(merDataBean.getMerchant_id(), response.getData());
                    } else {
                        smallDialog.dismiss();
                        showDeliverType(response.getData(), null);
                    }
                } else {
                    smallDialog.dismiss();
                    SmartToast.showInfo(response.getMsg());
                }
            }

            /**
             * 请求错误的时候回调
             *
             * @param error_code 错误码
             */
            @Override
            public void onFailure(int error_code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Posts the address and the merchant id as p_m_id to will_call_list. On success it opens the
     * delivery dialog with both the delivery types and the pickup points. On failure no dialog is
     * shown or cached.
     */
    private void getLiftAddrss(String shopId, List<DeliverType> list) {
        Map<String, String> map = new HashMap<>();
        map.put("address_id", address_id);
        map.put("p_m_id", shopId);
        MyOkHttp.get().post(ApiHttpClient.BASE_URL + "shop/will_call_list", map, new GsonCallback<BaseResp<List<LiftAddress>>>() {
            @Override
            public void onSuccess(BaseResp<List<LiftAddress>> response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    showDeliverType(list, response.getData());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            /**
             * 请求错误的时候回调
             *
             * @param error_code 错误码
             */
            @Override
            public void onFailure(int error_code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Delivery dialogs keyed by merchant id and address id. showDeliverType adds each new dialog,
     * and nothing in this class removes entries.
     */
    Map<String, Dialog> dmap = new HashMap<>();

    /**
     * Builds a full-width dialog at the bottom of the screen that lists the delivery types.
     * Confirming it stores the choice on merDataBean and asks the server for new totals across all
     * rows.
     */
    public void showDeliverType(List<DeliverType> deliverTypeList, List<LiftAddress> addressList) {
        DeliverTypeAdapter sendAdapter = new DeliverTypeAdapter();
        final Dialog dialog = new Dialog(mContext, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_deliver_type);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        ListView list = (ListView) dialog.findViewById(R.id.list);
        sendAdapter.setDataList(deliverTypeList);
        // With exactly one option it is preselected, so the user can confirm without tapping a
        // row.
        if (deliverTypeList.size() == 1) {
            sendAdapter.setSelect(0);
            selDeliverType = deliverTypeList.get(0);
        }
        // When pickup points exist, the first one is the default until the user picks another in
        // LiftAddressActivity.
        if (addressList != null && !addressList.isEmpty()) {
            sendAdapter.setAddressList(addressList);
            sendAdapter.setLiftAddress(addressList.get(0));
        }
        sendAdapter.setLiftClickListener(new DeliverTypeAdapter.ItemClickListener() {
            @Override
            public void onLiftClick(List<LiftAddress> list) {
                Intent intent = new Intent();
                intent.setClass(mContext, LiftAddressActivity.class);
                intent.putExtra("data", (Serializable) list);
                intent.putExtra("lid", sendAdapter.getLiftAddress().getId());
                startActivityForResult(intent, 1);
                selSendAdapter = sendAdapter;
            }

            @Override
            public void onItemClick(int pos) {
                // Only options whose is_available is 1 can be selected; tapping any other shows a
                // toast and leaves the selection unchanged.
                if (deliverTypeList.get(pos).getIs_available() == 1) {
                    sendAdapter.setSelect(pos);
                    selDeliverType = deliverTypeList.get(pos);
                } else {
                    SmartToast.showInfo("该商家或商品暂不支持");
                }
            }
        });
        list.setAdapter(sendAdapter);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative index means no option has been selected yet.
                if (sendAdapter.getSelect() < 0) {
                    SmartToast.showInfo("请选择配送方式");
                    return;
                }
                dialog.dismiss();
                // Each dialog stores its own selection on merDataBean, the merchant row that
                // opened it.
                selDeliverType = deliverTypeList.get(sendAdapter.getSelect());
                // A pickup type also needs a pickup point, and its id is stored as lid;
                // confirmOrder appends lid to this merchant's part of the type string.
                if (selDeliverType.getSign().equals("2")) {
                    if (sendAdapter.getLiftAddress() == null) {
                        SmartToast.showInfo("该地址暂不支持配送");
                        return;
                    }
                    selDeliverType.setLid(sendAdapter.getLiftAddress().getId());
                }
                // merDataBean is the row whose tap opened or reopened this dialog, because
                // onClickPeisong sets it before showing.
                merDataBean.setDeliverType(selDeliverType);
                handler.sendEmptyMessage(1);
                // Sends one entry per row, with empty sign and fee for rows not chosen yet, so
                // set_order_amount always prices all merchants together.
                List<MerDeliverType> list = new ArrayList<>();
                for (ConfirmOrderBefore.ProDataBean bean : goodsList) {
                    DeliverType td = bean.getDeliverType();
                    String sign = "";
                    String dis_fee = "";
                    if (td != null) {
                        sign = td.getSign();
                        dis_fee = td.getDis_fee();
                    }
                    list.add(new MerDeliverType(bean.getMerchant_id(), bean.getHalf_amount(), sign, dis_fee));
                }
                requestBillAllMoney(new Gson().toJson(list));
            }
        });
        dialog.show();
        // Cached only after a successful build, under the address that was current when the dialog
        // opened.
        dmap.put(merDataBean.getMerchant_id() + "_" + address_id, dialog);
    }

    /**
     * Sends the summary's cou_id, so detailBean must already be loaded. The label only gets its
     * click listener after getShopOrder succeeds.
     */
    private void requestCouponList() {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap();
        map.put("cou_id", detailBean.getCou_id());
        MyOkHttp.get().post(ApiHttpClient.MY_COUPON_LIST, map, new GsonCallback<BaseResp<List<ModelCouponNew>>>() {
            @Override
            public void onFailure(int error_code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<List<ModelCouponNew>> response) {
                hideDialog(smallDialog);
                if (response.getStatus() == 1) {
                    showCouponDialog(response.getData());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    private void showCouponDialog(List<ModelCouponNew> data) {
        chooseCouponDialog = new ChooseCouponDialog(ConfirmOrderActivityNew.this, data, 5, new CouponListAdapter.OnClickRightBtnListener() {
            @Override
            public void onClickRightBtn(ModelCouponNew modelCouponNew, int position, int remaining) {
                // coupon_id, coupon_price and coupon_name are set only on success, and
                // confirmOrder sends the coupon fields whenever coupon_id is non-empty.
                String couponId = modelCouponNew.getM_c_id();

                calculateCouponMoney(couponId, modelCouponNew);
            }
        });
        chooseCouponDialog.show();
    }

    private void calculateCouponMoney(String coupon_id, ModelCouponNew modelCouponNew) {
        // The coupon is priced against the amount left after rule deductions. Freight is then
        // added to the returned amount, as yunfei_price.
        String s = ""+new BigDecimal(detailBean.getAmount()).subtract(new BigDecimal(note.getTotal())).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        // Posts the chosen coupon id and the amount after rule deductions to set_order_coupon.
        // Nothing changes locally unless the status is 1.
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap();
        map.put("coupon_id", coupon_id);
        map.put("amount", s);

        MyOkHttp.get().post(ApiHttpClient.API_URL + ApiHttpClient.API_VERSION + "shop/set_order_coupon", map, new GsonCallback<BaseResp<AmountBean>>() {
            @Override
            public void onFailure(int error_code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<AmountBean> response) {
                hideDialog(smallDialog);
                if (response.getStatus() == 1) {
                    // Only a status-1 reply closes the chooser and stores the coupon id, price and
                    // name that confirmOrder will send.
                    chooseCouponDialog.dismiss();

                    ConfirmOrderActivityNew.this.coupon_id = coupon_id;
                    coupon_price = modelCouponNew.getAmount();
                    coupon_name = modelCouponNew.getName();

                    couponTx.setText(coupon_name);
                    couponTx.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    couponTx.setBackgroundResource(R.color.white);
                    tv_all_coupon.setText("- ¥ " + coupon_price);

                    // The reply replaces the shared amount field, which requestBillAllMoney also
                    // writes.
                    amount = response.getData();
                    BigDecimal bigDecimal = new BigDecimal(amount.getAmount());

                    if (!NullUtil.isNull(yunfei_price)) {
                        // Result = coupon-adjusted amount + freight, floored at 0. For example,
                        // 30.00 + 8.00 gives "38.0".
                        float surplus = bigDecimal.add(new BigDecimal(yunfei_price)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        final_money = surplus < 0.00f ? "0" : surplus + "";

                    } else {
                        // With no freight known yet, for example before any delivery type is
                        // confirmed, the server's amount is used as it is.
                        final_money = amount.getAmount();
                    }
                    // Float.parseFloat throws on a non-numeric amount. This check also floors the
                    // no-freight branch at 0.
                    if (Float.parseFloat(final_money) < 0.00f) {
                        final_money = "0";
                    }
                    txt_final_money.setText("¥" + final_money);
                    tv_all_coupon.setText("- ¥ " + coupon_price);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled picker leaves the address, remark and
        // pickup point as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                if (data != null) {
                    ModelAddressList model = (ModelAddressList) data.getSerializableExtra("model");
                    person_name = model.getConsignee_name();
                    person_mobile = model.getConsignee_mobile();
                    // The address-list result joins region, community and doorplate with spaces,
                    // while the new-address branch below joins them without spaces.
                    person_address = model.getRegion_cn() + " " + model.getCommunity_cn() + " " + model.getDoorplate();

                    lin_yesaddress.setVisibility(View.VISIBLE);
                    lin_noadress.setVisibility(View.GONE);

                    txt_name.setText(person_name);
                    txt_address.setText(person_address);
                    txt_mobile.setText(person_mobile);
                    address_id = model.getId() + "";
                    // The summary is reloaded because delivery options and amounts depend on the
                    // address. This also resets the rows and the coupon.
                    getShopOrder();
                }
            } else if (requestCode == 111) {
                if (data != null) {
                    ModelAddressList model = (ModelAddressList) data.getSerializableExtra("model");
                    person_name = model.getConsignee_name();
                    person_mobile = model.getConsignee_mobile();
                    person_address = model.getRegion_cn() + model.getCommunity_cn() + model.getDoorplate();
                    lin_yesaddress.setVisibility(View.VISIBLE);
                    lin_noadress.setVisibility(View.GONE);
                    txt_name.setText(person_name);
                    txt_address.setText(person_address);
                    txt_mobile.setText(person_mobile);
                    address_id = model.getId() + "";
                    getShopOrder();
                }
            } else if (requestCode == 100) {
                // merDataBean here is the row that onClickRemark set before opening
                // RemarkEditActivity.
                String remark = data.getStringExtra("content");
                merDataBean.setRemark(remark);
                adapter.notifyDataSetChanged();
            } else if (requestCode == 1) {
                // Only updates the pickup point shown in the dialog that opened the picker; the
                // row's delivery type gets the new lid when that dialog is confirmed.
                LiftAddress bean = (LiftAddress) data.getSerializableExtra("lift");
                selSendAdapter.setLiftAddress(bean);
            }
        }
    }

    String person_name;
    String person_mobile;
    String person_address;


    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    public void onClickAll(int pos) {
        // Copies each product of the tapped row into a BannerBean for the read-only list.
        List<BannerBean> list = new ArrayList<>();
        for (ConfirmOrderBefore.ProDataBean.ImgBean img : goodsList.get(pos).getImg()) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setP_title(img.getP_title());
            bannerBean.setTagname(img.getTagname());
            bannerBean.setPrice(img.getPrice());
            bannerBean.setNumber(img.getNumber());
            bannerBean.setOne_img(img.getOne_img());
            list.add(bannerBean);
        }
        final Dialog dialog = new Dialog(mContext, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_goods_list);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        // More than 4 products caps the dialog at three quarters of the screen height, for example
        // 1800 px on a 2400 px display. With 4 or fewer, the window's own height is kept.
        if (list.size() > 4) {
            lp.height = 3 * getResources().getDisplayMetrics().heightPixels / 4;
        }
        window.setAttributes(lp);

        ListView listViewTypeGoods = (ListView) dialog.findViewById(R.id.list);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        listViewTypeGoods.setAdapter(new SeeAllOrderListAdapter(mContext, list));
        dialog.show();
    }

    @Override
    public void onClickRemark(int pos) {
        merDataBean = goodsList.get(pos);
        Intent intent = new Intent();
        intent.setClass(mContext, RemarkEditActivity.class);
        // The current remark goes in as "content", and RemarkEditActivity returns the new text
        // under the same key.
        intent.putExtra("content", merDataBean.getRemark());
        startActivityForResult(intent, 100);
    }

    /**
     * Shows the points dialog; both its close and confirm buttons only dismiss it and change no
     * amounts.
     */
    public void onClickPoint() {
        final Dialog dialog = new Dialog(mContext, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_point);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Last AmountBean received, from set_order_amount or set_order_coupon.
     */
    AmountBean amount;

    /**
     * Posts every merchant's delivery choice as merchant_str to set_order_amount. The total is
     * then the server amount minus note's total, minus coupon_price when one is set, rounded to 2
     * places and floored at 0. For example, 120.00 − 10.00 − 15.00 shows "95.0".
     */
    private void requestBillAllMoney(String str) {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap();
        map.put("merchant_str", str);

        MyOkHttp.get().post(ApiHttpClient.SET_ORDER_AMOUNT, map, new GsonCallback<BaseResp<AmountBean>>() {
            @Override
            public void onFailure(int error_code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<AmountBean> response) {
                hideDialog(smallDialog);
                if (response.getStatus() == 1) {
                    amount = response.getData();
                    BigDecimal bigDecimal = new BigDecimal(amount.getAmount());
                    BigDecimal bigDecimal2 = new BigDecimal(note.getTotal());

                    if (!NullUtil.isNull(coupon_price)) {
                        BigDecimal bigDecimal1 = new BigDecimal(coupon_price);
                        float surplus = bigDecimal.subtract(bigDecimal2).subtract(bigDecimal1).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        final_money = surplus < 0.00f ? "0" : surplus + "";
                    } else {
                        float surplus = bigDecimal.subtract(bigDecimal2).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        final_money = surplus < 0.00f ? "0" : surplus + "";
                    }
                    if (Float.parseFloat(final_money) < 0.00f) {
                        final_money = "0";
                    }
                    txt_final_money.setText("¥" + final_money);

                    // Freight is shown separately and not added here; calculateCouponMoney adds
                    // this stored value to its own result.
                    yunfei_price = amount.getSend_amount();
                    tv_all_yunfei.setText("+ ¥ " + yunfei_price);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    /**
     * Builds the order from goodsList, the address text on screen and the coupon fields, and posts
     * it to submit_order. On status 1 it opens the payment screen. onClick has already checked the
     * address and each row's delivery type.
     */
    private void confirmOrder() {
        showDialog(smallDialog);

        submitList.clear();

        for (ConfirmOrderBefore.ProDataBean bean : goodsList) {
            for (ConfirmOrderBefore.ProDataBean.ImgBean bean1 : bean.getImg()) {
                SubmitOrderBean submitOrderBean = new SubmitOrderBean();
                submitOrderBean.setP_id(bean1.getP_id());
                submitOrderBean.setTagid(bean1.getTagid());
                submitOrderBean.setP_title(bean1.getP_title());
                submitOrderBean.setP_title_img(bean1.getOne_img());
                submitOrderBean.setPrice(bean1.getPrice());
                submitOrderBean.setNumber(bean1.getNumber());
                // The merchant row's remark is copied onto every product of that row.
                submitOrderBean.setDescription(bean.getRemark());

                submitList.add(submitOrderBean);
            }
        }

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("address_id", address_id);
        requestParams.addBodyParameter("address", txt_address.getText().toString());
        requestParams.addBodyParameter("contact", txt_name.getText().toString());
        requestParams.addBodyParameter("mobile", txt_mobile.getText().toString());

        if (!NullUtil.isStringEmpty(coupon_id)) {
            requestParams.addBodyParameter("m_c_id", coupon_id);
            requestParams.addBodyParameter("m_c_name", coupon_name);
            requestParams.addBodyParameter("m_c_amount", coupon_price);
        }

        requestParams.addBodyParameter("products", new Gson().toJson(submitList));
        // Points are always submitted as 0 here; the rule deductions reach the server only through
        // the amounts computed earlier.
        requestParams.addBodyParameter("points_amount", "0");
        String type = "";
        // Builds one "merchant_sign_fee" part per row, plus "_lid" for pickup, each followed by
        // "|". For example, "5_1_6.00|8_2_0_3|".
        for (ConfirmOrderBefore.ProDataBean bean : goodsList) {
            String lid = bean.getDeliverType().getLid();
            if (lid == null) {
                lid = "";
            } else {
                lid = "_" + lid;
            }
            type += bean.getMerchant_id() + "_" + bean.getDeliverType().getSign() + "_"
                    + bean.getDeliverType().getDis_fee() + lid + "|";
        }
        // Cutting at the last "|" drops the trailing separator, so the example becomes
        // "5_1_6.00|8_2_0_3".
        requestParams.addBodyParameter("type", type.substring(0, type.lastIndexOf("|")));
        MyOkHttp.get().post(Url_info.submit_order, requestParams.getParams(), new GsonCallback<BaseResp<SubmitResp>>() {
            @Override
            public void onFailure(int error_code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<SubmitResp> response) {
                hideDialog(smallDialog);
                Intent intent = new Intent(mContext, UnifyPayActivity.class);
                // On status 1 the new order id and the last final_money go to the payment screen.
                // The Order event is posted and this screen closes.
                if (response.getStatus() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("o_id", response.getData().order_id);
                    bundle.putString("price", final_money + "");
                    bundle.putString("type", "shop");
                    bundle.putString("order_type", "gw");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    EventBus.getDefault().post(new Order());
                    finish();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order_new;
    }

    /**
     * Gson target for the submit_order data; only order_id is read.
     */
    class SubmitResp {
        public String order_id;
    }

    /**
     * Body of merchant_str for set_order_delivers. Gson uses these field names as the JSON keys.
     */
    class ShopBean {
        String merchant_id;
        String half_amount;
        String half_weight;

        public ShopBean(String merchant_id, String half_amount, String half_weight) {
            this.merchant_id = merchant_id;
            this.half_amount = half_amount;
            this.half_weight = half_weight;
        }

    }

    /**
     * Body of merchant_str for set_order_amount, one per row. sign and dis_fee are empty strings
     * for rows with no delivery type yet.
     */
    class MerDeliverType {
        String merchant_id;
        String half_amount;
        String sign;
        String dis_fee;

        public MerDeliverType(String merchant_id, String half_amount, String sign, String dis_fee) {
            this.merchant_id = merchant_id;
            this.half_amount = half_amount;
            this.sign = sign;
            this.dis_fee = dis_fee;
        }

    }
}

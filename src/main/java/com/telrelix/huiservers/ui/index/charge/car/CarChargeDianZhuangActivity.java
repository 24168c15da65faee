/*
 * Shows one charging pile's details and runs the charge-and-pay flow from picking a gun to the
 * payment result screen. getData loads the pile's name, number, current type, gun grid and price
 * list, then getCard fetches a promotional card image for the same agent and site. Tapping a gun
 * calls getCzPrice, which opens CarChargeSelectPriceDialog. Its choice goes through ConfirmOrder,
 * which creates the order, then to pay, which looks up the payment URL, and then to commitPay,
 * which submits the payment. The agent and site ids and the pay price are kept in fields between
 * these asynchronous steps, and an EventBus event reloads everything.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.model.ModelCarDianZhanDetail;
import com.telrelix.huiservers.model.ModelCarDianZhuang;
import com.telrelix.huiservers.model.ModelChargeDetail;
import com.telrelix.huiservers.model.ModelCzCardHistory;
import com.telrelix.huiservers.model.ModelCzCardList;
import com.telrelix.huiservers.pay.PayRequest;
import com.telrelix.huiservers.pay.PayTypeListData;
import com.telrelix.huiservers.pay.UnifyPayResultActivity;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.CarDianZhanAdapter;
import com.telrelix.huiservers.ui.index.charge.adapter.ChargeCarGridViewAdapter;
import com.telrelix.huiservers.ui.index.charge.card.CzCardListActivity;
import com.telrelix.huiservers.ui.webview.WebViewDefaultActivity;
import com.telrelix.huiservers.util.DialogUtil;
import com.telrelix.huiservers.view.MyGridview;
import com.telrelix.huiservers.view.MyListView;
import com.telrelix.libraryservice.utils.json.JsonUtil;
import com.stx.xhb.xbanner.OnDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so that back() can reload the
 * pile after a ModelCzCardList event.
 */
public class CarChargeDianZhuangActivity extends MyActivity {


    MyListView list;
    MyGridview gridView;

    TextView charge_name;
    TextView tv_bianhao;
    TextView tv_cahgrge_type;
    ChargeCarGridViewAdapter mCarGridViewAdapter;
    CarDianZhanAdapter adapter;

    /**
     * Backs the grid adapter, so it is cleared and refilled in place rather than reassigned; a new
     * list would leave the adapter showing the old one.
     */
    List<ModelCarDianZhuang.DlztListBean> mDzList = new ArrayList<>();//电枪列表
    /**
     * Backs the list adapter in the same way as mDzList.
     */
    List<ModelCarDianZhanDetail.SetListBean> mList = new ArrayList<>();//充电价格列表

    /**
     * Holds the last pile response; getCzPrice and ConfirmOrder read its number and price list,
     * and ConfirmOrder returns early while it is still null.
     */
    ModelCarDianZhuang modelCarDianZhuang;
    String number;
    String code;
    /**
     * Set from the pile response and reused by getCzPrice, so a gun tapped before getData succeeds
     * sends null ids.
     */
    String agent_id;
    String site_id;
    /**
     * Written by ConfirmOrder just before the order request, and read in that request's callback
     * to pass the amount on to pay.
     */
    String pay_price;
    TextView right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        findTitleViews();
        titleName.setText("电桩详情");
        list = findViewById(R.id.list);
        gridView = findViewById(R.id.gridView);
        charge_name = findViewById(R.id.charge_name);
        tv_bianhao = findViewById(R.id.tv_bianhao);
        tv_cahgrge_type = findViewById(R.id.tv_cahgrge_type);
        right = findViewById(R.id.right);
        right.setVisibility(View.VISIBLE);
        right.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
        right.setText("充电须知");
        // The double-click-filtering listener keeps a fast double tap from opening the notice page
        // twice.
        right.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent2 = new Intent(mContext, WebViewDefaultActivity.class);
                intent2.putExtra("web_type", 0);
                intent2.putExtra("jump_type", 9);
                mContext.startActivity(intent2);
            }
        });
        mCarGridViewAdapter = new ChargeCarGridViewAdapter(mContext, R.layout.item_car_charge_grid_, mDzList);
        gridView.setAdapter(mCarGridViewAdapter);


        adapter = new CarDianZhanAdapter(mContext, R.layout.item_car_dianzhan_time, mList);
        list.setAdapter(adapter);

        // Marks exactly one gun as selected, for example tapping position 2 of 4 sets only index 2
        // to true, then shows the loading dialog; getCzPrice hides it when its response arrives.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < mDzList.size(); i++) {//选中对应的电枪
                    if (position == i) {
                        mDzList.get(i).setSelect(true);

                    } else {
                        mDzList.get(i).setSelect(false);
                    }
                }
                mCarGridViewAdapter.notifyDataSetChanged();
                showDialog(smallDialog);
                getCzPrice(position);
            }
        });
        // The number and code extras must be read before getData, because they become its gtel and
        // code query parameters.
        number = getIntent().getStringExtra("number");
        code = getIntent().getStringExtra("code");
        getData();


    }


    /**
     * Fetches the pile. On success it fills the header views and both lists, stores the agent and
     * site ids, and chains into getCard. It runs both on create and again on every ModelCzCardList
     * event.
     */
    private void getData() {
        showDialog(smallDialog);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "3");
        hashMap.put("gtel", number);
        hashMap.put("code", code);
        MyOkHttp.get().get(ApiHttpClient.CAR_INFO, hashMap, new GsonCallback<BaseResp<ModelCarDianZhuang>>() {
            @Override
            public void onFailure(int errorType) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelCarDianZhuang> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    modelCarDianZhuang = response.getData();

                    charge_name.setText(modelCarDianZhuang.getCharge_name());
                    tv_bianhao.setText(modelCarDianZhuang.getNumber());
                    // An ele_type of "1" shows 交流 (AC); any other value, including null, shows 直流
                    // (DC).
                    if ("1".equals(modelCarDianZhuang.getEle_type())) {
                        tv_cahgrge_type.setText("交流");
                    } else {
                        tv_cahgrge_type.setText("直流");

                    }
                    // The lists are replaced only when the server returns a non-empty list; an
                    // empty or null list leaves the previous entries on screen.
                    if (modelCarDianZhuang.getGlzt() != null && modelCarDianZhuang.getGlzt().size() > 0) {
                        mDzList.clear();
                        mDzList.addAll(modelCarDianZhuang.getGlzt());
                        mCarGridViewAdapter.notifyDataSetChanged();
                    }
                    if (modelCarDianZhuang.getSet_list() != null && modelCarDianZhuang.getSet_list().size() > 0) {
                        mList.clear();
                        mList.addAll(modelCarDianZhuang.getSet_list());
                        adapter.notifyDataSetChanged();
                    }
                    agent_id = modelCarDianZhuang.getAgent_id();
                    site_id = modelCarDianZhuang.getSite_id();
                    // Chained here because getCard needs the ids that this response has just
                    // supplied.
                    getCard(agent_id, site_id);
                } else {
                    hideDialog(smallDialog);
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });

    }


    /**
     * Asks for the promotional card for this agent and site. A successful response with data opens
     * showCzDialog with the image path prefixed by IMG_URL. A failure or empty data just hides the
     * loading dialog and shows nothing.
     */
    private void getCard(final String agent_id, final String site_id) {
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<>();
        map.put("charge_type", "2");
        map.put("agent_id", agent_id);
        map.put("site_id", site_id);

        MyOkHttp.get().get(ApiHttpClient.YXCARAD, map, new GsonCallback<BaseResp<ModelCzCardHistory>>() {
            @Override
            public void onSuccess(BaseResp<ModelCzCardHistory> response) {
                hideDialog(smallDialog);
                if (response.isSuccess() && response.getData() != null) {
                    showCzDialog(agent_id, site_id, ApiHttpClient.IMG_URL + response.getData().getImg());
                }
            }


            @Override
            public void onFailure(int errorType) {
                hideDialog(smallDialog);

            }
        });
    }

    /**
     * Builds a dialog that cannot be cancelled, so the back key does not close it and only its two
     * images do. Tapping the picture opens CzCardListActivity for the same agent and site with
     * type "2"; tapping the cancel icon just closes the dialog.
     */
    public void showCzDialog(String agent_id, String site_id, String imgUrl) {
        final Dialog dialog = new Dialog(mContext, R.style.my_dialog);//创建Dialog并设置样式主题
        dialog.setContentView(R.layout.dialog_cz_card);//设置自定义布局
        dialog.getWindow();//获取窗口对象
        ImageView order_cancel = dialog.findViewById(R.id.iv_bg);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);


        Glide.with((CarChargeDianZhuangActivity) this)
                .load(imgUrl)
                .into(order_cancel);

        dialog.setCancelable(false);
        order_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, CzCardListActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("agent_id", agent_id);
                intent.putExtra("site_id", site_id);
                startActivity(intent);

            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();//显示对话框
    }


    /**
     * Fetches the user's amount data for this agent and site and hands the raw "data" string, the
     * pile model and the tapped gun position to CarChargeSelectPriceDialog. The dialog's confirm
     * callback feeds its selections into ConfirmOrder.
     */
    private void getCzPrice(final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("charge_type", "2");
        map.put("agent_id", agent_id);
        map.put("site_id", site_id);
        MyOkHttp.get().get(ApiHttpClient.YXCARDUSERAMOUNT, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // getString throws JSONException if "data" is absent; the catch only logs
                        // it, so no dialog appears in that case.
                        String data = response.getString("data");

                        CarChargeSelectPriceDialog dialog1 = new CarChargeSelectPriceDialog(mContext, modelCarDianZhuang, position, data, new CarChargeSelectPriceDialog.OnClickEnsureListener() {
                            @Override
                            public void onClick(Dialog dialog, int selected_pass_position, int selected_order_position, int type, String other_price, boolean cardSelect) {
                                dialog.dismiss();
                                Log.d("tag", "selected_pass_position:" + selected_pass_position + "selected_order_position:" + selected_order_position + "type:" + type + "other_price:" + other_price + "cardSelect:" + cardSelect);
                                ConfirmOrder(selected_pass_position, selected_order_position, other_price, type, cardSelect);
                            }
                        });
                        dialog1.setCanceledOnTouchOutside(true);
                        dialog1.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(response, "请求失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Checks a custom amount, posts the charging order, and moves on to pay when the order
     * succeeds. type 0 means a preset price picked by selected_order_position from the model's
     * price list; type 1 means the custom amount other_price.
     */
    private void ConfirmOrder(int selected_pass_position, int selected_order_position, String other_price, int type, final boolean cardSelect) {
        if (modelCarDianZhuang == null) return;
        if (type == 1) {
            // Custom amounts are rejected when they are "0" or above 80: "0" asks the user to
            // enter an amount, "90" shows the 80-yuan limit, and "50" goes through.
            if (other_price.equals("0")) {
                SmartToast.showInfo("请输入金额");
                return;
            } else {
                if (Integer.valueOf(other_price) > 80) {
                    SmartToast.showInfo("自定义金额最大不可超过80元");
                    return;
                }
            }
        }


        showDialog(smallDialog);
        HashMap map = new HashMap();
        map.put("gtel", "" + modelCarDianZhuang.getNumber());
        // The gun index from the dialog is zero-based while the server's td is one-based, so
        // position 0 is sent as "1".
        map.put("td", "" + (selected_pass_position + 1));
        if (type == 0) {
            // The price list element is cast to ModelChargeDetail.PriceListBean to read its
            // order_price. The same value is kept in pay_price so that the amount shown on the
            // result screen matches the one sent.
            map.put("order_price", "" + ((ModelChargeDetail.PriceListBean) modelCarDianZhuang.getPrice_list().get(selected_order_position)).getOrder_price());
            pay_price = ((ModelChargeDetail.PriceListBean) modelCarDianZhuang.getPrice_list().get(selected_order_position)).getOrder_price();
        } else {
            map.put("order_price", "" + other_price);
            pay_price = "" + other_price;
        }


        MyOkHttp.get().post(ApiHttpClient.CAR_ORDER, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // The order id in "data" goes on to pay only when cardSelect is true;
                        // otherwise a successful order ends here with the loading dialog hidden.
                        if (cardSelect) {
                            String data = response.getString("data");
                            pay(data, pay_price);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        SmartToast.showInfo(response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Requests the payment-type list for orderType "yx" to learn the pay_url, then passes it to
     * commitPay together with the order id and price. If the server refuses, an alert is shown
     * whose button closes this activity.
     */
    private void pay(final String order_id, final String pay_price) {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("orderType", "yx");
        MyOkHttp.get().post(Url_info.payment_list, map, new GsonCallback<BaseResp<PayTypeListData>>() {

            @Override
            public void onFailure(int errorType) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常,请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<PayTypeListData> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    PayTypeListData data = response.getData();
                    commitPay(data.getPay_url(), order_id, pay_price);
                } else {
                    DialogUtil.customAlert(mContext, response.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }

            }
        });
    }


    /**
     * pay_url is relative, so it is appended to API_URL. A successful response opens
     * UnifyPayResultActivity marked as a charge-card payment with the carried price and order id,
     * and then finishes this screen so that back does not return to the pile.
     */
    private void commitPay(String pay_url, final String order_id, final String pay_price) {
        String url = ApiHttpClient.API_URL + pay_url;
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", order_id);
        map.put("payType", "selfPay");
        map.put("orderSource", "1");
        map.put("channelType", "6");
        map.put("orderType", "8");
        MyOkHttp.get().get(url, map, new GsonCallback<BaseResp<PayRequest>>() {
            @Override
            public void onFailure(int errorType) {
                hideDialog(smallDialog);
            }

            @Override
            public void onSuccess(BaseResp<PayRequest> response) {
                if (response.isSuccess()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, UnifyPayResultActivity.class);
                    intent.putExtra("result", true);
                    intent.putExtra("pay_type", "充电卡支付");
                    intent.putExtra("price", pay_price);
                    intent.putExtra("coupon_price", "0");
                    intent.putExtra("type", "charge_car");
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("room_id", "");
                    startActivity(intent);
                    finish();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must pair with the register call in onCreate; leaving it out would keep the destroyed
        // activity subscribed and reachable from EventBus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_car_dianzhuang_detail;
    }


    /**
     * Any posted ModelCzCardList triggers a full reload, which also runs getCard again and so can
     * show the promotional dialog again.
     */
    @Subscribe
    public void back(ModelCzCardList modelCzCardList) {
        getData();

    }
}

/*
 * Shows the payment methods the server offers for an order, launches the chosen payment through
 * one of two channels, and then confirms the outcome by asking the server. initData posts the
 * order type to the payment list endpoint, which returns the methods, a pay path and a channel
 * number. The confirm button goes through comfirmPay: channel 1 goes to getPaymentData and pay
 * (the unified pay plugin for WeChat and Alipay, or UnionPay), and channel 2 goes to getIcBcData.
 * The flags hasPay and gotoPay link these calls to the lifecycle. Once a payment has been launched
 * and the activity has stopped and resumed, getPayResult polls the server, opens
 * UnifyPayResultActivity and finishes.
 */
package com.telrelix.huiservers.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.constant.Constant;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.Coupon;
import com.telrelix.huiservers.model.PayTypeBean;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.util.ClickUtil;
import com.telrelix.huiservers.util.DialogUtil;
import com.telrelix.huiservers.util.GsonUtil;
import com.telrelix.huiservers.utils.NetworkUtils;
import com.telrelix.huiservers.utils.WXConstants;
import com.telrelix.libraryservice.utils.TDevice;
import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.PayNoActivity;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnifyPayActivity extends BaseActivity {
    private ListView listview;
    private UnifyPayAdapter payTypeAdapter;
    /**
     * Methods the list shows right now. It starts with the entries whose obvious value is 0 and
     * grows when the footer is tapped. List positions index straight into it.
     */
    private List<PayTypeBean> pay_type_datas = new ArrayList<>();
    /**
     * Entries with a non-zero obvious value. They stay out of the list until the footer is tapped,
     * and are then appended to pay_type_datas.
     */
    private List<PayTypeBean> pay_type_datas_clapse = new ArrayList<>();
    /**
     * Caches the app pay request returned by getPaymentData, keyed by type name. A second confirm
     * with the same method then skips the network request. Only channel 1 reads and writes it.
     */
    Map<String, String> appPayRequestMap = new HashMap<>();
    private View footerView;
    private View tv_confirm;
    private String order_id = "";
    private String type = "";
    private String price = "";
    private String room_id = "";
    private String company_id = "";
    private String community_id = "";
    /**
     * Number of retries getPayResult has made. It resets to 0 only when the retry limit is passed.
     */
    private int request_count = 0;
    private int MAX_REQUEST_COUNT = 5;
    private boolean isShowClapse;
    private IWXAPI api;
    /**
     * Set once a payment has been handed to an external app or SDK. While true, the confirm button
     * is ignored and pay launches nothing more. onResume uses it to decide whether to query the
     * order state.
     */
    private boolean hasPay;
    /**
     * Set on every onStop and cleared by onResume while nothing has been paid. It is therefore
     * true only when a stop happened after, or while, a payment was launched.
     */
    private boolean gotoPay;
    /**
     * Overwritten by the payment list response. Values other than 1 or 2 make comfirmPay do
     * nothing.
     */
    private int pay_channel = 1;// 1: unified checkout plugin, 2: ICBC
    private TextView tv_price;
    /**
     * Relative path from the payment list response. It is appended to ApiHttpClient.API_URL by
     * every payment data request, so those requests need initData to have succeeded first.
     */
    private String pay_url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unify_pay;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API object is created and registered with the app id here, before any payment
        // can be started.
        api = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID, true);
        api.registerApp(WXConstants.APP_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing gotoPay when nothing was paid means a stop that happened before any payment
        // cannot cause a later query.
        if(!hasPay){
            gotoPay = false;
        }
        if(hasPay){
            // returning from an external payment app: query the order state
            if(gotoPay){
                getPayResult();
            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        gotoPay = true;
        Log.d("cyd","onStop");
    }

    @Override
    protected void initIntentData() {
        // The extras bundle and the "type" extra must both be present: type is dereferenced by
        // equals right below and in every request builder.
        order_id = getIntent().getExtras().getString("o_id");
        type = getIntent().getExtras().getString("type");
        price = getIntent().getExtras().getString("price");
        // Only these two order types carry company and community ids. initData later sends them as
        // extra parameters.
        if (type.equals("wuyeNew")) {
            room_id = getIntent().getExtras().getString("room_id");
            company_id = getIntent().getExtras().getString("company_id");
            community_id = getIntent().getExtras().getString("community_id");
        }
        if (type.equals("workorder_pay")) {
            company_id = getIntent().getExtras().getString("company_id");
            community_id = getIntent().getExtras().getString("community_id");
        }
    }

    @Override
    protected void initView() {
        findTitleViews();
        smallDialog.setCanceledOnTouchOutside(false);
        titleName.setText("\u652f\u4ed8\u8ba2\u5355");
        tv_price = findViewById(R.id.tv_price);
        tv_price.setText(price);
        listview = findViewById(R.id.listview);
        footerView = LayoutInflater.from(this).inflate(R.layout.unify_pay_footer,null);
        // The footer is added as not selectable, so clicks on it do not reach the item click
        // listener. The item positions therefore match pay_type_datas.
        listview.addFooterView(footerView,null,false);
        tv_confirm = findViewById(R.id.tv_confirm);
        payTypeAdapter = new UnifyPayAdapter(this, R.layout.item_unify_pay, pay_type_datas);
        listview.setAdapter(payTypeAdapter);
        // The plugin listener only logs the result and parses it into UnifyPayResult. The order
        // state used by this screen comes from getPayResult.
        payPlugin = UnifyPayPlugin.getInstance(this);
        payPlugin.setListener(new UnifyPayListener() {
            @Override
            public void onResult(final String resultCode, final String resultInfo) {
                Log.d("cyd",resultCode + resultInfo);
                UnifyPayResult mUnifyPayResult= GsonUtil.getGson().fromJson(resultInfo,UnifyPayResult.class);
            }
        });
    }

    @Override
    protected void initData() {
        showDialog(smallDialog);
        String type1 = null;
        HashMap<String, String> params = new HashMap<>();
        // Maps the screen's order type to the short code the payment list endpoint expects, for
        // example "wuyeNew" to "xw". Any type not listed leaves type1 null, and null is what gets
        // put as orderType.
        if (type.equals("shop_1") || type.equals("shop")) {
            type1 = "gw";
        } else if (type.equals("service_new_pay")) {
            type1 = "se";
        } else if (type.equals("wuyeNew")) {
            params.put("company_id", company_id);
            params.put("community_id", community_id);
            type1 = "xw";
        } else if (type.equals("workorder_pay")) {
            params.put("company_id", company_id);
            params.put("community_id", community_id);
            type1 = "wo";
        } else if (type.equals("charge_yx")) {
            type1 = "yx";
        } else if (type.equals("vip")) {
            type1 = "vp";
        } else if (type.equals("charge_car")) {
            type1 = "yc";
        } else if (type.equals("cz_card")) {
            type1 = "card";
        }
        params.put("orderType", type1);
        MyOkHttp.get().post(Url_info.payment_list, params, new GsonCallback<BaseResp<PayTypeListData>>() {
            @Override
            public void onFailure(int errorCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            }

            @Override
            public void onSuccess(BaseResp<PayTypeListData> result) {
                hideDialog(smallDialog);
                if (result.isSuccess()) {
                    // The response sets pay_url and pay_channel, which every later payment request
                    // depends on.
                    List<PayTypeBean> list = result.getData().getList();
                    pay_url = result.getData().getPay_url();
                    pay_channel = result.getData().getPayChannel();
                    // Splits the methods by obvious. For example, a response [a(0), b(1), c(0)]
                    // shows a and c and puts b behind the footer with isShowClapse set.
                    for (int i = 0; i < list.size(); i++) {
                        // obvious == 0: shown directly, otherwise hidden behind the footer
                        if (list.get(i).getObvious() == 0) {
                            pay_type_datas.add(list.get(i));
                        } else {
                            isShowClapse = true;
                            pay_type_datas_clapse.add(list.get(i));
                        }
                    }
                    // Selection starts at position 0 in the adapter, so confirming without tapping
                    // an item pays with the first shown method.
                    payTypeAdapter.setType(0);
                    payTypeAdapter.notifyDataSetChanged();
                    if (isShowClapse) {
                        footerView.setVisibility(View.VISIBLE);
                        footerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The collapsed entries are appended after the visible ones, so
                                // existing positions and the current selection stay valid. The
                                // footer is then hidden with GONE so it cannot be tapped twice.
                                pay_type_datas.addAll(pay_type_datas_clapse);
                                payTypeAdapter.notifyDataSetChanged();
                                isShowClapse = false;
                                footerView.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // INVISIBLE rather than GONE keeps the footer's space in the list when
                        // there is nothing to expand.
                        footerView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A failed list response shows the server message, and dismissing the dialog
                    // closes the screen, because nothing can be paid without methods.
                    DialogUtil.customAlert(mContext, result.getMsg(), new View.OnClickListener() {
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
    protected void initListener() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three guards run in order: a quick repeated tap, a payment already launched, and
                // an empty method list. Each returns silently.
                if (ClickUtil.isFastClick())
                    return;
                if (hasPay) {
                    return;
                }
                if(pay_type_datas.isEmpty()){
                    return;
                }
                comfirmPay();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks only the tapped position as selected and clears all others. Position i
                // then becomes the adapter's type, which comfirmPay reads through getTypename.
                for (int j = 0; j < pay_type_datas.size(); j++) {
                    if (i == j) {
                        pay_type_datas.get(j).setSelected(true);
                    } else {
                        pay_type_datas.get(j).setSelected(false);
                    }
                }
                payTypeAdapter.notifyDataSetChanged();
                payTypeAdapter.setType(i);

            }
        });
    }

    /**
     * Starts payment with the selected pay type.
     */
    private void comfirmPay() {
        if (pay_type_datas.size() == 0) {
            return;
        }
        // The type name the adapter reports for the current selection is both the cache key and
        // the payType sent to the server.
        String typename = payTypeAdapter.getTypename();
        String payRequestData = appPayRequestMap.get(typename);
        // On channel 1, a cached payload is used directly. Otherwise it is fetched first, and
        // getPaymentData calls pay itself once the payload arrives.
        if(pay_channel == 1){
            if (payRequestData == null) {
                getPaymentData(typename);
            } else {
                pay(typename, payRequestData);
            }
        }
        // Channel 2 never uses the cache and requests fresh data on every confirm.
        if(pay_channel == 2){
            getIcBcData(typename);
        }
    }

    /**
     * Posts the order id, the type name, the device IMEI and the local IP to the pay path. The
     * callback overrides two onSuccess forms. The raw JSON one only acts for "alipay": it reads
     * data.return_msg and data.zfb_data_package, and starts icbcAliPay when the message equals
     * "success" ignoring case and the package is non-empty. The typed one checks return_code
     * instead.
     */
    private void getIcbcPayData(String typename) {
        Map<String,String> map = new HashMap<>();
        map.put("id",order_id);
        map.put("payType",typename);
        map.put("decive", TDevice.getIMEI(mContext));
        map.put("clientIp", NetworkUtils.getLocalIpAddress());
        String url = ApiHttpClient.API_URL + pay_url;
        MyOkHttp.get().post(url,map, new GsonCallback<BaseResp<IcbcPayOrder>>() {
            @Override
            public void onSuccess(String json) {
                if(typename.equals("alipay")){
                    try {
                        JSONObject object = new JSONObject(json);
                        String data = object.getString("data");
                        JSONObject dataObj = new JSONObject(data);
                        String return_msg = dataObj.getString("return_msg");
                        String zfb_data_package = dataObj.getString("zfb_data_package");
                        if(return_msg.equalsIgnoreCase("success") && !TextUtils.isEmpty(zfb_data_package))
                            icbcAliPay(zfb_data_package);
                    } catch (JSONException e) {
                        // A malformed response or a missing key ends here, and no payment is
                        // started.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onSuccess(BaseResp<IcbcPayOrder> response) {
                if(response.isSuccess()){
                    IcbcPayOrder data = response.getData();
                    if(data.getReturn_code().equalsIgnoreCase("success")){
                        icbcAliPay(data.getZfb_data_package());
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    private void getIcBcData(final String typename) {
        showDialog(smallDialog);
        // The loading dialog cannot be dismissed while the request runs. Both callbacks hide it.
        smallDialog.setCancelable(false);
        String url = ApiHttpClient.API_URL + pay_url;
        HashMap<String, String> map = new HashMap<>();
        // These five order types send orderId, payType, orderSource "1", channelType "2" and their
        // own orderType code: workorder_pay 4, wuyeNew 5, charge_yx 3, charge_car 8, cz_card 9.
        // Every other type sends only id and typename.
        if (type.equals("workorder_pay")) {
            map.put("orderId", order_id);
            map.put("payType", typename);
            map.put("orderSource", "1");
            map.put("channelType", "2");
            map.put("orderType", "4");
        } else if (type.equals("wuyeNew")) {
            map.put("orderId", order_id);
            map.put("payType", typename);
            map.put("orderSource", "1");
            map.put("channelType", "2");
            map.put("orderType", "5");
        } else if (type.equals("charge_yx")) {
            map.put("orderId", order_id);
            map.put("payType", typename);
            map.put("orderSource", "1");
            map.put("channelType", "2");
            map.put("orderType", "3");
        } else if (type.equals("charge_car")) {
            map.put("orderId", order_id);
            map.put("payType", typename);
            map.put("orderSource", "1");
            map.put("channelType", "2");
            map.put("orderType", "8");
        } else if (type.equals("cz_card")) {
            map.put("orderId", order_id);
            map.put("payType", typename);
            map.put("orderSource", "1");
            map.put("channelType", "2");
            map.put("orderType", "9");
        } else {
            map.put("id", order_id);
            map.put("typename", typename);
        }
        MyOkHttp.get().get(url, map, new GsonCallback<BaseResp<String>>() {
            @Override
            public void onFailure(int errorCode) {
                hideDialog(smallDialog);
            }

            @Override
            public void onSuccess(BaseResp<String> result) {
                hideDialog(smallDialog);
                if (result.isSuccess()) {
                    // Only "epay" and "wxpay" are launched here. For any other type name, hasPay
                    // becomes false and nothing is started from this response.
                    hasPay = typename.equals("epay") || typename.equals("wxpay");
                    if (typename.equals("epay")) {
                        // The response data string is passed to the SDK as the order payload. On
                        // success or error alike, the SDK pay activity is closed, and the outcome
                        // is then read from the server in onResume.
                        PayNoActivity.payForItem("01", UnifyPayActivity.this, result.getData(), new OrderResultCallBack() {
                            @Override
                            public void onSuccess(PayResultVO payResultV) {
                                PayActivity.finishPayActivity();
                            }

                            @Override
                            public void onError(PayResultVO payResultV) {
                                PayActivity.finishPayActivity();
                            }
                        });
                    }
                    if (typename.equals("wxpay")) {
                        String path = "";
                        String clientIp = NetworkUtils.getLocalIpAddress();
                        // Shop, service and vip orders open the mini program path with only the
                        // order id, session token fields and IP. Every other type also appends
                        // orderSource, channelType, payType and an orderType looked up in
                        // Constant.orderTypeMap by this screen's type.
                        if (type.equals("shop_1") || type.equals("shop") || type.equals("service_new_pay") || type.equals("vip")) {
                            path = "pages/nativePage/icbc-pay/icbc-pay?orderId=" + order_id + "&token=" + ApiHttpClient.TOKEN + "&tokenSecret=" + ApiHttpClient.TOKEN_SECRET + "&ipAddress=" + clientIp;
                        } else {
                            path = "pages/nativePage/icbc-pay/icbc-pay?orderId=" + order_id + "&token=" + ApiHttpClient.TOKEN + "&tokenSecret=" + ApiHttpClient.TOKEN_SECRET + "&ipAddress=" + clientIp + "&orderSource=1&channelType=2&payType=" + typename + "&orderType=" + Constant.orderTypeMap.get(UnifyPayActivity.this.type);
                        }
                        PayNoActivity.openPayActivityMini(UnifyPayActivity.this, result.getData(), path, 0, WXConstants.APPLET_ID, WXConstants.APP_ID, new OrderResultCallBack() {
                            @Override
                            public void onSuccess(PayResultVO payResultV) {
                                PayActivity.finishPayActivity();
                            }

                            @Override
                            public void onError(PayResultVO payResultV) {
                                PayActivity.finishPayActivity();
                            }
                        });
                    }
                } else {
                    SmartToast.showInfo(result.getMsg());
                }
            }

        });
    }

    /**
     * Requests the payment data for the given pay type.
     *
     * @param typename
     */
    public void getPaymentData(final String typename) {
        showDialog(smallDialog);
        // Like getIcBcData, this builds the same parameter sets but with channelType "1". Other
        // order types again send only id and typename.
        smallDialog.setCancelable(false);
        String url = ApiHttpClient.API_URL + pay_url;
        HashMap<String, String> map = new HashMap<>();
        if (type.equals("workorder_pay")) {
            map.put("orderId", order_id);
            map.put("payType", typename);
            map.put("orderSource", "1");
            map.put("channelType", "1");
            map.put("orderType", "4");
        } else if (type.equals("wuyeNew")) {
            map.put("orderId", order_id);
            map.put("payType", typename);
            map.put("orderSource", "1");
            map.put("channelType", "1");
            map.put("orderType", "5");
        } else if (type.equals("charge_yx")) {
            map.put("orderId", order_id);
            map.put("payType", typename);
            map.put("orderSource", "1");
            map.put("channelType", "1");
            map.put("orderType", "3");
        } else if (type.equals("charge_car")) {
            map.put("orderId", order_id);
            map.put("payType", typename);
            map.put("orderSource", "1");
            map.put("channelType", "1");
            map.put("orderType", "8");
        } else if (type.equals("cz_card")) {
            map.put("orderId", order_id);
            map.put("payType", typename);
            map.put("orderSource", "1");
            map.put("channelType", "1");
            map.put("orderType", "9");
        } else {
            map.put("id", order_id);
            map.put("typename", typename);
        }
        MyOkHttp.get().get(url, map, new GsonCallback<BaseResp<PayRequest>>() {
            @Override
            public void onFailure(int errorCode) {
                hideDialog(smallDialog);
            }

            @Override
            public void onSuccess(BaseResp<PayRequest> result) {
                hideDialog(smallDialog);
                if (result.isSuccess()) {
                    PayRequest data = result.getData();
                    // Only an err code of "SUCCESS", compared ignoring case, caches the payload
                    // and launches it. Any other code just closes the dialog without a message.
                    if (data.getErrCode().equalsIgnoreCase("SUCCESS")) {
                        String payData = data.getAppPayRequest();
                        appPayRequestMap.put(typename, payData);
                        pay(typename,payData);
                    }

                } else {
                    SmartToast.showInfo(result.getMsg());
                }
            }

        });
    }

    /**
     * Hands the payment data to the matching payment channel.
     *
     * @param typename
     * @param payData
     */
    private void pay(String typename, String payData) {
        // hasPay is set before dispatching, so a second call launches nothing until something
        // resets it. payAliPay resets it when Alipay is missing, so the user can try again.
        if (!hasPay) {
            hasPay = true;
            if (typename.equals("alipay")) {
                payAliPay(payData);
            }
            if (typename.equals("wxpay")) {
                payWX(payData);
            }
            if (typename.equals("unionpay")) {
                payCloudQuickPay(payData);
            }
        }
    }

    UnifyPayPlugin payPlugin;

    private void payWX(String payData) {
        UnifyPayRequest mUnifyPayReq = new UnifyPayRequest();
        // Channel code "05" tells the unified plugin which app to use for this payload. Alipay
        // uses "02".
        mUnifyPayReq.payChannel = "05";
        mUnifyPayReq.payData = payData;
        payPlugin.sendPayRequest(mUnifyPayReq);


    }

    private void payAliPay(String payData) {
        // Checked before the plugin is called: with no app to open, hasPay is cleared so the
        // confirm button works again.
        if (!isAliPayInstalled(this)) {
            SmartToast.showInfo("\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d\u5ba2\u6237\u7aef");
            hasPay = false;
            return;
        }
        UnifyPayRequest mUnifyPayReq = new UnifyPayRequest();
        mUnifyPayReq.payChannel = "02";
        mUnifyPayReq.payData = payData;
        payPlugin.sendPayRequest(mUnifyPayReq);
    }

    /**
     * UnionPay cloud quick pay, started with the "tn" from the payment data.
     *
     * @param
     */
    private void payCloudQuickPay(String mode) {
        // If the payload is not JSON or has no "tn" key, tn stays empty and is still passed to
        // startPay.
        String tn = "";
        try {
            JSONObject jsonObject = new JSONObject(mode);
            tn = jsonObject.getString("tn");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        String serverMode = "00";

        UPPayAssistEx.startPay(mContext, null, null, tn, serverMode);
    }

    /**
     * Runs the Alipay SDK payment on a worker thread and posts the result to mHandler.
     *
     * @param payData
     */

    private void icbcAliPay(final String payData) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // map goes to mHandler as message 10.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(UnifyPayActivity.this);
                Map<String, String> result = alipay.payV2(payData, true);
                Message msg = new Message();
                msg.what = 10;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

        // hasPay is set as soon as the thread starts, not when it finishes, so the next onResume
        // after a stop will query the order state.
        hasPay = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("cyd", "onActivityResult:" + requestCode + " " + resultCode + data);
        // A null intent means the finished activity returned no result, so there is nothing to
        // read.
        if (data == null) {
            return;
        }
        // UnionPay result: success, fail or cancel; the order state is queried in onResume
        String status = data.getExtras().getString("pay_result");
        if (!status.equalsIgnoreCase("success") && !status.equalsIgnoreCase("fail")) {
            status.equalsIgnoreCase("cancel");
        }
    }

    private void getPayResult() {
        String type1 = "";
        // Maps the screen type to the code the confirm endpoint expects. This mapping differs from
        // the one in initData and adds "huodong" and "facepay". Types not listed send an empty
        // string.
        if (type.equals("shop_1") || type.equals("shop") ) {
            type1 = "shop";
        } else if (type.equals("service_new_pay")) {
            type1 = "serve";
        } else if (type.equals("wuyeNew")) {
            type1 = "property";
        } else if (type.equals("workorder_pay")) {
            type1 = "work";
        } else if (type.equals("huodong")) {
            type1 = "activity";
        } else if (type.equals("facepay")) {
            type1 = "face";
        } else if (type.equals("charge_yx")) {
            type1 = "yxcd";
        } else if (type.equals("vip")) {
            type1 = "vip";
        } else if (type.equals("charge_car")) {
            type1 = "yxqccd";
        } else if (type.equals("cz_card")) {
            type1 = "card";
        }
        smallDialog.setCancelable(false);
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", order_id);
        params.put("type", type1);
        // polls the server every 2 seconds until the payment is confirmed or the retry limit is hit
        MyOkHttp.get().post(ApiHttpClient.CONFIRM_ORDER_PAYMENT, params, new GsonCallback<BaseResp<Coupon>>() {
            @Override
            public void onFailure(int errorCode) {
                smallDialog.setCancelable(true);
                hideDialog(smallDialog);
                SmartToast.showInfo("\u7f51\u7edc\u5f02\u5e38,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");

            }

            @Override
            public void onSuccess(BaseResp<Coupon> result) {
                smallDialog.setCancelable(true);
                // On success, the presenter money becomes coupon_price before the result page is
                // built, so the page receives it.
                if (result.isSuccess()) {
                    hideDialog(smallDialog);
                    SmartToast.showInfo(result.getMsg());
                    coupon_price = result.getData().getPresenter_money();
                    showPayResult(true);
                    finish();
                } else {
                    // The count is checked before it is raised. Calls with counts 0 through 5 each
                    // add one and retry 2 seconds later, and the call with count 6 gives up. That
                    // is 7 requests over about 12 seconds of delays before a failed result is
                    // shown.
                    if (request_count > MAX_REQUEST_COUNT) {
                        hideDialog(smallDialog);
                        request_count = 0;
                        SmartToast.showInfo(result.getMsg());
                        showPayResult(false);
                        finish();
                    } else {
                        request_count++;
                        // The retry is posted on mHandler, which is bound to the main looper, so
                        // the repeated request and its dialog changes start on the main thread.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getPayResult();
                            }
                        }, 2000);
                    }
                }
            }
        });
    }

    /**
     * Handles message 10 from icbcAliPay by only logging the SDK result map. It returns false, so
     * the message is not marked as handled.
     */
    Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 10) {
                Log.d("cyd", msg.obj.toString());
            }
            return false;
        }
    });


    /**
     * Filled from the confirm response on success. It stays empty when the result page is shown
     * for a failure.
     */
    String coupon_price = "";

    public void showPayResult(boolean result) {
        Intent intent = new Intent();
        intent.setClass(mContext, UnifyPayResultActivity.class);
        intent.putExtra("result", result);
        // The pay type name comes from the adapter's current selection. The order fields are
        // passed along so the result page can show or reuse them.
        intent.putExtra("pay_type", payTypeAdapter.getByname());
        intent.putExtra("price", price);
        intent.putExtra("coupon_price", coupon_price);
        intent.putExtra("type", type);
        intent.putExtra("order_id", order_id);
        intent.putExtra("room_id", room_id);
        startActivity(intent);
    }


    @Override
    protected void initFragment() {

    }


    public static boolean isAliPayInstalled(Context context) {
        // Builds a view intent for the alipays scheme and asks the package manager for a matching
        // activity. A non-null component means some installed app can handle it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}

/*
 * Shows one shop order that is still awaiting payment and lets the user pay for it or cancel it.
 * The order id comes from the intent, requestData fetches the order into detail, and setInfo fills
 * the views and wires the buttons. When the order status is "1", it also starts a payment
 * countdown. Paying opens UnifyPayActivity. Cancelling goes through getReasonList, then the
 * selectReason dialog, then cancleOrder. The screen closes on a successful cancel, on a PayEvent
 * with PAY_SUCCESS, or on any RefundOrder event, which arrive through the EventBus registration
 * made in onCreate.
 */
package com.telrelix.huiservers.ui.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.pay.PayEvent;
import com.telrelix.huiservers.pay.UnifyPayActivity;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.shop.adapter.ReasonAdapter;
import com.telrelix.huiservers.ui.shop.bean.OrderDetailDfk;
import com.telrelix.huiservers.ui.shop.bean.RefundOrder;
import com.telrelix.huiservers.ui.shop.event.OrderEvent;
import com.telrelix.huiservers.util.DateUtils;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.huiservers.view.MyListView;
import com.telrelix.libraryservice.utils.timer.CountDownTimer;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopOrderDetailActivityDfk extends MyActivity {


    @BindView(R.id.left)
    ImageView mLeft;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.view_title_line)
    View mViewTitleLine;
    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.lin_title)
    LinearLayout mLinTitle;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_status_info)
    TextView mTvStatusInfo;
    /**
     * btn1 and btn2 get their text and click handlers only in setInfo when the status is "1"; the
     * countdown's onFinish hides both.
     */
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.tv_deliver_time)
    TextView mTvDeliverTime;
    @BindView(R.id.lift_address)
    TextView liftAddress;
    @BindView(R.id.lift_addressv)
    View liftAddressV;
    @BindView(R.id.lift_time)
    TextView liftTime;
    @BindView(R.id.lift_timev)
    View liftTimeV;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.listview)
    MyListView mListview;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_order_phone)
    TextView mTvOrderPhone;
    @BindView(R.id.tv_order_address)
    TextView mTvOrderAddress;
    @BindView(R.id.express_no)
    TextView expressno;
    @BindView(R.id.express_nov)
    View expressV;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_xiadan_time)
    TextView mTvXiadanTime;
    @BindView(R.id.pay_timev)
    View payTimeView;
    @BindView(R.id.send_timev)
    View sendTimeV;
    @BindView(R.id.pay_typev)
    View payTypeView;

    @BindView(R.id.tv_all_shop_price)
    TextView mTvAllShopPrice;
    @BindView(R.id.tv_all_yunfei)
    TextView mTvAllYunfei;
    @BindView(R.id.tv_all_coupon)
    TextView mTvAllCoupon;

    @BindView(R.id.ly_point_view)
    LinearLayout ly_point_view;

    @BindView(R.id.tv_all_point)
    TextView mTvAllPoint;
    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;

    @BindView(R.id.tv_pay_style)
    TextView mTvPayStyle;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    /**
     * Lists the order's merchant entries; tapping one opens that merchant's store page.
     */
    private OrderMerListAdapter adapter;
    /**
     * Null until the first successful detail response. gotoPay and cancleOrder read it, and they
     * are reachable only through buttons that setInfo wires after detail has been set.
     */
    OrderDetailDfk detail;
    /**
     * Order id from the "oid" extra. It is sent as "id" to the detail request, as "oid" on cancel
     * and as "o_id" to the payment screen.
     */
    String oid;

    /**
     * At most one timer is kept: setTime cancels the previous one before replacing it, and
     * onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, so the flag already holds during the base class setup.
        isStatusBar = true;
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it the two @Subscribe methods below would
        // never receive PayEvent or RefundOrder.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown so its ticks no longer write to views of a destroyed screen.
        cannelAllTimers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_detail_dfk;
    }

    @Override
    protected void initIntentData() {
        oid = getIntent().getStringExtra("oid");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Read from layout params rather than the measured size, so the value is available before
        // layout has run; it is the scroll threshold below.
        final int titleHeight = titleBar.getLayoutParams().height;
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bar keeps its initial look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Past the threshold the bar turns opaque white with a dark arrow, divider and
                    // title; otherwise it is transparent with a white arrow. For example, with
                    // titleHeight 120 and scrollY 121 the bar is white, and with scrollY 120 it is
                    // transparent.
                    if (scrollY > titleHeight) {
                        mLeft.setImageResource(R.mipmap.ic_arrow_left_black);
                        mViewTitleLine.setVisibility(View.VISIBLE);
                        mLinTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                        mTitleName.setVisibility(View.VISIBLE);
                    } else {
                        mLeft.setImageResource(R.mipmap.ic_arrow_left_white);
                        mViewTitleLine.setVisibility(View.GONE);
                        mLinTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                        mTitleName.setVisibility(View.GONE);
                    }
                }
            });
        }

        adapter = new OrderMerListAdapter();
        adapter.setOnMerClickListener(new OrderMerListAdapter.OnMerClickListener() {
            @Override
            public void onMerClick(OrderDetailDfk.MerListBean bean) {
                // The store screen receives the merchant's p_m_id under the key "id".
                Intent intent = new Intent();
                intent.setClass(mContext, StoreIndexActivity.class);
                intent.putExtra("id", bean.getP_m_id());
                startActivity(intent);
            }
        });
        mListview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // smallDialog is hidden in both the success and failure callbacks, so it never stays on
        // screen after the request ends.
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", oid);
        String url = ApiHttpClient.BASE_URL + "userCenter/shopping_order_details_obligations";
        MyOkHttp.get().get(url, params, new GsonCallback<BaseResp<OrderDetailDfk>>() {
            @Override
            public void onSuccess(BaseResp<OrderDetailDfk> response) {
                hideDialog(smallDialog);
                // On a server-side failure only the message is shown; detail and the views keep
                // their previous contents.
                if (response.isSuccess()) {
                    detail = response.getData();
                    setInfo();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                SmartToast.showInfo("网络异常，请检查网络设置");
                hideDialog(smallDialog);
            }
        });

    }

    @SuppressLint("SetTextI18n")
    private void setInfo() {
        // Replaces the whole merchant list each time new detail arrives.
        adapter.setDataList(detail.getMer_list());
        mTvOrderName.setText(detail.getContact());
        mTvOrderPhone.setText(detail.getMobile());
        mTvOrderAddress.setText(detail.getAddress());

        mTvOrderNum.setText(detail.getOrder_number());
        // addtime is also passed to setTime, which multiplies it by 1000, so it is handled as
        // seconds.
        mTvXiadanTime.setText(DateUtils.stampToDate(detail.getAddtime()));

        mTvAllShopPrice.setText("¥" + detail.getAmount());
        mTvAllYunfei.setText("＋¥ " + detail.getSend_amount());
        // TextUtils.isEmpty is true for both null and "", so a missing coupon amount shows as zero
        // instead of "null".
        if (TextUtils.isEmpty(detail.getM_c_amount())) {
            mTvAllCoupon.setText("- ¥ 0.00");
        } else {
            mTvAllCoupon.setText("-¥ " + detail.getM_c_amount());
        }
        if (TextUtils.isEmpty(detail.getPoints_amount())) {
            mTvAllPoint.setText("- ¥ 0.00");
        } else {
            mTvAllPoint.setText("- ¥ " + detail.getPoints_amount());
        }

        // Rows are rebuilt from scratch: removeAllViews runs first so repeated calls do not stack
        // duplicates. Each rule becomes one inflated row showing its name and deducted amount, and
        // with no rules the block is hidden.
        if (detail.getRule_list() != null && detail.getRule_list().size() > 0) {
            ly_point_view.setVisibility(View.VISIBLE);
            ly_point_view.removeAllViews();
            for (int i = 0; i < detail.getRule_list().size(); i++) {
                View info_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_point_item, null);
                TextView tv_point_name = info_view.findViewById(R.id.tv_point_name);
                TextView tv_point_price = info_view.findViewById(R.id.tv_point_price);
                tv_point_name.setText(detail.getRule_list().get(i).getName());
                tv_point_price.setText("- ¥" + detail.getRule_list().get(i).getRule_amount());
                ly_point_view.addView(info_view);
            }
        } else {
            ly_point_view.setVisibility(View.GONE);
        }

        mTvPayPrice.setText(detail.getPay_amount());

        // Only status "1" sets the status text, starts the timer and wires the buttons; any other
        // status leaves those views as defined in the layout.
        if (detail.getStatus().equals("1")) {
            mTvStatus.setText("待付款");
            mIvStatus.setImageResource(R.mipmap.ic_shop_order_daifukuan);
            // shop_cancel is the number of minutes allowed for payment, counted from addtime.
            setTime(Long.valueOf(detail.getAddtime()), Integer.valueOf(detail.getShop_cancel()));
            mTvStatusInfo.setVisibility(View.VISIBLE);
            btn1.setText("去支付");
            btn2.setText("取消订单");
            btn1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    gotoPay();
                }
            });
            btn2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    getReasonList();
                }
            });
        }

    }

    /**
     * The payment result is not returned here; it arrives as a PayEvent, and onEvent closes this
     * screen on PAY_SUCCESS.
     */
    public void gotoPay() {
        Intent intent = new Intent(mContext, UnifyPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("o_id", oid);
        bundle.putString("price", detail.getPay_amount());
        bundle.putString("type", "shop");
        bundle.putString("order_type", "gw");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void getReasonList() {
        // Cleared so the reason request goes out with no parameters left over from earlier calls.
        paramMap.clear();
        String url = ApiHttpClient.BASE_URL + "userCenter/get_remove_reason";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<String>>>() {

            @Override
            public void onFailure(int statusCode) {
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<List<String>> response) {
                if (response.isSuccess()) {
                    // The returned strings become the choices in the bottom dialog built by
                    // selectReason.
                    selectReason(response.getData());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    /**
     * Holds the cancel reason picked in the dialog. It is reset to null each time the dialog
     * opens, so an earlier choice is not reused, and confirm refuses to proceed while it is null.
     */
    String reason;

    public void selectReason(List<String> reasons) {
        reason = null;
        // Anchored to the bottom at full screen width through the window attributes set below.
        final Dialog dialog = new Dialog(mContext, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_deliver_type);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        TextView tvName = dialog.findViewById(R.id.tv_name);
        tvName.setText("选择取消原因");
        ListView listView = (ListView) dialog.findViewById(R.id.list);
        View view = dialog.findViewById(R.id.cartv);
        view.setVisibility(View.VISIBLE);
        // The toggle starts activated and flips on each tap. Its state at confirm becomes
        // isFromCart, which adds is_shopping_cart = "1" to the cancel request.
        final TextView tv = dialog.findViewById(R.id.is_cart);
        tv.setActivated(true);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setActivated(!tv.isActivated());
            }
        });
        final ReasonAdapter adapter = new ReasonAdapter();
        adapter.setDataList(reasons);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row stores its text and highlights it; tapping another row replaces
                // both.
                reason = adapter.getItem(position);
                adapter.setSelect(position);
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without a selection shows a hint and keeps the dialog open.
                if (reason == null) {
                    SmartToast.showInfo("请选择取消原因");
                    return;
                }
                dialog.dismiss();
                cancleOrder(reason, tv.isActivated());
            }
        });

        dialog.show();
    }

    public void cancleOrder(String reason, boolean isFromCart) {
        String url = ApiHttpClient.BASE_URL + "userCenter/set_remove";
        paramMap.put("id", detail.getId());
        paramMap.put("oid", oid);
        // is_shopping_cart is added only when the toggle is on; otherwise the key is not put into
        // the map.
        if (isFromCart) {
            paramMap.put("is_shopping_cart", "1");
        }
        paramMap.put("remove_reason", reason);
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {

            @Override
            public void onFailure(int statusCode) {
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                // On success an OrderEvent with CANCLE is posted to subscribers and the screen
                // closes. The server message is shown whether or not the cancel succeeded.
                if (response.isSuccess()) {
                    OrderEvent orderEvent = new OrderEvent();
                    orderEvent.setStatus(OrderEvent.CANCLE);
                    EventBus.getDefault().post(orderEvent);
                    finish();
                }
                SmartToast.showInfo(response.getMsg());

            }
        });
    }

    /**
     * startTime is the order time in seconds and time is the payment window in minutes. For
     * example, startTime 1,700,000,000 and time 30 give a deadline of 1,700,000,000,000 +
     * 1,800,000 ms, and the timer runs for that deadline minus the current time.
     */
    private void setTime(long startTime, int time) {
        Log.d("cyd", "" + time);
        //下单时间加可支付分钟数，得到截止时间毫秒数
        long timeCount = startTime * 1000 + time * 60 * 1000;
        //剩余毫秒数
        long mTime = timeCount - System.currentTimeMillis();
        if (countDownTimer != null) countDownTimer.cancel();
        // The 1000 ms interval refreshes the remaining-time label once per second.
        countDownTimer = new CountDownTimer(mTime, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Above one minute it shows floored whole minutes, otherwise the remaining
                // seconds. For example, 150,000 ms gives 150,000 / 60,000 = 2, shown as "2分钟", and
                // 45,000 ms gives 45,000 / 1000 % 60 = 45, shown as "45秒".
                if (millisUntilFinished > 60 * 1000) {
                    long minute = millisUntilFinished / 60000;
                    mTvStatusInfo.setText("支付剩余：" + minute + "分钟");
                } else {
                    long second = millisUntilFinished / 1000 % 60;
                    mTvStatusInfo.setText("支付剩余：" + second + "秒");
                }
            }

            @Override
            public void onFinish(String s) {
                mTvStatus.setText("已取消");
                mIvStatus.setImageResource(R.mipmap.ic_unnormal);
                mTvStatusInfo.setVisibility(View.VISIBLE);
                mTvStatusInfo.setText("取消原因：超时未付款");
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
            }
        }.start();
    }

    private void cannelAllTimers() {
        // countDownTimer is null when setTime never ran, for example when the status was not "1"
        // or the detail request failed.
        if (countDownTimer == null) return;
        countDownTimer.cancel();
    }

    @Subscribe
    public void onEvent(PayEvent payEvent) {
        // Other payment statuses leave the screen open so the user can retry.
        if (payEvent.getStatus() == PayEvent.PAY_SUCCESS) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(RefundOrder orderEvent) {
        finish();
    }
}

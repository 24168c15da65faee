/*
 * Shows one shop order and the actions its status allows. The screen reads three ids from the
 * launching intent and fetches the order with them. It stores the result in detail and renders it
 * in setInfo. Status codes pick the headline, the icon and what btn1, btn2 and the delete link do:
 * pay, cancel with a reason, refund, call the merchant or rider, confirm receipt, pick up with a
 * QR code, comment or delete. Every action after the first load reads detail, and most share the
 * inherited paramMap. An EventBus registration, made in onCreate and removed in onDestroy, closes
 * the screen on payment success or on a RefundOrder event.
 */
package com.telrelix.huiservers.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.constant.Constant;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.pay.PayEvent;
import com.telrelix.huiservers.pay.UnifyPayActivity;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.shop.adapter.OrderTrackAdapter;
import com.telrelix.huiservers.ui.shop.adapter.ReasonAdapter;
import com.telrelix.huiservers.ui.shop.bean.OrderDetail;
import com.telrelix.huiservers.ui.shop.bean.RefundOrder;
import com.telrelix.huiservers.ui.shop.event.OrderEvent;
import com.telrelix.huiservers.ui.vip.QRCodeActivity;
import com.telrelix.huiservers.util.CallUtil;
import com.telrelix.huiservers.util.CopyUtil;
import com.telrelix.huiservers.util.DateUtils;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.huiservers.view.MyListView;
import com.telrelix.libraryservice.utils.DeviceUtils;
import com.telrelix.libraryservice.utils.TDevice;
import com.telrelix.libraryservice.utils.timer.CountDownTimer;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：  订单详情
 */
public class ShopOrderDetailActivityNew extends MyActivity {
    /**
     * All the view fields below are filled by ButterKnife.bind in initView, so any use of them
     * before that call finds null.
     */
    @BindView(R.id.left)
    ImageView mLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.view_title_line)
    View mViewTitleLine;
    @BindView(R.id.lin_title)
    View mLinTitle;
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status_info)
    TextView mTvStatusInfo;
    @BindView(R.id.pay_typev)
    View payTypeView;
    @BindView(R.id.pay_timev)
    View payTimeView;
    @BindView(R.id.tv_pay_style)
    TextView mTvPayStyle;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_order_phone)
    TextView mTvOrderPhone;
    @BindView(R.id.tv_order_address)
    TextView mTvOrderAddress;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_xiadan_time)
    TextView mTvXiadanTime;
    @BindView(R.id.tv_deliver_type)
    TextView mTvDeliverType;
    @BindView(R.id.send_typev)
    View sendTypeV;
    @BindView(R.id.tv_deliver_time)
    TextView mTvDeliverTime;
    @BindView(R.id.send_timev)
    View sendTimeV;
    @BindView(R.id.lift_time)
    TextView liftTime;
    @BindView(R.id.lift_timev)
    View liftTimeV;
    @BindView(R.id.lift_address)
    TextView liftAddress;
    @BindView(R.id.lift_addressv)
    View liftAddressV;
    @BindView(R.id.express_no)
    TextView expressno;
    @BindView(R.id.express_nov)
    View expressV;
    @BindView(R.id.copy)
    View copyV;
    @BindView(R.id.ly_user_address)
    LinearLayout mLyUserAddress;
    @BindView(R.id.tv_liuyan)
    TextView mTvLiuyan;
    @BindView(R.id.listview)
    MyListView mListview;
    @BindView(R.id.remarks)
    LinearLayout mRemarks;
    @BindView(R.id.tv_all_shop_price)
    TextView mTvAllShopPrice;
    @BindView(R.id.txt_mer_name)
    TextView merNameTx;
    @BindView(R.id.tv_all_yunfei)
    TextView mTvAllYunfei;
    @BindView(R.id.tv_all_coupon)
    TextView mTvAllCoupon;
    @BindView(R.id.tv_all_point)
    TextView mTvAllPoint;
    @BindView(R.id.ly_bottom_price)
    LinearLayout mLyBottomPrice;
    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @BindView(R.id.ly_yizhifu_price)
    LinearLayout mLyYizhifuPrice;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.track_info)
    TextView trackInfoTx;
    @BindView(R.id.ly_bottom)
    LinearLayout mLyBottom;
    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.ly_point_view)
    LinearLayout ly_point_view;
    @BindView(R.id.location)
    View locationV;


    /**
     * Filled from the intent extras "id", "p_m_id" and "oid" and sent unchanged as the query of
     * requestData; a missing extra leaves the field null.
     */
    String order_id, p_m_id, oid;
    /**
     * Started only by setTime, for unpaid orders; it is cancelled on payment success, when the
     * screen is destroyed, and before setTime replaces it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept from ButterKnife.bind so onDestroy can release the bound views.
     */
    Unbinder unbinder;
    private ShopProListAdatper adapter;
    /**
     * Request code for the pickup QR screen; onActivityResult refetches the order when a result
     * with this code arrives.
     */
    public static int REQUEST_CODE_LIFT = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place for anything the base
        // class's onCreate reads.
        isStatusBar = true;
        super.onCreate(savedInstanceState);
        // Registration delivers PayEvent and RefundOrder posts to the two onEvent methods;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Stops the unpaid countdown, if one was started, so its ticks stop writing to the status
        // text once the screen is gone.
        cannelAllTimers();
    }

    @Override
    protected void initIntentData() {
        order_id = getIntent().getStringExtra("id");
        p_m_id = getIntent().getStringExtra("p_m_id");
        oid = getIntent().getStringExtra("oid");
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        // The spacer is sized to the real status bar height so the transparent title bar and the
        // content start below the system bar.
        mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TDevice.getStatuBarHeight(this)));
        mLinTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        mLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // The title bar's declared layout height is the threshold. With a height of 120 px,
        // scrollY 121 switches to the white bar with dark arrow, divider and title; scrollY 120 or
        // less restores the transparent style.
        int titleHeight = titleBar.getLayoutParams().height;
        // View.setOnScrollChangeListener exists from API 23 on, so on older devices the header
        // keeps its initial transparent style.
        if (Build.VERSION.SDK_INT >= 23) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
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
        // Product rows are empty until setInfo passes the order's product list to this adapter.
        adapter = new ShopProListAdatper();
        mListview.setAdapter(adapter);

        // Opens the full tracking dialog; the row itself only shows the newest note, set in
        // setInfo.
        findViewById(R.id.track_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTrack();
            }
        });

        merNameTx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // detail is set only after requestData succeeds; until then the tap is ignored.
                if (detail == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, StoreIndexActivity.class);
                intent.putExtra("id", detail.getP_m_id());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        requestData();
    }

    /**
     * Null until the first successful requestData, replaced on every refetch, and changed locally
     * by receiveOrder when it sets status "7".
     */
    OrderDetail detail;

    /**
     * Shows the loading dialog, sends a GET with the three intent ids and, on a success response,
     * stores the order and renders it. A server error shows its message, and a network failure
     * shows a generic toast; both leave detail as it was. It also runs after the pickup QR screen
     * returns.
     */
    private void requestData() {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", order_id);
        map.put("oid", oid);
        map.put("p_m_id", p_m_id);
        MyOkHttp.get().get(ApiHttpClient.GET_SHOP_ORDER_DETAILS, map, new GsonCallback<BaseResp<OrderDetail>>() {
            @Override
            public void onSuccess(BaseResp<OrderDetail> response) {
                hideDialog(smallDialog);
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

    /**
     * Renders detail into the views and binds the buttons. It runs again after a refetch and after
     * receiveOrder, so texts and listeners are set anew each time. getOrder_track, getSend_type
     * and getStatus must be non-null, because isEmpty and equals are called on them directly.
     */
    private void setInfo() {
        adapter.setDataList(detail.getPro_list());
        // Only the first track entry's note is shown here; the whole list goes to the dialog in
        // onClickTrack.
        if (!detail.getOrder_track().isEmpty()) {
            trackInfoTx.setText(detail.getOrder_track().get(0).getNote());
        }
        mTvOrderName.setText(detail.getContact());
        mTvOrderPhone.setText(detail.getMobile());
        mTvOrderAddress.setText(detail.getAddress());
        merNameTx.setText(detail.getP_m_name());
        mTvOrderNum.setText(detail.getOrder_number());
        mTvXiadanTime.setText(DateUtils.stampToDate(detail.getAddtime()));
        // The label comes from Constant.sendTypeMap, keyed by the raw send_type code, which the
        // branches below also test.
        mTvDeliverType.setText(Constant.sendTypeMap.get(detail.getSend_type()));
        if (!TextUtils.isEmpty(detail.getNote())) {
            mRemarks.setVisibility(View.VISIBLE);
            mTvLiuyan.setText(detail.getNote());
        } else {
            mRemarks.setVisibility(View.GONE);
        }
        if (detail.getSend_type().equals("1")) { //配送
            sendTimeV.setVisibility(View.VISIBLE);
            mTvDeliverTime.setText(detail.getSend_date());

        }
        // The rider call button appears only when the order carries a rider phone; otherwise btn3
        // is hidden.
        if (!TextUtils.isEmpty(detail.getRider_phone())) {
            btn3.setVisibility(View.VISIBLE);
            btn3.setText("联系骑手");
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallUtil.callPhone(mContext, detail.getRider_phone());
                }
            });
        } else {
            btn3.setVisibility(View.GONE);
        }
        // Pickup time and store address rows appear for pickup orders, except when the order is
        // cancelled (status "51").
        if (detail.getSend_type().equals("2") && !detail.getStatus().equals("51")) { //自提
            liftTimeV.setVisibility(View.VISIBLE);
            liftAddressV.setVisibility(View.VISIBLE);
            liftTime.setText(detail.getSend_date());
            liftAddress.setText(detail.getP_m_address());
            locationV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a geo: URI that searches the store's pickup address. resolveActivity
                    // checks for a map app before launching, so with no handler the user sees a
                    // toast instead of an ActivityNotFoundException.
                    Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(detail.getP_m_address()));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        SmartToast.showInfo("请先安装第三方导航软件");
                    }
                }
            });
        }
        // The tracking number row and its copy action appear only for logistics orders that
        // already have a tracking number.
        if (detail.getSend_type().equals("3") && !TextUtils.isEmpty(detail.getExpress())) { //物流
            expressV.setVisibility(View.VISIBLE);
            expressno.setText(detail.getExpress());
            copyV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CopyUtil.copy(mContext, detail.getExpress());
                    SmartToast.showInfo("复制成功");
                }
            });
        }

        // Amounts are the server's strings, shown with no arithmetic. For example, an empty
        // coupon_amount shows "- ¥ 0.00", and "5.00" shows "- ¥ 5.00".
        mTvAllShopPrice.setText("¥"+detail.getAmount());
        mTvAllYunfei.setText("＋¥ "+detail.getDis_fee());
        if (TextUtils.isEmpty(detail.getCoupon_amount())) {
            mTvAllCoupon.setText("- ¥ " + "0.00");
        } else {
            mTvAllCoupon.setText("- ¥ " + detail.getCoupon_amount());
        }
        if (TextUtils.isEmpty(detail.getPoints_amount())) {
            mTvAllPoint.setText("- ¥ " + "0.00");
        } else {
            mTvAllPoint.setText("- ¥ " + detail.getPoints_amount());
        }
        // Each discount rule gets one inflated row. removeAllViews runs first so that a second
        // setInfo call does not stack duplicate rows.
        if (detail.getRule_list() != null && detail.getRule_list().size() > 0) {
            ly_point_view.setVisibility(View.VISIBLE);
            ly_point_view.removeAllViews();
            for (int i = 0; i < detail.getRule_list().size(); i++) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_point_item, null);
                TextView mTvPointName = inflate.findViewById(R.id.tv_point_name);
                TextView mPointTvPrice = inflate.findViewById(R.id.tv_point_price);
                mTvPointName.setText(detail.getRule_list().get(i).getName());
                mPointTvPrice.setText("- ¥" + detail.getRule_list().get(i).getRule_amount());
                ly_point_view.addView(inflate);
            }
        } else {
            ly_point_view.setVisibility(View.GONE);
        }
        // The payable total is shown as sent, not as the sum of the rows above.
        mTvPayPrice.setText("¥" + detail.getTot_amount());
        // Status codes map to states: "1" awaiting payment; "11", "21" or "2" awaiting shipment;
        // "3" or "31" awaiting receipt; "7" completed; "51" cancelled. Any other code leaves the
        // status views and buttons as the layout defines them.
        if (detail.getStatus().equals("1")) {
            mTvStatus.setText("待付款");
            mIvStatus.setImageResource(R.mipmap.ic_shop_order_daifukuan);
            // addtime is in seconds; setTime converts it to milliseconds. Long.valueOf throws
            // NumberFormatException on a non-numeric value.
            setTime(Long.valueOf(detail.getAddtime()));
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
                    // Cancelling goes through the reason picker; the order is only cancelled after
                    // a reason is confirmed there.
                    getReasonList();
                }
            });
        } else if (detail.getStatus().equals("11") || detail.getStatus().equals("21") || detail.getStatus().equals("2")) {
            mTvStatus.setText("待发货");
            mIvStatus.setImageResource(R.mipmap.ic_shop_order_daifukuan);
            payTypeView.setVisibility(View.VISIBLE);
            payTimeView.setVisibility(View.VISIBLE);
            mTvPayStyle.setText(Constant.payTypeMap.get(detail.getPay_type()));
            mTvPayTime.setText(DateUtils.stampToDate(detail.getPay_time()));
            btn1.setText("申请退款");
            btn1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    gotoRefund();
                }
            });
            btn2.setText("联系商家");
            btn2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    CallUtil.callPhone(mContext, detail.getOrder_m_tel());
                }
            });
        } else if (detail.getStatus().equals("3") || detail.getStatus().equals("31")) {
            mTvStatus.setText("待收货");
            mIvStatus.setImageResource(R.mipmap.ic_shop_order_daifukuan);
            payTypeView.setVisibility(View.VISIBLE);
            payTimeView.setVisibility(View.VISIBLE);
            mTvPayStyle.setText(Constant.payTypeMap.get(detail.getPay_type()));
            mTvPayTime.setText(DateUtils.stampToDate(detail.getPay_time()));
            // Pickup orders in the awaiting-receipt state are confirmed through the store's QR
            // code; other send types confirm receipt directly.
            if (detail.getSend_type().equals("2")) {
                mTvStatusInfo.setVisibility(View.VISIBLE);
                mTvStatusInfo.setText("请在营业时间范围内到店出示自提码完成自提");
                btn1.setText("确认自提");
                btn1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        confirmLift();
                    }
                });
            } else {
                btn1.setText("确认收货");
                btn1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Receipt is only sent after the user confirms in the dialog; a dismissal
                        // without confirm does nothing.
                        Dialog commondialog = new CommomDialog(mContext, R.style.my_dialog_DimEnabled,
                                "是否确认收货？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    receiveOrder();
                                }
                            }
                        });
                        commondialog.show();
                    }
                });
            }
            btn2.setText("联系商家");
            btn2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    CallUtil.callPhone(mContext, detail.getOrder_m_tel());
                }
            });
        } else if (detail.getStatus().equals("7")) {
            mTvStatus.setText("已完成");
            mIvStatus.setImageResource(R.mipmap.ic_finish);
            mTvStatusInfo.setVisibility(View.GONE);
            payTypeView.setVisibility(View.VISIBLE);
            payTimeView.setVisibility(View.VISIBLE);
            mTvPayStyle.setText(Constant.payTypeMap.get(detail.getPay_type()));
            mTvPayTime.setText(DateUtils.stampToDate(detail.getPay_time()));
            // The delete link is offered only for completed and cancelled orders, and each time it
            // asks for confirmation first.
            mTvDelete.setVisibility(View.VISIBLE);
            mTvDelete.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    ifDeleteOrder();
                }
            });
            btn1.setText("立即评价");
            btn1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    gotoComment();
                }
            });
            btn2.setText("申请退款");
            btn2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    gotoRefund();
                }
            });
        } else if (detail.getStatus().equals("51")) {
            mTvStatus.setText("已取消");
            mIvStatus.setImageResource(R.mipmap.ic_unnormal);
            mTvStatusInfo.setVisibility(View.VISIBLE);
            mTvStatusInfo.setText("取消原因：" + detail.getRemove_reason());
            mTvDelete.setVisibility(View.VISIBLE);
            mTvDelete.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    ifDeleteOrder();
                }
            });
            // A cancelled order has no further actions, so both bottom buttons are hidden.
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }
    }


    /**
     * 立即评价
     */
    public void gotoComment() {
        // Opens the comment center with no order extras; that screen decides what to show.
        Intent intent = new Intent();
        intent.setClass(mContext, ShopCommentCenterActivity.class);
        startActivity(intent);
    }

    /**
     * 申请退款
     */
    public void gotoRefund() {
        // Opens the refund center with no order extras; a RefundOrder event posted later closes
        // this screen.
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, ShopRefundCenterActivity.class);
        startActivity(mIntent);
    }

    /**
     * Hands the order id and total to the shared payment screen under the keys it reads. "shop"
     * and "gw" tag the order kind. The outcome comes back as a PayEvent, not as an activity
     * result.
     */
    public void gotoPay() {
        Intent intent = new Intent(mContext, UnifyPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("o_id", detail.getOid());
        bundle.putString("price", detail.getTot_amount());
        bundle.putString("type", "shop");
        bundle.putString("order_type", "gw");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Fetches the cancel reasons and opens the picker. paramMap is shared with the other requests,
     * so it is cleared here. A network failure shows a toast.
     */
    public void getReasonList() {
        paramMap.clear();
        // On success, the returned reason strings go straight to selectReason.
        String url = ApiHttpClient.BASE_URL + "userCenter/get_remove_reason";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<String>>>() {
            @Override
            public void onSuccess(BaseResp<List<String>> response) {
                if (response.isSuccess()) {
                    selectReason(response.getData());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

    /**
     * The cancel reason chosen in the picker; selectReason resets it to null, so a pick from an
     * earlier opening is never reused.
     */
    String reason;

    /**
     * Bottom sheet, full width, listing the reasons. The is_cart toggle starts activated, and its
     * state on confirm decides whether cancleOrder sends is_shopping_cart=1.
     */
    public void selectReason(List<String> list) {
        reason = null;
        Dialog dialog = new Dialog(mContext, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_deliver_type);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        TextView tv_name = dialog.findViewById(R.id.tv_name);
        tv_name.setText("选择取消原因");
        ListView listView = (ListView) dialog.findViewById(R.id.list);
        dialog.findViewById(R.id.cartv).setVisibility(View.VISIBLE);
        TextView isCart = dialog.findViewById(R.id.is_cart);
        isCart.setActivated(true);
        isCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCart.setActivated(!isCart.isActivated());
            }
        });
        ReasonAdapter adapter = new ReasonAdapter();
        adapter.setDataList(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap records the reason and highlights that row; a later tap replaces both.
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
                // Confirm is refused until a reason is picked, and the dialog stays open.
                if (reason == null) {
                    SmartToast.showInfo("请选择取消原因");
                    return;
                }
                dialog.dismiss();
                cancleOrder(reason, isCart.isActivated());
            }
        });
        dialog.show();
    }

    /**
     * Adds to paramMap without clearing it; getReasonList cleared the map just before the picker
     * opened. The is_shopping_cart key is only added when the toggle was on.
     */
    public void cancleOrder(String reason, boolean iscart) {
        showDialog(smallDialog);
        String url = ApiHttpClient.BASE_URL + "userCenter/set_remove";
        paramMap.put("id", detail.getId());
        paramMap.put("oid", detail.getOid());
        paramMap.put("p_m_id", detail.getP_m_id());
        if (iscart)
            paramMap.put("is_shopping_cart", "1");
        paramMap.put("remove_reason", reason);
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                // On success, an OrderEvent with CANCLE is posted so other screens can update, and
                // this one closes. The server message is toasted in both outcomes.
                if (response.isSuccess()) {
                    OrderEvent event = new OrderEvent();
                    event.setStatus(OrderEvent.CANCLE);
                    EventBus.getDefault().post(event);
                    finish();
                }
                SmartToast.showInfo(response.getMsg());
            }
        });
    }

    /**
     * Opens the QR screen with the order's pickup code and id. Its result, whatever the result
     * code, triggers a refetch through onActivityResult.
     */
    public void confirmLift() {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("code", detail.getQrcode());
        intent.putExtra("id", detail.getId());
        intent.setClass(mContext, QRCodeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LIFT);
    }

    /**
     * Sends order_accept with the three ids. On success it posts an OrderEvent with RECEIVE, sets
     * status "7" locally and re-renders from detail without a refetch. A network failure only
     * hides the loading dialog.
     */
    public void receiveOrder() {
        showDialog(smallDialog);
        paramMap.clear();
        paramMap.put("id", detail.getId());
        paramMap.put("oid", detail.getOid());
        paramMap.put("p_m_id", detail.getP_m_id());
        String url = ApiHttpClient.BASE_URL + "userCenter/order_accept";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
            }

            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    OrderEvent event = new OrderEvent();
                    event.setStatus(OrderEvent.RECEIVE);
                    EventBus.getDefault().post(event);
                    detail.setStatus("7");
                    setInfo();
                }
                SmartToast.showInfo(response.getMsg());
            }
        });
    }

    /**
     * 是否删除订单
     */
    public void ifDeleteOrder() {
        // Deletion needs explicit confirmation; a dismissal without confirm leaves the order as it
        // was.
        Dialog commondialog = new CommomDialog(mContext, R.style.my_dialog_DimEnabled,
                "是否确认删除订单？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    deleteOrder();
                }
            }
        });
        commondialog.show();
    }

    /**
     * 删除订单
     */
    public void deleteOrder() {
        // Sends only oid and p_m_id. On success the screen closes; no OrderEvent is posted. The
        // server message is toasted in both outcomes, and a network failure only hides the loading
        // dialog.
        showDialog(smallDialog);
        paramMap.clear();
        String url = ApiHttpClient.BASE_URL + "userCenter/del_shopping_order";
        paramMap.put("oid", detail.getOid());
        paramMap.put("p_m_id", detail.getP_m_id());
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
            }

            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    finish();
                }
                SmartToast.showInfo(response.getMsg());
            }
        });
    }

    /**
     * 倒计时
     *
     * @param startTime
     */
    private void setTime(long startTime) {
        // The payment deadline is 30 minutes after addtime. Example: addtime 1,000,000 s gives
        // 1,001,800,000 ms. At now = 1,001,000,000 ms, 800,000 ms remain, and the first tick shows
        // 13 minutes, because 800,000 / 60,000 truncates to 13.
        long addTime = 1800 * 1000 + startTime * 1000;
        long endTimeDistance = addTime - System.currentTimeMillis();
        // Cancelling any previous timer keeps a re-render from leaving two countdowns writing the
        // same text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(endTimeDistance, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Above one minute the text shows whole minutes, truncated. Below it shows
                // seconds; for example, 45,500 ms shows 45.
                if (millisUntilFinished > 60 * 1000) {//超过1分钟，显示分钟
                    long min = millisUntilFinished / 1000 / 60;
                    mTvStatusInfo.setText("支付剩余：" + min + "分钟");
                } else {
                    long mimiao = millisUntilFinished / 1000 % 60;
                    mTvStatusInfo.setText("支付剩余：" + mimiao + "秒");
                }
            }

            @Override
            public void onFinish(String value) {
                // After expiry the text only reads expired; the buttons are not changed here.
                mTvStatusInfo.setText("已过期");
            }
        }.start();
    }


    private void cannelAllTimers() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
    }

    /**
     * Bottom dialog showing the full order track at three quarters of the screen height. It reads
     * detail, so it does nothing before the first load succeeds.
     */
    public void onClickTrack() {
        if (detail == null) {
            return;
        }
        Dialog dialog = new Dialog(mContext, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_order_track);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Dividing before multiplying drops the remainder first: a value of 1922 gives 480 * 3 =
        // 1440.
        lp.height = DeviceUtils.getDeviceSize(mContext)[1] / 4 * 3;
        window.setAttributes(lp);
        ListView listView = (ListView) dialog.findViewById(R.id.list);
        OrderTrackAdapter adapter = new OrderTrackAdapter();
        // The dialog lists every track entry of the loaded order, in the order the server returned
        // them.
        adapter.setDataList(detail.getOrder_track());
        listView.setAdapter(adapter);
        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 再次购买
     */
    private void buyAgain() {

    }

    /**
     * A successful payment stops the countdown and closes this screen; other pay statuses are
     * ignored.
     */
    @Subscribe
    public void onEvent(PayEvent event) {
        if (event.getStatus() == PayEvent.PAY_SUCCESS) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            mTvStatusInfo.setVisibility(View.GONE);
            finish();
        }
    }

    /**
     * Any RefundOrder event closes this screen, whatever its content.
     */
    @Subscribe
    public void onEvent(RefundOrder pay) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so even a cancelled QR screen triggers a refetch and the
        // status shown reflects the server.
        if (requestCode == REQUEST_CODE_LIFT) {
            requestData();
        }
    }
}

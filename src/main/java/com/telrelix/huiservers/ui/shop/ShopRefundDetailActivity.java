/*
 * Shows one refund order taken from the "order" intent extra. The screen builds a progress strip
 * from the order's status and fills in merchant, product, amount, evidence-image and rule rows. It
 * then shows the action buttons that match the status and the is_cancel flag. Clicks come through
 * onClick and lead to one of these actions: cancel or delete (a confirm dialog, then a POST with
 * the order id), re-apply in ShopRefundActivity, call the merchant, or open the store. Cancel or
 * delete finishes the screen when the server reports success. Any RefundOrder event on the default
 * EventBus also closes it.
 */
package com.telrelix.huiservers.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.shop.bean.ProListBean;
import com.telrelix.huiservers.ui.shop.bean.RefundOrder;
import com.telrelix.huiservers.util.CallUtil;
import com.telrelix.huiservers.util.DateUtils;
import com.telrelix.libraryservice.utils.NullUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopRefundDetailActivity extends MyActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_refund_detail;
    }

    LinearLayout refundProGroup;

    TextView offerFromTx, merNameTx;
    ListView proList;
    TextView refundNoTx;
    TextView dateTx;
    TextView reasonTx;
    TextView discripTx;
    TextView refundAmountTx;
    TextView shopAmountTx;
    TextView disfeeTx;
    TextView couponPriceTx;
    TextView pointPriceTx;
    LinearLayout ly_point_view;
    GridView imgGrid;
    View infoImgsV;

    TextView cancleBtn, refundBtn, delBtn, linkBtn;
    RefundOrder order;
    ShopProListAdatper adatper;
    List<String> selList = new ArrayList<>();
    InfoImgAdapter imgAdapter;

    float coupon_price = 0;
    TextView rejustReasonTx;

    @Override
    protected void initView() {
        super.initView();
        // Registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        back();
        title("退款商品");
        // The extra is required, because order is dereferenced immediately by getStatus, and
        // setData reads it throughout.
        order = (RefundOrder) getIntent().getSerializableExtra("order");
        refundProGroup = findViewById(R.id.pro_list);
        // Each label becomes one inflated row. For status "3" there are three rows, and only the
        // last one, the current step, gets the orange dot, the title colour and no connector line.
        List<String> statuItems = getStatuProgress(order.getStatus());
        for (int i = 0; i < statuItems.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_refund_progress, null);
            View dot = view.findViewById(R.id.dot);
            View line = view.findViewById(R.id.line);
            TextView proText = view.findViewById(R.id.pro_text);
            refundProGroup.addView(view);
            proText.setText(statuItems.get(i));
            if (i == statuItems.size() - 1) {
                dot.setBackgroundResource(R.drawable.shape_circle_solid_orange);
                line.setVisibility(View.GONE);
                proText.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
            }
        }
        // Status "5" is the rejected branch of getStatuProgress, and only then is the rejection
        // reason looked up and shown.
        if (order.getStatus().equals("5")) {
            rejustReasonTx = findViewById(R.id.rejust_reason);
            rejustReasonTx.setVisibility(View.VISIBLE);
            rejustReasonTx.setText("拒绝原因：" + order.getRefund_rejust());
        }
        imgGrid = findViewById(R.id.img_gird);
        offerFromTx = findViewById(R.id.offer_from);
        merNameTx = findViewById(R.id.txt_mer_name);
        proList = findViewById(R.id.listview);
        refundNoTx = findViewById(R.id.refund_no);
        dateTx = findViewById(R.id.apply_time);
        reasonTx = findViewById(R.id.reason);
        discripTx = findViewById(R.id.discription);
        infoImgsV = findViewById(R.id.info_imgs);
        refundAmountTx = findViewById(R.id.refund_amount);
        shopAmountTx = findViewById(R.id.tv_all_shop_price);
        disfeeTx = findViewById(R.id.tv_all_yunfei);
        couponPriceTx = findViewById(R.id.tv_all_coupon);
        pointPriceTx = findViewById(R.id.tv_all_point);
        ly_point_view = findViewById(R.id.ly_point_view);
        cancleBtn = findViewById(R.id.cancle_refund);
        refundBtn = findViewById(R.id.refund);
        delBtn = findViewById(R.id.del_refund);
        linkBtn = findViewById(R.id.link);


        // The activity itself handles these clicks, and onClick tells them apart by view id.
        cancleBtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
        delBtn.setOnClickListener(this);
        linkBtn.setOnClickListener(this);
        merNameTx.setOnClickListener(this);
        // Runs last because it writes into every view found above.
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setData() {
        offerFromTx.setText("本次售后服务由" + order.getP_m_name() + "为您提供");
        merNameTx.setText(order.getP_m_name());

        adatper = new ShopProListAdatper();
        adatper.setDataList(order.getProduct());
        proList.setAdapter(adatper);
        refundNoTx.setText(order.getCancel_number());
        dateTx.setText(DateUtils.stampToDate(order.getUptime()));
        reasonTx.setText(order.getCancel_reason());

        refundAmountTx.setText("¥" + order.getCancel_amount());
        shopAmountTx.setText("¥" + order.getPro_amount());


        // Each product's refund amount string is parsed and added to coupon_price. The field
        // starts at 0 and is not reset here. Amounts "10.5" and "4.5" give 15.0, shown as "-¥15.0"
        // because float concatenation adds no fixed decimals. A null or non-numeric amount makes
        // Float.valueOf throw.
        for (int i = 0; i < order.getProduct().size(); i++) {
            coupon_price += Float.valueOf(order.getProduct().get(i).getRefundamount());
        }
        couponPriceTx.setText("-¥" + coupon_price);
        // An empty points amount is shown as a zero deduction instead of a bare "-¥".
        if (NullUtil.isStringEmpty(order.getPoints_amount())) {
            pointPriceTx.setText("-¥0.00");
        } else {
            pointPriceTx.setText("-¥" + order.getPoints_amount());
        }


        // The delivery fee shows "-¥0.00" when empty and otherwise a "+¥" amount, so the sign
        // changes with the case.
        if (NullUtil.isStringEmpty(order.getDis_fee())) {
            disfeeTx.setText("-¥0.00");
        } else {
            disfeeTx.setText("+¥" + order.getDis_fee());
        }

        if (order.getRule_list() != null && order.getRule_list().size() > 0) {
            ly_point_view.setVisibility(View.VISIBLE);
            // Old rows are cleared before one row is inflated per rule. An empty or null rule list
            // hides the whole block instead.
            ly_point_view.removeAllViews();
            /**积分规则列表*/
            for (int i = 0; i < order.getRule_list().size(); i++) {
                View pointview = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_point_item, null);
                TextView tv_po_name = pointview.findViewById(R.id.tv_point_name);
                TextView tv_po_price = pointview.findViewById(R.id.tv_point_price);
                tv_po_name.setText(order.getRule_list().get(i).getName());
                tv_po_price.setText("- ¥" + order.getRule_list().get(i).getRule_amount());
                tv_po_price.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                ly_point_view.addView(pointview);
            }
        } else {
            ly_point_view.setVisibility(View.GONE);
        }


        // getCancel_img must not be null. Each image path is prefixed with IMG_URL and added to
        // selList. With no images, the whole image section is hidden.
        if (order.getCancel_img().size() > 0) {
            for (RefundOrder.CancleImg cancleImg : order.getCancel_img()) {
                selList.add(ApiHttpClient.IMG_URL + cancleImg.getImgs());
            }
            imgAdapter = new InfoImgAdapter();
            imgAdapter.setDataList(selList);
            imgGrid.setAdapter(imgAdapter);
        } else {
            infoImgsV.setVisibility(View.GONE);
        }
        // Status "2" shows the cancel button, and "4", "5" and "6" show the delete button. Status
        // "3" and other values show neither. These branches only make buttons visible and never
        // hide them.
        if (order.getStatus().equals("2")) {
            cancleBtn.setVisibility(View.VISIBLE);
        } else if (order.getStatus().equals("3")) {

        } else if (order.getStatus().equals("4")) {
            delBtn.setVisibility(View.VISIBLE);
        } else if (order.getStatus().equals("5") || order.getStatus().equals("6")) {
            delBtn.setVisibility(View.VISIBLE);
        }

        // Separate from status: the re-apply button appears whenever is_cancel is 1.
        if (order.getIs_cancel() == 1) {
            refundBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // These checks are independent ifs, and a view id matches at most one of them.
        if (v.getId() == R.id.cancle_refund) {
            cancleRefund();
        }
        if (v.getId() == R.id.refund) {
            // Re-applies for the whole order. No product is passed, the type is "all" and
            // refundStatu is "2".
            gotoRefund(order, null, "all");
        }

        if (v.getId() == R.id.del_refund) {
            delRefund();
        }

        if (v.getId() == R.id.link) {
            CallUtil.callPhone(mContext, order.getP_m_tel());
        }

        if (v.getId() == R.id.txt_mer_name) {
            Intent storeIntent = new Intent();
            storeIntent.setClass(mContext, StoreIndexActivity.class);
            storeIntent.putExtra("id", order.getP_m_id());
            startActivity(storeIntent);
        }
    }

    @Subscribe
    public void onEvent(RefundOrder order) {
        // The event's order is ignored, so any RefundOrder posted while this screen is registered
        // closes it.
        finish();
    }

    /*** 跳转申请退款 */
    public void gotoRefund(RefundOrder order, ProListBean bean, String type) {
        Intent refundIntent = new Intent();
        refundIntent.setClass(mContext, ShopRefundActivity.class);
        refundIntent.putExtra("order", order);
        refundIntent.putExtra("product", bean);
        refundIntent.putExtra("type", type);
        refundIntent.putExtra("refundStatu", "2");
        startActivity(refundIntent);
    }


    /*****取消退款****/
    public void cancleRefund() {
        // The dialog is dismissed for either choice, and the cancel request is sent only on
        // confirm.
        CommomDialog commomDialog = new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确认取消退款", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    doCancelRefund(order);
                }
            }
        });
        commomDialog.show();
    }

    public void doCancelRefund(RefundOrder order) {
        String url = ApiHttpClient.BASE_URL + "userCenter/refund_cancel";
        // paramMap is the shared map from the base class, so putting "id" overwrites any earlier
        // value for that key.
        paramMap.put("id", order.getId());
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {

            @Override
            public void onSuccess(BaseResp response) {
                SmartToast.showInfo(response.getMsg());
                // The server message is toasted either way; the screen closes only when the
                // response reports success.
                if (response.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // On a network failure only a toast is shown, and the screen stays open.
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }


    /****
     * 删除退款记录
     **/
    public void delRefund() {
        CommomDialog commomDialog = new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确认删除记录", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The delete request is sent only on confirm, and this listener dismisses the
                // dialog only in that branch.
                if (confirm) {
                    dialog.dismiss();
                    doDelRefund(order);
                }
            }
        });
        commomDialog.show();
    }

    public void doDelRefund(RefundOrder order) {
        String url = ApiHttpClient.BASE_URL + "userCenter/del_refund";
        // The same shared paramMap is reused, with "id" overwritten by this order's id.
        paramMap.put("id", order.getId());
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {

            @Override
            public void onSuccess(BaseResp response) {
                SmartToast.showInfo(response.getMsg());
                // As with cancel, the server message is always toasted, and the screen closes only
                // on success.
                if (response.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode) {
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }


    /***
     * 获取流程
     */
    public List<String> getStatuProgress(String status) {
        // status must be numeric or Integer.valueOf throws. Each step list starts with the submit
        // step. For example, "4" yields four steps ending in completed. A value outside 2 to 6,
        // such as 1, yields only the first step.
        int statu = Integer.valueOf(status);
        List<String> items = new ArrayList<>();

        items.add("提交申请");
        if (statu == 2) {
            items.add("商家审核");
        }
        if (statu == 3) {
            items.add("商家审核");
            items.add("退款中");
        }
        if (statu == 4) {
            items.add("商家审核");
            items.add("退款中");
            items.add("已完成");
        }
        if (statu == 5) {
            items.add("商家审核");
            items.add("已拒绝");
        }
        if (statu == 6) {
            items.add("商家审核");
            items.add("已取消");
        }

        return items;
    }

}

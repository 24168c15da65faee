/*
 * Builds the refund request screen for one order. initView reads the intent extras (type "single"
 * or "all", the RefundOrder, the ProListBean for a single item, and refundStatu), binds the views
 * and calls setData to fill in the prices. When refundStatu is "0", calculateAllFee or
 * calculateSingle works out the refundable amount locally; otherwise the server's cancel amount is
 * shown. Submitting needs a reason picked through getReasonList and selectReason. compressImg then
 * compresses the chosen photos (at most six) into fileMap and calls refundPost only when all are
 * done, and refundPost uploads them with the order ids through the shared paramMap.
 */
package com.telrelix.huiservers.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.shop.adapter.ReasonAdapter;
import com.telrelix.huiservers.ui.shop.bean.ProListBean;
import com.telrelix.huiservers.ui.shop.bean.RefundOrder;
import com.telrelix.huiservers.util.CallUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 退款商品申请页面
 */

public class ShopRefundActivity extends MyActivity {
    /**
     * Request code for ImageGridActivity; onActivityResult checks it before appending the picked
     * paths.
     */
    public static final int ACT_SELECT_PHOTO_INFO = 112;
    ProListBean product;
    RefundOrder order;
    TextView merNameTx, statusTx, offerFromTx, reasonTx, discripTx, wordNumTx, refundAmountTx, shopAmountTx, disfeeTx, pointPriceTx, couponPriceTx;
    ShopProListAdatper adatper;
    ListView proList;
    GridView imgGrid;
    InfoImgAdapter imgAdapter;
    /**
     * Paths of the chosen photos. The same list is handed to imgAdapter as its data, so additions
     * and removals show after notifyDataSetChanged.
     */
    List<String> selImgs = new ArrayList<>();
    /**
     * Compressed files keyed "refundimg0", "refundimg1" and so on. compressImg fills it and
     * refundPost sends it.
     */
    Map<String, File> fileMap = new ArrayMap<>();
    /**
     * Number of compressed files received so far. It is the key suffix in fileMap and tells when
     * the last file has arrived.
     */
    int count;
    /**
     * reason is set only by picking in selectReason; refundStatu "0" means the refund amount is
     * computed here rather than read from the order.
     */
    String reason, type, refundStatu;
    LinearLayout ly_point_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_refund;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("退款商品");
        type = getIntent().getStringExtra("type");
        order = (RefundOrder) getIntent().getSerializableExtra("order");
        // product is read only for type "single", while calculateSingle and refundPost read it
        // whenever type is not "all".
        if (type.equals("single")) {
            product = (ProListBean) getIntent().getSerializableExtra("product");
        }
        refundStatu = getIntent().getStringExtra("refundStatu");
        proList = (ListView) findViewById(R.id.listview);
        proList.setDivider(getResources().getDrawable(R.drawable.divider_line));
        imgGrid = (GridView) findViewById(R.id.img_gird);

        imgAdapter = new InfoImgAdapter();
        imgAdapter.setOnClickListener(this);
        imgAdapter.setEditable(true);
        imgAdapter.setDataList(selImgs);
        imgGrid.setAdapter(imgAdapter);
        imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("cyd", i + "  " + selImgs.size());
                // 如果是最后一个数据点击，即选择照片
                if (i == selImgs.size()) {
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    Log.d("cyd", "selImgs size:" + selImgs.size());
                    // Caps the total at six photos: with 2 already chosen, the picker allows 4
                    // more.
                    ImagePicker.getInstance().setSelectLimit(6 - selImgs.size());
                    startActivityForResult(intent, ACT_SELECT_PHOTO_INFO);
                }
            }
        });

        offerFromTx = (TextView) findViewById(R.id.offer_from);
        merNameTx = (TextView) findViewById(R.id.txt_mer_name);
        statusTx = (TextView) findViewById(R.id.status);
        reasonTx = (TextView) findViewById(R.id.reason);
        discripTx = (TextView) findViewById(R.id.discription);
        wordNumTx = (TextView) findViewById(R.id.word_num);
        refundAmountTx = (TextView) findViewById(R.id.refund_amount);
        shopAmountTx = (TextView) findViewById(R.id.tv_all_shop_price);
        disfeeTx = (TextView) findViewById(R.id.tv_all_yunfei);
        couponPriceTx = (TextView) findViewById(R.id.tv_all_coupon);
        pointPriceTx = (TextView) findViewById(R.id.tv_all_point);
        ly_point_view = (LinearLayout) findViewById(R.id.ly_point_view);
        reasonTx.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.link).setOnClickListener(this);
        findViewById(R.id.txt_mer_name).setOnClickListener(this);
        setData();

    }

    public void setData() {
        offerFromTx.setText("本次售后服务由" + order.getP_m_name() + "为您提供");
        merNameTx.setText(order.getP_m_name());
        // Unknown status codes give an empty label, see getStatusText.
        statusTx.setText(getStatusText(order.getStatus()));
        adatper = new ShopProListAdatper();
        // A single refund lists only that product; a whole-order refund lists every product of the
        // order.
        if (type.equals("single")) {
            adatper.addItem(product);
        } else {
            adatper.setDataList(order.getProduct());
        }

        proList.setAdapter(adatper);
        // 将计算后的数据进行赋值
        shopAmountTx.setText("¥" + order.getAmount());
        disfeeTx.setText("+¥" + order.getDis_fee());
        // isNull counts null, empty and the literal "null" as missing, which shows "-¥0.00".
        if (isNull(order.getPoints_amount())){
            pointPriceTx.setText("-¥0.00");
        }else {
            pointPriceTx.setText("-¥" + order.getPoints_amount());
        }


        // "0" means no refund amount is recorded yet, so it is computed here; any other value
        // shows the server's cancel_amount and pro_amount.
        if (refundStatu.equals("0")) {
            if (type.equals("all")) {
                calculateAllFee();
            } else {
                calculateSingle();
            }
        } else {
            refundAmountTx.setText("¥" + order.getCancel_amount());
            shopAmountTx.setText("¥" + order.getPro_amount());

            // Sums each product's refundamount as the coupon deduction; for example "1.5" and "2"
            // show "-¥3.5".
            float couponPrice = 0;
            for (int i = 0; i < order.getProduct().size(); i++) {
                couponPrice += Float.valueOf(order.getProduct().get(i).getRefundamount());
            }
            couponPriceTx.setText("-¥" + couponPrice);
        }

    }

    /**
     * 整单退款计算
     */
    public void calculateAllFee() {
        // amount and dis_fee are parsed directly, while points and rule amounts go through isNull
        // first. Float.valueOf throws NumberFormatException on null or non-numeric text.
        float shopPrice = Float.valueOf(order.getAmount());
        float yunfei = Float.valueOf(order.getDis_fee());
        float couponPrice = 0;
        float pointPrice;
        float ruleAmount = 0;
        for (int i = 0; i < order.getProduct().size(); i++) {   // 计算优惠金额
            couponPrice += Float.valueOf(order.getProduct().get(i).getRefundamount());
        }
        if (!isNull(order.getPoints_amount())){
            pointPrice = Float.valueOf(order.getPoints_amount());
        }else {
            pointPrice = 0;
        }
        if (!isNull(order.getRule_amount())) {
            ruleAmount = Float.valueOf(order.getRule_amount());
        }
        float refundFee;
        // Status "7" leaves the shipping fee out. For example, with amount 100, fee 10, coupons 5,
        // points 2 and rule 3: status 7 gives 100-5-2-3=90, and any other status gives
        // 110-5-2-3=100.
        if (order.getStatus().equals("7")) {
            //已完成
            refundFee = shopPrice - couponPrice;
        } else {
            refundFee = shopPrice + yunfei - couponPrice;
        }
        refundFee = refundFee - pointPrice - ruleAmount;
        // Only the refund total is rounded through roundToTwoPlaces; shopAmountTx prints the raw float.
        refundAmountTx.setText("￥" + roundToTwoPlaces(refundFee));
        shopAmountTx.setText("￥" + shopPrice);
        couponPriceTx.setText("-¥" + couponPrice);
        // Adds one row per rule with its name and rule_amount. removeAllViews runs first so a
        // repeated call does not duplicate rows.
        if (order.getRule_list() != null&&order.getRule_list().size()>0) {
            ly_point_view.setVisibility(View.VISIBLE);
            ly_point_view.removeAllViews();

            for (int i = 0; i < order.getRule_list().size(); i++) {
                View view=   LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_point_item,null);
                TextView tv_point_name = (TextView) view.findViewById(R.id.tv_point_name);
                TextView tv_point_price = (TextView) view.findViewById(R.id.tv_point_price);

                tv_point_name.setText(order.getRule_list().get(i).getName());
                tv_point_price.setText("- ¥"+order.getRule_list().get(i).getRule_amount());
                tv_point_price.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                ly_point_view.addView(view);
            }
        }else {
            ly_point_view.setVisibility(View.GONE);
        }
    }

    /**
     * 部分/单个商品退款计算
     */
    public void calculateSingle() {
        // Unit price times quantity, for example 12.5 × 2 = 25.0. All five values are parsed
        // without isNull, so each must be numeric text.
        float proPrice = Float.valueOf(product.getPrice()) * Integer.valueOf(product.getNumber());
        float disFee = Float.valueOf(order.getDis_fee());
        float couponPrice = Float.valueOf(product.getRefundamount());
        float pointPrice = Float.valueOf(product.getPoints_amount());
        float ruleAmount = Float.valueOf(product.getRule_amount());

        float refundFee;
        // Same status "7" rule as the whole-order case, but when it applies the order's full
        // dis_fee is added to this one item.
        if (order.getStatus().equals("7")) {
            //已完成
            refundFee = proPrice - couponPrice;
        } else {
            refundFee = proPrice + disFee - couponPrice;
        }
        refundFee = refundFee - pointPrice  - ruleAmount;
        refundAmountTx.setText("￥" + roundToTwoPlaces(refundFee));
        shopAmountTx.setText("￥" + proPrice);
        couponPriceTx.setText("-¥" + couponPrice);
        // Rule rows come from the product's own rule list, not the order's.
        if (product.getRule_list() != null&&product.getRule_list().size()>0) {
            ly_point_view.setVisibility(View.VISIBLE);
            ly_point_view.removeAllViews();

            for (int i = 0; i < product.getRule_list().size(); i++) {
                View view=   LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_point_item,null);
                TextView tv_point_name = (TextView) view.findViewById(R.id.tv_point_name);
                TextView tv_point_price = (TextView) view.findViewById(R.id.tv_point_price);

                tv_point_name.setText(product.getRule_list().get(i).getName());
                tv_point_price.setText("- ¥"+product.getRule_list().get(i).getRule_amount());
                tv_point_price.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                ly_point_view.addView(view);
            }
        }else {
            ly_point_view.setVisibility(View.GONE);
        }
    }

    //取两位小数
    private float roundToTwoPlaces(float d) {
        // Rounds half-up to two places; for example 9.996 becomes 10.00 and, returned as a float,
        // prints as "10.0".
        BigDecimal bd = new BigDecimal((double) d);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);                 // 保留两位小数
        return bd.floatValue();
    }

    private boolean isNull(String s) {
        if (s == null || s.equals("") || s.equals("null")) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Delete icons in imgAdapter carry their position as a tag, and this activity is the
        // adapter's click listener.
        if (view.getId() == R.id.img_del) {
            int position = (int) view.getTag();
            selImgs.remove(position);
            imgAdapter.notifyDataSetChanged();
        }
        if (view.getId() == R.id.submit) {
            // reason stays null until it is confirmed in the dialog, and opening the dialog resets
            // it to null.
            if (TextUtils.isEmpty(reason)) {
                SmartToast.showInfo("请选择退款原因");
                return;
            }
            // compressImg shows the progress dialog and calls refundPost once it is ready.
            compressImg();
        }
        if (view.getId() == R.id.link) {
            CallUtil.callPhone(mContext, order.getP_m_tel());
        }
        if (view.getId() == R.id.reason) {
            getReasonList();
        }
        if (view.getId() == R.id.txt_mer_name) {
            Intent intent = new Intent();
            intent.setClass(mContext, StoreIndexActivity.class);
            intent.putExtra("id", order.getP_m_id());
            startActivity(intent);

        }
    }

    /**
     * Relies on compressImg having cleared paramMap, and on pic_num having been added when there
     * are photos.
     */
    public void refundPost() {
        String url = ApiHttpClient.BASE_URL + "userCenter/refund_save";
        String orderInfoId;
        // Joins the ids with commas and no trailing comma; for example ids 11, 12 and 13 give
        // "11,12,13".
        if (type.equals("all")) {
            List<ProListBean> proList = order.getProduct();
            orderInfoId = "";
            for (int i = 0; i < proList.size(); i++) {
                if (i < proList.size() - 1) {
                    orderInfoId += proList.get(i).getOrder_info_id() + ",";
                } else {
                    orderInfoId += proList.get(i).getOrder_info_id();
                }
            }
        } else {
            orderInfoId = product.getOrder_info_id();
        }
        paramMap.put("oid", order.getOid());
        paramMap.put("p_m_id", order.getP_m_id());
        paramMap.put("order_info_id", orderInfoId);
        paramMap.put("cancel_reason", reason);


        // Sends the paramMap fields together with the fileMap files. The progress dialog is
        // dismissed on both failure and success.
        MyOkHttp.get().upload(url, paramMap, fileMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()) {
                    // For status "5", posts an empty RefundOrder to EventBus for its subscribers
                    // before closing.
                    if (order.getStatus().equals("5")) {
                        EventBus.getDefault().post(new RefundOrder());
                    }
                    finish();
                }
            }
        });
    }

    /**
     * The dialog is made non-cancelable so it stays up until the request answers.
     */
    public void compressImg() {
        smallDialog.show();
        smallDialog.setCancelable(false);
        if (selImgs.size() > 0) {
            // Resets the counter and map so a repeated submission does not carry files from an
            // earlier attempt.
            count = 0;
            fileMap.clear();
            Luban.with(mContext)
                    .load(selImgs)
                    .setTargetDir(getExternalCacheDir().getPath())
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.d("cyd", "compress:" + file.getPath());
                            // Keys follow the order the callbacks arrive in, which need not match
                            // the selection order.
                            fileMap.put("refundimg" + count, file);
                            count++;
                            // The request goes out only after the last file's callback. paramMap
                            // is cleared here, before pic_num is added, so pic_num survives into
                            // refundPost.
                            if (count == selImgs.size()) {
                                paramMap.clear();
                                paramMap.put("pic_num", String.valueOf(count));
                                refundPost();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            smallDialog.dismiss();
                            SmartToast.showInfo("图片压缩失败，请重试");
                        }
                    }).launch();
        } else {
            // With no photos, pic_num is not sent and fileMap is emptied.
            paramMap.clear();
            fileMap.clear();
            refundPost();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success with RESULT_CODE_ITEMS rather than RESULT_OK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == ACT_SELECT_PHOTO_INFO) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                List<String> tempPathList = new ArrayList<>();
                for (ImageItem imageItem : images) {
                    tempPathList.add(imageItem.path);
                }
                // Appends to the list rather than replacing it; the limit set at the picker keeps
                // the total at six or fewer.
                selImgs.addAll(tempPathList);
                imgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the shared paramMap before the request. A network failure shows a toast.
     */
    public void getReasonList() {
        paramMap.clear();
        String url = ApiHttpClient.BASE_URL + "userCenter/get_refund_reason";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<String>>>() {
            @Override
            public void onFailure(int code) {
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<List<String>> response) {
                if (response.isSuccess()) {
                    selectReason(response.getData());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    public void selectReason(List<String> reasonlist) {
        // Reset so that confirm requires a fresh pick in this dialog.
        reason = null;
        Dialog dialog = new Dialog(mContext, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_deliver_type);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        ((TextView) dialog.findViewById(R.id.tv_name)).setText("选择退款原因");
        ListView listView = (ListView) dialog.findViewById(R.id.list);
        final ReasonAdapter adapter = new ReasonAdapter();
        adapter.setDataList(reasonlist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick is stored at once; confirm only checks it and copies it into reasonTx.
                reason = adapter.getItem(position);
                adapter.setSelect(position);
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reason = null;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reason == null) {
                    SmartToast.showInfo("请选择退款原因");
                    return;
                }
                dialog.dismiss();
                reasonTx.setText(reason);
            }
        });
        dialog.show();
    }

    /**
     * 通过订单中的status来获取当前状态
     */
    public String getStatusText(String status) {
        String s = "";
        // Several codes share a label, for example 2, 11 and 21 all show 待发货. Codes not listed,
        // such as "5", return "".
        switch (status) {
            case "1":
                s = "待付款";
                break;
            case "2":
            case "11":
            case "21":
                s = "待发货";
                break;
            case "3":
            case "31":
                s = "待收货";
                break;
            case "51":
                s = "已取消";
                break;
            case "7":
                s = "已完成";
                break;
        }
        return s;
    }
}

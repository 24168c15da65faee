/*
 * A bottom-anchored, full-width dialog lists the variants (GoodsTag) of one ShopDetailBean and
 * lets the user check rows, change quantities, see price and weight totals and go on to order
 * confirmation. Opening it resets every row to unchecked with quantity 1. The adapter calls back
 * through OnClickSelectShopListener, and each change reruns calculatePrice, which sums the checked
 * rows locally and, when the sum is positive, asks shop/product_rule for a discount. setJson
 * rebuilds the shared pro list from the checked rows before each request. Buying runs verifyGoods,
 * which on success calls getSubmiter to start ConfirmOrderActivityNew.
 */
package com.telrelix.huiservers.ui.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.Gson;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.SmallDialog;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.ui.shop.adapter.DialogSelectDoodsAdapter;
import com.telrelix.huiservers.ui.shop.adapter.OnClickSelectShopListener;
import com.telrelix.huiservers.ui.shop.bean.CartPointModel;
import com.telrelix.huiservers.ui.shop.bean.ShopDetailBean;
import com.telrelix.huiservers.ui.shop.bean.SubmitOrderBean;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.huiservers.utils.json.JsonUtil;
import com.telrelix.huiservers.view.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * describe:点选+ - 弹窗
 */
public class SelectGoodsDialog extends Dialog implements OnClickSelectShopListener {
    private RelativeLayout ry;
    private TextView tvYouhuiPrice;
    private ImageView back;
    private LinearLayout llCheck;
    private ImageView ivCheckAll;
    private MyListView list;
    private TextView tvTotalPrice;
    private TextView tvTotalNum;
    private TextView tvAddCart;
    private TextView tvYuanPrice;
    private TextView tvGoumai;
    /**
     * True only when every row is checked; calculatePrice recomputes it and checkAll reads it to
     * decide which way to flip.
     */
    private boolean isCheckAll = false;
    /**
     * The caller's GoodsTag objects; checked state and number are changed on them directly.
     */
    List<GoodsTag> mDatas;
    DialogSelectDoodsAdapter adapter;
    /**
     * Blocking spinner for the quantity-limit request; it is created in onCreate, so it exists
     * only once the dialog has been created.
     */
    private SmallDialog smallDialog = null;
    ShopDetailBean detailBean;

    /**
     * Only stores its inputs; views and the row reset happen in onCreate.
     */
    public SelectGoodsDialog(Context context, List<GoodsTag> data, ShopDetailBean bean) {
        super(context, R.style.Dialog_down);
        this.mDatas = data;
        this.detailBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smallDialog = new SmallDialog(getContext());
        setContentView(R.layout.dialog_select_goods);
        ry = findViewById(R.id.ry);
        back = findViewById(R.id.back);
        list = findViewById(R.id.list);
        tvYouhuiPrice = findViewById(R.id.tv_youhui_price);
        llCheck = findViewById(R.id.ll_check);
        ivCheckAll = findViewById(R.id.iv_check_all);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvYuanPrice = findViewById(R.id.tv_yuan_price);
        // Adds a strike-through to whatever tvYuanPrice displays.
        tvYuanPrice.setPaintFlags(tvYuanPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvTotalNum = findViewById(R.id.tv_total_num);
        tvAddCart = findViewById(R.id.tv_add_cart);
        tvGoumai = findViewById(R.id.tv_goumai);
        // Discards any selection from a previous opening, so every row starts unchecked at
        // quantity 1.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setChecked(false);
            mDatas.get(i).setNumber(1);
        }
        adapter = new DialogSelectDoodsAdapter(getContext(), R.layout.dialog_select_goods_item, mDatas, this);
        list.setAdapter(adapter);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        getWindow().setWindowAnimations(R.style.take_photo_anim);   //添加动画

        //获取屏幕的宽和高
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Stretches the window to the display width, with the decor padding removed above, so the
        // sheet spans the screen.
        attributes.width = defaultDisplay.getWidth();
        getWindow().setAttributes(attributes);
        // Lets the dialog window show while the device is locked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAll();
            }
        });
        tvAddCart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

            }
        });
        tvGoumai.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Checkout first goes to the server check; navigation happens only from its
                // success reply.
                verifyGoods();
            }
        });
    }

    /**
     * Sets every row to the opposite of isCheckAll; e.g. with 2 of 3 rows checked, isCheckAll is
     * false, so all 3 become checked, and calculatePrice then sets isCheckAll to true.
     */
    public void checkAll() {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setChecked(!isCheckAll);
        }
        adapter.notifyDataSetChanged();
        calculatePrice();
    }

    @Override
    public void onClickItem(int position) {
        if (mDatas.get(position).isChecked()) {
            mDatas.get(position).setChecked(false);
        } else {
            mDatas.get(position).setChecked(true);
        }
        adapter.notifyDataSetChanged();
        calculatePrice();
    }

    /**
     * Example: with inventory 5 and number 5, 5 < 6 shows the stock toast and sends nothing; with
     * number 4, the server is asked before the count changes.
     */
    @Override
    public void onClickAdd(final int position) {
        if (Integer.valueOf(mDatas.get(position).getInventory()) < Integer.valueOf(mDatas.get(position).getNumber() + 1)) {
            SmartToast.showInfo("此商品已超出库存数量");
        }else{
            getShopLimit(position);
        }
    }

    /**
     * Posts the product id, the tag id and the proposed count. Only a success reply raises the
     * quantity by one and recalculates. Any other reply shows the server message, falling back to
     * the local text.
     */
    private void getShopLimit(final int position) {
        smallDialog.show();
        // Keeps the spinner from being dismissed by an outside touch while the request is in
        // flight.
        smallDialog.setCanceledOnTouchOutside(false);
        HashMap params = new HashMap<>();
        params.put("p_id", detailBean.getId());
        params.put("tagid", mDatas.get(position).getId());
        params.put("num", "" + (mDatas.get(position).getNumber() + 1));

        MyOkHttp.get().post(Url_info.shop_limit, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    mDatas.get(position).setNumber(mDatas.get(position).getNumber() + 1);
                    adapter.notifyDataSetChanged();
                    calculatePrice();
                }else{
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(response,"超出限购"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Quantity never drops below 1; at 1 it returns without recalculating.
     */
    @Override
    public void onClickReduce(final int position) {
        if (mDatas.get(position).getNumber() == 1) {
            return;
        } else {
            mDatas.get(position).setNumber(mDatas.get(position).getNumber() - 1);
        }
        adapter.notifyDataSetChanged();
        calculatePrice();
    }

    /**
     * Kept as fields because the discount callback reads weight, and getSubmiter reads totalPrice,
     * after calculatePrice has returned.
     */
    float totalPrice = 0;
    float weight = 0;
    /**
     * Rebuilt on every calculatePrice run to hold the checked rows in list order.
     */
    private List<GoodsTag> checkedList = new ArrayList<>();

    //计算总价，选中数量
    private void calculatePrice() {
        weight = 0;
        int total = 0;//选择数量
        if (mDatas.size() > 0) {
            totalPrice = 0;
            checkedList.clear();
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).isChecked()) {
                    float unitPrice = mDatas.get(i).getPrice();
                    // A VIP-only row bought by a non-VIP user is charged its original price, e.g.
                    // price 8.5 with original "10" and number 2 adds 20.
                    if (mDatas.get(i).getIs_vip().equals("1") && !BaseApplication.getUser_2().getIs_vip().equals("1")) {
                        unitPrice = Float.parseFloat(mDatas.get(i).getOriginal());
                    }
                    totalPrice += mDatas.get(i).getNumber() * unitPrice;
                    weight += Float.valueOf(mDatas.get(i).getWeight()) * mDatas.get(i).getNumber();
                    // Counts checked rows, not units: rows with quantities 3 and 1 give total 2.
                    total += 1;
                    checkedList.add(mDatas.get(i));
                }
            }
            BigDecimal b1 = new BigDecimal(totalPrice);
            // Rounds the float sum to two decimals, half-up, before it is shown or sent as the
            // amount.
            totalPrice = b1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            total = 0;
            totalPrice = 0;
        }

        //有优惠活动的计算，没有的直接赋值
        BigDecimal decimal = new BigDecimal(totalPrice);
        // compareTo returning 1 means the sum is above zero; only then is a discount requested.
        if (decimal.compareTo(BigDecimal.ZERO) == 1) {
            getPointPrice(totalPrice, total);
        } else {
            // Bumping the sequence makes any pending discount reply fail its seq check, so it
            // can't overwrite this zero state.
            priceRequestSeq++;
            if (total == 0) {
                tvYouhuiPrice.setVisibility(View.VISIBLE);
                tvYouhuiPrice.setText("商品总价：" + totalPrice + "元，已减0元");
                tvTotalNum.setText("已选购0件，约0kg");
                tvYuanPrice.setVisibility(View.GONE);
                tvTotalPrice.setText("¥" + totalPrice);
            }
        }
        // The icon uses the same test as isCheckAll, and an empty list always shows unchecked.
        if (mDatas.size() == 0) {
            ivCheckAll.setBackgroundResource(R.drawable.shape_oval_grey);
            isCheckAll = false;
        } else if (total == mDatas.size()) {
            ivCheckAll.setBackgroundResource(R.mipmap.ic_select_car_onclick);
            isCheckAll = true;
        } else {
            ivCheckAll.setBackgroundResource(R.drawable.shape_oval_grey);
            isCheckAll = false;
        }
    }


    /**
     * The most recent accepted discount reply; its list and total drive the labels.
     */
    CartPointModel note;
    /**
     * Incremented for each discount request and each zero-total recalculation; a reply is applied
     * only if it still matches.
     */
    private int priceRequestSeq = 0;

    private void getPointPrice(final float totalPrice, final int total) {
        // Rebuilds pro first so the products sent match the selection that produced totalPrice.
        setJson();
        HashMap map = new HashMap<>();
        map.put("amount", totalPrice + "");
        String json = new Gson().toJson(pro);
        map.put("products", json);
        // Captured per request; the success callback compares it with the field to detect newer
        // selections.
        final int seq = ++priceRequestSeq;
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "shop/product_rule", map, new GsonCallback<BaseResp<CartPointModel>>() {
            @Override
            public void onFailure(int statusCode) {
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<CartPointModel> response) {
                if (seq != priceRequestSeq) {
                    return;
                }
                if (response.isSuccess()) {
                    note = response.getData();
                    // Responses can arrive out of order; only the reply to the latest selection
                    // updates the labels.
                    if (total == 0) {
                        tvYouhuiPrice.setVisibility(View.VISIBLE);
                        tvTotalNum.setText("已选购" + total + "件");
                        tvYuanPrice.setVisibility(View.GONE);
                        tvTotalPrice.setText("¥" + totalPrice);
                        tvYouhuiPrice.setText("商品总价：" + totalPrice + "元，已减0元");
                    } else {
                        tvYouhuiPrice.setVisibility(View.VISIBLE);
                        tvTotalNum.setVisibility(View.VISIBLE);
                        tvYuanPrice.setVisibility(View.GONE);
                        tvYuanPrice.setText("¥" + totalPrice);
                        // Reads the weight field set by the same calculatePrice run, since any
                        // later run would have changed the sequence.
                        tvTotalNum.setText("已选" + total + "件,约" + String.format("%.2f", weight) + "kg");

                        // An absent or empty rule list means no discount, so the rounded sum is
                        // shown unchanged.
                        if (note.getList() == null || note.getList().size() <= 0) {
                            tvTotalPrice.setText("¥" + totalPrice);
                            tvYouhuiPrice.setText("商品总价：" + totalPrice + "元，已减0元");
                        } else {
                            BigDecimal b1 = new BigDecimal(totalPrice);
                            BigDecimal b2 = new BigDecimal(note.getTotal());
                            // Example: a sum of 50.0 and a discount total of 5 give 45.0, rounded
                            // half-up to two decimals.
                            float price = b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                            tvTotalPrice.setText(price + "");
                            tvYouhuiPrice.setText("商品总价：" + totalPrice + "元，已减¥" + note.getTotal());
                        }
                    }
                }
            }
        });
    }

    /**
     * Shared by getPointPrice, verifyGoods and getSubmiter; only setJson fills it.
     */
    List<SubmitOrderBean> pro = new ArrayList<>();

    //提交前校验选中的商品
    private void verifyGoods() {
        setJson();
        HashMap map = new HashMap<>();
        String json = new Gson().toJson(pro);
        map.put("products", json);
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "shop/submit_order_before_before_check_limit", map, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int statusCode) {
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                if (response.isSuccess()) {
                    getSubmiter();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    //跳转去结算页面
    private void getSubmiter() {
        // An Exist_hours value of "2" blocks checkout with a toast and leaves the dialog open.
        if (detailBean.getExist_hours().equals("2")) {
            SmartToast.showInfo("当前时间不在派送时间范围内");
        } else {
            Intent intent = new Intent(getContext(), ConfirmOrderActivityNew.class);
            Bundle bundle = new Bundle();
            // Passes the local, undiscounted totalPrice as a two-decimal string and the selection
            // as a JSON string; the dialog then closes.
            bundle.putString("all", String.format("%.2f", totalPrice));
            bundle.putSerializable("pro", new Gson().toJson(pro));
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            dismiss();
        }
    }

    /**
     * Uses the same VIP price rule as calculatePrice, so the prices sent match the local sum;
     * price, number and weight are stored as strings.
     */
    private void setJson() {
        pro.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isChecked()) {
                SubmitOrderBean bean = new SubmitOrderBean();
                bean.setTagid(mDatas.get(i).getId());
                bean.setP_id(detailBean.getId());
                bean.setP_title(detailBean.getTitle());
                bean.setP_title_img(detailBean.getTitle_img());
                if (mDatas.get(i).getIs_vip().equals("1") && !BaseApplication.getUser_2().getIs_vip().equals("1")) {
                    bean.setPrice(mDatas.get(i).getOriginal());
                } else {
                    bean.setPrice(String.valueOf(mDatas.get(i).getPrice()));
                }
                bean.setNumber(String.valueOf(mDatas.get(i).getNumber()));
                bean.setWeight(mDatas.get(i).getWeight());
                pro.add(bean);
            }
        }
    }

}

/*
 * A bottom-sheet dialog where the user picks one spec tag of a points-shop product and a quantity,
 * then opens PointConfirmOrderActivity with a one-item order and its total points. The constructor
 * only stores its inputs, and onCreate builds the views, loads the tags and applies the initial
 * selection through selTag. selTag writes the shared state (tag, tagid, invenyory, isbool and the
 * quantity text), which the click handlers and getSubmiter later read. getShopLimit checks a
 * purchase limit with the server, and on success it either adds one to the quantity or submits,
 * depending on type.
 */
package com.telrelix.huiservers.ui.vip;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.SmallDialog;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.model.ModelPointDetail;
import com.telrelix.huiservers.ui.shop.GoodsTag;
import com.telrelix.huiservers.ui.shop.GoodsTagAdapter;
import com.telrelix.huiservers.ui.shop.bean.SubmitOrderBean;
import com.telrelix.huiservers.utils.SharePrefrenceUtil;
import com.telrelix.huiservers.utils.StringUtils;
import com.telrelix.huiservers.view.widget.FlowTag.FlowTagLayout;
import com.telrelix.huiservers.view.widget.FlowTag.OnTagSelectListener;
import com.telrelix.libraryservice.utils.fresco.FrescoUtils;
import com.telrelix.libraryservice.utils.json.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each tap goes to onClick, which switches on the view id; the tag list reports selections through
 * an anonymous OnTagSelectListener.
 */
public class PointShopTagDialog extends Dialog implements View.OnClickListener {
    // 底部弹出规格选择dialog
    private ImageView back;
    private SimpleDraweeView img_title;
    GoodsTag tag;
    private ImageView img_zheng_jia, img_fu_jian;
    private TextView txt_btn;
    EditText edit_num;
    private TextView txt_yuan_price;
    private String tagid, invenyory;
    /**
     * Set true by every selTag and false when the tag list reports no selection; the submit button
     * refuses to continue while it is false.
     */
    private Boolean isbool = true;
    private FlowTagLayout mSizeFlowTagLayout;
    private GoodsTagAdapter mSizeTagAdapter;
    private Context context;
    /**
     * 0加号/上限选号
     * 1提交订单
     */
    private int type = 0;
    TextView txt_title, txt_inv;
    SharePrefrenceUtil prefrenceUtil;
    private SmallDialog smallDialog = null;
    /**
     * Index into beans of the tag shown as selected on open; it must be in range, because selTag
     * calls beans.get on it.
     */
    int selPosition;
    /**
     * Called on every selTag with the chosen tag and its index, including the initial call from
     * onCreate.
     */
    PriorityListener listener;
    List<GoodsTag> beans;
    ModelPointDetail.DataBean detailBean;

    public PointShopTagDialog(Context context, int selPosition, List<GoodsTag> beans, ModelPointDetail.DataBean detailBean, PriorityListener listener) {
        super(context, R.style.Dialog_down);
        this.context = context;
        this.selPosition = selPosition;
        this.beans = beans;
        this.detailBean = detailBean;
        this.listener = listener;
    }

    /**
     * Count times unit points, recomputed by getSubmiter just before it is sent.
     */
    int totalPrice = 0;
    /**
     * getSubmiter appends one bean per call and passes the whole list to the confirm screen.
     */
    List<SubmitOrderBean> pro = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading indicator, shown only while getShopLimit waits for its response.
        smallDialog = new SmallDialog(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_shop);
        prefrenceUtil = new SharePrefrenceUtil(context);
        back = (ImageView) findViewById(R.id.back);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_inv = (TextView) findViewById(R.id.txt_inv);
        img_title = (SimpleDraweeView) findViewById(R.id.img_title);
        img_fu_jian = (ImageView) findViewById(R.id.img_fu_jian);
        img_zheng_jia = (ImageView) findViewById(R.id.img_zheng_jia);
        edit_num = (EditText) findViewById(R.id.edit_num);
        edit_num.setOnClickListener(this);
        // Kept disabled so the quantity changes only through selTag and the plus and minus
        // buttons.
        edit_num.setEnabled(false);
        txt_btn = (TextView) findViewById(R.id.txt_btn);
        txt_yuan_price = (TextView) findViewById(R.id.txt_yuan_price);
        findViewById(R.id.price_tagv).setVisibility(View.GONE);
        back.setOnClickListener(this);
        txt_btn.setOnClickListener(this);
        txt_btn.setOnClickListener(this);
        img_fu_jian.setOnClickListener(this);
        img_zheng_jia.setOnClickListener(this);
        // The image address is ApiHttpClient.IMG_URL joined directly to the product's title image
        // path.
        FrescoUtils.getInstance().setImageUri(img_title, ApiHttpClient.IMG_URL + detailBean.getTitle_img());
        txt_btn.setVisibility(View.VISIBLE);
        mSizeFlowTagLayout = (FlowTagLayout) findViewById(R.id.size_flow_layout);
        mSizeTagAdapter = new GoodsTagAdapter(context, 2);
        // Gives the adapter the starting index, so that tag appears checked when the list is
        // drawn.
        mSizeTagAdapter.setSelPosition(selPosition);
        mSizeFlowTagLayout.setAdapter(mSizeTagAdapter);
        // 单选模式
        mSizeFlowTagLayout.setTagCheckedMode(1);
        mSizeFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // In single mode the first entry is the chosen tag; an empty list means the user
                // unchecked it, so the title loses its name and submit is blocked.
                if (selectedList != null && selectedList.size() > 0) {
                    selTag(selectedList.get(0));
                } else {
                    isbool = false;
                    txt_title.setText("已选：");
                }
            }
        });
        // The tags are loaded before selTag(selPosition) runs, so the labels, quantity and
        // listener match the initial tag before the dialog appears.
        mSizeTagAdapter.onlyAddAll(beans);
        selTag(selPosition);
        Window window = this.getWindow();
        this.setCanceledOnTouchOutside(true);
        // Anchored to the bottom with no decor padding and the full display width, so the sheet
        // spans the screen's bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.take_photo_anim);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.getDecorView().setPadding(0, 0, 0, 0);

        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        // Lets the dialog window show above the lock screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    /**
     * Resets the quantity to 0 when the inventory string is exactly "0" and to 1 otherwise. For
     * example, an inventory of "5" shows "库存：5" plus the unit and a quantity of 1.
     */
    private void selTag(int tagNum) {
        tag = beans.get(tagNum);
        tagid = tag.getId();
        listener.refreshPriorityUI(tag, tagNum);
        invenyory = tag.getInventory();
        txt_title.setText("已选：" + tag.getTagname());
        txt_inv.setText("库存：" + invenyory + tag.getUnit());
        if (invenyory.equals("0"))
            edit_num.setText("0");
        else
            edit_num.setText("1");
        txt_yuan_price.setText(tag.getIntegral_price() + "积分");
        isbool = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.edit_num:
                edit_num.setFocusableInTouchMode(true);
                break;
            case R.id.img_fu_jian:
                // Minus stops at 1. From 3 it goes to 2; at 1 or at a sold-out 0 nothing changes.
                if (Integer.valueOf(edit_num.getText().toString()) <= Integer.valueOf("1")) {
                    return;
                }
                edit_num.setText("" + (Integer.valueOf(edit_num.getText().toString()) - 1));
                break;
            case R.id.img_zheng_jia:
                // An empty inventory is treated as "0", so the sold-out branch below handles it.
                if (StringUtils.isEmpty(invenyory))
                    invenyory = "0";
                if ("0".equals(invenyory)) {
                    edit_num.setText("0");
                    SmartToast.showInfo("已售罄");
                    return;
                }
                // Plus grows the count only while it is below the inventory. With an inventory of
                // 5, a count of 4 becomes 5, and a count of 5 shows the sold-out toast.
                if (Integer.valueOf(invenyory) <= Integer.valueOf(edit_num.getText().toString().trim())) {
                    SmartToast.showInfo("已售罄");
                    return;
                } else {
                    int i = Integer.parseInt(edit_num.getText().toString().trim());
                    edit_num.setText("" + (i + 1));
                }
                break;
            case R.id.txt_btn:
                // Submit needs a selected tag, a non-zero inventory and a count no larger than the
                // inventory. For example, an inventory of "3" with a count of 2 submits, and with
                // a count of 4 it shows the sold-out toast.
                if (isbool) {
                    if (StringUtils.isEmpty(invenyory) || "0".equals(invenyory)) {
                        SmartToast.showInfo("已售罄");
                        return;
                    }
                    if (Integer.valueOf(invenyory) >= Integer.valueOf(edit_num.getText().toString().trim())) {
                        getSubmiter();
                    } else {
                        SmartToast.showInfo("已售罄");
                        return;
                    }
                } else {
                    SmartToast.showInfo("请选择产品类型");
                    return;
                }
                break;
        }
    }

    /**
     * 提交订单
     */
    private void getSubmiter() {
        // Copies the selected tag and the product fields into one order line; the price stored is
        // the per-unit point price, not the total.
        SubmitOrderBean bean = new SubmitOrderBean();
        bean.setTagid(tagid);
        bean.setP_id(detailBean.getId());
        bean.setTag(tag.getTagname());
        bean.setP_title(detailBean.getTitle());
        bean.setP_title_img(detailBean.getTitle_img());
        bean.setNumber(String.valueOf(edit_num.getText().toString()));
        bean.setDescription(detailBean.getDescription());
        // For example, a count of 3 at 200 points gives 600. A price or count that is not a number
        // throws NumberFormatException here.
        totalPrice = Integer.parseInt(edit_num.getText().toString()) * Integer.parseInt(tag.getIntegral_price());
        bean.setPrice(tag.getIntegral_price());
        pro.add(bean);
        Intent it = new Intent(context, PointConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("allPrice", "" + totalPrice);
        bundle.putString("store_name", detailBean.getSend_shop());
        // The cast succeeds because pro is an ArrayList, which is Serializable.
        bundle.putSerializable("pro", (Serializable) pro);
        it.putExtras(bundle);
        // The dialog closes only after the confirm screen has been started.
        context.startActivity(it);
        dismiss();
    }

    /**
     * 限购判断
     */
    private void getShopLimit() {
        // Sends the product id, tagid and a quantity to Url_info.shop_limit. On success it acts
        // according to type; on a rejected result or a network failure it hides the loader and
        // shows the server's message or a default text.
        if (smallDialog != null) {
            smallDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("p_id", detailBean.getId());
        map.put("tagid", tagid);
        String nums = edit_num.getText().toString().trim();
        // When type is 0, the request checks the next plus step. A current count of 2 sends num
        // "3", and only a success raises the displayed count.
        if (type == 0) {
            map.put("num", "" + (Integer.parseInt(nums) + 1));
        } else {
            map.put("num", nums);
        }
        MyOkHttp.get().post(Url_info.shop_limit, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                //判断请求是否成功
                if (JsonUtil.getInstance().isSuccess(response)) {
                    if (type == 0) {
                        if (smallDialog != null) {
                            smallDialog.dismiss();
                        }
                        // The count is read again when the response arrives, so it raises whatever
                        // value is shown at that moment.
                        int i = Integer.parseInt(edit_num.getText().toString().trim());
                        edit_num.setText("" + (i + 1));
                    } else if (type == 1) {
                        if (smallDialog != null) {
                            smallDialog.dismiss();
                        }
                        getSubmiter();
                    }
                } else {
                    if (smallDialog != null) {
                        smallDialog.dismiss();
                    }
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(response, "超出限购"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (smallDialog != null) {
                    smallDialog.dismiss();
                }
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

    public interface OnCustomDialogListener {
        public void back(String name);
    }

    /**
     * Implemented by the creator of the dialog to mirror each selected tag and its index in its
     * own screen.
     */
    public interface PriorityListener {
        public void refreshPriorityUI(GoodsTag tag, int tagNum);
    }
}

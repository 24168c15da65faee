/*
 * Bottom-sheet dialog where the user picks a charge amount. The main constructor copies the pile's
 * price list into mdata with only the first entry selected. The user then either taps a grid
 * preset, which sets type 0 and stores its index, or types a custom amount into tv_other, which
 * sets type 1 and stores the text. tv_price mirrors whichever choice is current. When cz_price is
 * a positive number, a card-balance toggle held in cardSelect is also shown. The confirm button
 * passes the whole choice to OnClickEnsureListener and does not dismiss the dialog itself.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCarDianZhuang;
import com.telrelix.huiservers.model.ModelChargeDetail;
import com.telrelix.huiservers.ui.index.charge.adapter.ChargeGridViewTagAdapter;
import com.telrelix.huiservers.ui.shop.bean.ShopDetailBean;
import com.telrelix.libraryservice.utils.NullUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 汽车充电 选择充值金额弹窗
 */
public class CarChargeSelectPriceDialog extends Dialog {
    private TextView tv_num, tv_price;
    private EditText tv_other;
    private GridView gridview;
    ChargeGridViewTagAdapter adapter;
    List<ShopDetailBean> beans = new ArrayList<>();
    List<ModelChargeDetail.PriceListBean> mdata = new ArrayList<>();
    /**
     * Index of the charging seat. It is shown as position + 1 in initData and passed back to the
     * listener unchanged.
     */
    private int position = 1;
    private OnClickEnsureListener listener;
    /**
     * Index of the chosen preset in the price list. It starts at 0 to match the first item, which
     * the constructor preselects.
     */
    private int selected_order_position = 0;
    /**
     * 0 means a grid preset is chosen, 1 means the custom amount in tv_other is chosen.
     */
    int type = 0;
    /**
     * Trimmed text of the custom field, or "0" while that field is empty.
     */
    String other_price = "0";
    private LinearLayout ly_select;
    private ImageView iv_select;
    private LinearLayout ly_img_select;
    boolean cardSelect;
    TextView zc_all_price;
    View view_bg;
    Context mContext;

    private ModelCarDianZhuang modelChargeDetail;
    /**
     * Must be null, empty or a decimal string, because onCreate passes any other value to the
     * BigDecimal constructor.
     */
    String cz_price;

    /**
     * This constructor and the protected one leave modelChargeDetail and listener null and mdata
     * empty, so initData writes nothing and the confirm button does nothing.
     */
    public CarChargeSelectPriceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CarChargeSelectPriceDialog(Context ctx, ModelCarDianZhuang modelChargeDetail,
                                      int num_position, String cz_price, OnClickEnsureListener listen) {
        super(ctx, R.style.Dialog_down);
        this.mContext = ctx;
        this.modelChargeDetail = modelChargeDetail;
        this.position = num_position;
        this.cz_price = cz_price;
        // Requires a non-null price list. mdata holds the same bean objects, so setSelect here and
        // later also changes the beans in the pile's own list.
        for (int i = 0; i < modelChargeDetail.getPrice_list().size(); i++) {
            ModelChargeDetail.PriceListBean bean = modelChargeDetail.getPrice_list().get(i);
            if (i == 0) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            mdata.add(bean);
        }
        this.listener = listen;
    }

    protected CarChargeSelectPriceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_charge_shoufei_price);
        tv_num = (TextView) this.findViewById(R.id.tv_num);
        tv_price = (TextView) this.findViewById(R.id.tv_price);
        tv_other = (EditText) this.findViewById(R.id.tv_other);
        gridview = (GridView) this.findViewById(R.id.gridview);
        ly_select = (LinearLayout) this.findViewById(R.id.ly_select);
        iv_select = (ImageView) this.findViewById(R.id.iv_select);
        ly_img_select = (LinearLayout) this.findViewById(R.id.ly_img_select);
        zc_all_price = (TextView) this.findViewById(R.id.zc_all_price);

        adapter = new ChargeGridViewTagAdapter(mContext, R.layout.dialog_car_charge_shoufei_price_item, mdata);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position parameter shadows the seat field, so everything in this handler
                // uses the tapped grid index.
                type = 0;
                tv_other.setBackgroundResource(R.drawable.allshape_stoke_gray_33_5);
                // Clearing the text fires the TextWatcher, which resets other_price to "0" and
                // sets tv_price to "¥0". That is why tv_price is set again below, after the clear.
                tv_other.setText("");
                tv_other.setHint("其他");

                for (int i = 0; i < mdata.size(); i++) {
                    if (position == i) {
                        mdata.get(i).setSelect(true);
                    } else {
                        mdata.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Reads the pile's list directly. Its order matches mdata because the constructor
                // copied it in order.
                tv_price.setText("¥ " + modelChargeDetail.getPrice_list().get(position).getOrder_price());
                selected_order_position = position;
            }
        });

        // Fires on every touch event on the field and switches to custom mode. It returns false so
        // the EditText still handles focus and typing.
        tv_other.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                type = 1;
                for (int i = 0; i < mdata.size(); i++) {
                    mdata.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                tv_other.setBackgroundResource(R.drawable.allshape_blue_stroke5);
                tv_price.setText("¥0");
                return false;
            }
        });
        tv_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only input counts as zero, e.g. "  " gives "¥0" and
                // other_price "0".
                if (NullUtil.isStringEmpty(tv_other.getText().toString().trim())) {
                    tv_price.setText("¥0");
                    other_price = "0";
                } else {
                    tv_price.setText("¥" + tv_other.getText().toString().trim());
                    other_price = tv_other.getText().toString().trim();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable et) {
                String s = et.toString();
                // Drops one leading zero. The edit fires the watcher again, so "005" becomes "05"
                // and then "5".
                if (et.toString().length() > 1 && s.startsWith("0")) {
                    et.replace(0, 1, "");// replace(int a,int b,String c),将ab之间的字符替换为c
                }
            }
        });


        if (!TextUtils.isEmpty(cz_price)) {
            BigDecimal cz_num = new BigDecimal(cz_price);
            // BigDecimal.compareTo returns -1, 0 or 1, so this is a strict greater-than test. For
            // example "12.5" shows the card row with "¥12.5", while "0" hides it.
            boolean fl = cz_num.compareTo(BigDecimal.ZERO) == 1;//大于0
            if (fl) {
                ly_select.setVisibility(View.VISIBLE);
                zc_all_price.setText("¥" + cz_price);
                cardSelect = true;
                iv_select.setBackgroundResource(R.mipmap.ic_charge_card_select);
                // Toggles cardSelect and swaps the icon on each tap, starting from selected.
                ly_img_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cardSelect) {
                            cardSelect = false;
                            iv_select.setBackgroundResource(R.mipmap.ic_charge_card_noselect);
                        } else {
                            cardSelect = true;
                            iv_select.setBackgroundResource(R.mipmap.ic_charge_card_select);
                        }
                    }
                });
            } else {
                cardSelect = false;
                ly_select.setVisibility(View.GONE);
            }
        } else {
            cardSelect = false;
            ly_select.setVisibility(View.GONE);
        }


        TextView tv_btn = (TextView) this.findViewById(R.id.tv_btn);
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the seat index and the preset index; type tells the receiver whether
                    // to use that index or other_price.
                    listener.onClick(CarChargeSelectPriceDialog.this, position, selected_order_position, type, other_price, cardSelect);
                }
            }
        });
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Anchors the window to the bottom of the screen at full width, with height fitted to the
        // content.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Runs last, once the views and the TextWatcher are set up.
        initData();
    }

    private void initData() {
        if (modelChargeDetail != null) {
            tv_num.setText("已选充电座：" + (position + 1) + "号");
            // Shows the first price to match the preselected first grid item; this needs a
            // non-empty price list.
            tv_price.setText("¥ " + modelChargeDetail.getPrice_list().get(0).getOrder_price());
        }
    }

    public interface OnClickEnsureListener {
        /**
         * The order_price parameter receives the index of the chosen preset, not an amount.
         */
        public void onClick(Dialog dialog, int position, int order_price, int type, String other_price, boolean cardSelect);
    }

}

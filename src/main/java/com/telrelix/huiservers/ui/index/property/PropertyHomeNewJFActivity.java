/*
 * Loads one room's bill once, in initData, and then works only on that local copy. A successful
 * reply fills the header from room_info, stores every item in bills, writes the property, water
 * and electricity totals into their tab labels and selects the property tab. Each tab press goes
 * through select, which filters bills with items, hands the result to the list adapter and
 * recomputes the footer total with sum. The title action and the pay button are handled in
 * onClick, the back arrow and the four tabs in onViewClicked.
 */
package com.telrelix.huiservers.ui.index.property;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.index.property.bean.ModelPropertyWyInfo;
import com.telrelix.huiservers.view.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The property fee page of a room ("room_id", "company_id", "community_id"): its bill from GET_ROOM_BILL,
 * split into property, water, electricity and other fees; a fee tab lists its items and their sum.
 * The title's "发票" opens the invoice centre; "缴费" opens the room's unpaid orders.
 */
public class PropertyHomeNewJFActivity extends MyActivity {
    LinearLayout mLinLeft, mLyWuye, mLyShuifei, mLyDianfei, mLinListCosts, mLyOther, llPayment, ly_price;
    TextView mTitleName, mTvHouse, mTvVerifyID, mTvWuye, mTvShuifei, mTvDianfei, mTvCzName, mTvJf, mTvPrice, tv_jiaofei_title, mRight, tv_yb_name;
    RelativeLayout mRelSelectaddress, mRelNoData;
    MyListView mList;
    EditText mEtPrice;
    View mViewDividerLine;

    /**
     * Read from the launching Intent; room_id and company_id are sent with the bill request, and
     * all three are passed on to the pay screen.
     */
    String room_id, company_id, community_id;
    /**
     * Every item of the loaded bill, of all fee types; filled on a successful reply and read by
     * items, so each tab and each total is derived from this one list.
     */
    private final List<ModelPropertyWyInfo.BillBean> bills = new ArrayList<>();
    /**
     * Built with the activity so initView can attach it; select replaces its rows with the items
     * of the chosen tab.
     */
    private final BillAdapter adapter = new BillAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_home_jf;
    }

    @Override
    protected void initIntentData() {
        room_id = getIntent().getStringExtra("room_id");
        company_id = getIntent().getStringExtra("company_id");
        community_id = getIntent().getStringExtra("community_id");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitleName.setText("物业缴费");
        mRight.setText("发票");
        mList.setAdapter(adapter);
        mRight.setOnClickListener(this);
        mTvJf.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The dialog is hidden in both callbacks, so every outcome of the request closes it.
        showDialog(smallDialog);
        // paramMap comes from the base activity; put overwrites any earlier value for the same
        // key.
        paramMap.put("room_id", room_id);
        paramMap.put("company_id", company_id);
        MyOkHttp.get().post(ApiHttpClient.GET_ROOM_BILL, paramMap, new GsonCallback<BaseResp<ModelPropertyWyInfo>>() {
            @Override
            public void onSuccess(BaseResp<ModelPropertyWyInfo> response) {
                hideDialog(smallDialog);
                // A failed flag or a missing data object both end in a toast with the server's
                // message and leave the page unfilled.
                if (response.isSuccess() && response.getData() != null) {
                    ModelPropertyWyInfo info = response.getData();
                    // A successful reply must carry room_info, because the address and owner's
                    // name are read from it directly.
                    mTvHouse.setText(info.getRoom_info().getAddress());
                    mTvVerifyID.setText(info.getRoom_info().getFullname());
                    // A null list leaves bills empty, so every total shows ¥0 and the no-data view
                    // appears.
                    if (info.getList() != null) {
                        bills.addAll(info.getList());
                    }
                    mTvWuye.setText("¥" + sum("1"));
                    mTvShuifei.setText("¥" + sum("2"));
                    mTvDianfei.setText("¥" + sum("3"));
                    // Selects the property tab first, which also fills the list and the footer
                    // total.
                    select("1", mLyWuye);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常");
            }
        });
    }

    /** The items of a fee type ("1" property, "2" water, "3" electricity, null any other). */
    private List<ModelPropertyWyInfo.BillBean> items(String chargeType) {
        List<ModelPropertyWyInfo.BillBean> list = new ArrayList<>();
        for (ModelPropertyWyInfo.BillBean bill : bills) {
            // An item counts as other when its type is none of 1, 2 or 3, including a null type;
            // only the null filter uses this.
            boolean other = !"1".equals(bill.getCharge_type()) && !"2".equals(bill.getCharge_type()) && !"3".equals(bill.getCharge_type());
            // With filter "2", an item of type "2" is kept and items of "1" or "5" are skipped;
            // with null, only "5" and untyped items are kept.
            if (chargeType == null ? other : chargeType.equals(bill.getCharge_type())) {
                list.add(bill);
            }
        }
        return list;
    }

    /**
     * Adds the prices of one fee type exactly in BigDecimal; for prices "120.50" and "30" it
     * returns "150.50", and for no items it returns "0".
     */
    private String sum(String chargeType) {
        BigDecimal sum = BigDecimal.ZERO;
        for (ModelPropertyWyInfo.BillBean bill : items(chargeType)) {
            // Each price must be a decimal string, as BigDecimal throws for null or non-numeric
            // text.
            sum = sum.add(new BigDecimal(bill.getPrice()));
        }
        // toPlainString keeps the result free of exponent notation, so a total of 1E+3 prints as
        // 1000.
        return sum.toPlainString();
    }

    /**
     * Shows one fee type: marks its tab, lists its items, toggles the empty view and writes that
     * type's total into the footer.
     */
    private void select(String chargeType, View tab) {
        for (View v : new View[]{mLyWuye, mLyShuifei, mLyDianfei, mLyOther}) {
            // Only the passed tab ends up selected; the other three are cleared.
            v.setSelected(v == tab);
        }
        adapter.setDataList(items(chargeType));
        // The no-data view shows exactly when the filtered list has no rows.
        mRelNoData.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        mTvPrice.setText("¥" + sum(chargeType));
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the two branches below only add navigation.
        super.onClick(v);
        if (v == mRight) {
            startActivity(new Intent(mContext, InvoiceListActivity.class));
        } else if (v == mTvJf) {
            // Forwards the same three ids so the pay screen opens for this room.
            startActivity(new Intent(mContext, PropertyPayActivity.class).putExtra("room_id", room_id)
                    .putExtra("company_id", company_id).putExtra("community_id", community_id));
        }
    }

    /**
     * Maps a view's id to an action: back closes the page, and each tab calls select with its fee
     * type, null for the other fees.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.lin_left) {
            finish();
        } else if (id == R.id.ly_wuye) {
            select("1", view);
        } else if (id == R.id.ly_shuifei) {
            select("2", view);
        } else if (id == R.id.ly_dianfei) {
            select("3", view);
        } else if (id == R.id.ly_other) {
            select(null, view);
        }
    }

    /** Bill items: name, period and price (item_property_bill). */
    static class BillAdapter extends MyAdapter<ModelPropertyWyInfo.BillBean> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; all three texts are set again for every position
            // below, so no old values remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property_bill, parent, false);
            }
            ModelPropertyWyInfo.BillBean bill = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(bill.getCharge_name());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(bill.getTime_interval());
            ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + bill.getPrice());
            return convertView;
        }
    }
}

/*
 * Shows a dues payment screen: a list of monthly entries the user can tick, with the total of the
 * ticked entries written on the pay button. onCreate builds two groups of entries, flattens them
 * into checkWyList and hands that list to AdapterDangMoey. The adapter reports taps through
 * onClickItem, which flips the entry's checked flag and calls sumValue to rebuild the selected
 * ids, the comma-joined id string and the total. getInfo fetches a room bill, fills the header and
 * then calls getWuyeInfo, which re-flattens allWyList and recomputes the same values.
 */
package com.telrelix.huiservers.ui.index.dang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.dang.adapter.AdapterDangMoey;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangAuth;
import com.telrelix.huiservers.ui.index.property.bean.ModelPropertyWyInfo;
import com.telrelix.huiservers.ui.index.property.bean.ModelWuye;
import com.telrelix.huiservers.view.MyListView;
import com.telrelix.libraryservice.utils.json.JsonUtil;
import com.stx.xhb.xbanner.OnDoubleClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DangMoneyActivity extends CommonActivity implements AdapterDangMoey.OnCheckJFListener {


    TextView tv_right;
    MyListView mList;
    TextView tv_name;
    TextView tv_phone;

    /**
     * Sum of the checked entries' sumvalue, rebuilt from zero by sumValue and getWuyeInfo; it
     * stays null until one of them runs.
     */
    private Float total_wuye_price;
    /**
     * Checked bill ids joined with commas, rebuilt on every recomputation; for example ids 7 and 9
     * give "7,9".
     */
    private StringBuilder sb_bill_ids;
    List<List<ModelWuye>> allWyList = new ArrayList<>();
    /**
     * Flattened view of allWyList in group order, holding the same ModelWuye objects; it is the
     * row list given to the adapter, and onClickItem indexes it by position.
     */
    List<ModelWuye> checkWyList = new ArrayList<>();
    AdapterDangMoey mAdapterDangMoey;
    RelativeLayout mRelNoData;
    TextView mTvJf;
    ModelDangAuth.PensionINfoBean mInfo;
    ModelPropertyWyInfo propertyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dang_money);
        back();
        title("党费缴费");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("缴费记录");
        tv_right.setOnClickListener(this);
        // Opens the payment history screen without passing any extras.
        tv_right.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(DangMoneyActivity.this, DangMoneyHistoryActivity.class);
                startActivity(intent);
            }
        });

        mList = findViewById(R.id.list);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        mTvJf = findViewById(R.id.tv_jf);
        mRelNoData = findViewById(R.id.rel_no_data);

        smallDialog.show();

        // The caller must put a ModelDangAuth.PensionINfoBean under "info"; the next two lines
        // dereference it, so a missing extra throws.
        mInfo = (ModelDangAuth.PensionINfoBean) getIntent().getSerializableExtra("info");

        tv_name.setText(mInfo.getXM());
        tv_phone.setText(mInfo.getLXDH());

        // The first group holds months 1 to 5 and the second months 1 to 6, each worth 25; no bill
        // id is assigned here.
        List<ModelWuye> oneList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ModelWuye modelWuye = new ModelWuye();
            modelWuye.setCharge_type("2024年");
            modelWuye.setBill_time((i + 1) + "月");
            modelWuye.setSumvalue(25f);
            oneList.add(modelWuye);
        }
        List<ModelWuye> twoList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ModelWuye modelWuye = new ModelWuye();
            modelWuye.setCharge_type("2023年");
            modelWuye.setBill_time((i + 1) + "月");
            modelWuye.setSumvalue(25f);
            twoList.add(modelWuye);
        }

        allWyList.add(oneList);
        allWyList.add(twoList);
        // setPosition stores the index within the entry's own group, not within checkWyList, so
        // the eleven flattened rows carry positions 0 to 4 and then 0 to 5.
        checkWyList.clear();
        for (int i = 0; i < allWyList.size(); i++) {
            for (int j = 0; j < allWyList.get(i).size(); j++) {
                allWyList.get(i).get(j).setPosition(j);
                checkWyList.add(allWyList.get(i).get(j));
            }
        }
        // getWuyeInfo later clears and refills this same list object rather than replacing it.
        mAdapterDangMoey = new AdapterDangMoey(this, R.layout.item_dang_money, checkWyList, this);
        mList.setAdapter(mAdapterDangMoey);
        mAdapterDangMoey.notifyDataSetChanged();
        smallDialog.dismiss();

        mTvJf.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {


            }
        });
    }

    /**
     * Sends a room id and company id to the room-bill endpoint. The dialog is dismissed first in
     * both callbacks, and getWuyeInfo runs whenever the response parses to a non-null model, even
     * without room info.
     */
    private void getInfo() {
        smallDialog.show();
        HashMap<String, String> params0 = new HashMap<>();
        params0.put("room_id", "12038");
        params0.put("company_id", "1");
        MyOkHttp.get().post(ApiHttpClient.GET_ROOM_BILL, params0, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.d("cyd", response.toString());
                smallDialog.dismiss();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    propertyInfo = (ModelPropertyWyInfo) JsonUtil.getInstance().parseJsonFromResponse(
                            response, ModelPropertyWyInfo.class);
                    if (propertyInfo != null) {

                        if (propertyInfo.getRoom_info() != null) {
                            // The phone label gets community name and address joined with no
                            // separator, and the name label gets the full name.
                            tv_phone.setText(propertyInfo.getRoom_info().getCommunity_name()
                                    + propertyInfo.getRoom_info().getAddress());
                            tv_name.setText(propertyInfo.getRoom_info().getFullname());
                        }
                        getWuyeInfo();
                    }

                } else {
                    // A failure response without a "msg" key makes getString throw; the exception
                    // is printed and no toast appears.
                    try {
                        SmartToast.showInfo(response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
     * Rebuilds checkWyList from allWyList and recomputes the selection the same way as sumValue.
     * When allWyList is empty it hides the list, shows the empty view and resets the button text,
     * but leaves sb_bill_ids and total_wuye_price as they were.
     */
    private void getWuyeInfo() {
        if (allWyList != null && allWyList.size() > 0) {
            List<List<ModelWuye>> allWyItemsList = allWyList;

            mList.setVisibility(View.VISIBLE);
            mRelNoData.setVisibility(View.GONE);

            checkWyList.clear();

            for (int i = 0; i < allWyItemsList.size(); i++) {
                for (int j = 0; j < allWyItemsList.get(i).size(); j++) {
                    allWyItemsList.get(i).get(j).setPosition(j);
                    checkWyList.add(allWyItemsList.get(i).get(j));
                }
            }


            mAdapterDangMoey.notifyDataSetChanged();


            selected_id_str.clear();
            selected_price_list.clear();
            // Checked flags are read from the group lists; these are the same objects as in
            // checkWyList, so ticks made through onClickItem count here.
            for (int item = 0; item < allWyItemsList.size(); item++) {
                for (int k = 0; k < allWyItemsList.get(item).size(); k++) {
                    String bill_id = allWyItemsList.get(item).get(k).getBill_id();
                    if (allWyItemsList.get(item).get(k).isChecked()) {
                        //选择的id集合
                        selected_id_str.add(bill_id);
                        //选择的物业费集合
                        selected_price_list.add(allWyItemsList.get(item).get(k).getSumvalue());
                    }
                }
            }

            //已选择的系列id,逗号分割
            sb_bill_ids = new StringBuilder();
            for (int k = 0; k < selected_id_str.size(); k++) {
                if (k == 0) {
                    sb_bill_ids.append(String.valueOf(selected_id_str.get(k)));
                } else {
                    sb_bill_ids.append("," + String.valueOf(selected_id_str.get(k)));
                }
            }

            // Example: three checked entries of 25 add up to 75.0, so the button reads "¥ 75.0
            // 立即缴费"; an exact zero sum, including an empty selection, shows only the plain label.
            total_wuye_price = 0f;
            for (int k = 0; k < selected_price_list.size(); k++) {
                total_wuye_price += selected_price_list.get(k);
            }

            if (total_wuye_price == 0) {
                mTvJf.setText("立即缴费");
            } else {
                mTvJf.setText("¥ " + setFloat(total_wuye_price) + "  立即缴费");
            }
        } else {
            mList.setVisibility(View.GONE);
            mRelNoData.setVisibility(View.VISIBLE);
            mTvJf.setText("立即缴费");
        }
    }

    /**
     * Rounds to two decimals, half up. new BigDecimal(float) takes the float's exact binary value,
     * so 0.1f, stored as about 0.10000000149, rounds to 0.10 and comes back as 0.1f.
     */
    private float setFloat(float num) {
        BigDecimal b = new BigDecimal(num);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Field initializers run at construction, so these lists exist before onCreate even though
     * they are declared below the methods using them.
     */
    private List<String> selected_id_str = new ArrayList<>();
    private List<Float> selected_price_list = new ArrayList<>();

    @Override
    public void onClickItem(int pos) {
        if (checkWyList.get(pos).isChecked()) {
            checkWyList.get(pos).setChecked(false);
        } else {
            checkWyList.get(pos).setChecked(true);
        }
        mAdapterDangMoey.notifyDataSetChanged();
        sumValue();
    }

    /**
     * Walks checkWyList in row order, so ids and prices come out in row order, not tick order:
     * ticking row 2 and then row 0 still lists row 0's id first.
     */
    private void sumValue() {
        selected_id_str.clear();
        selected_price_list.clear();
        for (int k = 0; k < checkWyList.size(); k++) {
            String bill_id = checkWyList.get(k).getBill_id();
            if (checkWyList.get(k).isChecked()) {
                //选择的id集合
                selected_id_str.add(bill_id);
                //选择的物业费集合
                selected_price_list.add(checkWyList.get(k).getSumvalue());
            }
        }

        //已选择的系列id,逗号分割
        sb_bill_ids = new StringBuilder();
        for (int k = 0; k < selected_id_str.size(); k++) {
            if (k == 0) {
                sb_bill_ids.append(String.valueOf(selected_id_str.get(k)));
            } else {
                sb_bill_ids.append("," + String.valueOf(selected_id_str.get(k)));
            }
        }

        total_wuye_price = 0f;
        for (int k = 0; k < selected_price_list.size(); k++) {
            total_wuye_price += selected_price_list.get(k);
        }

        if (total_wuye_price == 0) {
            mTvJf.setText("立即缴费");
        } else {
            mTvJf.setText("¥ " + setFloat(total_wuye_price) + "  立即缴费");
        }
    }
}

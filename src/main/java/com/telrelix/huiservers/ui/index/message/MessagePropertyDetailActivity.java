/*
 * Loads one property message's detail by the "id" intent extra and fills either an unpaid layout
 * or a paid receipt layout from it. onCreate binds every view, then getData requests the detail
 * with that id as "order_id"; a non-success reply switches to a no-data panel instead. For paid
 * entries a second request, getPay_type, fetches the payment-type labels and shows the one whose
 * key matches the entry's pay type. The confirm button starts PropertyFrimOrderActivity with the
 * room, bill and company ids of the loaded detail.
 */
package com.telrelix.huiservers.ui.index.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.property.PropertyFrimOrderActivity;
import com.telrelix.libraryservice.utils.json.JsonUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MessagePropertyDetailActivity extends MyActivity {


    TextView amountTx;
    TextView nameTx;
    TextView addressTx;
    TextView feeNameTx;
    TextView periodTx;
    String id;
    LinearLayout ly_no_pay;
    LinearLayout ly_is_pay;
    TextView amount_is_pay;
    TextView t_name;

    TextView t_address;
    TextView t_pay_type;
    TextView t_pay_time;
    TextView t_number;
    TextView j_name;
    TextView t_bz;
    TextView t_zd_time;
    TextView t_ys_price;
    TextView t_yh_price;
    TextView t_sf_price;
    TextView t_content;
    LinearLayout ly_tk;
    TextView t_tk_price;
    RelativeLayout rel_no_data;
    TextView tv_text;
    ImageView img_data;
    MessagePropertyDetail msg;
    ScrollView sc;
    Map<String, String> pay_info = new HashMap<>();
    /**
     * Formats dates as year.month.day separated by dots; getDate feeds it milliseconds built from
     * server seconds.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("消息详情");
        ly_no_pay = findViewById(R.id.ly_no_pay);
        amountTx = findViewById(R.id.amount);
        nameTx = findViewById(R.id.name);
        addressTx = findViewById(R.id.address);
        feeNameTx = findViewById(R.id.fee_name);
        periodTx = findViewById(R.id.period);

        ly_is_pay = findViewById(R.id.ly_is_pay);
        amount_is_pay = findViewById(R.id.amount_is_pay);
        t_name = findViewById(R.id.t_name);
        t_address = findViewById(R.id.t_address);
        t_pay_type = findViewById(R.id.t_pay_type);
        t_pay_time = findViewById(R.id.t_pay_time);
        t_number = findViewById(R.id.t_number);
        j_name = findViewById(R.id.j_name);
        t_bz = findViewById(R.id.t_bz);
        t_zd_time = findViewById(R.id.t_zd_time);
        t_ys_price = findViewById(R.id.t_ys_price);
        t_yh_price = findViewById(R.id.t_yh_price);
        t_sf_price = findViewById(R.id.t_sf_price);
        ly_tk = findViewById(R.id.ly_tk);
        t_tk_price = findViewById(R.id.t_tk_price);
        t_content = findViewById(R.id.t_content);
        rel_no_data = findViewById(R.id.rel_no_data);
        tv_text = findViewById(R.id.tv_text);
        img_data = findViewById(R.id.img_data);
        sc = findViewById(R.id.sc);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // msg stays null until a successful reply carries data, so taps before that, or
                // after a failed load, do nothing.
                if(msg!=null){
                    Intent intent = new Intent(mContext, PropertyFrimOrderActivity.class);
                    intent.putExtra("room_id",msg.getRoom_id());
                    intent.putExtra("bill_id",msg.getBill_id());
                    intent.putExtra("company_id",msg.getCompany_id());
                    startActivity(intent);
                }
            }
        });
        // The id must be read before getData, which copies it into the request parameters.
        id = getIntent().getStringExtra("id");
        getData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_property_detail;
    }

    public void getData() {
        smallDialog.show();
        paramMap.put("order_id", id);

        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "propertyMessage/propertyMessageDetails", paramMap, new GsonCallback<BaseResp<MessagePropertyDetail>>() {

            @Override
            public void onFailure(int code) {
                // Only the progress dialog is closed; the views keep their current state and msg
                // keeps its previous value.
                smallDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResp<MessagePropertyDetail> response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    rel_no_data.setVisibility(View.GONE);
                    sc.setVisibility(View.VISIBLE);
                    msg = response.getData();
                    // A success reply without data leaves the scroll view shown with neither
                    // layout filled.
                    if(msg!=null){
                        // Status "0" selects the unpaid layout; any other value, including null
                        // since the constant is the receiver, selects the paid layout.
                        if ("0".equals(msg.getStatus())) {
                            ly_is_pay.setVisibility(View.GONE);
                            ly_no_pay.setVisibility(View.VISIBLE);
                            amountTx.setText(msg.getBillPrice());
                            nameTx.setText(msg.getOwner_name());
                            addressTx.setText(msg.getAddress());
                            feeNameTx.setText(msg.getFeeName());
                            // Both ends go through getDate, so a missing or non-numeric time
                            // throws NumberFormatException from Long.valueOf.
                            periodTx.setText(getDate(msg.getStartTime()) + "-" + getDate(msg.getEndTime()));
                        } else {
                            ly_is_pay.setVisibility(View.VISIBLE);
                            ly_no_pay.setVisibility(View.GONE);
                            amount_is_pay.setText(msg.getPayPrice());
                            t_name.setText(msg.getOwner_name());
                            t_address.setText(msg.getAddress());
                            t_pay_time.setText(getDate(msg.getChargeTime()));
                            t_number.setText(msg.getMerge_order_number());
                            j_name.setText(msg.getPayer());
                            t_bz.setText(msg.getCategory_name());
                            t_zd_time.setText(getDate(msg.getStartTime()) + "-" + getDate(msg.getEndTime()));
                            t_ys_price.setText(msg.getRealPrice());
                            t_yh_price.setText(msg.getReductionPrice());
                            t_sf_price.setText(msg.getBillPrice());
                            // The refund string is parsed exactly; compareTo returns 1 only when
                            // it exceeds zero, so "0.00" hides the refund row and "12.50" shows it
                            // with the original string.
                            BigDecimal dataNum = new BigDecimal(msg.getRefund_money());
                            if (dataNum.compareTo(BigDecimal.ZERO) == 1) {
                                ly_tk.setVisibility(View.VISIBLE);
                                t_tk_price.setText(msg.getRefund_money());
                            } else {
                                ly_tk.setVisibility(View.GONE);
                            }
                            t_content.setText(msg.getNote());
                            // The payment-type label is filled asynchronously, after the rest of
                            // the receipt is shown.
                            getPay_type();
                        }
                    }
                } else {
                    // Any non-success reply is presented as a deleted bill: the detail scroll view
                    // hides and the no-data panel shows a fixed image and message.
                    sc.setVisibility(View.GONE);
                    rel_no_data.setVisibility(View.VISIBLE);
                    img_data.setBackgroundResource(R.mipmap.bg_no_shop_order_data);
                    tv_text.setText("账单已删除，无需缴费");
                }
            }
        });

    }


    /**
     * Requests the payment-type table with an empty parameter map. The data object is serialized
     * back to JSON and reparsed with fastjson so its entries can be walked as key-value pairs;
     * each key is compared with the detail's pay type, and a match sets t_pay_type, casting the
     * value to CharSequence. No match, a non-success reply or a failure leaves the label
     * unchanged.
     */
    private void getPay_type() {
        HashMap<String, String> maps = new HashMap<String, String>();
        MyOkHttp.get().get(ApiHttpClient.PAY_TYPE, maps, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                if (response.isSuccess()) {
                    String st = JsonUtil.getInstance().toJson(response.getData());
                    JSONObject jsonObject = JSONObject.parseObject(st);
                    for (Map.Entry<String, Object> pays : jsonObject.entrySet()
                    ) {
                        if (msg.getPay_type().equals(pays.getKey())) {
                            t_pay_type.setText((CharSequence) pays.getValue());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    // the server sends timestamps in seconds
    private String getDate(String str) {
        // Long.valueOf parses a decimal string of seconds; multiplying by 1000 gives the
        // milliseconds Date expects, so "1700000000" becomes 1700000000000, formatted in the
        // device's default time zone.
        long time = Long.valueOf(str).longValue();
        return sdf.format(new Date(time * 1000));
    }
}

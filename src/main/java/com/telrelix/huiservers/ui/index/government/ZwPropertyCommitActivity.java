/*
 * Shows a fee bill screen: onCreate binds the community, company, fee and pay views and adds a
 * "缴费记录" action to the header. onClick opens ZwPropertyHistoryActivity from that action, and its
 * pay case only sets the title again.
 */
package com.telrelix.huiservers.ui.index.government;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.CommonActivity;

/*
* 缴费账单
* */
public class ZwPropertyCommitActivity extends CommonActivity {
    private TextView tv_community_name;
    private TextView tv_company_name;
    private TextView tv_bz;
    private TextView tv_xz;
    private TextView tv_right;
    private TextView tv_house_area;
    private TextView tv_house_type;
    private TextView tv_price;
    private TextView tv_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_zw_property);
        back();
        title("缴费账单");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("缴费记录");
        tv_right.setTextColor(getColor(R.color.blue_zw));
        // The activity itself is the listener, so taps on this header action reach onClick, which
        // calls super.onClick first.
        tv_right.setOnClickListener(this);
        tv_price = findViewById(R.id.tv_price);
        tv_community_name = findViewById(R.id.tv_community_name);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_bz = findViewById(R.id.tv_bz);
        tv_xz = findViewById(R.id.tv_xz);
        tv_house_area = findViewById(R.id.tv_house_area);
        tv_house_type = findViewById(R.id.tv_house_type);
        tv_pay = findViewById(R.id.tv_pay);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Cases match view ids, so a view reaches its case only if this activity was set as its
        // click listener.
        switch (v.getId()) {
            case R.id.tv_pay:
                //立即支付
                title("缴费账单");
                break;
            case R.id.tv_right:
                //缴费记录
                startActivity(new Intent(this, ZwPropertyHistoryActivity.class));
                break;
        }
    }
}

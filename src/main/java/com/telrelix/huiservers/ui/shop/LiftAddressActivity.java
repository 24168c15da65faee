/*
 * Lets the user pick a pickup point from a list passed in by the caller. The current id arrives as
 * "lid" and the list as the serializable "data" extra. Both go to LiftAddressAdapter, which marks
 * the current choice. Tapping a row returns that item under "lift" with RESULT_OK and closes the
 * screen.
 */
package com.telrelix.huiservers.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.shop.adapter.LiftAddressAdapter;
import com.telrelix.huiservers.ui.shop.bean.LiftAddress;

import java.util.List;

public class LiftAddressActivity extends MyListActivity {

     LiftAddressAdapter adapter;
     String aid;//选中id
     List<LiftAddress> addressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("自提点选择");

        initView();

        listView.setDivider(getResources().getDrawable(R.drawable.divider10));
        adapter = new LiftAddressAdapter();

        aid = getIntent().getStringExtra("lid");
        // The list must have been put into the intent as a Serializable List of LiftAddress, or
        // this cast fails.
        addressList = (List<LiftAddress>) getIntent().getSerializableExtra("data");

        adapter.setDataList(addressList);
        adapter.setAddressId(this.aid);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("lift", adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lift_address;
    }


    /**
     * Left empty because all rows come from the intent and nothing is fetched by page.
     */
    @Override
    public void getData(int page) {
    }
}

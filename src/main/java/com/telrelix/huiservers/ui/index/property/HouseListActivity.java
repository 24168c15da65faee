/*
 * Loads the houses once and lists each one by community name and address. On a tap, it reads
 * "wuye_type": for "zw_message" it opens the vote message list with the chosen HouseBean as
 * "modelhouse"; otherwise it sets RESULT_OK with the house. Both paths finish, so the list is a
 * one-time picker.
 */
package com.telrelix.huiservers.ui.index.property;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.index.message.MessageZwListActivity;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.view.MyListView;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The user's houses (property/house_list). Picking one hands it back as "community" (a HouseBean) to the
 * caller, such as the work-order form ("wuye_type" = "work_order"); for the message hall ("zw_message") it
 * opens that house's vote messages with the house's owner authentication ("owner_info").
 */
public class HouseListActivity extends MyActivity {
    LinearLayout mLinLeft, mLyAdd;
    TextView mTitleName, mRight;
    MyListView mListview;
    View mRelNoData;

    private final HouseAdapter adapter = new HouseAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitleName.setText("我的房屋");
        // The add entry is hidden, so this screen only chooses among existing houses.
        mLyAdd.setVisibility(View.GONE);
        mLinLeft.setOnClickListener(this);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any other or missing wuye_type, null included, falls to the result branch.
                if ("zw_message".equals(getIntent().getStringExtra("wuye_type"))) {
                    // Passes the house both as the whole bean and as its owner_info alone, so the
                    // next screen can read either extra.
                    startActivity(new Intent(mContext, MessageZwListActivity.class).putExtra("modelhouse", adapter.getItem(position))
                            .putExtra("owner_info", adapter.getItem(position).getOwner_info()));
                } else {
                    // Putting the bean in an Intent requires HouseBean to be Serializable or
                    // Parcelable.
                    setResult(RESULT_OK, new Intent().putExtra("community", adapter.getItem(position)));
                }
                // Runs after both branches, so pressing back from the vote list skips this picker.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        showDialog(smallDialog);
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "property/house_list", paramMap, new GsonCallback<BaseResp<List<HouseBean>>>() {
            @Override
            public void onSuccess(BaseResp<List<HouseBean>> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    // setDataList replaces the rows. The empty view below is updated even on a
                    // failed response, based on what the adapter already held.
                    adapter.setDataList(response.getData());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
                mRelNoData.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first so the base class can handle its own views; only the left title
        // area closes the screen here.
        if (v == mLinLeft) {
            finish();
        }
    }

    static class HouseAdapter extends MyAdapter<HouseBean> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house, parent, false);
            }
            HouseBean house = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(house.getCommunity_name());
            ((TextView) convertView.findViewById(R.id.tv_address)).setText(house.getCommunity_address());
            return convertView;
        }
    }
}

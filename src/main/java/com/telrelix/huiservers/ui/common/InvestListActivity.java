/*
 * Shows a list of records fetched from the "Enroll/record_list" endpoint for the id passed in the
 * launching Intent, and opens InvestigateActivity with jump_type 2 and the tapped record's id.
 * onCreate binds the adapter to the shared mDatas list and then requests mPage through getData.
 * getData posts the page and id, and on success fills that same list and notifies the adapter.
 * Pull-to-refresh and load-more are both switched off, so in this code only the request from
 * onCreate runs.
 */
package com.telrelix.huiservers.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvestListActivity extends MyListActivity {

    InvestListAdapter adapter;
    List<Investigate> mDatas = new ArrayList<>();
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("历史记录");
        id = getIntent().getStringExtra("id");
        // With both gestures disabled, getData is reached only from onCreate here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        listView.setDivider(getResources().getDrawable(R.drawable.divider_line));
        // The adapter is backed by mDatas itself, so the callback's clear and addAll change what
        // it shows once notifyDataSetChanged runs.
        adapter = new InvestListAdapter(this, R.layout.item_investigate_history, mDatas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, InvestigateActivity.class);
                intent.putExtra("jump_type", 2);
                // position indexes mDatas directly because the adapter draws its rows from that
                // list.
                intent.putExtra("record_id", mDatas.get(position).getId());
                startActivity(intent);
            }
        });

        id = getIntent().getStringExtra("id");
        getData(mPage);
    }

    @Override
    public void getData(final int page) {
        Map<String, String> params = new HashMap<>();
        // The page is sent as a decimal string, e.g. page 1 becomes "1".
        params.put("p", page + "");
        params.put("id", id);

        MyOkHttp.get().post(ApiHttpClient.BASE_URL + "Enroll/record_list", params,
                new GsonCallback<BaseResp<List<Investigate>>>() {
                    @Override
                    public void onFailure(int code) {
                        // Both callbacks hide the dialog and end the loading state first, so the
                        // UI settles whether or not the request worked.
                        hideDialog(smallDialog);
                        loadComplete();
                        SmartToast.showInfo("网络异常，请检查网络设置");
                    }

                    @Override
                    public void onSuccess(BaseResp<List<Investigate>> response) {
                        hideDialog(smallDialog);
                        loadComplete();
                        if (response.isSuccess()) {
                            // Page 1 replaces the list; any other page appends its rows to those
                            // already loaded.
                            if (page == 1) {
                                mDatas.clear();
                            }
                            // mPage changes only after a successful response, so a failed or
                            // rejected request leaves it as it was.
                            InvestListActivity.this.mPage = page;
                            mDatas.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // Runs after the rows are added, so the empty state matches the list's
                            // final contents.
                            setEmpty(adapter.isEmpty());
                        } else {
                            SmartToast.showInfo(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }
}

/*
 * Lists message categories from the server, then appends a local "政务服务" entry of type "4". Tapping
 * an entry opens the screen matching its type. `getData` clears the adapter for page 1 and then
 * appends the results and the extra entry. `onResume` reloads the last page every time the screen
 * returns to the foreground.
 */
package com.telrelix.huiservers.ui.index.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.property.HouseListActivity;

import java.util.List;

public class MessageIndexActivity extends MyListActivity {

    MessageIndexAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("消息大厅");
        // Load-more is off, so only pull-to-refresh and `onResume` trigger loads.
        refreshLayout.setEnableLoadMore(false);
        listView.setDivider(getDrawable(R.drawable.divider_line));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // `getType()` must be non-null. Types "1" and "2" set the class in this chain, "3"
                // and "4" in the next one, and any other type leaves the intent without a target
                // class.
                if (adapter.getItem(position).getType().equals("1")) {
                    intent.setClass(mContext, MessagePropertyListActivity.class);
                } else if (adapter.getItem(position).getType().equals("2")) {
                    intent.setClass(mContext, MessageRelateListActivity.class);
                }
                if (adapter.getItem(position).getType().equals("3")){
                    intent.setClass(mContext,MessageMonitorActivity.class);
                }else if (adapter.getItem(position).getType().equals("4")){
                    // Type "4" replaces the intent entirely, so the `HouseListActivity` launch
                    // carries the `wuye_type` extra.
                    intent=new Intent(mContext,HouseListActivity.class);
                    intent.putExtra("wuye_type","zw_message");
                }

                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new MessageIndexAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void getData(final int page) {

        // The page number is not added to the request, so every page asks for the same list.
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "propertyMessage/messageatype", paramMap, new GsonCallback<BaseResp<List<MsgType>>>() {
            @Override
            public void onFailure(int errorCode) {
                loadComplete();
            }

            @Override
            public void onSuccess(BaseResp<List<MsgType>> data) {

                loadComplete();
                if (data.isSuccess()) {
                    if (data.getData() != null) {
                        // Only page 1 clears first. Any other page appends the server items plus
                        // another copy of the local entry below.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(data.getData());
                        // The local entry is appended after the server items on each successful
                        // load with non-null data.
                        MsgType msgType=new MsgType();
                        msgType.setId("4");
                        msgType.setType("4");
                        msgType.setTitle("政务服务");
                        msgType.setIs_read(0);
                        adapter.addItem(msgType);

                        // `mPage` only advances after a load that returned data, which is the page
                        // `onResume` reloads.
                        mPage = page;
                    }
                    // Runs for any successful response, even when `data` was null and nothing was
                    // added.
                    setEmpty(adapter);
                } else {
                    SmartToast.showInfo(data.getMsg());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from any of the category screens reloads the list from the server.
        getData(mPage);
    }
}

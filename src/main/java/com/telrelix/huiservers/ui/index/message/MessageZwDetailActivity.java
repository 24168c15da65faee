/*
 * Shows the detail rows of one voting result. The voting id comes from the launching Intent, and a
 * single request loads the rows. getData fetches the whole list in one call, replacing the adapter
 * contents on each success, and load-more is switched off.
 */
package com.telrelix.huiservers.ui.index.message;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyListActivity;

import java.util.HashMap;
import java.util.List;

public class MessageZwDetailActivity extends MyListActivity {



    private AdapterMessageZwDetail adapter;
    int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("消息详情");
        // If the extra is missing, the id defaults to 0 and is still sent as voting_id.
        id = getIntent().getIntExtra("id", 0);
        listView.setDivider(getDrawable(R.drawable.divider10));
        listView.setSelector(R.color.transparent);
        // The endpoint returns the whole list at once, so paging is disabled and the page argument
        // of getData is never read.
        refreshLayout.setEnableLoadMore(false);
        adapter = new AdapterMessageZwDetail();
        listView.setAdapter(adapter);
        // The first load runs from initView, after the adapter is attached.
        getData(1);
    }

    @Override
    public void getData(int page) {
        smallDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("url", "voting/votingResultDetail");
        params.put("voting_id", id+"");

        MyOkHttp.get().get(ApiHttpClient.IS_ZW, params, new GsonCallback<BaseResp<List<ModelTpResult>>>() {

            @Override
            public void onSuccess(BaseResp<List<ModelTpResult>> response) {
                loadComplete();
                if (response.isSuccess()) {
                    // A success with null data keeps the current rows. Otherwise the old rows are
                    // replaced, not appended, so a refresh cannot duplicate them.
                    if (response.getData() != null) {
                        adapter.clearData();
                        adapter.addData(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                loadComplete();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

}

/*
 * Lists the party life activities page by page. Each request goes to the IS_ZW gateway with the
 * route "Party/LifeList" in "url", the user's uid and the page. The ModelDangSh items fill mList,
 * which AdapterDangHuodong shares. Page 1 replaces the list and later pages append to it. A tapped
 * row opens DangServiceDetailActivity with the item id and type 0.
 */
package com.telrelix.huiservers.ui.index.dang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.dang.adapter.AdapterDangHuodong;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangSh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 党组织生活: the organisation's activities page by page (Party/LifeList); a row opens its detail (type 0). */
public class DangServiceListActivity extends MyListActivity {

    List<ModelDangSh.ItemsBean> mList = new ArrayList<>();
    AdapterDangHuodong adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("党组织生活");
        adapter = new AdapterDangHuodong(mContext, R.layout.item_dang_huodong, mList);
        listView.setAdapter(adapter);
        // The small dialog shows only before the first load, not for later pages.
        smallDialog.show();
        getData(mPage);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DangServiceDetailActivity.class);
                // The id is read from mList at the tapped position, so the list and the adapter
                // must stay the same object.
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getData(final int page) {
        Map<String, String> map = new HashMap<>();
        // The server route goes as a query parameter, and IS_ZW is the one endpoint that forwards
        // it.
        map.put("url", "Party/LifeList");
        // getUser_2 must return a user here, since getUid is called on it directly. The "" + turns
        // the uid into a string.
        map.put("uid", "" + BaseApplication.getUser_2().getUid());
        map.put("page", String.valueOf(page));
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelDangSh>>() {
            @Override
            public void onSuccess(BaseResp<ModelDangSh> response) {
                // Runs on both outcomes, so the refresh indicator always stops.
                loadComplete();
                if (response.isSuccess()) {
                    if (page == 1) {
                        mList.clear();
                    }
                    // Both the data and its items are checked, so an answer with either one null
                    // appends nothing and leaves mPage unchanged.
                    if (response.getData() != null && response.getData().getItems() != null) {
                        mList.addAll(response.getData().getItems());
                        // mPage records the last page that returned items.
                        mPage = page;
                    }
                    adapter.notifyDataSetChanged();
                    // setEmpty follows the whole list after the merge.
                    setEmpty(mList.isEmpty());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int errCode) {
                loadComplete();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }
}

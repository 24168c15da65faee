/*
 * Lists the app's version history page by page and opens VersionDetailActivity with the tapped
 * record. initView builds the list and requests page mPage. getData fills AdapterVersion from
 * APP_HISTORY and moves mPage only when a page brings rows.
 */
package com.telrelix.huiservers.ui.center;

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
import com.telrelix.huiservers.model.ModelAppHistory;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.center.adapter.AdapterVersion;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VersionListActivity extends MyListActivity {
    AdapterVersion adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("版本信息");
        listView.setDivider(getDrawable(R.drawable.divider10));
        int dp15 = DeviceUtils.dp2px(15);
        int dp10 = DeviceUtils.dp2px(10);
        // Padding is in pixels, so 15 dp for the sides and 10 dp for top and bottom are converted
        // first.
        listView.setPadding(dp15,dp10,dp15,dp10);
        adapter = new AdapterVersion();
        listView.setAdapter(adapter);
        // getData shows no dialog itself, so this first request shows one here.
        smallDialog.show();
        getData(mPage);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,VersionDetailActivity.class);
                // The whole record is passed, and VersionDetailActivity reads it back with
                // getSerializableExtra under the same info key.
                intent.putExtra("info",adapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Requests one page with type=1, app_id=1 and p set to the page number. Page 1 clears the
     * adapter before appending, and later pages append. Example: if mPage is 2 and page 3 returns
     * no rows, nothing is added and mPage stays 2. A non-success response shows its message, and a
     * network failure only calls loadComplete.
     */
    public void getData(final int page) {

        Map<String,String> params = new HashMap<>();
        params.put("type","1");
        params.put("app_id","1");
        params.put("p",page+"");
        MyOkHttp.get().get(ApiHttpClient.APP_HISTORY, params, new GsonCallback<BaseResp<List<ModelAppHistory>>>() {

            @Override
            public void onSuccess(BaseResp<List<ModelAppHistory>> response) {
                loadComplete();
                if (response.isSuccess()) {
                    if (response.getData() != null&&response.getData()!= null && response.getData().size()>0){
                        if (page==1){
                            adapter.clearData();
                        }
                        adapter.addData(response.getData());
                        mPage = page;
                    }
                    // setEmpty runs on every success response, whether or not rows were added.
                    setEmpty(adapter);
                }else{
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                loadComplete();
            }
        });

    }

}

/*
 * Shows a list of zones loaded from the server and hands the tapped zone back to the screen that
 * opened it. onCreate reads an "id" extra, turns off pull-to-refresh and load-more, attaches a
 * ZoneListAdapter to the inherited listView, and then calls getData once. getData sends a GET
 * request with the inherited paramMap and fills the adapter when the response reports success.
 * Tapping a row puts that Zone in a RESULT_OK intent under "zone" and finishes, so the caller must
 * start this screen for a result.
 */
package com.telrelix.huiservers.monitor;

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
import com.telrelix.huiservers.monitor.adapter.Zone;
import com.telrelix.huiservers.monitor.adapter.ZoneListAdapter;
import com.telrelix.huiservers.ui.base.MyListActivity;

import java.util.List;

public class ZoneListActivity extends MyListActivity {
    String id;
    ZoneListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("活动区域");

        // Id passed by the caller under "id"; getStringExtra returns null when the caller did not
        // supply it.
        id = getIntent().getStringExtra("id");
        // Refresh and load-more are both off, so the only load is the single getData call at the
        // end of onCreate.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        listView.setDivider(getResources().getDrawable(R.drawable.divider_line));
        adapter = new ZoneListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // This putExtra call compiles only if Zone is Serializable or Parcelable. The
                // caller reads the Zone back from the result intent under the "zone" key.
                intent.putExtra("zone", adapter.getItem(i));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getData(mPage);
    }

    @Override
    public void getData(int page) {
        // Both callbacks dismiss the dialog, so it closes on failure as well as on success.
        smallDialog.show();
        String url = ApiHttpClient.API_URL + "Hardware/Custody/action_list";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<Zone>>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<Zone>> result) {
                smallDialog.dismiss();
                // If the response body reports failure, the list stays as it was and no message is
                // shown.
                if (result.isSuccess()) {
                    adapter.setDataList(result.getData());
                }
            }
        });
    }
}

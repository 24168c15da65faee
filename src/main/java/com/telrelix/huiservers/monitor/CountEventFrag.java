/*
 * Fetches event counts from count_event and shows each count as one text row. The parent
 * MonitorHomeFrag is taken in onCreate and asked for its current user on every fetch. initView
 * builds the adapter and runs the first fetch; later fetches come from the parent. Each successful
 * reply replaces the whole list rather than adding to it.
 */
package com.telrelix.huiservers.monitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.monitor.bean.CountEvent;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.base.MyListFragment;

import java.util.List;

/**
 * The statistics sub-tab of MonitorHomeFrag: how often each kind of event happened, for the user
 * picked in the parent (all users until one is picked).
 */
public class CountEventFrag extends MyListFragment {
    CountAdapter adapter;
    MonitorHomeFrag homeFrag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException under any other parent. A null parent passes the cast
        // but fails later in getData.
        homeFrag = (MonitorHomeFrag) getParentFragment();
    }

    @Override
    public void initView(View baseView) {
        super.initView(baseView);
        // All counts arrive in one reply, so paging is turned off.
        refreshLayout.setEnableLoadMore(false);
        adapter = new CountAdapter();
        listView.setAdapter(adapter);
        getData();
    }

    public void getData() {
        // Always page 1; the override below does not use the page number.
        getData(1);
    }

    @Override
    public void getData(int page) {
        // Called by the parent on a user change, also before this tab was first shown.
        if (adapter == null) return;
        String url = ApiHttpClient.API_URL + "Hardware/Custody/count_event";
        // getId() is an int, so String.valueOf turns e.g. 12 into "12" for the query.
        if (homeFrag.getUser() != null) {
            paramMap.put("user_id", String.valueOf(homeFrag.getUser().getId()));
        }
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<CountEvent>>>() {
            @Override
            public void onFailure(int code) {
                // loadComplete runs on the failure path and on the success path alike, so every
                // request is closed off the same way.
                loadComplete();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<CountEvent>> response) {
                loadComplete();
                // A reply that is not a success keeps the old rows and shows no message.
                if (response.isSuccess()) {
                    // Clearing first makes each fetch replace the rows, so switching users swaps
                    // the old counts for the new ones instead of mixing them.
                    adapter.clearData();
                    adapter.addData(response.getData());
                    // Checked after the new rows are in, so an empty reply shows the empty state.
                    setDataEmpty(adapter.isEmpty());
                }
            }
        });
    }

    class CountAdapter extends MyAdapter<CountEvent> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
            // The cast needs item_simple_text to have a TextView as its root.
            TextView tv = (TextView) convertView;
            // For name "Door" and num "3", the row reads "Door  3次" with two spaces.
            tv.setText(getItem(position).getName() + "  " + getItem(position).getNum() + "次");
            return tv;
        }
    }
}

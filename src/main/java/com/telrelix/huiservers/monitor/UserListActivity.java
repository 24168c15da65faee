/*
 * Shows the list of users once and returns the tapped one to the caller. getData loads user_list,
 * puts an extra entry at the top and hands the list to UserListAdapter. A tap sends that item back
 * as the "user" extra with RESULT_OK and closes the screen.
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
import com.telrelix.huiservers.monitor.adapter.UserListAdapter;
import com.telrelix.huiservers.monitor.bean.User;
import com.telrelix.huiservers.ui.base.MyListActivity;

import java.util.List;

public class UserListActivity extends MyListActivity {
    UserListAdapter adapter;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("选择使用者");
        id = getIntent().getStringExtra("id");
        // Both pull gestures are off, so the list is loaded only by the getData call at the end of
        // onCreate.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        listView.setDivider(getResources().getDrawable(R.drawable.divider_line));
        adapter = new UserListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Position 0 is the added entry, so choosing it returns a User with only a name
                // set.
                intent.putExtra("user", adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getData(mPage);
    }

    @Override
    public void getData(int page) {
        smallDialog.show();
        // The page argument isn't put into paramMap, so the same request is sent whatever page is
        // passed.
        String url = ApiHttpClient.API_URL + "Hardware/Custody/user_list";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<User>>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<User>> response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    // The entry is inserted into the response list itself before the adapter takes
                    // it, which moves every server user down one position.
                    User user = new User();
                    user.setName("全部");
                    response.getData().add(0, user);
                    adapter.setDataList(response.getData());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }
}

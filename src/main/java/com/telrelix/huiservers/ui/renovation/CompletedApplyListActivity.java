/*
 * Lists one house's inspection applications for the check type given in the intent, loading them
 * from the server into an AdapterRenovationList. Tapping the first row opens the structural or
 * completion detail screen only when its status is "2", "3" or "4", and passes is_first as "yes".
 * Any other row always opens the detail screen with is_first set to "no". The adapter's re-apply
 * button opens CommitJieGou_jungongActivity in edit mode. While the activity is registered with
 * EventBus, a posted ModelCompetList event reloads the list.
 */
package com.telrelix.huiservers.ui.renovation;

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
import com.telrelix.huiservers.model.EventCompet;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.model.ModelCompetList;
import com.telrelix.huiservers.ui.base.MyListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompletedApplyListActivity extends MyListActivity {
    HouseBean mHouse;
    AdapterRenovationList adapter;
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; between the two, each ModelCompetList event
        // reaches onEvent.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        back();
        title("验收申请");
        // getData reads the community, room and company ids from this house on every load.
        mHouse = (HouseBean) getIntent().getSerializableExtra("modelHouse");
        type = getIntent().getIntExtra("type", 1);
        adapter = new AdapterRenovationList();
        listView.setAdapter(adapter);
        adapter.setApplyListener(new AdapterRenovationList.OnApplyListener() {
            @Override
            public void onApply(ModelCompetList item) {
                Intent intent = new Intent(mContext, CommitJieGou_jungongActivity.class);
                intent.putExtra("modelCompet", item);
                intent.putExtra("type", type);
                intent.putExtra("jump", "edit");
                startActivity(intent);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The first row is the latest application. For example, status "1" shows the
                // wait-for-inspection toast instead of opening details.
                if (position == 0) {
                    if (adapter.getItem(position).getStatus().equals("2") || adapter.getItem(position).getStatus().equals("3") || adapter.getItem(position).getStatus().equals("4")) {
                        if (type == 1) {
                            intent = new Intent(mContext, RenovationJiegouDetailActivity.class);
                        } else {
                            intent = new Intent(mContext, RenovationjungongDetailActivity.class);
                        }
                        intent.putExtra("modelCompet", adapter.getItem(position));
                        intent.putExtra("is_first", "yes");
                        startActivity(intent);
                    } else {
                        SmartToast.showInfo("请等待验收");
                    }
                } else {
                    // Type 1 opens the structural detail screen; any other type opens the
                    // completion detail screen.
                    if (type == 1) {
                        intent = new Intent(mContext, RenovationJiegouDetailActivity.class);
                    } else {
                        intent = new Intent(mContext, RenovationjungongDetailActivity.class);
                    }
                    intent.putExtra("modelCompet", adapter.getItem(position));
                    intent.putExtra("is_first", "no");
                    startActivity(intent);
                }

            }
        });
        // getData never uses its page argument and sends no paging parameter, so each call reloads
        // the whole list.
        getData(1);
    }

    @Override
    public void getData(int page) {

        Map<String, String> param = new HashMap<>();
        param.put("community_id", mHouse.getCommunity_id());
        param.put("room_id", mHouse.getRoom_id());
        param.put("company_id", mHouse.getCompany_id());
        param.put("check_type", type + "");
        MyOkHttp.get().get(ApiHttpClient.RENOVATION_APPLY_ACCEPT_LIST, param, new GsonCallback<BaseResp<List<ModelCompetList>>>() {
            @Override
            public void onSuccess(BaseResp<List<ModelCompetList>> response) {
                loadComplete();
                if (response.isSuccess()) {
                    // A null data list leaves the current rows in place; a non-null list replaces
                    // them entirely, even when it is empty.
                    if (null != response.getData()) {
                        adapter.clearData();
                        adapter.addData(response.getData());
                    }
                    // Runs after the data is replaced, so the empty view reflects the new row
                    // count.
                    setEmpty(adapter);
                    // An EventCompet is posted after every successful response, including one
                    // whose data was null.
                    EventBus.getDefault().post(new EventCompet());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int error_code) {
                // A failure only ends the loading state and shows no message, so the rows from the
                // last load stay on screen.
                loadComplete();
            }
        });

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives the event that CommitJieGou_jungongActivity posts after a successful submit, so
     * this list shows the new or re-sent application when the user comes back to it.
     */
    @Subscribe
    public void onEvent(ModelCompetList event) {
        getData(1);
    }
}

/*
 * Lists the residents registered for one house and opens the member editor for adding or editing.
 * initView sets up the list without load-more, adds a right-side action labelled 新增成员, reads the
 * HouseBean and loads the list for its community and room. Both that action and each row's edit
 * link start MemberInfoActivity with request code 10, and the edit link also passes the member id.
 * Any RESULT_OK coming back reloads page 1, which clears and refills the adapter.
 */
package com.telrelix.huiservers.handover;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.handover.model.RelationMember;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.List;

/**
 * 居住成员信息
 */
public class RelationMemberListActvity extends MyListActivity {
    MemberAdapter adapter;
    HouseBean house;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("居住成员信息");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        tv_right.setText("新增成员");
        tv_right.setOnClickListener(this);
        // Load-more is turned off because the request shown adds no page parameter, so the whole
        // list comes back in one call.
        refreshLayout.setEnableLoadMore(false);
        listView.setDivider(getResources().getDrawable(R.drawable.divider_line));
        ((FrameLayout.LayoutParams) refreshLayout.getLayoutParams()).topMargin = DeviceUtils.dp2px(5);
        adapter = new MemberAdapter();
        listView.setAdapter(adapter);
        house = (HouseBean) getIntent().getSerializableExtra("house");
        getData(mPage);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right) {
            Intent intent = new Intent();
            intent.setClass(mContext, MemberInfoActivity.class);
            intent.putExtra("house", house);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a RESULT_OK from either the add or the edit launch
        // triggers a refresh.
        if (resultCode == RESULT_OK) {
            getData(1);
        }
    }
    class MemberAdapter extends MyAdapter<RelationMember> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when convertView is given, so the name, tag and listener are set
            // again on every call to replace a previous row's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relationship, parent, false);
            }
            TextView nameTx = convertView.findViewById(R.id.name);
            nameTx.setText(getItem(position).getName());
            TextView editTx=convertView.findViewById(R.id.edit);
            // The member id is stored on the view tag so the click handler reads the id of the row
            // that was tapped.
            editTx.setTag(getItem(position).getId());
            editTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, MemberInfoActivity.class);
                    intent.putExtra("house", house);
                    // Unlike the add action, this launch also passes the member id as a string.
                    intent.putExtra("id",v.getTag().toString());
                    startActivityForResult(intent, 10);
                }
            });
            return convertView;
        }

        @Override
        public String getEmptyMsg() {
            // This is the text supplied for the empty state when the server returns no members.
            return "暂无成员";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void getData(int page) {
        smallDialog.show();
        String url = ApiHttpClient.BASE_URL + "deliverHouse/relationList";
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<RelationMember>>>() {
            @Override
            public void onFailure(int code) {
                // Both callbacks end the refresh and close the dialog first, so a failed call does
                // not leave the indicators running.
                loadComplete();
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<RelationMember>> response) {
                loadComplete();
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    // Page 1 clears the adapter first, so a reload after an add or edit does not
                    // keep the old rows.
                    if (page == 1) {
                        adapter.clearData();
                    }
                    adapter.setDataList(response.getData());
                    // setEmpty runs after the data is set, so the empty state reflects the new
                    // list.
                    setEmpty(adapter);
                }
            }
        });
    }
}

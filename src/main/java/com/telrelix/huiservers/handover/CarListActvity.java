/*
 * Lists the parking numbers registered to one room and lets the user add, edit or delete them. The
 * room comes from the serialized house extra, which supplies the community and room ids for the
 * list request. Adding and editing both open CarInfoEditActivity for a result, and any RESULT_OK
 * reply reloads page 1. Deleting asks for confirmation, then calls the delete endpoint, and on
 * success removes the row locally instead of refetching.
 */
package com.telrelix.huiservers.handover;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.handover.model.Car;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.util.DialogUtil;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.List;

public class CarListActvity extends MyListActivity {

    CarAdapter adapter;
    HouseBean house;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("车辆信息");
        // The header's right-hand text becomes the add-car button, and its clicks reach onClick in
        // this activity.
        tv_right = findViewById(R.id.tv_right);
        tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        tv_right.setText("新增车辆");
        tv_right.setOnClickListener(this);
        // No page number is sent, so the whole list arrives in one request and paging past the
        // first load is switched off.
        refreshLayout.setEnableLoadMore(false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
        params.topMargin = DeviceUtils.dp2px(5);
        listView.setDivider(ContextCompat.getDrawable(mContext, R.drawable.divider_line));
        adapter = new CarAdapter();
        listView.setAdapter(adapter);
        house = (HouseBean) getIntent().getSerializableExtra("house");
        // house must be read before this call, because getData puts its ids into the request.
        getData(mPage);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.setClass(mContext, CarInfoEditActivity.class);
                intent.putExtra("house", house);
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted here. Both the add button and the row edit links use 10,
        // and either a new or a changed record reloads the list from page 1.
        if(resultCode == RESULT_OK){
            getData(1);
        }
    }

    @Override
    public void getData(final int page) {
        smallDialog.show();
        String url = ApiHttpClient.BASE_URL + "deliverHouse/parkList";
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<Car>>>() {
            @Override
            public void onFailure(int code) {
                // Both callbacks first end the refresh and close the progress dialog, so neither
                // stays up after a failure.
                loadComplete();
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<List<Car>> response) {
                loadComplete();
                smallDialog.dismiss();
                if(response.isSuccess()){
                    // A reload from page 1 starts from an emptied adapter before the fetched list
                    // is set.
                    if(page == 1)
                    adapter.clearData();
                    adapter.setDataList(response.getData());
                    setEmpty(adapter);
                }
            }
        });
    }

    /**
     * The car is captured as final so the success callback removes that same object from the
     * adapter, and the row disappears without another list request.
     */
    private void delCar(final Car car){
        smallDialog.show();
        String url = ApiHttpClient.BASE_URL + "deliverHouse/delPark";
        paramMap.put("id", car.getId());
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                SmartToast.showInfo(response.getMsg());
                if(response.isSuccess()){
                    adapter.remove(car);
                    setEmpty(adapter);
                }
            }
        });
    }

    /**
     * Rows are recycled, so listeners are set again on every bind. They read getItem(position) at
     * click time, using the position from the latest bind of this row.
     */
    class CarAdapter extends MyAdapter<Car>{
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false);
            }
            TextView name = convertView.findViewById(R.id.name);
            Car item = getItem(position);
            name.setText(item.getParkNumber());
            TextView edit = convertView.findViewById(R.id.edit);
            TextView del = convertView.findViewById(R.id.del);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CarInfoEditActivity.class);
                    intent.putExtra("house", house);
                    intent.putExtra("id", getItem(position).getId());
                    intent.putExtra("car_no", getItem(position).getParkNumber());
                    startActivityForResult(intent, 10);
                }
            });
            // Deletion runs only after the user confirms in the dialog; the confirm handler then
            // passes the row's item to delCar.
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.customConfirm(mContext, "确定要删除么?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delCar(getItem(position));
                        }
                    });
                }
            });
            return convertView;
        }

        @Override
        public String getEmptyMsg() {
            return "暂无车辆";
        }
    }

}

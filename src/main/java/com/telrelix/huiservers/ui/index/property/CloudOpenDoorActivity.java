/*
 * Shows one button per door for a room and opens the door screen when a button is tapped. initView
 * reads room_id, community_id and access from the launching intent. initData then uses access to
 * choose one of two list endpoints. Both callbacks feed the same addDoor, which builds one styled
 * TextView per door into the door container. Each button passes room_id, that door's device id and
 * access, parsed as an integer, to OpenLanActivity, so access must be a numeric string.
 */
package com.telrelix.huiservers.ui.index.property;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.openDoor.OpenLanActivity;
import com.telrelix.libraryservice.utils.DeviceUtils;

import java.util.List;

public class CloudOpenDoorActivity extends MyActivity {

    ImageView img;
    String room_id;
    String community_id; //小区id
    /**
     * Chooses which door list to load. Only "1" and "3" start a request, and the same value is
     * later parsed as an int type for the open-door screen.
     */
    String access;
    LinearLayout doorLayout;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("云开门");
        room_id = getIntent().getStringExtra("room_id");
        community_id = getIntent().getStringExtra("community_id");
        // The caller must supply access, because initData calls equals on it directly.
        access = getIntent().getStringExtra("access");
        img = (ImageView) findViewById(R.id.img);
        doorLayout = (LinearLayout) findViewById(R.id.door);
    }

    @Override
    protected void initData() {
        // Any access value other than "1" or "3" loads nothing and leaves the door container
        // empty.
        if(access.equals("1")){
            getData();
        }
        if(access.equals("3")){
            getTcData();
        }

    }

    private void getData() {
        // paramMap is inherited from the base activity, and room_id is the only entry set here.
        paramMap.put("room_id", room_id);
        // A successful body is a list of doors handed straight to addDoor. A business failure
        // shows the server's message instead.
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "property/HikCloudList", paramMap, new GsonCallback<BaseResp<List<Door>>>() {

            @Override
            public void onSuccess(BaseResp<List<Door>> response) {
                if (response.isSuccess()) {
                    addDoor(response.getData());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                SmartToast.showInfo("网络异常");
            }
        });
    }

    private void getTcData() {
        paramMap.put("room_id", room_id);
        // Same flow as getData with only the endpoint changed, so both endpoints must return the
        // same Door shape.
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "property/tcEquipmentList", paramMap, new GsonCallback<BaseResp<List<Door>>>() {

            @Override
            public void onSuccess(BaseResp<List<Door>> response) {
                if (response.isSuccess()) {
                    addDoor(response.getData());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                SmartToast.showInfo("网络异常");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (isFast()) return;
    }

    private void addDoor(List<Door> doorTypes) {
        // Buttons are appended, not replaced, so each call adds to what is already shown. An empty
        // list adds nothing.
        for (Door door : doorTypes) {
            TextView v = new TextView(mContext);
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Each button is full width and 45dp tall with a 15dp bottom margin, so the buttons
            // stack down the LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(45));
            layoutParams.bottomMargin = DeviceUtils.dp2px(15);
            v.setLayoutParams(layoutParams);
            v.setGravity(Gravity.CENTER);
            v.setBackground(ContextCompat.getDrawable(mContext, R.drawable.allshape_stroke_orange_35));
            v.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            v.setText(door.getName());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OpenLanActivity.class);
                    intent.putExtra("room_id", room_id);
                    intent.putExtra("deviceid", door.getDeviceId());
                    // Integer.valueOf turns access "3" into type 3. A non-numeric access would
                    // throw NumberFormatException here when the button is tapped.
                    intent.putExtra("type", Integer.valueOf(access));
                    startActivity(intent);
                }
            });
            doorLayout.addView(v);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_opendoor;
    }
}

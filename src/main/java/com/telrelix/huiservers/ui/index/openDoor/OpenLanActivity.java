/*
 * Shows one door button and reports the outcome in its text. The extras are read once. Tapping the
 * image sends room_id and deviceid to the endpoint chosen by type, and the reply or a network
 * error replaces the prompt. Both back views finish the screen.
 */
package com.telrelix.huiservers.ui.index.openDoor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;

import butterknife.ButterKnife;

/**
 * Opens one cloud door that CloudOpenDoorActivity passes ("room_id", "deviceid", "type": 1 a Hikvision
 * cloud door, 3 a tc door) through the endpoint beside the one that listed it; the text shows the server's
 * answer.
 */
public class OpenLanActivity extends MyActivity {
    TextView mTitleName;
    LinearLayout mLinLeft;
    ImageView imageView;
    TextView textView;

    String room_id, deviceid;
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_lan;
    }

    @Override
    protected void initIntentData() {
        room_id = getIntent().getStringExtra("room_id");
        deviceid = getIntent().getStringExtra("deviceid");
        // If "type" is missing, it defaults to 1, so the Hikvision endpoint is used unless 3 is
        // passed.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTitleName.setText("开门");
        textView.setText("点击开门");
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.lin_left || id == R.id.tv_back) {
            finish();
        } else if (id == R.id.imageView) {
            openDoor();
        }
    }

    private void openDoor() {
        showDialog(smallDialog);
        // paramMap is inherited, not declared here; each tap puts both keys again and overwrites
        // the values from the last tap.
        paramMap.put("room_id", room_id);
        paramMap.put("deviceid", deviceid);
        // Any type other than 3 goes to HikCloudOpen; for example, 1 and 2 both use the Hikvision
        // call.
        String url = ApiHttpClient.BASE_URL + (type == 3 ? "property/tcEquipmentOpen" : "property/HikCloudOpen");
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<Object>>() {
            @Override
            public void onSuccess(BaseResp<Object> response) {
                hideDialog(smallDialog);
                // On a failed response, the server's message appears in place of the success text.
                textView.setText(response.isSuccess() ? "开门成功" : response.getMsg());
            }

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                textView.setText("网络异常");
            }
        });
    }
}

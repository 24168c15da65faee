/*
 * Shows whether owner details, resident members and car info are complete for the room from the
 * "house" extra, and lets the user open each editing screen. getData fetches the three flags by
 * community and room id, and setStatu renders each one. Every editing screen is started with
 * request code 10. onActivityResult refetches on that code whatever the result, so the flags
 * update after returning.
 */
package com.telrelix.huiservers.handover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.handover.model.InfoStatu;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;

public class InfoReadyActivity extends CommonActivity {
    HouseBean house;
    TextView statuOwnerTx, statuMemberTx, statuCarTx;
    InfoStatu info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infoready);
        back();
        title("信息完善");
        statuOwnerTx = findViewById(R.id.statu_owner);
        statuMemberTx = findViewById(R.id.statu_member);
        statuCarTx = findViewById(R.id.statu_car);

        statuOwnerTx.setOnClickListener(this);
        statuMemberTx.setOnClickListener(this);
        statuCarTx.setOnClickListener(this);
        house = (HouseBean) getIntent().getSerializableExtra("house");

        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One Intent is built up front, and each branch only sets its target and the house extra;
        // an id with no matching case does nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.statu_owner:
                intent.setClass(context, OwnerInfoActivity.class);
                intent.putExtra("house", house);
                startActivityForResult(intent, 10);
                break;
            case R.id.statu_member:
                intent.setClass(context, RelationMemberListActvity.class);
                intent.putExtra("house", house);
                startActivityForResult(intent, 10);
                break;
            case R.id.statu_car:
                intent.setClass(context, CarListActvity.class);
                intent.putExtra("house", house);
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so even a cancelled edit triggers a reload.
        if (requestCode == 10) {
            getData();
        }
    }

    private void getData() {
        smallDialog.show();
        String url = ApiHttpClient.BASE_URL + "deliverHouse/getsStatus";

        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());

        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<InfoStatu>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResp<InfoStatu> resp) {
                smallDialog.dismiss();
                // Only a successful response updates the three labels; on failure they keep their
                // previous text.
                if (resp.isSuccess()) {
                    info = resp.getData();
                    setStatu(statuOwnerTx, info.getInfo_per());
                    setStatu(statuMemberTx, info.getInfo_fam());
                    setStatu(statuCarTx, info.getInfo_park());
                }
            }
        });
    }

    /**
     * Only a flag of exactly 1 counts as done and drops the background. A 0 or any other value
     * shows the outlined orange prompt; e.g. an info_fam of 2 renders as not done.
     */
    private void setStatu(TextView v, int statu) {
        if (statu == 1) {
            v.setText("已完成");
            v.setBackground(null);
        } else {
            v.setText("去完成");
            v.setBackgroundResource(R.drawable.shape_stroke_round_orange);
        }

    }
}

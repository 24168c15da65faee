/*
 * First gateway setup step. It receives ssid and pwd and passes them on unchanged when the user
 * taps next. The light-error option opens GatewayProblemActivity with ERROR_LIGHT_ROTATE and keeps
 * this screen open, so the user can come back to it. Next opens GatewayGuide2Activity and finishes
 * this one.
 */
package com.telrelix.huiservers.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

public class GatewayGuideActivity extends MyActivity {
    String ssid, pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title("添加设备");
        back();
        ssid = getIntent().getStringExtra("ssid");
        pwd = getIntent().getStringExtra("pwd");
    }

    /**
     * Click targets are registered in the base class's listener hook. onClick tells them apart by
     * view id.
     */
    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.light_error).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.light_error:
                intent.setClass(mContext, GatewayProblemActivity.class);
                intent.putExtra("type", GatewayProblemActivity.ERROR_LIGHT_ROTATE);
                startActivity(intent);
                break;
            case R.id.next:
                intent.setClass(mContext, GatewayGuide2Activity.class);
                intent.putExtra("ssid", ssid);
                intent.putExtra("pwd", pwd);
                startActivity(intent);
                // Finishing here means back from the next step skips this guide.
                finish();
                break;

        }
    }
}

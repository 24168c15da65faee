/*
 * Lets the user pick which device type to add and routes to the next setup screen. The gateway row
 * opens GatewayWiffActivity. Each sensor row stores its model code and opens GatewayListActivity
 * with that code as the "model" extra. Either way this screen finishes, so going back from the
 * next screen skips it.
 */
package com.telrelix.huiservers.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

public class SelDeviceModelActivity extends MyActivity {
    String model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("选择设备型号");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All seven rows share the activity's onClick, which tells them apart by view id.
        findViewById(R.id.gateway).setOnClickListener(this);
        findViewById(R.id.emerg).setOnClickListener(this);
        findViewById(R.id.door).setOnClickListener(this);
        findViewById(R.id.red).setOnClickListener(this);
        findViewById(R.id.water).setOnClickListener(this);
        findViewById(R.id.light).setOnClickListener(this);
        findViewById(R.id.gas).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, and then every click falls into one of the two branches below.
        super.onClick(v);
        if (v.getId() == R.id.gateway) {
            Intent intent = new Intent();
            intent.setClass(mContext, GatewayWiffActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Each sensor row maps to one model code, and that code is the only data passed on.
            switch (v.getId()) {
                case R.id.emerg:
                    model = "SY28016";
                    break;

                case R.id.door:
                    model = "SY28013";
                    break;

                case R.id.red:
                    model = "SY28012";

                    break;

                case R.id.water:
                    model = "SY28014";

                    break;

                case R.id.light:
                    model = "SY05039";
                    break;

                case R.id.gas:
                    model = "SY05040";
                    break;

            }
            Intent intent = new Intent();
            intent.setClass(mContext, GatewayListActivity.class);
            intent.putExtra("model", model);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_device;
    }
}

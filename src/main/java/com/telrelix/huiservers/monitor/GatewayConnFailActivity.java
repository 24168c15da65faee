/*
 * Shown when gateway binding fails. Each of the two indicator-light options opens
 * GatewayProblemActivity with the matching error type in the "type" extra.
 */
package com.telrelix.huiservers.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

public class GatewayConnFailActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_fail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("添加失败");
        findViewById(R.id.green_light).setOnClickListener(this);
        findViewById(R.id.blue_light).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The same intent serves both options; only the "type" extra differs. Any other clicked
        // view still starts the problem screen, just without a type.
        Intent intent = new Intent();
        intent.setClass(mContext, GatewayProblemActivity.class);
        switch (v.getId()) {
            case R.id.blue_light:
                intent.putExtra("type", GatewayProblemActivity.ERROR_LIGHT_BLUE);
                break;
            case R.id.green_light:
                intent.putExtra("type", GatewayProblemActivity.ERROR_LIGHT_GREEN);
                break;
        }
        startActivity(intent);
    }
}

/*
 * Serves as the entry screen for device network setup. It offers quick and manual setup screens
 * and a confirmed skip that closes it. It stays subscribed to EventBus from onCreate to onDestroy,
 * and any NetConfigEvent finishes it. Because of that, finishing the flow on a later screen also
 * removes this one from the back stack.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NetConfigActivity extends MyActivity {


        @Override
        protected int getLayoutId() {
            return R.layout.net_config_activity;
        }

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onResume, so the event is still received while the
        // child setup screens are in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(NetConfigEvent event) {
        finish();
    }

        @Override
        protected void initView() {
            super.initView();
            back();
            title("设备配网");
            findViewById(R.id.quick_config).setOnClickListener(this);
            findViewById(R.id.manual_config).setOnClickListener(this);
            findViewById(R.id.right).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (v.getId() == R.id.right) {
                // Only the confirm action finishes the screen; dismissing the dialog leaves it
                // open.
                DialogUtil.customConfirm(mContext, "是否跳过配网？\n可在设备设置里重新配网", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            // Child screens are started without expecting a result; they report completion through
            // NetConfigEvent.
            if (v.getId() == R.id.quick_config) {
                Intent intent = new Intent();
                intent.setClass(mContext, NetConfigQuickActivity.class);
                startActivity(intent);
            }
            if (v.getId() == R.id.manual_config) {
                Intent intent = new Intent();
                intent.setClass(mContext, NetConfigDeviceActivity.class);
                startActivity(intent);
            }

        }


    }

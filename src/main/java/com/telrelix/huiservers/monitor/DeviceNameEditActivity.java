/*
 * An edit screen for a device name. It opens with the name passed in the "name" extra and returns
 * the edited name under the same key with RESULT_OK when the right-hand button is tapped.
 */
package com.telrelix.huiservers.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

public class DeviceNameEditActivity extends MyActivity {

    TextView nameTx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("设备名称");
        // Looked up again after initData has run, and given the hint that also serves as the
        // empty-name message.
        nameTx = findViewById(R.id.name);
        nameTx.setHint("请输入设备名称");
        findViewById(R.id.right).setOnClickListener(this);
    }

    /**
     * Fills the field with the incoming name; the base class calls this inside super.onCreate,
     * before onCreate's own lines run, so the field is looked up here.
     */
    @Override
    protected void initData() {
        super.initData();
        nameTx = findViewById(R.id.name);
        String name = getIntent().getStringExtra("name");
        nameTx.setText(name);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right) {
            String name = nameTx.getText().toString();
            if (TextUtils.isEmpty(name)) {
                // Reuses the field's hint as the toast text, so changing the hint changes the
                // message.
                SmartToast.showInfo(nameTx.getHint());
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("name", name);
            // Returns the name under the same "name" key the caller used to pass it in.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.box_editname_activity;
    }

}

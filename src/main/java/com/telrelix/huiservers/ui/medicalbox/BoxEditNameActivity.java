/*
 * Name-editing screen. It shows the "name" extra in an input field. On the right-hand button it
 * returns a non-empty name to the caller as the "name" extra with RESULT_OK, and the caller does
 * the saving.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

public class BoxEditNameActivity extends MyActivity {
    String dn;
    TextView nameTx;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("设备名称");
        nameTx = findViewById(R.id.name);
        nameTx.setHint("请输入设备名称");
        findViewById(R.id.right).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        dn = getIntent().getStringExtra("dn");
        String name = getIntent().getStringExtra("name");
        nameTx.setText(name);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right){
            String name = nameTx.getText().toString();
            // An empty name shows the field's hint as a toast and keeps the screen open.
            if (TextUtils.isEmpty(name)){
                SmartToast.showInfo(nameTx.getHint());
                return;
            }
            Intent intent = new Intent();
            // The caller reads the new name from this result intent in its onActivityResult.
            intent.putExtra("name",name);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.box_editname_activity;
    }
}

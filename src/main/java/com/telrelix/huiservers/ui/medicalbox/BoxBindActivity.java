/*
 * First step of binding a medicine box. The user types a device number or scans a code, and
 * pressing bind hands that number to BoxBindFamilyActivity. Scanning first asks for the camera
 * permission through RxPermissions, then starts the ZXing capture screen. onActivityResult writes
 * the text after the last "=" into the input field. The screen stays registered with EventBus for
 * its whole life, so the bind event posted after the family step succeeds closes it too.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.scan.CustomCaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 绑定设备
 */
public class BoxBindActivity extends MyActivity {
    /**
     * Enabled only while the input field holds text; the watcher set up in initView keeps it in
     * step.
     */
    View actionBtn;
    TextView codeTx;
    /**
     * Holds the last number read from the field or taken from a scan.
     */
    String dn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BoxEvent msg){
        // Other statuses, such as unbind or reset, are ignored; this screen only needs to leave
        // once binding has succeeded.
        if (msg.statu.equals(BoxEvent.STATU_BIND))
            finish();
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("绑定设备");
        actionBtn = findViewById(R.id.bind);
        actionBtn.setOnClickListener(this);
        findViewById(R.id.scan).setOnClickListener(this);
        codeTx = findViewById(R.id.code);
        codeTx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including the setText from a scan, so a scanned number
                // enables the button as well.
                actionBtn.setEnabled(!editable.toString().isEmpty());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // When isFast returns true the tap is dropped, so it triggers neither scan nor bind.
        if (isFast())
            return;
        if (v.getId() == R.id.scan){
            scan();
        }
        if (v.getId() == R.id.bind){
            dn = codeTx.getText().toString();
            // An empty field shows the field's own hint text as the prompt and stays on this
            // screen.
            if (TextUtils.isEmpty(dn)){
                SmartToast.showInfo(codeTx.getHint().toString());
                return;
            }
            Intent intent = new Intent();
            intent.setClass(mContext, BoxBindFamilyActivity.class);
            intent.putExtra("dn", codeTx.getText().toString());
            startActivity(intent);

        }
    }

    private void scan() {
        RxPermissions rxPermissions = new RxPermissions(BoxBindActivity.this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                // The value is true only when the camera permission is granted; with the
                // orientation unlocked, the capture screen can rotate.
                if (o) {
                    IntentIntegrator integrator = new IntentIntegrator(BoxBindActivity.this).setOrientationLocked(false);
                    integrator.setCaptureActivity(CustomCaptureActivity.class);
                    integrator.initiateScan();
                } else {
                    SmartToast.showInfo("权限已拒绝");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 0xC0DE is the request code IntentIntegrator uses for initiateScan; a cancelled scan
        // returns a different result code and leaves the field unchanged.
        if (resultCode == RESULT_OK && requestCode == 0xC0DE) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            String code = result.getContents();
            // Keeps only the text after the last "="; for example, "sn=AB1234" gives "AB1234".
            // Content with no "=" gives lastIndexOf -1, so the whole string is kept.
            dn = code.substring(code.lastIndexOf("=") + 1);
            codeTx.setText(dn);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.box_bind_activity;
    }
}

/*
 * Form that collects a medicine name and amount and hands them back to the caller as the activity
 * result. When launched with a "drug" extra, it prefills both fields from that DrugsBean. Confirm
 * validates the fields and returns name and num with RESULT_OK.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

public class ClockAddMedicineActivity extends MyActivity {

    TextView nameTx;
    TextView numTx;

    @Override
    protected void initView() {
        super.initView();
        back();
        title("新增药品");
        findViewById(R.id.confirm).setOnClickListener(this);
        nameTx = findViewById(R.id.name);
        numTx = findViewById(R.id.num);
    }

    String name;
    String num;
    DrugsBean drugsBean;
    @Override
    protected void initData() {
        super.initData();
        // Without the extra, the fields start empty. drugsBean is only read for the prefill and is
        // not sent back.
        if (getIntent().hasExtra("drug")){
            drugsBean = (DrugsBean) getIntent().getSerializableExtra("drug");
            nameTx.setText(drugsBean.getDrug_name());
            numTx.setText(drugsBean.getDrug_amount());
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.confirm) {
            name = nameTx.getText().toString();
            num = numTx.getText().toString();
            // The name is checked before the amount, and each field's hint is shown as the toast.
            // An empty field stops the flow at its check, and the caller gets no result.
            if (TextUtils.isEmpty(name)) {
                SmartToast.showInfo(nameTx.getHint());
                return;
            }
            if (TextUtils.isEmpty(num)) {
                SmartToast.showInfo(numTx.getHint());
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("name", name);
            intent.putExtra("num", num);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.clock_add_medicine_activity;
    }
}

/*
 * A countdown that moves a progress dialog on by one step each tick. If the dialog is still
 * showing when time runs out, it closes the dialog and shows a setup failure toast. With a
 * 100-second total and a one-second interval, about 100 ticks fill a bar whose max is 100.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.CountDownTimer;

import com.coder.zzq.smartshow.toast.SmartToast;

public class SocketCounter extends CountDownTimer {

    private ProgressDialog progressDialog;
    private Context context;

    public SocketCounter(Context context, ProgressDialog progressDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished > 0) {
            if (progressDialog != null) {
                progressDialog.incrementProgressBy(1);
            }
        }
    }

    @Override
    public void onFinish() { //倒计时完成后调用
        // The isShowing check means a dialog already closed, for example by success or Cancel,
        // gets no failure toast.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            SmartToast.showInfo("配网失败");
        }
    }
}

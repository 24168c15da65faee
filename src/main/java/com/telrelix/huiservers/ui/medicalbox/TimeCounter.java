/*
 * A countdown that moves a progress dialog on by one step each tick. When time runs out it stops
 * the ConfigBoxNetwork setup, closes the dialog and shows a failure toast through the stored
 * context. The tick count only fills the bar if the total time divided by the interval matches the
 * dialog's max.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.CountDownTimer;

import com.cynotra.configurenetwork.ConfigBoxNetwork;
import com.cynotra.configurenetwork.ToastUtils;

public class TimeCounter extends CountDownTimer {

    private ProgressDialog progressDialog;
    private Context context;
    public TimeCounter(Context context, ProgressDialog progressDialog,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished>0){
            if(progressDialog !=null){
                progressDialog.incrementProgressBy(1);
            }
        }
    }

    @Override
    public void onFinish() { //倒计时完成后调用
        // Unlike SocketCounter there is no isShowing check, so whenever a dialog was given,
        // stopConfig is called and the toast appears at the end even if the dialog was already
        // closed.
        if(progressDialog !=null){
            ConfigBoxNetwork.getInstance().stopConfig();
            progressDialog.dismiss();
            ToastUtils.showShort(context,"配网失败");
        }
    }
}

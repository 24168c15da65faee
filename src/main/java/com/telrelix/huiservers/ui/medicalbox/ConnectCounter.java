/*
 * Puts a one-shot timeout on joining the device's WiFi. The activity is held only weakly, so a
 * pending timer does not keep it alive. When time runs out, the activity's progress dialog is
 * closed only if the activity still exists, is not finishing and is still showing it.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.os.CountDownTimer;

import com.coder.zzq.smartshow.toast.SmartToast;

import java.lang.ref.WeakReference;

/**
 * 倒计时
 */
public class ConnectCounter extends CountDownTimer {
    private WeakReference<NetConfigDeviceActivity> weakReference;
    public ConnectCounter(long millisInFuture, long countDownInterval, NetConfigDeviceActivity activity) {
        super(millisInFuture, countDownInterval);
        weakReference = new WeakReference<>(activity);
    }
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Any of these cases means the attempt already ended or the screen is gone, so nothing is
        // shown.
        if (weakReference.get() == null || weakReference.get().isFinishing() || weakReference.get().dialog == null || !weakReference.get().dialog.isShowing()) {
            return;
        }
        SmartToast.showInfo("无法连接此WiFi信号");
        weakReference.get().dialog.dismiss();
        // Clearing the field lets gotoConfig see that there is no dialog left to dismiss.
        weakReference.get().dialog = null;
    }
}

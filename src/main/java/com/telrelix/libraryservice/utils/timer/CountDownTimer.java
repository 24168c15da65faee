/*
 * Counts down on the main thread: onTick once per interval with the time left, then onFinish.
 * A count that has already run out finishes at once.
 */
package com.telrelix.libraryservice.utils.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTime;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish("");
                return;
            }
            onTick(left);
            handler.postDelayed(this, Math.min(left, countDownInterval));
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish(String value);

    public CountDownTimer start() {
        handler.removeCallbacks(step);
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        step.run();
        return this;
    }

    public void cancel() {
        handler.removeCallbacks(step);
    }
}

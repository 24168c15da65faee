/* Stand-in for the chinaums UnifyPay SDK (com.chinaums.pppay.unify), a billing service that is not
 * rebuilt: no payment is made; every request is answered "cancel" on the main thread. Only a test
 * may change the answer, through the package-private field from a helper in this package. */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    static String answer = "cancel";
    private static UnifyPayPlugin instance;
    private UnifyPayListener listener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener target = listener;
        final String code = answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onResult(code, "{\"resultMsg\":\"" + code + "\"}");
                }
            }
        });
    }
}

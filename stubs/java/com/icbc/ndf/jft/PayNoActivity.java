/* Stand-in for the ICBC JFT pay SDK (com.icbc.ndf.jft), a billing service that is not rebuilt: no
 * payment is made, neither in the e-pay screen nor through the WeChat mini program; each call answers
 * onError (unpaid, cancelled) on the main thread. Only a test may change the answer, through the
 * package-private field from a helper in this package. */
package com.icbc.ndf.jft;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;

public class PayNoActivity {
    static boolean paid = false;

    private PayNoActivity() {
    }

    public static void payForItem(String payType, Activity activity, String orderData, OrderResultCallBack callBack) {
        answer(callBack);
    }

    public static void openPayActivityMini(Activity activity, String orderData, String path, int miniProgramType,
                                           String appletId, String appId, OrderResultCallBack callBack) {
        answer(callBack);
    }

    private static void answer(final OrderResultCallBack callBack) {
        final boolean success = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callBack.onSuccess(new PayResultVO());
                } else {
                    callBack.onError(new PayResultVO());
                }
            }
        });
    }
}

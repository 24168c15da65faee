/* Stand-in for the UnionPay UPPay SDK (com.unionpay), a billing service that is not rebuilt: no
 * payment is made. startPay opens UPPayStandInActivity, which at once returns to the calling
 * activity's onActivityResult with the extra "pay_result" = "cancel". Only a test may change the
 * answer, through the package-private field from a helper in this package. */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {
    static String answer = "cancel";
    private static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(
                    new Intent(context, UPPayStandInActivity.class).putExtra("pay_result", answer), REQUEST_CODE);
        }
    }
}

/* Stand-in for the ICBC JFT pay SDK (com.icbc.ndf.jft), a billing service that is not rebuilt: the
 * SDK's pay screen. The stand-in opens none, so there is nothing to close. */
package com.icbc.ndf.jft;

public class PayActivity {

    private PayActivity() {
    }

    public static void finishPayActivity() {
    }
}

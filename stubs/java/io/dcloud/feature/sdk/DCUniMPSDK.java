/* Stand-in for the DCloud uni-MP SDK (io.dcloud.feature.sdk), a mini-program host that is not
 * rebuilt: it records that it was started, runs no mini program and tells the callback (if any)
 * that the start finished. */
package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private boolean initialized;

    public interface InitCallback {
        void onInitFinished(boolean success);
    }

    private DCUniMPSDK() {
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, InitCallback callback) {
        initialized = true;
        Log.i("DCUniMPSDK", "initialized, capsule=" + config.isCapsule());
        if (callback != null) {
            callback.onInitFinished(true);
        }
    }
}

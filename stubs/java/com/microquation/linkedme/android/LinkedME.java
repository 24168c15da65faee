/* Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android), an outside link
 * service that is not rebuilt: it keeps the settings the app makes and contacts no server. */
package com.microquation.linkedme.android;

import android.util.Log;

import com.microquation.linkedme.android.log.LMErrorCode;

import java.util.Map;

public class LinkedME {
    private static final String TAG = "LinkedME";
    private static final LinkedME INSTANCE = new LinkedME();
    private boolean immediate;
    private boolean privacyAgreed;
    private boolean clipboardOn = true;

    private LinkedME() {
    }

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Asks for a pending deep link to be handled at once. */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
        Log.i(TAG, "immediate=" + immediate);
    }

    public void setPrivacyStatus(boolean agreed) {
        this.privacyAgreed = agreed;
        Log.i(TAG, "privacy agreed=" + agreed);
    }

    public void setClipboardSwitch(boolean on) {
        this.clipboardOn = on;
        Log.i(TAG, "clipboard=" + on);
    }

    /** Answers the deep link made for a page, or the error. */
    public interface LinkCallback {
        void onLink(String url, LMErrorCode error);
    }

    /**
     * Asks for a deep link to a page. The link service is not rebuilt, so every request answers with an
     * error and the app shares the page's plain url.
     */
    public void createLink(String pageUrl, String title, Map<String, String> params, LinkCallback callback) {
        Log.i(TAG, "link asked for " + pageUrl + " " + params);
        callback.onLink(null, new LMErrorCode("no deep-link service", -1));
    }
}

/*
 * Hands the page url, title and extra data map to the LinkedME SDK's createLink. It returns at
 * once; the link comes later through the SDK callback, which passes it straight to the caller's
 * listener.
 */
package com.telrelix.huiservers.utils.linkme;

import android.app.Activity;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.log.LMErrorCode;

import java.util.HashMap;

/**
 * Makes the deep link of a shared page through LinkedME; the listener gets the link, or the error.
 */
public class LinkedMeUtils {
    /**
     * The one shared instance holds no state, so each getLinkedUrl call is independent of the
     * others.
     */
    private static final LinkedMeUtils INSTANCE = new LinkedMeUtils();

    public static LinkedMeUtils getInstance() {
        return INSTANCE;
    }

    public void getLinkedUrl(Activity activity, String url, String title, HashMap<String, String> data, final OnGetLinkedmeUrlListener listener) {
        LinkedME.getInstance().createLink(url, title, data, new LinkedME.LinkCallback() {
            @Override
            public void onLink(String link, LMErrorCode error) {
                // The link and error pass through exactly as the SDK gives them; listener must be
                // non-null, since it is called with no check.
                listener.onGetUrl(link, error);
            }
        });
    }

    public interface OnGetLinkedmeUrlListener {
        void onGetUrl(String url, LMErrorCode error);
    }
}

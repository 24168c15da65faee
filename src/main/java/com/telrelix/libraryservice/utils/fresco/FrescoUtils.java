/*
 * Shows an image address in a Fresco view.
 */
package com.telrelix.libraryservice.utils.fresco;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtils {

    /**
     * One shared instance; the class keeps no state.
     */
    private static final FrescoUtils INSTANCE = new FrescoUtils();

    public static FrescoUtils getInstance() {
        return INSTANCE;
    }

    public void setImageUri(SimpleDraweeView view, String url) {
        // A null address is passed on as an empty URI, because Uri.parse throws on null.
        view.setImageURI(Uri.parse(url == null ? "" : url));
    }
}

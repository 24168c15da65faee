/*
 * Receives the outcome of a bitmap load by URI: success, failure or cancellation.
 */
package com.telrelix.libraryservice.utils.fresco;

import android.net.Uri;

public interface FrescoBitmapCallback<T> {
    void onSuccess(Uri uri, T bitmap);
    void onFailure(Uri uri, Throwable throwable);
    void onCancel(Uri uri);

}

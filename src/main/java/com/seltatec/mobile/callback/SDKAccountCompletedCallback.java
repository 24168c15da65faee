/*
 * Result callback whose failure carries a code and message string and whose success carries no
 * data.
 */
package com.seltatec.mobile.callback;

public interface SDKAccountCompletedCallback {

    void onInitFailed(String code, String message);

    void onInitSuccess();
}

/* Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android), an outside link
 * service that is not rebuilt: the error of a link request. */
package com.microquation.linkedme.android.log;

public class LMErrorCode {
    private final String message;
    private final int errorCode;

    public LMErrorCode(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

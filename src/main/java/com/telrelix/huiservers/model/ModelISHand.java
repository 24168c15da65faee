/*
 * Serializable holder of two string states, current and previous. Both are strings, so compare
 * them with equals rather than ==. A value that was never set stays null.
 */
package com.telrelix.huiservers.model;

import java.io.Serializable;

public class ModelISHand implements Serializable {


    /**
     * is_attestation : 1
     * old_is_attestation : 1
     */

    private String is_attestation; //当前身份认证状态，1,已认证，2,未认证
    private String old_is_attestation;//此次操作之前，身份认证状态，1,已认证，2,未认证

    public String getIs_attestation() {
        return is_attestation;
    }

    public void setIs_attestation(String is_attestation) {
        this.is_attestation = is_attestation;
    }

    public String getOld_is_attestation() {
        return old_is_attestation;
    }

    public void setOld_is_attestation(String old_is_attestation) {
        this.old_is_attestation = old_is_attestation;
    }


}

/*
 * Serializable holder for two lists, gws and hrs; the getters return and the setters store the
 * list references as given, without copying.
 */
package com.seltatec.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class SDKDevInfo implements Serializable {
    private List<SDKGwInfo>gws;
    private List<SDKHrInfo>hrs;

    public List<SDKGwInfo> getGws() {
        return gws;
    }

    public void setGws(List<SDKGwInfo> gws) {
        this.gws = gws;
    }

    public List<SDKHrInfo> getHrs() {
        return hrs;
    }

    public void setHrs(List<SDKHrInfo> hrs) {
        this.hrs = hrs;
    }
}

/*
 * Result callback: success hands over a list of SDKAllGateWayInfo, failure a code and message.
 */
package com.seltatec.mobile.callback;

import com.seltatec.mobile.bean.SDKAllGateWayInfo;

import java.util.List;

public interface SDKAllGateWayInfoCallback {

    void onInitFailed(String code, String message);

    void onInitSuccess(List<SDKAllGateWayInfo> gwInfo);
}

package com.seltatec.mobile.bean;

/**
 * One entry of the gateway list query; the app reads none of its fields.
 */
public class SDKAllGateWayInfo {
}

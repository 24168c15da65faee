package com.seltatec.mobile.bean;

import java.io.Serializable;

/**
 * A heart-rate device in the device listing; the app reads none of its fields.
 */
public class SDKHrInfo implements Serializable {
}

package com.telrelix.huiservers.ui.servicenew.model;

/**
 * An order of the service lists (named by OnClickServiceListItemListener only).
 */
public class ModelOrderList {
}

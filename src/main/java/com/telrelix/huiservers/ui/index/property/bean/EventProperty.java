package com.telrelix.huiservers.ui.index.property.bean;

/**
 * Has no fields; posted after a property bill is paid.
 */
public class EventProperty {
}

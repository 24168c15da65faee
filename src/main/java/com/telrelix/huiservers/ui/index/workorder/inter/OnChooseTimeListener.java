/*
 * Callback reporting a chosen start or end time as two strings.
 */
package com.telrelix.huiservers.ui.index.workorder.inter;

public interface OnChooseTimeListener {
    void onClickTime(String value, String value1);
    void onClickEndTime(String value, String value1);
}

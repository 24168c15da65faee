/*
 * Implemented by a FlowTagLayout adapter to say which tags start selected.
 */
package com.telrelix.huiservers.view.widget.FlowTag;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}

/*
 * Told the selected tag positions after each tap on a FlowTagLayout.
 */
package com.telrelix.huiservers.view.widget.FlowTag;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}

/*
 * Callback that receives a group position and a child position.
 */
package com.telrelix.huiservers.ui.index.property.inter;

/**
 *
 * 缴费
 *
 */

public interface OnCheckJFListener {

	void onClickChildItem(int groupPosition, int childPosition);
}

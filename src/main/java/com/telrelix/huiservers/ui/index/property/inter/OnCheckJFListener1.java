/*
 * Callback that receives only a group position, with no child index.
 */
package com.telrelix.huiservers.ui.index.property.inter;

/**
 *
 * 缴费
 *
 */

public interface OnCheckJFListener1 {

	void onClickChildItem(int groupPosition);
}

/* Replacement for the unserved lzy HeaderViewPager (com.lzy.widget): what a HeaderViewPager needs
 * from the page below its header. */
package com.lzy.widget;

import android.view.View;

public final class HeaderScrollHelper {
    private HeaderScrollHelper() {
    }

    public interface ScrollableContainer {
        /** The list or scroll view of the page; the header scrolls back only when it is at its top. */
        View getScrollableView();
    }
}

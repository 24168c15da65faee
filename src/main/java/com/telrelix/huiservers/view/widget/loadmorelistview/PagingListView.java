/*
 * ListView that asks its Pagingable for the next page when the last row comes into view, while
 * more items are announced and no page is loading. A "加载中..." footer shows while more items
 * are announced. The owner reports the end of a load with setIsLoading(false).
 */
package com.telrelix.huiservers.view.widget.loadmorelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PagingListView extends ListView {

    /**
     * Implemented by the owner to fetch the next page. It is called at most once until
     * setIsLoading(false).
     */
    public interface Pagingable {
        void onLoadMoreItems();
    }

    private boolean isLoading;
    /**
     * Starts false, so no page is requested and no footer shows until setHasMoreItems(true).
     */
    private boolean hasMoreItems;
    private Pagingable pagingableListener;
    private final TextView loadingView;

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new TextView(context);
        loadingView.setText("加载中...");
        loadingView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        loadingView.setPadding(0, padding, 0, padding);
        loadingView.setVisibility(GONE);
        FrameLayout footer = new FrameLayout(context);
        footer.addView(loadingView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The footer row is added as not selectable and always stays. Its wrap-content frame takes
        // no height while the text inside is gone.
        addFooterView(footer, null, false);
        // This listener drives paging, so a later call to setOnScrollListener from outside would
        // replace it.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer, so loading starts once the footer row is on
                // screen. This check runs on every scroll callback, and loadMore's flags keep it
                // to one request.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (hasMoreItems && !isLoading && pagingableListener != null) {
            // Set before the callback, so a scroll event during the callback cannot request the
            // same page twice.
            isLoading = true;
            pagingableListener.onLoadMoreItems();
        }
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        loadingView.setVisibility(hasMoreItems ? VISIBLE : GONE);
    }

    public void setPagingableListener(Pagingable pagingableListener) {
        this.pagingableListener = pagingableListener;
    }
}

/*
 * Only routes the refresh layout's gestures to getData. The subclass fetches the data, calls
 * loadComplete when a request ends, and updates mPage itself. The empty state uses the views
 * txt_empty and empty inside the fragment's own view.
 */
package com.telrelix.huiservers.ui.base;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telrelix.huiservers.R;

/**
 * Paged list page (layout layout_list or one with the same ids), the fragment form of
 * MyListActivity: pulling down loads page 1, loading more asks for page mPage + 1.
 */
public abstract class MyListFragment extends MyFragment {

    protected ListView listView;
    protected SmartRefreshLayout refreshLayout;
    /**
     * The last page loaded, starting at 1. Refresh does not reset it here, so the subclass must
     * set it back to 1 when page 1 arrives, or the next load-more asks for a later page.
     */
    protected int mPage = 1;

    @Override
    public int getLayoutId() {
        // A replacement layout must keep the ids listview, refreshLayout, txt_empty and empty.
        return R.layout.layout_list;
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.listview);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                getData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example: once pages 1 and 2 have loaded and mPage is 2, load-more asks for page
                // 3.
                getData(mPage + 1);
            }
        });
    }

    public abstract void getData(int page);

    /** Ends the refresh or load-more and hides the loading dialog. */
    public void loadComplete() {
        // Both finishing calls are made because either gesture may be the one running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideDialog(smallDialog);
    }

    /**
     * Needs the view to exist, because getView() is null before onCreateView and after
     * onDestroyView.
     */
    public void setEmpty(MyAdapter<?> adapter) {
        ((TextView) getView().findViewById(R.id.txt_empty)).setText(adapter.getEmptyMsg());
        setDataEmpty(adapter.isEmpty());
    }

    public void setDataEmpty(boolean isEmpty) {
        getView().findViewById(R.id.empty).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}

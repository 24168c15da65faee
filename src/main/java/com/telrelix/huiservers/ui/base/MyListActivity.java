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
 * Base of the paged list screens (layout activity_list or one with the same ids): initView finds the
 * list and its refresh layout; pulling down loads page 1, loading more asks for page mPage + 1.
 * The subclass loads the first page itself and sets mPage to each page that loaded.
 */
public abstract class MyListActivity extends MyActivity {

    protected ListView listView;
    protected SmartRefreshLayout refreshLayout;
    protected int mPage = 1;

    @Override
    protected void initView() {
        listView = findViewById(R.id.listview);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                getData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                getData(mPage + 1);
            }
        });
    }

    public abstract void getData(int page);

    /** Ends the refresh or load-more and hides the loading dialog. */
    public void loadComplete() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideDialog(smallDialog);
    }

    /** Shows the empty view with the adapter's message when the adapter has no rows. */
    public void setEmpty(MyAdapter<?> adapter) {
        ((TextView) findViewById(R.id.txt_empty)).setText(adapter.getEmptyMsg());
        setEmpty(adapter.isEmpty());
    }

    public void setEmpty(boolean isEmpty) {
        findViewById(R.id.empty).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /** The empty view's text and image. */
    public void setEmpty(String text, int imgRes) {
        TextView emptyTx = findViewById(R.id.txt_empty);
        emptyTx.setText(text);
        emptyTx.setCompoundDrawablesWithIntrinsicBounds(0, imgRes, 0, 0);
    }
}

/*
 * Lists purchased products, each with a button for writing a review, and sends the user to the
 * review screen. getData requests one page from the review-center endpoint, passing the page
 * number as "p". It then clears dataList for page 1 or appends to it; because the adapter was
 * handed dataList in initView, notifyDataSetChanged shows the change. Taps come back from
 * ShopCommentProListAdatper with the row position in the view tag: the button opens
 * ShopCommentActivity for that product, and the merchant name opens the store page.
 */
package com.telrelix.huiservers.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.ListData;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyFragment;
import com.telrelix.huiservers.ui.shop.bean.CommentProBean;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentOrderListFragment extends MyFragment {


    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    ShopCommentProListAdatper adapter;
    public String status;
    private int mPage = 1;
    List<CommentProBean> dataList = new ArrayList<>();
    /**
     * onResume loads whenever this is true, and nothing in this class clears it, so each resume
     * reloads.
     */
    boolean isFirstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; newInstance gives an empty Bundle, so status stays null
        // unless the caller adds a "status" key.
        status = getArguments().getString("status");
    }

    public static ShopCommentOrderListFragment newInstance() {

        Bundle args = new Bundle();

        ShopCommentOrderListFragment fragment = new ShopCommentOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list, container, false);
    }

    @Override
    public void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setDivider(getResources().getDrawable(R.drawable.divider10));
        // The empty header keeps a divider above the first row. It does not shift the indices used
        // with adapter.getItem, because the adapter tags views with its own position i.
        listView.addHeaderView(new View(mContext));
        adapter = new ShopCommentProListAdatper();
        // The listener must be set before rows are built, since the adapter attaches it only when
        // it inflates a new row.
        adapter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (v.getId() == R.id.btn) {
                    // The position comes from the tag the adapter rewrites on every bind, so a
                    // recycled row reports its current item.
                    int position = (int) v.getTag();
                    gotoComment(adapter.getItem(position));
                }
                if (v.getId() == R.id.txt_mer_name) {
                    int position = (int) v.getTag();
                    CommentProBean productInfoBean = adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), StoreIndexActivity.class);
                    intent.putExtra("id", productInfoBean.getP_m_id());
                    startActivity(intent);
                }
            }
        });
        adapter.setDataList(dataList);
        listView.setAdapter(adapter);
        setEmpty(adapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(mPage + 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            getData(mPage);
        }
    }

    public void getData(final int page) {
        smallDialog.show();
        String url = ApiHttpClient.BASE_URL + "userCenter/shopping_order_score_center";
        // The page number stays in paramMap, so each request sends the value last written here.
        paramMap.put("p", String.valueOf(page));
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<ListData<CommentProBean>>>() {
            @Override
            public void onFailure(int errorType) {
                smallDialog.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(BaseResp<ListData<CommentProBean>> response) {
                smallDialog.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.isSuccess()) {
                    // Page 1 clears the list so that a refresh replaces the rows rather than
                    // duplicating them.
                    if (page == 1) {
                        dataList.clear();
                    }
                    // getData() is dereferenced without a null check, so a successful response
                    // must carry a data object.
                    dataList.addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();
                }
                // Runs after every response that parses, successful or not, so the empty view
                // matches the adapter.
                setEmpty(adapter);
            }
        });
    }

    /**
     * Reads the adapter field rather than its argument, and needs getView() to be non-null.
     */
    public void setEmpty(BaseAdapter adapter) {
        TextView emptyTx;
        emptyTx = (TextView) getView().findViewById(R.id.txt_empty);
        emptyTx.setText(this.adapter.getEmptyMsg());
        emptyTx.setVisibility(this.adapter.isEmpty() ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.empty).setVisibility(this.adapter.isEmpty() ?
                View.VISIBLE : View.GONE);
    }

    /**
     * The whole bean travels as the "product" extra, so it must be a type that putExtra accepts,
     * such as a Serializable.
     */
    public void gotoComment(CommentProBean productInfoBean) {
        Intent intent = new Intent();
        intent.setClass(getContext(), ShopCommentActivity.class);
        intent.putExtra("product", productInfoBean);
        startActivity(intent);
    }
}

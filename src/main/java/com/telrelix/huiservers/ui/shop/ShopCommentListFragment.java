/*
 * Lists the user's posted product reviews with pull-to-refresh, and lets each one be opened,
 * deleted or used to reach its merchant's store. The adapter reports taps through one
 * NoDoubleClickListener, where the view id plus the position stored in the view's tag decide the
 * action. getData fetches the review list and either replaces the contents of dataList (page 1) or
 * appends to it; the adapter was given that list in initView. setEmpty then shows or hides the
 * empty-state views. The fragment stays on EventBus from onCreate to onDestroy, so a Comment
 * event, such as the one ShopCommentDetailActivity posts after deleting, reloads the first page.
 */
package com.telrelix.huiservers.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.ListData;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyFragment;
import com.telrelix.huiservers.ui.shop.bean.Comment;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopCommentListFragment extends MyFragment {

    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    ShopCommentAdatper adapter;
    public String status;
    private int mPage = 1;
    List<Comment> dataList = new ArrayList<>();
    /**
     * onResume loads whenever this is true; nothing in this class sets it to false, so every
     * resume reloads.
     */
    boolean isFirstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; newInstance supplies an empty Bundle, so status is null
        // unless the caller adds a "status" key.
        status = getArguments().getString("status");
        // Registered here and unregistered in onDestroy, so Comment events still arrive while
        // another screen, such as the detail activity, is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Comment event) {
        getData(1);
    }


    public static ShopCommentListFragment newInstance() {

        Bundle args = new Bundle();

        ShopCommentListFragment fragment = new ShopCommentListFragment();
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
        // Load-more is switched off here, so the user drives reloads through pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setDivider(getResources().getDrawable(R.drawable.divider10));
        // An empty header view makes the ListView draw the divider above the first row as well.
        listView.addHeaderView(new View(mContext));
        adapter = new ShopCommentAdatper();
        adapter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (v.getId() == R.id.more) {
                    // The clicked view's tag holds the row's position, unboxed from Object to int.
                    int position = (int) v.getTag();
                    Comment comment = adapter.getItem(position);
                    new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确定删除该评论么?", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                delComment(comment);
                            }
                        }
                    }).show();
                }
                // Either the product block or the info area opens the detail screen with the whole
                // Comment under "comment", the key ShopCommentDetailActivity reads.
                if (v.getId() == R.id.productv || v.getId() == R.id.info) {
                    int position = (int) v.getTag();
                    Comment comment = adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ShopCommentDetailActivity.class);
                    intent.putExtra("comment", comment);
                    startActivity(intent);
                }
                if (v.getId() == R.id.txt_mer_name) {
                    int position = (int) v.getTag();
                    Comment comment = adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), StoreIndexActivity.class);
                    intent.putExtra("id", comment.getP_m_id());
                    startActivity(intent);
                }
            }
        });
        adapter.setDataList(dataList);
        listView.setAdapter(adapter);
        // Called once here so the empty state is correct before the first response arrives.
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
        String url = ApiHttpClient.BASE_URL + "userCenter/shopping_order_score_list";
        // delComment puts order_id and product_id into the shared paramMap; removing them keeps a
        // list request made after a delete from sending those keys.
        paramMap.remove("order_id");
        paramMap.remove("product_id");
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<ListData<Comment>>>() {
            @Override
            public void onFailure(int errorType) {
                smallDialog.dismiss();
                // Both the refresh and the load-more indicators are finished on every outcome,
                // since the request does not record which gesture started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(BaseResp<ListData<Comment>> response) {
                smallDialog.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.isSuccess()) {
                    // Page 1, from a refresh or an event reload, replaces the list; any other page
                    // appends to it.
                    if (page == 1) {
                        adapter.clearData();
                    }
                    // A successful response with no data object leaves the list as it is, which is
                    // empty after a page-1 clear, and setEmpty then shows the empty view.
                    if (response.getData() != null) {
                        dataList.addAll(response.getData().getList());
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs even when isSuccess is false, so the empty state always matches what the
                // adapter holds.
                setEmpty(adapter);
            }
        });
    }

    /**
     * The parameter is not used; the method reads the adapter field. getView() must already exist,
     * so this cannot run before onCreateView or after the view is destroyed.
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
     * Deletes one review on the server and, on success, removes that same object from the adapter
     * instead of reloading the list.
     */
    private void delComment(final Comment comment) {
        showDialog(smallDialog);
        String url = ApiHttpClient.BASE_URL + "userCenter/shopping_order_score_del";
        paramMap.put("order_id", comment.getOid());
        paramMap.put("product_id", comment.getP_id());
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorType) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                // The server's message is shown whether or not the delete succeeded.
                SmartToast.showInfo(response.getMsg());
                if (response.isSuccess()) {
                    adapter.remove(comment);
                    setEmpty(adapter);
                }
            }
        });
    }

}

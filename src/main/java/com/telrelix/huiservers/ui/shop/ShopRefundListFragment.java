/*
 * Lists a user's shop refund orders in one of two modes set by the status argument: "0" shows
 * orders that can still get a refund request, and any other value shows past refund records. Pages
 * come from a server endpoint chosen by that status. The list reloads from page 1 on every resume
 * and pull-to-refresh, and grows on load-more. Adapter row callbacks open the store page, start
 * the refund screen for one product or the whole order, or confirm and post cancel and delete
 * requests. When one of those requests succeeds, the row is removed locally and the empty-state
 * views are synced again.
 */
package com.telrelix.huiservers.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.telrelix.huiservers.ui.shop.bean.ProListBean;
import com.telrelix.huiservers.ui.shop.bean.RefundOrder;
import com.telrelix.huiservers.util.DialogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShopRefundListFragment extends MyFragment {

    ShopRefundAdapter adapter;
    public String status;
    Dialog bottomDialog;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Last page that loaded successfully. Load-more asks for mPage+1, and the value only moves
     * forward inside a successful response.
     */
    private int mPage=1;//默认为第一页

    /**
     * The status travels in the arguments Bundle, so a recreated fragment reads the same mode back
     * in onCreate.
     */
    public static ShopRefundListFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status",status);
        ShopRefundListFragment fragment = new ShopRefundListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance, because otherwise getArguments() has
        // nothing to read the status from.
        status=getArguments().getString("status");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging and reloads the first page each time the fragment becomes visible, so
        // changes made on the refund or detail screens show up on return.
        mPage=1;
        getData(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.layout_list,container,false);
        return view;
    }

    List<RefundOrder> dataList =new ArrayList<>();
    boolean isFirstLoad=true;
    @Override
    public void initView(View view) {
        refreshLayout=view.findViewById(R.id.refreshLayout);
        listView=view.findViewById(R.id.listview);
        listView.setDivider(getResources().getDrawable(R.drawable.divider10));
        // Adds an empty header view before setAdapter, which ListView requires on older platform
        // versions.
        listView.addHeaderView(new View(mContext));
        adapter = new ShopRefundAdapter();
        // The status must be a numeric string here, or Integer.valueOf throws
        // NumberFormatException.
        adapter.setType(Integer.valueOf(status));
        adapter.setDataList(dataList);
        listView.setAdapter(adapter);
        setEmpty(adapter);
        // In request mode, rows only offer a refund and a store link. In record mode, rows also
        // open details, cancel, delete or re-apply.
        if(status.equals("0")){// 申请退款
            adapter.setRefundListener(new ShopRefundAdapter.OnRefundClickListener() {
                @Override
                public void onRefund(RefundOrder order,ProListBean product) {
                    showDialog(order,product);
                }

                @Override
                public void onClickMerchant(RefundOrder order) {
                    Intent intent=new Intent();
                    intent.setClass(mContext, StoreIndexActivity.class);
                    intent.putExtra("id",order.getP_m_id());
                    startActivity(intent);
                }
            });
        }else{// 退款记录
            adapter.setItemClickListener(new ShopRefundAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RefundOrder order, ProListBean product) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ShopRefundDetailActivity.class);
                    intent.putExtra("order", order);
                    startActivity(intent);
                }
            });
            adapter.setOprateListener(new ShopRefundAdapter.OnOprateListener() {
                @Override
                public void onCancelRefund(RefundOrder order) {
                    cancleRefund(order);
                }

                @Override
                public void onDelRefund(RefundOrder order) {
                    delRefund(order);
                }

                @Override
                public void onRefund(RefundOrder order) {
                    // A re-applied record has no selected product, so a null product is passed and
                    // the scope is always the whole order.
                    gotoRefund(order,null,"all");
                }

                @Override
                public void onClickMerchant(RefundOrder order) {
                    Intent intent=new Intent();
                    intent.setClass(mContext, StoreIndexActivity.class);
                    intent.putExtra("id",order.getP_m_id());
                    startActivity(intent);
                }
            });
        }


    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, mPage is 2 and this asks for page 3.
                // If that request fails, the next load-more asks for page 3 again.
                getData(mPage+1);
            }
        });
    }

    public void getData( final int requestPage){
        smallDialog.show();
        String url;
        if(status.equals("0")){//申请退款
            url=ApiHttpClient.BASE_URL+ "userCenter/refund_list";
        }else{//退款记录
            url=ApiHttpClient.BASE_URL+ "userCenter/refund_over_list";
        }

        // Puts the keys into the inherited paramMap, which doCancelRefund and doDelRefund also
        // fill with their own "id".
        paramMap.put("type",status);//订单状态(0申请退款 非0退款记录)
        paramMap.put("p",String.valueOf(requestPage));//页码
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<ListData<RefundOrder>>>() {
            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                // Both finish calls run whichever gesture started the request, so the refresh or
                // load-more indicator stops on both success and failure.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess( BaseResp<ListData<RefundOrder>> rs) {
                smallDialog.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if(rs.isSuccess()){
                    // Page 1 replaces the list, while any later page is appended to it.
                    if(requestPage==1)dataList.clear();
                    dataList.addAll(rs.getData().getList());
                    adapter.notifyDataSetChanged();
                    mPage=requestPage;
                }
                // Runs even when the response is not a success, so the empty-state views follow
                // whatever the list holds.
                setEmpty(adapter);
            }
        });
    }


    /**
     * Text and visibility come from the adapter field, not the argument. Both empty views are
     * shown only while that adapter has no rows.
     */
    public void setEmpty(BaseAdapter adapter){
        TextView txt_empty=getView().findViewById(R.id.txt_empty);
        txt_empty.setText(this.adapter.getEmptyMsg());
        txt_empty.setVisibility(this.adapter.isEmpty()?View.VISIBLE:View.GONE);
        getView().findViewById(R.id.empty).setVisibility(this.adapter.isEmpty()?View.VISIBLE:View.GONE);
    }

    String[] items=null;
    public void showDialog(final RefundOrder order, final ProListBean product){
        // Example: an order with three products and status "2" gets the single entry "whole
        // order". An order with one product, or with status "1", gets both "current product" and
        // "whole order".
        if(order.getProduct().size()>1
                &&(order.getStatus().equals("11")||order.getStatus().equals("21")||order.getStatus().equals("2"))){
            items=new String[]{"订单全部商品"};
        }else{
            items=new String[]{"当前选择商品","订单全部商品"};
        }
        bottomDialog = DialogUtil.bottomList(getContext(), items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(order.getProduct().size()>1
                        &&(order.getStatus().equals("11")||order.getStatus().equals("21")||order.getStatus().equals("2"))){
                    // 多件商品且状态为11、21、2时只支持全部退款
                    gotoRefund(order,product,"all");
                }else if(position == 0){
                    // Position 0 means "current product" only in the two-entry case, because the
                    // condition above already sent the one-entry case to "all".
                    gotoRefund(order,product,"single");
                }else{
                    gotoRefund(order,product,"all");
                }
                bottomDialog.dismiss();
            }
        });
    }

    /*
     * 去退款
     */
    public void gotoRefund(RefundOrder order,ProListBean product,String type){
        Intent intent=new Intent();
        intent.setClass(getContext(), ShopRefundActivity.class);
        intent.putExtra("order",order);
        // The product can be null when the call comes from the record list, so ShopRefundActivity
        // has to cope with a missing product.
        intent.putExtra("product",product);
        intent.putExtra("type",type);//single 或 all

        // Passes the list mode along so the refund screen can tell a fresh request from a
        // re-application.
        intent.putExtra("refundStatu",status);

        startActivity(intent);
    }

    /*
     * 取消退款
     */

    public void cancleRefund(RefundOrder refundOrder){
        CommomDialog commomDialog=new CommomDialog(mContext,R.style.my_dialog_DimEnabled,"确认取消退款", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The dialog is closed and the request sent only on a confirmed click, so a
                // cancelled prompt leaves the record untouched.
                if(confirm){
                    dialog.dismiss();
                    doCancelRefund(refundOrder);
                }
            }
        });
        commomDialog.show();
    }

    public void doCancelRefund( RefundOrder order){

        String url = ApiHttpClient.BASE_URL + "userCenter/refund_cancel";
        // Sends the refund order's own id, and the same map is reused by the list requests.
        paramMap.put("id", order.getId());//退款订单的id号
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp rs) {
                SmartToast.showInfo(rs.getMsg());
                if (rs.isSuccess()) {
                    // Drops the row locally instead of reloading the list. The server message is
                    // shown whether or not the call succeeded.
                    adapter.remove(order);
                    setEmpty(adapter);
                }
            }

            @Override
            public void onFailure(int code) {
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }


    public void delRefund(final RefundOrder refundOrder){
        CommomDialog commomDialog = new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确认删除记录", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Unlike cancleRefund, this dismisses the dialog on either button before checking
                // for confirmation.
                dialog.dismiss();
                if(confirm){
                    doDelRefund(refundOrder);

                }
            }
        });
        commomDialog.show();
    }
    public void doDelRefund(final RefundOrder refundOrder){
        String url = ApiHttpClient.BASE_URL + "userCenter/del_refund";
        paramMap.put("id", refundOrder.getId());
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {

            @Override
            public void onSuccess(BaseResp rs) {
                SmartToast.showInfo(rs.getMsg());
                if(rs.isSuccess()){
                    // Removes the deleted record from the adapter. If it was the last one,
                    // setEmpty then shows the empty state.
                    adapter.remove(refundOrder);
                    setEmpty(adapter);
                }
            }

            @Override
            public void onFailure(int code) {
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }


}

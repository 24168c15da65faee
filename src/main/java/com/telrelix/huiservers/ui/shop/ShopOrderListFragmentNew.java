/*
 * Shows one tab of the shop order list, paging through the order list endpoint and acting on
 * single orders. Loading is driven by the lifecycle: onResume fetches page 1 on first show or
 * after an OrderEvent or PayEvent has marked the list stale, and the refresh and load-more
 * gestures call the same requestData. The adapter holds mBeanALList itself, so fetched pages are
 * added to that list and the adapter is told to redraw. Row buttons call back into the fragment,
 * which confirms with the user, calls the server, removes the row on success and posts an
 * OrderEvent so that listening tabs reload on their next resume.
 */
package com.telrelix.huiservers.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telrelix.huiservers.pay.PayEvent;
import com.telrelix.huiservers.pay.UnifyPayActivity;
import com.telrelix.huiservers.ui.base.MyFragment;
import com.telrelix.huiservers.ui.shop.adapter.ReasonAdapter;
import com.telrelix.huiservers.ui.shop.bean.Order;
import com.telrelix.huiservers.ui.shop.event.OrderEvent;
import com.telrelix.huiservers.ui.shop.presenter.ShopOrderDetetePrester;
import com.telrelix.huiservers.ui.vip.QRCodeActivity;
import com.telrelix.huiservers.util.CallUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopOrderListFragmentNew extends MyFragment implements ShopOrderListAdapter.OnClickShopOrderListListener, ShopOrderDetetePrester.ShopOrderListener {
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private ShopOrderListAdapter adapter;
    private View rel_no_data;
    private ImageView img_data;
    private TextView tv_text;
    /**
     * Status filter taken from the arguments; a value of 0 or less sends no status, so all orders
     * are listed.
     */
    private int type;
    /**
     * Page count from the last successful response, compared with page to decide whether load-more
     * stays enabled.
     */
    private int total_Page = 1;
    /**
     * The same list instance the adapter holds, so it must be changed in place and never replaced.
     */
    List<Order> mBeanALList = new ArrayList<>();
    /**
     * Next page to request, counting from 1; reset to 1 for a fresh load and incremented after
     * each successful page.
     */
    private int page = 1;
    /**
     * Cancel reason picked in the dialog; reset to null each time the dialog opens so an earlier
     * choice is not reused.
     */
    String reason;

    /**
     * Set by either event subscriber and cleared when onResume reloads.
     */
    boolean isChange = true;
    boolean isFirstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only once per stale state, so coming back to this tab with no order change keeps
        // the loaded data.
        if (isFirstLoad || isChange) {
            isFirstLoad = false;
            isChange = false;
            page = 1;
            requestData();
        }
    }

    public static ShopOrderListFragmentNew newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ShopOrderListFragmentNew fragment = new ShopOrderListFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument must be present; newInstance always sets it, but a fragment created without
        // arguments would fail here.
        type = getArguments().getInt("type");
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // fragment is off screen; they only set the flag, and the fetch waits until onResume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(OrderEvent event) {
        // Any order change, whatever its status, marks this tab stale.
        isChange = true;
    }

    @Subscribe
    public void onEvent(PayEvent event) {
        isChange = true;
    }

    @Override
    public void initView(View v) {
        refreshLayout = v.findViewById(R.id.refreshLayout);
        rel_no_data = v.findViewById(R.id.empty);
        img_data = v.findViewById(R.id.img_empty);
        tv_text = v.findViewById(R.id.txt_empty);
        img_data.setBackgroundResource(R.mipmap.bg_no_shop_order_data);
        tv_text.setText("暂无订单");
        // Load-more fires only on an explicit pull-up, not automatically at the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        listView = v.findViewById(R.id.listview);
        adapter = new ShopOrderListAdapter();
        adapter.setListListener(this);
        // Hands the shared list to the adapter; later fetches fill it.
        adapter.setDataList(mBeanALList);
        listView.setAdapter(adapter);
        // When the view is rebuilt after data has already loaded, the empty-state panel is
        // restored from the current list; on the first pass it is left as laid out until the first
        // response.
        if (!isFirstLoad) {
            rel_no_data.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page, which makes onSuccess clear the
                // list before adding.
                page = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the page counter left by the last success, so it continues where the list
                // ends.
                requestData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list, container, false);
    }

    /**
     * Loads the current page of orders, filtered by status when type > 0.
     */
    private void requestData() {
        // The spinner is hidden in both callbacks, so every outcome ends it.
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        // Example: type 2 sends status=2 and p=page, while type 0 sends only p.
        if (type > 0) {
            map.put("status", String.valueOf(type));
        }
        map.put("p", String.valueOf(page));
        MyOkHttp.get().get(ApiHttpClient.GET_SHOP_ORDER_LIST, map, new GsonCallback<BaseResp<ListData<Order>>>() {
            @Override
            public void onFailure(int errCode) {
                hideDialog(smallDialog);
                // Both are finished because the request may have come from either gesture or from
                // onResume.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ListData<Order>> baseResp) {
                hideDialog(smallDialog);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (baseResp.isSuccess()) {
                    // A first page replaces the list and later pages are appended.
                    if (page == 1) {
                        mBeanALList.clear();
                    }
                    mBeanALList.addAll(baseResp.getData().getList());
                    adapter.notifyDataSetChanged();
                    // Example: after page 1 loads with getTotalPages 3, page becomes 2, and 2 ≤ 3
                    // keeps load-more on; after the third page page is 4, so load-more is switched
                    // off.
                    page++;
                    total_Page = baseResp.getData().getTotalPages();
                    if (page > total_Page) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    // On a non-success response the list and the page counter are left unchanged.
                    rel_no_data.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    SmartToast.showInfo(baseResp.getMsg());
                }
            }
        });
    }

    @Override
    public void onClickPay(Order item, int position) {
        // Sends the order id, the total amount and fixed type and order_type values to the payment
        // screen; position is not used.
        Intent intent = new Intent(mActivity, UnifyPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("o_id", item.getOid());
        bundle.putString("price", item.getTot_amount());
        bundle.putString("type", "shop");
        bundle.putString("order_type", "gw");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClickReceive(Order item) {
        // Receipt is confirmed only after the user agrees; the other button just closes the
        // dialog.
        new CommomDialog(mActivity, R.style.my_dialog_DimEnabled, "是否确认收货？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    receiveOrder(item);
                }
            }
        }).show();
    }

    @Override
    public void onClickLift(Order item) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);    //核销码
        // The pickup code and the order id go to the QR screen.
        intent.putExtra("code", item.getQrcode());
        intent.putExtra("id", item.getId());
        intent.setClass(mContext, QRCodeActivity.class);
        startActivity(intent);
    }

    public void receiveOrder(final Order item) {
        // paramMap is shared with the other request methods, so it is cleared before this
        // request's keys are set.
        paramMap.clear();
        paramMap.put("id", item.getId());
        paramMap.put("oid", item.getOid());
        paramMap.put("p_m_id", item.getP_m_id());

        String url = ApiHttpClient.BASE_URL + "userCenter/order_accept";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                if (baseResp.isSuccess()) {
                    // Removes the row locally without reloading; the posted event marks every
                    // listening tab, this one included, for reload on its next resume.
                    adapter.remove(item);
                    rel_no_data.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);

                    OrderEvent event = new OrderEvent();
                    event.setStatus(OrderEvent.RECEIVE);
                    EventBus.getDefault().post(event);
                }
                // The server message is shown for both success and error responses; a network
                // failure shows nothing.
                SmartToast.showInfo(baseResp.getMsg());
            }

            @Override
            public void onFailure(int errCode) {

            }
        });
    }

    @Override
    public void onClickComment(Order item) {
        // The order is not passed on; the comment center opens on its own.
        Intent intent = new Intent();
        intent.setClass(getContext(), ShopCommentCenterActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClickCancle(Order item) {
        // Cancelling first fetches the reason list from the server, then opens the selection
        // dialog.
        getReasonList(item);
    }

    public void getReasonList(final Order item) {
        paramMap.clear();
        String url = ApiHttpClient.BASE_URL + "userCenter/get_remove_reason";
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<List<String>>>() {
            @Override
            public void onSuccess(BaseResp<List<String>> baseResp) {
                if (baseResp.isSuccess()) {
                    selectReason(item, baseResp.getData());
                } else {
                    SmartToast.showInfo(baseResp.getMsg());
                }
            }

            @Override
            public void onFailure(int errCode) {
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

    public void selectReason(final Order item, List<String> datas) {
        reason = null;
        // Bottom-aligned, full-width dialog built from the delivery-type layout and relabelled for
        // cancel reasons.
        final Dialog dialog = new Dialog(mContext, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_deliver_type);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        TextView tv_name = dialog.findViewById(R.id.tv_name);
        tv_name.setText("选择取消原因");
        ListView list = dialog.findViewById(R.id.list);
        // The add-back-to-cart option row is shown and starts activated; its state is read on
        // confirm as the is_shopping_cart choice.
        dialog.findViewById(R.id.cartv).setVisibility(View.VISIBLE);
        final TextView isCart = dialog.findViewById(R.id.is_cart);
        isCart.setActivated(true);
        isCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCart.setActivated(!isCart.isActivated());
            }
        });
        final ReasonAdapter adapter = new ReasonAdapter();
        adapter.setDataList(datas);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row both records the reason and marks that row as selected in the
                // adapter.
                reason = adapter.getItem(position);
                adapter.setSelect(position);
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is refused and the dialog stays open until a reason has been picked.
                if (reason == null){
                    SmartToast.showInfo("请选择取消原因");
                }else {
                    dialog.dismiss();
                    cancleOrder(item,reason,isCart.isActivated());
                }

            }
        });
        dialog.show();
    }

    public void cancleOrder(final Order item, String reason,boolean isCart) {
        showDialog(smallDialog);
        String url = ApiHttpClient.BASE_URL + "userCenter/set_remove";
        paramMap.put("id", item.getId());
        paramMap.put("oid", item.getOid());
        paramMap.put("p_m_id", item.getP_m_id());
        // is_shopping_cart is sent only when the cart option is activated; otherwise the key is
        // left out.
        if (isCart)paramMap.put("is_shopping_cart","1");
        paramMap.put("remove_reason", reason);
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp baseResp) {
                hideDialog(smallDialog);
                // On success the event is posted, the row removed and the empty panel updated; the
                // server message is shown either way.
                if (baseResp.isSuccess()) {
                    OrderEvent event = new OrderEvent();
                    event.setStatus(OrderEvent.CANCLE);
                    EventBus.getDefault().post(event);
                    adapter.remove(item);
                    rel_no_data.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                }
                SmartToast.showInfo(baseResp.getMsg());
            }
        });
    }

    @Override
    public void onClickDelete(final Order item) {
        // Deleting needs confirmation, just as receiving does.
        new CommomDialog(mActivity, R.style.my_dialog_DimEnabled, "是否确认删除订单？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    deleteOrder(item);
                }
            }
        }).show();
    }

    public void deleteOrder(final Order item) {
        showDialog(smallDialog);
        // Cleared so keys from the previous request are not sent along.
        paramMap.clear();
        // Deletion sends only oid and p_m_id, not the row id.
        String url = ApiHttpClient.BASE_URL + "userCenter/del_shopping_order";
        paramMap.put("oid", item.getOid());
        paramMap.put("p_m_id", item.getP_m_id());
        MyOkHttp.get().post(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errCode) {
                hideDialog(smallDialog);
            }

            @Override
            public void onSuccess(BaseResp baseResp) {
                hideDialog(smallDialog);
                if (baseResp.isSuccess()) {
                    adapter.remove(item);
                    rel_no_data.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                }
                SmartToast.showInfo(baseResp.getMsg());
            }
        });
    }

    @Override
    public void onOrderDelete(int errCode, String id, String msg) {
        // errCode 1 means the presenter's delete succeeded; rows whose id equals the given id are
        // dropped from the shared list and the adapter redraws. Any other code shows the message.
        if (errCode == 1) {
            for (int i = 0; i < mBeanALList.size(); i++) {
                if (mBeanALList.get(i).getId().equals(id)) {
                    mBeanALList.remove(i);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            SmartToast.showInfo(msg);
        }
    }

    @Override
    public void onClickItem(Order item) {
        Intent intent;
        // Status "1" opens the unpaid-order detail screen, which gets only oid; other statuses
        // open the general detail screen, which also gets id and p_m_id.
        if (item.getStatus().equals("1")) {    //待付款订单
            intent = new Intent(mContext, ShopOrderDetailActivityDfk.class);
        } else {
            intent = new Intent(mContext, ShopOrderDetailActivityNew.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("p_m_id", item.getP_m_id());
        }
        intent.putExtra("oid", item.getOid());
        startActivity(intent);
    }

    @Override
    public void onClickRefund(Order item) {
        // A refund value of "1" opens the refund center; any other value only shows a toast.
        if (item.getRefund().equals("1")) {
            Intent intent = new Intent();
            intent.setClass(getContext(), ShopRefundCenterActivity.class);
            startActivity(intent);
        } else {
            SmartToast.showInfo("该订单已申请退款,请在退款售后中查看");
        }
    }

    @Override
    public void onLinkMerchant(Order item) {
        // Dials the merchant phone number stored on the order.
        CallUtil.callPhone(mContext, item.getP_m_tel());
    }

    @Override
    public void gotoMerchant(Order item) {
        // An order with no merchant id falls back to the order detail; otherwise the store page
        // opens for that merchant.
        if (TextUtils.isEmpty(item.getP_m_id())) {
            onClickItem(item);
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), StoreIndexActivity.class);
            intent.putExtra("id", item.getP_m_id());
            startActivity(intent);
        }
    }
}

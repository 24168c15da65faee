/*
 * Shows a paged list of messages, each of which can be agreed to or rejected. The base list
 * activity starts loading through initData, and its refresh and load-more controls call getData
 * with a page number. getData posts that page to the message-list endpoint and fills the shared
 * adapter. The adapter's agree and reject callbacks go to audit, which posts a state code and
 * updates the tapped item's status text in place. Both requests share smallDialog with the base
 * class.
 */
package com.telrelix.huiservers.ui.index.message;

import android.view.ViewGroup;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.ListData;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.libraryservice.utils.DeviceUtils;
import com.telrelix.libraryservice.utils.json.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class MessageRelateListActivity extends MyListActivity {


    /**
     * Created in initData, so it stays null until then. getData and audit both depend on it being
     * set, which is why initData builds it before the first getData call.
     */
    MessageRelateAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("消息");
        setEmpty("暂无消息", R.mipmap.bg_no_message_data);
        listView.setDivider(getDrawable(R.drawable.divider10));
        // The cast assumes the list view sits in a parent whose layout params carry margins. The
        // params are changed in place, so the 15dp side margins and 10dp top margin take effect at
        // the next layout pass.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = DeviceUtils.dp2px(15);
        layoutParams.topMargin = DeviceUtils.dp2px(10);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new MessageRelateAdapter();
        // Agree maps to state 1 and reject maps to state 2. audit sends these codes to the server
        // and reads them again to choose the status text.
        mAdapter.setListener(new MessageRelateAdapter.OnClickListener() {
            @Override
            public void onAgree(MessageRelate item) {
                audit(item, 1);
            }

            @Override
            public void onReject(MessageRelate item) {
                audit(item, 2);
            }
        });
        listView.setAdapter(mAdapter);
        // mPage comes from the base class and is only moved forward in onSuccess, so this first
        // request uses whatever start page the base class set.
        getData(mPage);
    }

    @Override
    public void getData(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("p", String.valueOf(page));
        MyOkHttp.get().post(ApiHttpClient.PENSION_MSG_LIST, params, new GsonCallback<BaseResp<ListData<MessageRelate>>>() {
            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                loadComplete();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ListData<MessageRelate>> response) {
                hideDialog(smallDialog);
                loadComplete();
                if (response.isSuccess()) {
                    // A response for page 1 replaces the list, and any later page is appended. For
                    // example, a refresh returning 10 items leaves 10 rows, and a following page 2
                    // with 10 items leaves 20.
                    if (page == 1) {
                        mAdapter.clearData();
                    }
                    mAdapter.addData(response.getData().getList());
                    mAdapter.notifyDataSetChanged();
                    // mPage is updated only after a successful response. A failed load therefore
                    // leaves the next request on the same page.
                    mPage = page;
                    setEmpty(mAdapter.isEmpty());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    /**
     * The status text is changed locally only after the server reports success, so a failed call
     * leaves the row unchanged. A state other than 1 or 2 still refreshes the list, but with no
     * text change.
     */
    private void audit(MessageRelate item, final int state) {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("m_id", item.getId());
        params.put("state", String.valueOf(state));
        MyOkHttp.get().post(ApiHttpClient.PENSION_MSG_AUDIT, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(response, "操作成功"));
                    if (state == 1) {//同意
                        item.setState_str("已同意");
                    } else if (state == 2) {//拒绝
                        item.setState_str("已拒绝");
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(response, "请求失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

}

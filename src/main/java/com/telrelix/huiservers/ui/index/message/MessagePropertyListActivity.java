/*
 * Shows a paged list of property messages loaded from the Message/get_list endpoint, opens a
 * screen chosen by each message's type when a row is tapped, and lets the user clear read
 * messages. initData creates the adapter and requests the current mPage through getData, which
 * replaces the rows on page 1 and appends them on later pages. A row tap first routes on the type
 * string, then reports the message as read through MessagePresenter and marks the row's state "2"
 * locally. The clear action asks for confirmation, calls propertyMessage/clearRead and reloads
 * page 1 on success.
 */
package com.telrelix.huiservers.ui.index.message;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.handover.HouseCheckResultActivity;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.model.ModelCompetList;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.circle.CircleDetailsActivity;
import com.telrelix.huiservers.ui.index.property.PropertyHomeNewJFActivity;
import com.telrelix.huiservers.ui.index.request.RequesDetailActivity;
import com.telrelix.huiservers.ui.index.workorder.WorkOrderDetailActivity;
import com.telrelix.huiservers.ui.renovation.CommitRenovationApplyActivity;
import com.telrelix.huiservers.ui.renovation.RenovationJiegouDetailActivity;
import com.telrelix.huiservers.ui.renovation.RenovationjungongDetailActivity;
import com.telrelix.huiservers.ui.webview.MyX5WebViewDefaultActivity;
import com.telrelix.libraryservice.utils.DeviceUtils;
import com.telrelix.libraryservice.utils.json.JsonUtil;
import com.stx.xhb.xbanner.OnDoubleClickListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on MyListActivity for listView, mPage, mContext, smallDialog, the empty view and
 * loadComplete, none of which are declared here.
 */
public class MessagePropertyListActivity extends MyListActivity {

    /**
     * Created in initData, while the listeners registered in initView read it only when a click
     * arrives, so it must be set before any tap is handled.
     */
    MessagePropertyAdapter adapter;
    TextView tvright;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();

        back();
        title("消息");

        // The shared header's right-hand text view is reused as the clear-read button.
        tvright = (TextView) findViewById(R.id.tv_right);
        tvright.setText("清除已读");
        tvright.setTextColor(ContextCompat.getColor(this, R.color.orange));

        setEmpty("暂无消息", R.mipmap.bg_no_message_data);

        listView.setDivider(getDrawable(R.drawable.divider10));
        // Edits the list's existing margin params in place to inset it 15dp left and right and
        // 10dp from the top; the cast needs the parent layout to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        lp.leftMargin = lp.rightMargin = DeviceUtils.dp2px(15f);
        lp.topMargin = DeviceUtils.dp2px(10f);

        tvright.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The check is on the whole loaded list, not on read rows: with no rows a toast is
                // shown and no dialog or request is made.
                if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
                    new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确定删除已读消息嘛？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Only a confirmed choice sends the request, and the dialog is
                            // dismissed as soon as the request is queued, before its result
                            // arrives.
                            if (confirm) {
                                delMessage();
                                dialog.dismiss();
                            }
                        }
                    }).show();
                } else {
                    SmartToast.showInfo("暂无消息");
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final MessageProperty model = adapter.getItem(position);
                Intent intent = new Intent();
                // Dispatch is by exact string match on the type; types 5, 6 and 1 pass the
                // additional field as the target id, while an unmatched type opens nothing but
                // still falls through to the read marking below.
                if (model.getType().equals("5")) {
                    intent.setClass(mContext, CircleDetailsActivity.class);
                    intent.putExtra("id", model.getAdditional());
                    intent.putExtra("mPro", "1");
                    startActivity(intent);
                } else if (model.getType().equals("6")) {
                    intent.setClass(mContext, RequesDetailActivity.class);
                    intent.putExtra("id", model.getAdditional());
                    startActivity(intent);
                } else if (model.getType().equals("1")) {
                    intent.setClass(mContext, WorkOrderDetailActivity.class);
                    intent.putExtra("id", model.getAdditional());
                    startActivity(intent);
                } else if (model.getType().equals("10")) {
                    // For type 10 the content field itself is the page address handed to the web
                    // view.
                    intent.setClass(mContext, MyX5WebViewDefaultActivity.class);
                    intent.putExtra("url_param", model.getContent());
                    intent.putExtra("title", "详情");
                    startActivity(intent);
                } else if (model.getType().equals("9")) {
                    // Type 9 uses the order id rather than the message id.
                    intent.setClass(mContext, MessagePropertyDetailActivity.class);
                    intent.putExtra("id", adapter.getItem(position).getOrder_id());
                    startActivity(intent);
                } else if (model.getType().equals("52")) {
                    // Type 52 passes the room, company and community ids plus wdtype straight from
                    // the message.
                    intent.setClass(mContext, PropertyHomeNewJFActivity.class);
                    intent.putExtra("room_id", adapter.getItem(position).getRoom_id());
                    intent.putExtra("company_id", adapter.getItem(position).getCompany_id());
                    intent.putExtra("community_id", adapter.getItem(position).getCommunity_id());
                    intent.putExtra("wdtype", adapter.getItem(position).getWdtype());
                    startActivity(intent);
                }
                else if (model.getType().equals("53")) {
                    // TextUtils.isEmpty treats null and "" alike, so a type 53 message without an
                    // order id opens the plain message detail by message id, and one with an order
                    // id opens the property detail by that order id.
                    if (TextUtils.isEmpty(adapter.getItem(position).getOrder_id())){
                        intent.setClass(mContext, MessageDetailActivity.class);
                        intent.putExtra("id", adapter.getItem(position).getId());
                    }else {
                        intent.setClass(mContext, MessagePropertyDetailActivity.class);
                        intent.putExtra("id", adapter.getItem(position).getOrder_id());
                    }
                    startActivity(intent);
                }else if (model.getType().equals("13")) {
                    String room_id = adapter.getItem(position).getRoom_id();
                    String company_id = adapter.getItem(position).getCompany_id();
                    String community_id = adapter.getItem(position).getCommunity_id();
                    // Type 13 builds the house key from the message's own room, company and
                    // community fields, not from the additional JSON.
                    HouseBean modelHouse = new HouseBean();
                    modelHouse.setRoom_id(room_id);
                    modelHouse.setCompany_id(company_id);
                    modelHouse.setCommunity_id(community_id);

                    intent.setClass(mContext, HouseCheckResultActivity.class);
                    intent.putExtra("house", modelHouse);
                    startActivity(intent);
                }
                else if (model.getType().equals("15")) {//提交装修申请
                    try {
                        // Types 15, 16, 18 and 20 carry their target as a JSON object in
                        // additional; a non-JSON string or any missing key throws JSONException,
                        // which is only logged, so no screen opens while the message is still
                        // marked read below.
                        JSONObject object = new JSONObject(adapter.getItem(position).getAdditional());
                        String company_id = object.getString("company_id");
                        String community_id = object.getString("community_id");
                        String room_id = object.getString("room_id");
                        String fit_id = object.getString("fit_id");//申请id
                        HouseBean modelHouse = new HouseBean();
                        modelHouse.setRoom_id(room_id);
                        modelHouse.setCompany_id(company_id);
                        modelHouse.setCommunity_id(community_id);

                        intent.setClass(mContext, CommitRenovationApplyActivity.class);
                        intent.putExtra("modelHouse", modelHouse);
                        intent.putExtra("id", fit_id);
                        // Types 15 and 16 differ only here: "detail" opens the application
                        // read-only path and 16 passes "edit" with the same fit_id.
                        intent.putExtra("jump_type", "detail");
                        startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else if (model.getType().equals("16")) {//修改申请信息
                    try {
                        JSONObject object = new JSONObject(adapter.getItem(position).getAdditional());
                        String company_id = object.getString("company_id");
                        String community_id = object.getString("community_id");
                        String room_id = object.getString("room_id");
                        String fit_id = object.getString("fit_id");//申请id
                        HouseBean modelHouse = new HouseBean();
                        modelHouse.setRoom_id(room_id);
                        modelHouse.setCompany_id(company_id);
                        modelHouse.setCommunity_id(community_id);

                        intent.setClass(mContext, CommitRenovationApplyActivity.class);
                        intent.putExtra("modelHouse", modelHouse);
                        intent.putExtra("id", fit_id);
                        intent.putExtra("jump_type", "edit");
                        startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else if (model.getType().equals("18")) {//获取结构阶段详情
                    try {
                        JSONObject object = new JSONObject(adapter.getItem(position).getAdditional());
                        String company_id = object.getString("company_id");
                        String community_id = object.getString("community_id");
                        String room_id = object.getString("room_id");
                        String jiegou_id = object.getString("jiegou_id");//结构id

                        // The structure or completion stage id goes into the model's id field, and
                        // is_first "no" is passed for both types 18 and 20.
                        ModelCompetList modelHouse = new ModelCompetList();
                        modelHouse.setRoomId(room_id);
                        modelHouse.setCompany_id(company_id);
                        modelHouse.setCommunityId(community_id);
                        modelHouse.setId(jiegou_id);

                        intent.setClass(mContext, RenovationJiegouDetailActivity.class);
                        intent.putExtra("modelCompet", modelHouse);
                        intent.putExtra("is_first", "no");
                        startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else if (model.getType().equals("20")) {//获取竣工阶段详情
                    try {
                        JSONObject object = new JSONObject(adapter.getItem(position).getAdditional());
                        String company_id = object.getString("company_id");
                        String community_id = object.getString("community_id");
                        String room_id = object.getString("room_id");
                        String jungong_id = object.getString("jungong_id");//竣工id

                        ModelCompetList modelHouse = new ModelCompetList();
                        modelHouse.setRoomId(room_id);
                        modelHouse.setCompany_id(company_id);
                        modelHouse.setCommunityId(community_id);
                        modelHouse.setId(jungong_id);

                        intent.setClass(mContext, RenovationjungongDetailActivity.class);
                        intent.putExtra("modelCompet", modelHouse);
                        intent.putExtra("is_first", "no");
                        startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Runs after every branch, including failed JSON parsing and unmatched types, so
                // any tapped row is reported as read.
                HashMap<String, String> maps = new HashMap<>();
                maps.put("message_id", model.getId());
                new MessagePresenter().MessageRedCancel(maps);

                // The local state is set without waiting for the server call, so the row redraws
                // as read at once even if that call fails.
                adapter.getItem(position).setState("2");
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends no parameters; on success it reloads page 1, which clears and refills the adapter,
     * while a failure or an unsuccessful reply leaves the shown rows unchanged.
     */
    private void delMessage() {
        HashMap<String, String> params = new HashMap<>();
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "propertyMessage/clearRead", params, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errorCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    getData(1);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is attached before the first fetch because getData's callbacks write into
        // it.
        adapter = new MessagePropertyAdapter();
        listView.setAdapter(adapter);
        getData(mPage);
    }

    /**
     * Requests one page as parameter "p"; loadComplete runs in both callbacks so the base list's
     * loading state ends either way, and mPage is only moved on success, so a failed page can be
     * requested again with the same number.
     */
    @Override
    public void getData(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("p", String.valueOf(page));

        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "Message/get_list", params, new GsonCallback<BaseResp<List<MessageProperty>>>() {
            @Override
            public void onFailure(int errorCode) {
                hideDialog(smallDialog);
                loadComplete();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<List<MessageProperty>> response) {
                hideDialog(smallDialog);
                loadComplete();
                if (response.isSuccess()) {
                    // Page 1 clears first so a refresh replaces rather than duplicates; e.g. a
                    // successful page 3 appends its rows and sets mPage to 3.
                    if (page == 1) {
                        adapter.clearData();
                    }
                    // A null data list adds nothing but still updates mPage and the empty view.
                    if (response.getData() != null) {
                        adapter.addData(response.getData());
                    }
                    mPage = page;
                    // The empty view follows the adapter after every successful load, including
                    // one that cleared page 1 and returned no rows.
                    setEmpty(adapter.isEmpty());
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    /**
     * Posts the item's m_id with the chosen state; state 1 sets the status text "已同意", state 2
     * "已拒绝", and any other value changes no text but still refreshes the list.
     */
    private void audit(final MessageRelate item, final int state) {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("m_id", item.getId());
        params.put("state", String.valueOf(state));
        MyOkHttp.get().post(ApiHttpClient.PENSION_MSG_AUDIT, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                hideDialog(smallDialog);
                // Success is judged from the JSON body, with "操作成功" or "请求失败" shown when the reply
                // has no message of its own.
                if (JsonUtil.getInstance().isSuccess(jsonObject)) {
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(jsonObject, "操作成功"));
                    if (state == 1) {
                        item.setState_str("已同意");
                    } else if (state == 2) {
                        item.setState_str("已拒绝");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(jsonObject, "请求失败"));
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

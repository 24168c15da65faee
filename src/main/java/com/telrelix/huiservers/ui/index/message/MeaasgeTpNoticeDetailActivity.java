/*
 * Shows one voting notice, loaded by the id passed in the intent, with its replies, and lets the
 * current owner post a reply. `onCreate` wires the reply adapter to the shared list and starts
 * `getTPData`. Tapping the input field opens a full-width dialog, whose send callback rejects
 * empty text and otherwise calls `commitPl`. A successful post triggers `getTPData` again, so the
 * reply list is always refreshed from server data. `modelTpNotice`, set by a successful fetch,
 * supplies the ids `commitPl` sends.
 */
package com.telrelix.huiservers.ui.index.message;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.InputTextMsgDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.government.model.ModelAuth;
import com.telrelix.huiservers.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票公告详情
 */
public class MeaasgeTpNoticeDetailActivity extends CommonActivity {
    /**
     * Defaults to 0 when the intent carries no "id" extra, and is sent as voting_notice_id.
     */
    int id;
    TextView tv_title;
    TextView tv_yewei;
    TextView tv_time;
    TextView content;
    TextView et_input;
    TextView tv_send;
    LinearLayout lin_pinglun;
    TextView tv_pinglun_num;
    MyListView list_reply;
    /**
     * Shared with `mAdapterReply`. It must be changed in place (clear/addAll) rather than
     * replaced, or the adapter keeps showing the old list.
     */
    List<ModelTpNotice.ReplaysBean> mNoticeReplyList = new ArrayList<>();
    AdapterReply mAdapterReply;
    /**
     * Read in `commitPl` for the owner id and name, so it must be present in the intent before a
     * reply is sent.
     */
    ModelAuth owner_info;
    /**
     * Assigned only when a fetch succeeds with non-null data. Until then `commitPl` does nothing.
     */
    ModelTpNotice modelTpNotice;
    private InputTextMsgDialog mInputTextMsgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tp_notice_detail);
        back();
        id = getIntent().getIntExtra("id", 0);
        owner_info = (ModelAuth) getIntent().getSerializableExtra("owner_info");
        title("投票公告");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_yewei = (TextView) findViewById(R.id.tv_yewei);
        tv_time = (TextView) findViewById(R.id.tv_time);
        content = (TextView) findViewById(R.id.content);
        et_input = (TextView) findViewById(R.id.et_input);
        tv_send = (TextView) findViewById(R.id.tv_send);
        lin_pinglun = (LinearLayout) findViewById(R.id.lin_pinglun);
        tv_pinglun_num = (TextView) findViewById(R.id.tv_pinglun_num);
        list_reply = (MyListView) findViewById(R.id.list_reply);
        mAdapterReply = new AdapterReply(context, mNoticeReplyList);
        list_reply.setAdapter(mAdapterReply);
        getTPData();
        mInputTextMsgDialog = new InputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg, boolean goodComment) {
                // Null or "" shows a prompt toast and sends nothing.
                if (TextUtils.isEmpty(msg)) {
                    SmartToast.showInfo("请输入您要说的话");
                } else {
                    commitPl(msg);
                }
            }
        });
        // Routes taps to `onClick`, which opens the input dialog instead of editing inline.
        et_input.setOnClickListener(this);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void getTPData() {
        // The loading dialog is dismissed on both the failure and success paths.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        // The "url" entry carries the endpoint path, and the request itself goes to
        // `ApiHttpClient.IS_ZW`.
        params.put("url", "voting/votingNoticeDetail");
        params.put("voting_notice_id", id + "");
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, params, new GsonCallback<BaseResp<ModelTpNotice>>() {
            @Override
            public void onFailure(int errorCode) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelTpNotice> data) {

                smallDialog.dismiss();
                if (data.isSuccess()) {
                    if (data.getData() != null) {
                        modelTpNotice = data.getData();
                        tv_title.setText(data.getData().getTitle());
                        tv_yewei.setText(data.getData().getCommunity_name());
                        // Requires both timestamps to have at least ten characters, and shows only
                        // those first ten characters of each.
                        tv_time.setText(data.getData().getPromulgate_start_at().substring(0, 10) + "-" + data.getData().getPromulgate_end_at().substring(0, 10));
                        content.setText(data.getData().getContent());
                        // If the notice has no replies, the section is hidden but
                        // `mNoticeReplyList` keeps its earlier entries.
                        if (data.getData().getReplays() != null && data.getData().getReplays().size() > 0) {
                            tv_pinglun_num.setText(data.getData().getReplays().size() + "条回复");
                            lin_pinglun.setVisibility(View.VISIBLE);
                            // Clear then addAll replaces the contents in place, so a refetch after
                            // posting does not duplicate replies.
                            mNoticeReplyList.clear();
                            mNoticeReplyList.addAll(data.getData().getReplays());
                            mAdapterReply.notifyDataSetChanged();
                        } else {
                            lin_pinglun.setVisibility(View.GONE);
                        }
                    }
                } else {
                    SmartToast.showInfo(data.getMsg());
                }

            }
        });

    }


    /**
     * 提交评论
     *
     * @param msg
     */
    private void commitPl(String msg) {
        // The message is dropped silently while the notice has not loaded.
        if (modelTpNotice == null) {
            return;
        }

        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        long time = System.currentTimeMillis();
        // Formats the device's current time in its default time zone with a 24-hour clock, and
        // sends it as owner_reply_at.
        String time_msg = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        params.put("url", "voting/votingNoticeReply");
        params.put("voting_notice_id", modelTpNotice.getId() + "");
        params.put("yeweihui_id", modelTpNotice.getYeweihui_id() + "");
        params.put("owner_id", owner_info.getOwner_id() + "");
        params.put("owner_name", owner_info.getOwner_name() + "");
        params.put("owner_reply", msg);
        params.put("owner_reply_at", time_msg + "");
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, params, new GsonCallback<BaseResp<ModelTpNotice>>() {
            @Override
            public void onFailure(int errorCode) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelTpNotice> data) {

                smallDialog.dismiss();
                if (data.isSuccess()) {
                    // Rather than inserting the reply locally, the whole notice is refetched so
                    // the count and list reflect the server's data.
                    getTPData();
                } else SmartToast.showInfo(data.getMsg());
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The base class handles its own views first; only `et_input` is handled here.
        super.onClick(v);
        if (v.getId() == R.id.et_input) {
            showInputDialog();
        }

    }

    private void showInputDialog() {
        // The dialog is widened to the display width. `SOFT_INPUT_ADJUST_RESIZE` lets the keyboard
        // resize the dialog rather than cover it.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.show();
    }
}

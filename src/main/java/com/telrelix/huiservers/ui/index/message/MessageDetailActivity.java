/*
 * Shows the title, date and body of a single message fetched by the string id from the intent.
 * `initView` binds the views and reads the id, and `initData` then starts the request. The request
 * therefore relies on `initView` having run first. The callback fills the three text views or
 * shows the server's message.
 */
package com.telrelix.huiservers.ui.index.message;

import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;

public class MessageDetailActivity extends MyActivity {

    TextView msgTitleTx;
    TextView msgTimeTx;
    TextView msgContentTx;

    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("消息详情");
        msgTitleTx = (TextView) findViewById(R.id.msg_title);
        msgTimeTx = (TextView) findViewById(R.id.time);
        msgContentTx = (TextView) findViewById(R.id.content);
        // Null when the extra is absent, and it is put into `paramMap` as is.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        smallDialog.show();
        // `paramMap` is inherited, so any entries already placed in it by the base class go out
        // with this request.
        paramMap.put("id", id);
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "Message/get_info", paramMap, new GsonCallback<BaseResp<MessageProperty>>() {
            @Override
            public void onFailure(int errorCode) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常");
            }

            @Override
            public void onSuccess(BaseResp<MessageProperty> data) {

                smallDialog.dismiss();
                if (data.isSuccess()) {
                    // Assumes a successful response always carries data, since `getData()` is
                    // dereferenced without a check.
                    MessageProperty property = data.getData();
                    msgTitleTx.setText(property.getTitle());
                    msgTimeTx.setText(property.getDate());
                    msgContentTx.setText(property.getContent());
                } else {
                    SmartToast.showInfo(data.getMsg());
                }

            }
        });
    }
}

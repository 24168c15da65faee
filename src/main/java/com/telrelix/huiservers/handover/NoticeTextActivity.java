/*
 * Shows a notice's title and HTML body and lets the user agree to it. onCreate reads the title,
 * inner title, content and an agree flag from the launching Intent and renders whatever is
 * present. When an id is passed, it also reads the house and fetches the notice from the server,
 * and the reply replaces the inner title and content. Agreeing sends the notice id with the
 * house's company, community and room ids, and on success finishes with RESULT_OK so the caller
 * can react.
 */
package com.telrelix.huiservers.handover;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.handover.model.HandoverNote;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.CommonActivity;

public class NoticeTextActivity extends CommonActivity {
    TextView titleTx;
    TextView contentTx;
    String id, inTitle, content, title;
    HouseBean house;
    int agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_text);
        back();
        titleTx = findViewById(R.id.in_title);
        contentTx = findViewById(R.id.content);
        id = getIntent().getStringExtra("id");
        title=getIntent().getStringExtra("title");
        inTitle = getIntent().getStringExtra("in_title");
        content = getIntent().getStringExtra("content");
        // An empty or missing title extra falls back to the generic heading 详情.
        if(TextUtils.isEmpty(title)){
            title("详情");
        }else {
            title(title);
        }
        if (!TextUtils.isEmpty(inTitle)) {
            titleTx.setText(inTitle);
        }
        // Content passed in the Intent is rendered at once; a later server response overwrites it
        // through the same setContent path.
        if (!TextUtils.isEmpty(content)) {
            setContent();
        }
        agree=getIntent().getIntExtra("agree",0);
        // The agree extra defaults to 0. A negative value hides the button, 0 shows it and wires
        // the click to agree, and a positive value shows it without attaching a listener here.
        findViewById(R.id.agree).setVisibility(agree<0?View.GONE:View.VISIBLE);
        if (agree == 0) {
            findViewById(R.id.agree).setEnabled(true);
            findViewById(R.id.agree).setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(id)) {
            // house is read only on this branch, so without an id agree() returns at its null
            // check and sends nothing.
            house = (HouseBean) getIntent().getSerializableExtra("house");
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.agree:
                agree();
                break;
        }
    }

    private void getData() {
        String url = ApiHttpClient.BASE_URL + "deliverHouse/getNoticeDetails";
        paramMap.put("id", id);
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp<HandoverNote>>() {

            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onSuccess(BaseResp<HandoverNote> response) {
                if (response.isSuccess()) {
                    HandoverNote note = response.getData();
                    titleTx.setText(note.getTitle());
                    // The detail's content arrives Base64-encoded; it is decoded and turned into a
                    // String with the platform default charset before rendering.
                    content = new String(Base64.decode(note.getContent(), Base64.DEFAULT));
                    setContent();
                }
            }
        });
    }

    private void setContent() {
        // From API 24 the text is parsed as HTML with flags 0; on older versions the raw markup
        // string is shown unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentTx.setText(Html.fromHtml(content, 0));
        } else {
            contentTx.setText(content);
        }
    }

    private void agree() {
        if (house == null) {
            return;
        }
        String url = ApiHttpClient.BASE_URL + "deliverHouse/noticeReadAgree";
        paramMap.put("notice_id", id);
        paramMap.put("company_id", house.getCompany_id());
        paramMap.put("community_id", house.getCommunity_id());
        paramMap.put("room_id", house.getRoom_id());
        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onSuccess(BaseResp response) {
                if (response.isSuccess()) {
                    // RESULT_OK tells the launching screen the notice was agreed; an unsuccessful
                    // response leaves this screen open.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}

/*
 * Collects a visitor's name, ID number and note, and posts them as a visitor application for the
 * community passed in the intent. TextCheckUtils watches the three fields and switches the submit
 * area between enabled orange and disabled gray, so a submit can only happen once it reports
 * complete. A tap passes through a double-click guard to requestSubmit. requestSubmit shows the
 * progress dialog and posts the trimmed values. On success it opens ScanHouseActivity with type 2
 * and closes this screen.
 */
package com.telrelix.huiservers.ui.index.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.utils.TextCheckUtils;
import com.stx.xhb.xbanner.OnDoubleClickListener;

import java.util.HashMap;

public class FkApplyActivity extends MyActivity {

    private EditText et_name, et_content, et_ID;
    private RelativeLayout rel_ti;
    private String community_id;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("访客申请");
        rel_ti = (RelativeLayout) findViewById(R.id.rel_ti);
        et_name = (EditText) findViewById(R.id.et_name);
        et_ID = (EditText) findViewById(R.id.et_ID);
        et_content = (EditText) findViewById(R.id.et_content);
        // The listener gets true only when TextCheckUtils judges all three fields complete. The
        // enabled flag and the background are always changed together, so the look matches
        // clickability.
        new TextCheckUtils(et_name, et_ID, et_content).setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean isComplete) {
                if (isComplete) {
                    rel_ti.setEnabled(true);
                    rel_ti.setBackgroundResource(R.drawable.allshape_orange);
                } else {
                    rel_ti.setEnabled(false);
                    rel_ti.setBackgroundResource(R.drawable.allshape_gray_solid_bb5);
                }
            }
        });
        community_id = getIntent().getStringExtra("community_id");
        // OnDoubleClickListener drops rapid repeat taps, so a quick double tap sends one request,
        // not two.
        rel_ti.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                requestSubmit();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_scan_fk_house;
    }

    /**
     * 提交信息
     */
    private void requestSubmit() {
        smallDialog.show();
        // A fresh map is built for each submit instead of the inherited paramMap. Values are
        // trimmed, so input that is only whitespace is sent as an empty string.
        HashMap<String, String> map = new HashMap<>();
        map.put("community_id", community_id);
        map.put("name", et_name.getText().toString().trim());
        map.put("idCard", et_ID.getText().toString().trim());
        map.put("note", et_content.getText().toString().trim());
        MyOkHttp.get().post(ApiHttpClient.VISITORADD, map, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int statusCode) {
                // The dialog is dismissed first on both the failure and success paths, so it never
                // stays on screen after a reply.
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    Intent intent = new Intent(mContext, ScanHouseActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    // finish takes the form off the back stack, so leaving the scan screen does
                    // not return to it.
                    finish();
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }
}

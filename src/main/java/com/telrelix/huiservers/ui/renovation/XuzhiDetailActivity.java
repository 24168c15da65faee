/*
 * Displays one notice in one of two modes, chosen by the "type" extra. In type 0, the title and
 * the Base64-encoded HTML content come straight from the intent, and the confirm bar is hidden.
 * Any other type reads the notice and the house from extras, loads the content by id from
 * RENOVATION_GET_NOTICE_DETAIL, and enables confirm only if the notice is not yet agreed.
 * Confirming goes through a dialog to getSubmit, which reports the read to
 * RENOVATION_GET_NOTICE_READ. On success it finishes and posts an empty ModelXuzhi, which makes
 * RenovationXuzhiListActivity reload.
 */
package com.telrelix.huiservers.ui.renovation;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.model.ModelXuzhi;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.stx.xhb.xbanner.OnDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class XuzhiDetailActivity extends MyActivity {

    TextView tv_text,tv_title, submit;
    ModelXuzhi model;
    LinearLayout ly_submit;
    /**
     * A missing "type" extra defaults to 0, the mode driven by extras.
     */
    int type;
    HouseBean mHouse;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_zx_xz_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        tv_text = findViewById(R.id.tv_text);
        submit = findViewById(R.id.submit);
        ly_submit = findViewById(R.id.ly_submit);
        tv_title =findViewById(R.id.tv_title);
        type = getIntent().getIntExtra("type",0);
        // The submit bar is visible only outside type 0, so getSubmit, which needs model and
        // mHouse, can only be reached in the mode that sets them.
        ly_submit.setVisibility(type==0?View.GONE:View.VISIBLE);
        if(type==0){//标题和内容由调用方传入
            String title= getIntent().getStringExtra("title");
            String content= getIntent().getStringExtra("content");
            title(title);
            // The content is Base64-decoded into bytes, turned into a String with the platform
            // default charset, and rendered as HTML. In this mode the "content" extra must be
            // present.
            byte[] a = Base64.decode(content, Base64.DEFAULT);
            tv_text.setText(Html.fromHtml(new String(a)));
        }else{
            model = (ModelXuzhi) getIntent().getSerializableExtra("model");
            mHouse = (HouseBean) getIntent().getSerializableExtra("modelHouse");
            // Only agree == 0 leaves confirm enabled; any other value marks the notice as already
            // read and disables it.
            if(model.getAgree()==0){
                submit.setEnabled(true);
            }else{
                submit.setEnabled(false);
            }
            title("装修须知");
            tv_title.setText(model.getTitle());
            // Called after model is assigned, because getData sends model's id.
            getData();
        }
        // The listener is attached in both modes, but in type 0 its bar is hidden, so it cannot be
        // tapped.
        submit.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确定已阅读并同意？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirm triggers the request and dismisses the dialog; a cancel
                        // does nothing here.
                        if (confirm) {
                            getSubmit();
                            dialog.dismiss();
                        }
                    }
                }).show();

            }
        });
    }

    /**
     * 获取详情
     */
    private void getData() {
        showDialog(smallDialog);
        Map<String, String> params = new HashMap<>();
        params.put("id",model.getId());
        MyOkHttp.get().get(ApiHttpClient.RENOVATION_GET_NOTICE_DETAIL, params, new GsonCallback<BaseResp<ModelXuzhi>>() {
            @Override
            public void onSuccess(BaseResp<ModelXuzhi> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    if(response.getData()!=null){
                        // Decoded the same way as the type 0 extra: Base64 to bytes, then
                        // default-charset String, then HTML. Null data leaves the text empty.
                        byte[] a = Base64.decode(response.getData().getContent(), Base64.DEFAULT);
                        tv_text.setText(Html.fromHtml(new String(a)));
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int error_code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常");
            }
        });

    }
    /**
     * 已阅读确定
     */
    private void getSubmit() {
        showDialog(smallDialog);
        Map<String, String> params = new HashMap<>();
        // The notice id comes from model; the company, community and room ids come from the house
        // passed by the list screen.
        params.put("notice_id",model.getId());
        params.put("company_id", mHouse.getCompany_id());//装修公司id
        params.put("community_id",mHouse.getCommunity_id());//小区id
        params.put("room_id",mHouse.getRoom_id());//房屋id

        MyOkHttp.get().get(ApiHttpClient.RENOVATION_GET_NOTICE_READ, params, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    // The screen finishes before the post, and the empty ModelXuzhi only signals
                    // the list to reload page 1; its fields are never read.
                    finish();
                      EventBus.getDefault().post(new ModelXuzhi());//已阅读刷新页面

                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int error_code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常");

            }
        });

    }
}

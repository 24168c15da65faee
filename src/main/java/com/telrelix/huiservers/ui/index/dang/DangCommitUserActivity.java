/*
 * Form that binds the user to a party member record by name and member number, then opens the
 * screen chosen by the "type" extra. A tap on submit runs setCommit, which checks both fields and
 * then sends Party/PartyPensionBind with uid, number and XM. On success it starts the chosen
 * activity and finishes. finish also asks ToolUtils to close the input method, passing et_name.
 */
package com.telrelix.huiservers.ui.index.dang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangAuth;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.huiservers.utils.ToolUtils;

import java.util.HashMap;

public class DangCommitUserActivity extends CommonActivity {
    TextView tv_commit,tv_select_type,tv_select_sf;
    /**
     * Selects the screen opened after a successful bind; it is read from the "type" extra and
     * defaults to 0.
     */
    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dang_user_commit);
        back();
        title("党员认证");
        et_name = (EditText) findViewById(R.id.et_name);
        et_number = (EditText) findViewById(R.id.et_number);
        tv_select_type = (TextView) findViewById(R.id.tv_select_type);
        tv_select_sf = (TextView) findViewById(R.id.tv_select_sf);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        // Taps arrive through NoDoubleClickListener's onNoDoubleClick, which runs setCommit.
        tv_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setCommit();
            }
        });
        type = getIntent().getIntExtra("type",0);
    }
    /**
     * These fields are declared here but assigned in onCreate, so setCommit and finish rely on
     * onCreate having run first.
     */
    private EditText et_name,et_number;
    private void setCommit(){
        // Both fields are trimmed, so input that is only whitespace counts as empty; the name is
        // checked first, so only one message shows at a time.
        if(TextUtils.isEmpty(et_name.getText().toString().trim())){
            SmartToast.showInfo("请输入姓名");
            return;
        }
        if(TextUtils.isEmpty(et_number.getText().toString().trim())){
            SmartToast.showInfo("请输入党员编号");
            return;
        }
        smallDialog.show();
        HashMap<String,String> map = new HashMap<>();
        map.put("url", "Party/PartyPensionBind");
        map.put("uid", BaseApplication.getUser_2().getUid()+"");
        map.put("number", et_number.getText().toString().trim());
        // The name is sent under the key XM, and the same trimmed value is reused for the type 3
        // screen.
        map.put("XM", et_name.getText().toString().trim());
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int statusCode) {
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                smallDialog.dismiss();
                if(response.isSuccess()){
                    SmartToast.showInfo("认证成功");
                    Intent intent = new Intent();
                    // For example, type 3 opens DangMoneyActivity with a PensionINfoBean holding
                    // the entered name as the "info" extra. A type outside 0 to 4 opens nothing,
                    // but the form still finishes.
                    if (type==0) {
                        intent = new Intent(context, DangZzListActivity.class);
                        startActivity(intent);
                    }else if (type==1) {//党员服务
                        intent = new Intent(context, DangServiceListActivity.class);
                        startActivity(intent);
                    }else if (type==2) {//选举流程
                        intent = new Intent(context, XuanjuListActivity.class);
                        startActivity(intent);
                    }else if (type==3) {//党费缴纳及开支记录
                        intent = new Intent(context, DangMoneyActivity.class);
                        // Only XM is set on this bean before it is passed on.
                        ModelDangAuth.PensionINfoBean info = new ModelDangAuth.PensionINfoBean();
                        info.setXM(et_name.getText().toString().trim());
                        intent.putExtra("info", info);
                        startActivity(intent);
                    }else if (type==4) {//联户
                        intent = new Intent(context, DangLhListActivity.class);
                        startActivity(intent);
                    }
                    // The form closes after any successful bind, whether or not a screen was
                    // opened.
                    finish();
                }else{
                    // When the server rejects the bind, its message is shown and the form stays
                    // open for another try.
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }
    @Override
    public void finish() {
        super.finish();
        new ToolUtils(et_name,this).closeInputMethod();
    }
}

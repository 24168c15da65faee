/*
 * Signs the user in with a phone number and a code. onClick checks both fields, posts them to
 * user/login, and on success saves the returned user, publishes it and its tokens in static fields
 * and closes with RESULT_OK. Any other outcome shows a toast and keeps the screen open.
 */
package com.telrelix.huiservers.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.db.UserSql;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelUser;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Stand-in for the sign-in service, which is not rebuilt: a phone field and a code field. The backend
 * (its stand-in here) answers the user for them; the user is stored the way the app stores users and
 * the screen returns.
 */
public class LoginVerifyCodeActivity extends MyActivity {

    private EditText etPhone;
    private EditText etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_verify_code;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("登录");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        // Only the login button is routed to onClick, so every click there is a login attempt.
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Both fields are trimmed first, so input of only spaces counts as empty; the phone is
        // checked before the code.
        if (TextUtils.isEmpty(phone)) {
            SmartToast.showInfo("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            SmartToast.showInfo("请输入验证码");
            return;
        }
        // Cleared so no key from an earlier use of the shared map is sent with the login.
        paramMap.clear();
        paramMap.put("mobile", phone);
        paramMap.put("code", code);
        showDialog(smallDialog);
        MyOkHttp.get().post(ApiHttpClient.BASE_URL + "user/login", paramMap, new GsonCallback<BaseResp<ModelUser>>() {
            @Override
            public void onSuccess(BaseResp<ModelUser> resp) {
                hideDialog(smallDialog);
                if (resp.isSuccess() && resp.getData() != null) {
                    ModelUser user = resp.getData();
                    // Clearing before inserting makes the new user replace any earlier stored one.
                    UserSql.getInstance().clear();
                    UserSql.getInstance().insertObject(user);
                    // The in-memory user and tokens are updated along with the stored copy, so
                    // later code reading these static fields sees the new account.
                    BaseApplication.user = user;
                    ApiHttpClient.TOKEN = user.getToken();
                    ApiHttpClient.TOKEN_SECRET = user.getTokenSecret();
                    // RESULT_OK tells the opener that sign-in succeeded; leaving by back instead
                    // gives Android's default canceled result.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    SmartToast.showInfo(resp.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }
}

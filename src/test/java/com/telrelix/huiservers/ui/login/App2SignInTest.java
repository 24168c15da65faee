/*
 * Loads the start data without signing in and taps sign-in with an empty phone, then with an empty
 * code, checking each toast and that no login request went out. With both fields filled, one POST
 * with code and mobile is logged and the screen finishes. The answered user then sits in the user
 * table and the application's user, and its token pair in the HTTP client's static fields.
 */
package com.telrelix.huiservers.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telrelix.huiservers.AppTest;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.db.UserSql;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** APP-2: the sign-in stand-in refuses empty fields, then stores the user the backend answers and returns. */
public class App2SignInTest extends AppTest {

    @Test
    public void app2_emptyFieldsAreRefusedAndTheAnsweredUserIsStored() {
        data("start");
        // setupActivity runs the screen through create, start and resume, so its views and
        // listeners are ready for clicks.
        LoginVerifyCodeActivity screen = Robolectric.setupActivity(LoginVerifyCodeActivity.class);
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Checked after both refusals, so neither one sent a request.
        assertNull(request("POST user/login"));

        ((EditText) screen.findViewById(R.id.et_code)).setText("1234");
        screen.findViewById(R.id.btn_login).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("POST user/login {code=1234, mobile=13800000001}", request("POST user/login"));
        assertEquals("张三", UserSql.getInstance().getUser().getNickname());
        assertEquals("张三", BaseApplication.getUser_2().getNickname());
        assertTrue("demo-token".equals(ApiHttpClient.TOKEN) && "demo-secret".equals(ApiHttpClient.TOKEN_SECRET));
    }
}

/*
 * Exercises the shared request layer through MyOkHttp against the "core/http" data set. GET and
 * POST both drop null parameters and add the signed-in token pair. GsonCallback hands a parsed
 * BaseResp to onSuccess on the main looper thread. An expired login is posted to EventBus and
 * still delivered as the envelope without data, and a body that is not JSON ends in onFailure with
 * -2. JUnit builds a new instance for each test, so the captured fields start null and each wait
 * only sees its own callbacks.
 */
package com.telrelix.huiservers.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.telrelix.huiservers.AppTest;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.model.ModelLoginOverTime;
import com.telrelix.huiservers.model.ModelUser;
import com.telrelix.libraryservice.utils.json.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The request layer every screen uses: parameters, the answer envelope, the expired login, main-thread delivery. */
public class HttpRulesTest extends AppTest {

    /**
     * Set by onSuccess; the waits below treat a non-null value as the sign that the answer was
     * delivered.
     */
    private BaseResp<ModelUser> answer;
    /**
     * The thread onSuccess ran on, compared with the main looper's thread to prove delivery was
     * moved off the network thread.
     */
    private Thread thread;
    /**
     * Boxed so that null can mean "no failure yet"; an int would start at 0 and could not be told
     * apart from a real code.
     */
    private Integer failure;
    private ModelLoginOverTime expired;
    /**
     * Raw JSONObject from the POST handler, which skips the Gson envelope parsing.
     */
    private JSONObject json;

    @Before
    public void serve() {
        // Runs before every test, so all requests below are answered from the "core/http" data
        // set.
        data("core/http");
    }

    /**
     * A fresh callback per request that writes into this instance's fields; onFailure only records
     * the code, so a failing request leaves answer null.
     */
    private GsonCallback<BaseResp<ModelUser>> callback() {
        return new GsonCallback<BaseResp<ModelUser>>() {
            @Override
            public void onSuccess(BaseResp<ModelUser> resp) {
                answer = resp;
                thread = Thread.currentThread();
            }

            @Override
            public void onFailure(int code) {
                failure = code;
            }
        };
    }

    @Test
    public void nullParamsAreLeftOutTheTokenGoesAlongAndAnswersArriveOnTheMainThread() {
        // Signs in first; the token t1 and tokenSecret s1 expected in both request lines come from
        // this session.
        signIn();
        Map<String, String> params = new HashMap<>();
        params.put("p", "1");
        // A null value on purpose: the recorded request must list p but no title.
        params.put("title", null);
        // This URL adds "/t/user" to BASE_URL while the POST below adds "t/user"; both are
        // expected to be recorded as the same t/user path.
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "/t/user", params, callback());
        waitUntil(() -> answer != null);
        assertSame(Looper.getMainLooper().getThread(), thread);
        assertTrue(answer.isSuccess());
        assertEquals("小王", answer.getData().getNickname());
        // The line holds p=1 plus token and tokenSecret, so the null title was left out and the
        // token pair was added.
        assertEquals("GET t/user {p=1, token=t1, tokenSecret=s1}", request("GET"));

        // The same map (still holding the null title) is reused for POST, so the omission rule is
        // checked for both methods.
        MyOkHttp.get().post(ApiHttpClient.BASE_URL + "t/user", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                json = response;
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
        waitUntil(() -> json != null);
        assertEquals("POST t/user {p=1, token=t1, tokenSecret=s1}", request("POST"));
        assertTrue(JsonUtil.getInstance().isSuccess(json));
        // parseJsonFromResponse reads the data part of the envelope into ModelUser; uid 5 shows
        // that the data part, not the outer object, was read.
        assertEquals(5L, (long) ((ModelUser) JsonUtil.getInstance().parseJsonFromResponse(json, ModelUser.class)).getUid());
    }

    @Test
    public void anExpiredLoginIsAnnouncedAndAnsweredAsTheBareEnvelope() {
        // Registered before the request so the ModelLoginOverTime post reaches onLoginOverTime;
        // the finally block removes this instance from the default bus even if the wait fails.
        EventBus.getDefault().register(this);
        try {
            MyOkHttp.get().get(ApiHttpClient.BASE_URL + "t/expired", null, callback());
            waitUntil(() -> answer != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNotNull(expired);
        // Status 2 and the expiry message come through unchanged with null data, so callers get
        // the bare envelope instead of a failure callback.
        assertEquals(2, answer.getStatus());
        assertEquals("登录已过期", answer.getMsg());
        assertNull(answer.getData());
    }

    /**
     * EventBus subscriber for the expiry event; it only records the event so the test can assert
     * that it arrived.
     */
    @Subscribe
    public void onLoginOverTime(ModelLoginOverTime event) {
        expired = event;
    }

    @Test
    public void anAnswerThatIsNoJsonFails() {
        // The page.html answer is not JSON, so parsing fails and onFailure gets -2 instead of
        // onSuccess being called.
        MyOkHttp.get().get(ApiHttpClient.BASE_URL + "t/page.html", null, callback());
        waitUntil(() -> failure != null);
        assertEquals(-2, (int) failure);
    }
}

/*
 * Checks that three web-view activities each show the caller's title and load the caller's page.
 * The shown helper builds an activity from its intent and returns the title text and the WebView's
 * last loaded URL. Each test joins the two with a space and compares them in one assertion.
 */
package com.telrelix.huiservers.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrelix.huiservers.AppTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** APP-4: the web-view screens open the page their callers pass, under its title. */
public class App4WebPagesTest extends AppTest {

    private static String[] shown(Class<? extends Activity> screen, Intent extras) {
        // setClass makes the passed intent explicit for the given screen, so callers only supply
        // extras. The caller's intent object is changed in place.
        Activity activity = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        return new String[] {((TextView) activity.findViewById(R.id.title)).getText().toString(),
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl()};
    }

    @Test
    public void app4_eachWebScreenLoadsTheCallersPage() {
        String bill = api.url() + "/bill/1";
        assertEquals("账单详情 " + bill, String.join(" ",
                shown(WebviewActivity.class, new Intent().putExtra("title", "账单详情").putExtra("url", bill))));
        // MyX5WebViewDefaultActivity reads its page from url_param, not url.
        assertEquals("详情 " + bill, String.join(" ",
                shown(MyX5WebViewDefaultActivity.class, new Intent().putExtra("url_param", bill).putExtra("title", "详情"))));
        // WebViewDefaultActivity receives no URL: web_type 0 with the CONSTANT_YINGSI jump type
        // must load page/6 under APP_H5.
        assertEquals("隐私政策 " + ApiHttpClient.APP_H5 + "page/6", String.join(" ", shown(WebViewDefaultActivity.class,
                new Intent().putExtra("web_type", 0).putExtra("jump_type", ConstantWebView.CONSTANT_YINGSI))));
    }
}

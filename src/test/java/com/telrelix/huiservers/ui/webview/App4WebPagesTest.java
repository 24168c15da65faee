package com.telrelix.huiservers.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;

import org.junit.Test;

/** APP-4: the web-view screens open the page their caller names, under its title. */
public class App4WebPagesTest extends PointsTest {

    @Test
    public void app4_eachWebScreenLoadsItsPage() {
        WebviewActivity bill = start(WebviewActivity.class, new Intent().putExtra("title", "账单详情").putExtra("url", "http://127.0.0.1:9/bill"));
        assertEquals("账单详情", text(bill, R.id.title));
        assertEquals("http://127.0.0.1:9/bill", shadowOf((WebView) bill.findViewById(R.id.webview)).getLastLoadedUrl());

        MyX5WebViewDefaultActivity message = start(MyX5WebViewDefaultActivity.class, new Intent().putExtra("title", "通知").putExtra("url_param", "http://127.0.0.1:9/notice"));
        assertEquals("http://127.0.0.1:9/notice", shadowOf((WebView) message.findViewById(R.id.webview)).getLastLoadedUrl());

        WebViewDefaultActivity policy = start(WebViewDefaultActivity.class, new Intent().putExtra("web_type", 0).putExtra("jump_type", 6));
        assertEquals("隐私政策", text(policy, R.id.title));
        assertEquals(ApiHttpClient.BASE_URL + "index/webview?type=6", shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}

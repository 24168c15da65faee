package com.telrelix.huiservers.utils;

import static org.junit.Assert.assertEquals;

import com.telrelix.huiservers.http.okhttp.ApiHttpClient;

import java.text.SimpleDateFormat;

import org.junit.Test;

/** The date texts that the lists and details show for the server's second-based timestamps. */
public class StringUtilsTest {

    @Test
    public void formatCodesAsTheScreensShowThem() throws Exception {
        long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 09:07:08").getTime();
        String secs = String.valueOf(millis / 1000);
        assertEquals("2024-03-05", StringUtils.getDateToString(secs, "2"));
        assertEquals("2024-03-05 09:07", StringUtils.getDateToString(secs, "7"));
        assertEquals("2024.03.05", StringUtils.getDateToString(secs, "8"));
        assertEquals("2024-03-05 09:07:08", StringUtils.getDateToString(secs, "12"));
        assertEquals("03-05 09:07", StringUtils.getDateToString(secs, "13"));
        assertEquals("", StringUtils.getDateToString(null, "2"));
        // the work order's picked times come back as millis to the minute; unreadable text is 0
        assertEquals(millis - 8000, StringUtils.getStringToTimills("2024-03-05 09:07", "1"));
        assertEquals(0, StringUtils.getStringToTimills("03-05 09:07", "1"));
    }

    @Test
    public void imageAddressesAreCompletedOnlyWhenRelative() {
        assertEquals(ApiHttpClient.IMG_URL + "head/1.png", StringUtils.getImgUrl("head/1.png"));
        assertEquals("https://img.example/1.png", StringUtils.getImgUrl("https://img.example/1.png"));
    }
}

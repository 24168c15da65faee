package com.telrelix.huiservers;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The OSS object keys that every photo upload (renovation, handover, party visits) is stored under. */
@RunWith(RobolectricTestRunner.class)
public class OssKeyTest {

    @Test
    public void keyIsFolderDateMillisAndTheWholeExtension() {
        String key = Config.getUrl(Config.url_fitHouse, "/sdcard/photo.tar.gz");
        assertTrue(key, key.matches("telrelix_property/fitHouse/\\d\\d/\\d\\d/\\d\\d/\\d{13}\\.tar\\.gz"));
        assertTrue(Config.getUrl(Config.Dir_Card, "noext").matches("telrelix_property/property/owner/IDcard/\\d\\d/\\d\\d/\\d\\d/\\d{13}"));
    }
}

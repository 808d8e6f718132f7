package com.cylalix.eschoolbag.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cylalix.apigateway.security.login.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The keys and ciphers of the scan login (MD5-16 key, AES) and the download check (file MD5). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AESUtilsTest {

    @Test
    public void md5KeysMatchKnownDigestOnBothSides() {
        // MD5("abc") = 900150983cd24fb0d6963f7d28e17f72; the key is its middle 16 hex digits.
        assertEquals("3cd24fb0d6963f7d", MD5Utils.encrypt16("abc"));
        assertEquals(MD5Utils.encrypt16("AES_KEY_SEED_PLACEHOLDER20240101"),
                MD5Util.Md5Lenth16("AES_KEY_SEED_PLACEHOLDER20240101"));
    }

    @Test
    public void aesDecryptsWhatItEncryptedAndFailsWithAnotherDaysKey() throws Exception {
        String key = MD5Utils.encrypt16("YOUR_APP_ID" + "YOUR_USER_SECRET" + "20240101");
        String json = "{\"loginFlag\":\"TK_HDKT_x\",\"operType\":\"5\",\"version\":\"中文\"}";
        String secret = new AESUtils(key).encryptData(json);
        assertNotEquals(json, secret);
        assertEquals(json, new AESUtils(key).decryptData(secret));

        String otherKey = MD5Utils.encrypt16("YOUR_APP_ID" + "YOUR_USER_SECRET" + "20240102");
        try {
            assertNotEquals(json, new AESUtils(otherKey).decryptData(secret));
        } catch (Exception expected) {
            // a bad padding is the usual outcome
        }
    }

    @Test
    public void downloadedFileIsCheckedAgainstTheListedMd5() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("abc".getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(CheckAppUtil.checkLocalFile(file.getPath(), "900150983cd24fb0d6963f7d28e17f72"));
        assertFalse(CheckAppUtil.checkLocalFile(file.getPath(), "00000000000000000000000000000000"));
        assertFalse(CheckAppUtil.checkLocalFile(new File(file.getParent(), "missing.apk").getPath(),
                "900150983cd24fb0d6963f7d28e17f72"));
    }
}

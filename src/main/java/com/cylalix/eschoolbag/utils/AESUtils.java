/*
 * AES with the 16-character key the caller passes (its UTF-8 bytes, so AES-128), in ECB mode with
 * PKCS5 padding. encryptData returns Base64 without line breaks; decryptData takes that form back
 * to the UTF-8 text. A key of the wrong length, a wrong key or damaged data throw, which the
 * callers catch.
 */
package com.cylalix.eschoolbag.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private final SecretKeySpec mKey;

    public AESUtils(String key) {
        mKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public String encryptData(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, mKey);
        byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return android.util.Base64.encodeToString(out, android.util.Base64.NO_WRAP);
    }

    public String decryptData(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, mKey);
        byte[] out = cipher.doFinal(android.util.Base64.decode(data, android.util.Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }
}

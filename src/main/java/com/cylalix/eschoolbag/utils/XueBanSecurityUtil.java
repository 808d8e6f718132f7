/*
 * Makes the ptoken of the error-book page the way PHP's openssl_encrypt(data, "AES-128-CBC", key,
 * 0, iv) does, so the page's PHP side can open it with openssl_decrypt: the key and the IV are
 * taken as bytes, cut or padded with zero bytes to 16, PKCS5 padding, Base64 result. The key and
 * IV belong to the error-book service and are not part of this code base: they stay placeholders.
 */
package com.cylalix.eschoolbag.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class XueBanSecurityUtil {

    private static final String KEY = "YOUR_XUEBAN_AES_KEY";
    private static final String IV = "YOUR_XUEBAN_AES_IV";

    public static String java_openssl_encrypt(String data) throws Exception {
        byte[] key = Arrays.copyOf(KEY.getBytes(StandardCharsets.UTF_8), 16);
        byte[] iv = Arrays.copyOf(IV.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return android.util.Base64.encodeToString(out, android.util.Base64.NO_WRAP);
    }
}

/*
 * MD5 of a text's UTF-8 bytes as lower-case hex. encrypt16 keeps the middle 16 of the 32 hex
 * digits (from index 8 to 24), which is the 16-character AES key the scan login and the soft
 * configuration derive from "secret + yyyyMMdd".
 */
package com.cylalix.eschoolbag.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Utils {

    public static String encrypt16(String source) {
        return encrypt32(source).substring(8, 24);
    }

    private static String encrypt32(String source) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return BinHexSwitchUtil.bytesToHexString(md.digest(source.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // MD5 is always present; this only turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}

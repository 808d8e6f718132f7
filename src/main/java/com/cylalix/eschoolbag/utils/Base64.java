/*
 * Base64 for the passwords that AccountHistory and UserInfo keep behind a prefix flag: the
 * platform codec, plus decodeToString, which turns the decoded bytes back into text in the same
 * default charset that String.getBytes() used when the password was encoded.
 */
package com.cylalix.eschoolbag.utils;

public class Base64 {

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }

    public static String decodeToString(String str, int flags) {
        return new String(android.util.Base64.decode(str, flags));
    }
}

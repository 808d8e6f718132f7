/*
 * Encrypts the request body of the education-assistant scan login. The key follows the app's
 * other AES keys: the 16-character MD5 of the caller's value (the user's opengatewayAppid) plus
 * today's date as yyyyMMdd, used with AESUtils.
 */
package com.cylalix.eschoolbag.utils;

public class EncryptUtils {

    public static String encAESParams(String json, String opengatewayAppid) throws Exception {
        String key = MD5Utils.encrypt16(opengatewayAppid + DateUtil.getDateString(System.currentTimeMillis(), "yyyyMMdd"));
        return new AESUtils(key).encryptData(json);
    }
}

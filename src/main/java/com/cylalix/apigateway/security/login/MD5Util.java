/*
 * The gateway side's name for the 16-character MD5 that the app's AES keys are made of. It is the
 * same function as MD5Utils.encrypt16, so both sides derive the same key from the same text.
 */
package com.cylalix.apigateway.security.login;

import com.cylalix.eschoolbag.utils.MD5Utils;

public class MD5Util {

    public static String Md5Lenth16(String source) {
        return MD5Utils.encrypt16(source);
    }
}

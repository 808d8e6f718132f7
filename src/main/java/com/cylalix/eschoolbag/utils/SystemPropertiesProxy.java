/*
 * Reads an Android system property (android.os.SystemProperties.get, which apps can reach only by
 * reflection), loaded through the caller's class loader. A missing property or any failure gives "".
 */
package com.cylalix.eschoolbag.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemPropertiesProxy {

    public static String get(Context context, String key) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> systemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            Object value = get.invoke(systemProperties, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

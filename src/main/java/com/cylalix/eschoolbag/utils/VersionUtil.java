/*
 * Looks up installed packages: whether one is installed, and its version code and name. A package
 * that is not installed gives false, 0 and "".
 */
package com.cylalix.eschoolbag.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtil {

    /**
     * A null context or package name gives null before any lookup, and NameNotFoundException gives
     * null for a package that is not installed. Flags 0 asks for no extra fields.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The public methods turn the null from getPackageInfo into false, 0 or "".
     */
    public static boolean checkAPKInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static int getAPKVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * An installed package whose versionName is null also gives "", the same as a package that is
     * not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}

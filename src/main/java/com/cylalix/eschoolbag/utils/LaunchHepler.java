/*
 * Starts another installed app by its package name, through the launcher entry the package
 * declares. A package that is missing or has no launcher entry is only logged.
 */
package com.cylalix.eschoolbag.utils;

import android.content.Context;
import android.content.Intent;

import com.zenbetro.filepicker.util.LogUtil;

public class LaunchHepler {

    private static final String TAG = "LaunchHepler";

    public static void launchAppByPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            LogUtil.e(TAG, "launchAppByPackage: no launch intent for " + packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

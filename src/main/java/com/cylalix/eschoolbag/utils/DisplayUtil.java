/*
 * dp to px for the app's dialogs (the same conversion as the file picker's ViewUtil.dip2px), and
 * a log line with the screen's size and density, which MainActivity prints at start-up.
 */
package com.cylalix.eschoolbag.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.zenbetro.filepicker.util.LogUtil;
import com.zenbetro.filepicker.util.ViewUtil;

public class DisplayUtil {

    private static final String TAG = "DisplayUtil";

    public static int dip2px(Context context, float dpValue) {
        return ViewUtil.dip2px(context, dpValue);
    }

    public static void printAndroiodScreenProperty(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        LogUtil.d(TAG, "screen: " + dm.widthPixels + " x " + dm.heightPixels + " px"
                + ", density = " + dm.density + ", densityDpi = " + dm.densityDpi
                + ", scaledDensity = " + dm.scaledDensity
                + ", size = " + (int) (dm.widthPixels / dm.density) + " x " + (int) (dm.heightPixels / dm.density) + " dp");
    }
}

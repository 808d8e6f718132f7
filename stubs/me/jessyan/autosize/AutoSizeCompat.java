/*
 * Stand-in for AndroidAutoSize's AutoSizeCompat. autoConvertDensity rescales a Resources' display
 * metrics so that the screen is `sizeInDp` dp wide (or high, when isBaseOnWidth is false): the
 * density becomes screen pixels / sizeInDp, the text scale keeps the user's font-size ratio, and
 * densityDpi follows the density.
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null || sizeInDp <= 0) {
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int screenSize = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (screenSize <= 0) {
            return;
        }
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        float density = screenSize / sizeInDp;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}

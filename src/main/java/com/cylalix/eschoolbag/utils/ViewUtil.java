/*
 * Sizes for the app's screens. The layouts are drawn on a 1920-pixel-wide design (960 dp at two
 * pixels per dp, the AutoSize design width), and x() scales such a design pixel value to the real
 * screen width; font() does the same for a text size and returns it in sp, the unit of
 * TextView.setTextSize(float). dimen() reads a dimension resource in pixels.
 */
package com.cylalix.eschoolbag.utils;

import android.content.Context;

public class ViewUtil {

    private static final float DESIGN_WIDTH_PX = 1920f;

    public static float dimen(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    public static int x(Context context, int designPx) {
        return Math.round(designPx * getDisplayMetricsWidth(context) / DESIGN_WIDTH_PX);
    }

    public static float font(Context context, int designPx) {
        float px = designPx * getDisplayMetricsWidth(context) / DESIGN_WIDTH_PX;
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getDisplayMetricsWidth(Context context) {
        return com.zenbetro.filepicker.util.ViewUtil.screen_w(context);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}

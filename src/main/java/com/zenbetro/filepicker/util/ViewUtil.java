/*
 * Screen measures for the picker's windows and lists: dip2px turns density-independent pixels
 * into pixels (rounded), and screen_w/screen_h give the current display size in pixels from the
 * context's display metrics.
 */
package com.zenbetro.filepicker.util;

import android.content.Context;

public class ViewUtil
{
    public static int dip2px(Context context, float dpValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int screen_w(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screen_h(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

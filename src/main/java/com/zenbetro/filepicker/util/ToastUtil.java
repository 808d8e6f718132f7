/*
 * Shows toasts. showShort and showLong build a new toast on every call, so toasts queue up one
 * after another. showToast reuses one static Toast, so rapid calls replace the visible text
 * instead of stacking.
 */
package com.zenbetro.filepicker.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil
{
    /**
     * Created on the first showToast call and kept for the life of the process, together with the
     * context it was made from.
     */
    private static Toast mToast;

    public static void showShort(Context context, String text)
    {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId)
    {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String text)
    {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int resId)
    {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, int resId)
    {
        // Resolves the text with the given context, then uses the shared toast.
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text)
    {
        if (mToast == null)
        {
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else
        {
            // The duration is reset each time, so the reused toast always shows for the short
            // length.
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }

        mToast.show();
    }
}

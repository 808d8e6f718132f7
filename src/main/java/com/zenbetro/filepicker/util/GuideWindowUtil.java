/*
 * Shows a small overlay window anchored to the bottom-right of the screen and removes it after
 * three seconds, or earlier on an explicit dismiss. One lazily created instance keeps the window
 * manager and view between showFloatWindow and dimissFloatWindow. Dismiss clears both, so a second
 * dismiss, including the delayed one, does nothing.
 */
package com.zenbetro.filepicker.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.zenbetro.filepicker.R;

/**
 * 引导弹窗
 */

public class GuideWindowUtil
{

    private Context mContext = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams;
    private static GuideWindowUtil windowUtils;
    private View guideView;

    /**
     * Created on the first call and returned on every later call, so show and dismiss from
     * different callers share state.
     */
    public static GuideWindowUtil singleInstace()
    {
        if (windowUtils == null)
        {
            windowUtils = new GuideWindowUtil();
        }
        return windowUtils;
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    public void showFloatWindow(Context context)
    {
        handler.removeCallbacksAndMessages(null);
        dimissFloatWindow();
        guideView = LayoutInflater.from(context).inflate(R.layout.layout_guide_window, null);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From API 26 only the application-overlay window type is accepted for such windows; older
        // releases use the system-alert type. Either way the draw-over-other-apps permission is
        // needed, or addView throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else
        {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // With right and bottom gravity, x and y below are offsets measured inward from the right
        // and bottom edges.
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        // Not focusable and not touch-modal, so touches outside the strip reach whatever is
        // underneath and key input stays with the app.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = ViewUtil.dip2px(context, 312.5f);
        layoutParams.height = ViewUtil.dip2px(context, 57.0f);
        layoutParams.x = ViewUtil.dip2px(context, 60.0f);
        layoutParams.y = ViewUtil.dip2px(context, 30.0f);
        windowManager.addView(guideView, layoutParams);
        // 3秒后自动关闭
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                dimissFloatWindow();
            }
        }, 3000);
    }

    public void dimissFloatWindow()
    {
        if (guideView != null && windowManager != null)
        {
            windowManager.removeView(guideView);
            windowManager = null;
            guideView = null;
        }
    }
}

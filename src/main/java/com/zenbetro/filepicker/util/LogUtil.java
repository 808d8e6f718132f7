/*
 * Wraps android.util.Log behind one static switch, isShow, which is on by default. longLog splits
 * long messages into several entries so that each stays under the per-entry limit of logcat.
 */
package com.zenbetro.filepicker.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil
{
    /**
     * Process-wide flag read by every wrapper; setShow(false) silences all of them except the
     * chunk lines in longLog.
     */
    private static boolean isShow = true;

    public static boolean isShow()
    {
        return isShow;
    }

    public static void setShow(boolean isShow)
    {
        LogUtil.isShow = isShow;
    }

    // lsw：临时打印
    public static void lsw(String log)
    {
        if (isShow)
        {
            Log.e("lsw", log);
        }
    }

    // peng：临时打印
    public static void peng(String log)
    {
        if (isShow)
        {
            Log.e("peng", log);
        }
    }

    public static void e(String msg)
    {
        if (isShow)
        {
            Log.e("LogUtil", msg);
        }
    }

    public static void i(String tag, String msg)
    {
        if (isShow)
        {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg)
    {
        if (isShow)
        {
            Log.w(tag, msg);
        }
    }

    public static void v(String tag, String msg)
    {
        if (isShow)
        {
            Log.v(tag, msg);
        }
    }

    public static void e(String tag, String msg)
    {
        if (isShow)
        {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg)
    {
        if (isShow)
        {
            Log.d(tag, msg);
        }
    }

    /**
     * 规避Logcat打印不完全的问题
     */
    public static void longLog(String tag, String msg)
    {
        if (TextUtils.isEmpty(msg))
        {
            d(tag, "msg is null or empty");
            return;
        }

        // 分段打印，规避Logcat单条长度截断造成的显示不完整
        int MAX_LOG_LENGTH = 1000;
        // Example: 2500 characters gives len 3, with cuts at 2500×1/3 = 833 and 2500×2/3 = 1666,
        // so the pieces are 833, 833 and 834 long. Exactly 1000 characters gives len 2, two pieces
        // of 500.
        int len = msg.length() / MAX_LOG_LENGTH + 1;

        d(tag, "the log message length is " + msg.length() + " and log size = " + len);

        for (int i = 0; i < len; i++)
        {
            String sub = msg.substring(msg.length() * i / len, msg.length() * (i + 1) / len);
            if (!TextUtils.isEmpty(sub))
            {
                // Calls Log.d directly rather than d, so chunks print even when isShow is false,
                // while the header line above respects the flag.
                Log.d(tag, sub);
            }
        }
    }

}

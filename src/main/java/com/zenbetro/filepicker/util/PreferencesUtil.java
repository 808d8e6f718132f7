/*
 * Stores each value in its own preferences file: the tag is used both as the file name and as the
 * key inside it. For the typed helpers, a null context skips the write, and reads return "" for
 * strings, 0 for numbers and false for booleans. The string-set helpers have no such check.
 */
package com.zenbetro.filepicker.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.TreeSet;

/**
 * sharePreferences工具类
 */

public class PreferencesUtil
{
    public static void putString(Context context, String tag, String value)
    {
        if (context == null)
        {
            return;
        }
        // One file per tag means different tags never collide, but each tag costs a separate file.
        SharedPreferences preferences = context.getSharedPreferences(tag, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tag, value);
        // apply writes to disk in the background; the in-memory value is updated at once, so a
        // read right after sees it.
        editor.apply();
    }

    public static String getString(Context context, String tag)
    {
        if (context != null)
        {
            // A missing entry reads as "", which cannot be told apart from a stored empty string.
            return context.getSharedPreferences(tag, Activity.MODE_PRIVATE).getString(tag, "");
        } else
        {
            return "";
        }
    }

    public static void putBoolean(Context context, String tag, boolean value)
    {
        if (context == null)
        {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(tag, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tag, value);
        editor.apply();
    }

    public static void putInt(Context context, String tag, int value)
    {
        if (context == null)
        {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(tag, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(tag, value);
        editor.apply();
    }

    public static int getInt(Context context, String tag)
    {
        if (context != null)
        {
            // A missing entry reads as 0, the same as a stored 0.
            return context.getSharedPreferences(tag, Activity.MODE_PRIVATE).getInt(tag, 0);
        } else
        {
            return 0;
        }
    }

    public static int getInt(Context context, String tag, int defValue)
    {
        if (context != null)
        {
            // Like getBoolean: defValue is returned only when the entry is missing, and a null
            // context gives 0 whatever defValue is.
            return context.getSharedPreferences(tag, Activity.MODE_PRIVATE).getInt(tag, defValue);
        } else
        {
            return 0;
        }
    }

    public static void putLong(Context context, String tag, long value)
    {
        if (context == null)
        {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(tag, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(tag, value);
        editor.apply();
    }

    public static long getLong(Context context, String tag)
    {
        if (context != null)
        {
            return context.getSharedPreferences(tag, Activity.MODE_PRIVATE).getLong(tag, 0);
        } else
        {
            return 0;
        }
    }

    public static boolean getBoolean(Context context, String tag, boolean defValue)
    {
        if (context != null)
        {
            // A null context returns false whatever defValue is; with a context, defValue is
            // returned only when the entry is missing.
            return context.getSharedPreferences(tag, Activity.MODE_PRIVATE).getBoolean(tag, defValue);
        } else
        {
            return false;
        }
    }

    public static Set<String> getStringSet(Context context, String key)
    {
        // No null check here, so a null context throws. The framework's returned set must not be
        // modified, so callers should copy it before changing it.
        SharedPreferences sPreference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sPreference.getStringSet(key, new TreeSet<>());
    }

    public static void putStringSet(Context context, String key, Set<String> values)
    {
        SharedPreferences sharedPreference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putStringSet(key, values);
        // save editor asynchronously to avoid lag
        editor.apply();
    }

    public static void clearStringSet(Context context, String key)
    {
        SharedPreferences sPreference = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreference.edit();
        // clear empties the whole file named by key. This removes the set, and also any other
        // value stored by the put helpers under the same tag, since they share the file.
        editor.clear();
        // save editor asynchronously to avoid lag
        editor.apply();
    }
}

/*
 * The analytics SDK's own small key-value store, one private preferences file for the SDK. Count
 * keeps the signed-in user's name here under "name", and CrashHandler and InterfaceException read
 * it back into Count.UNAME after a restart.
 */
package com.cylalix.count.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

	private static final String FILE_NAME = "count_config";

	public static void putStringData(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		sp.edit().putString(key, value).apply();
	}

	public static String getStringData(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}
}

/*
 * Tells NetCheck whether a network is up: the type of the active, connected network
 * (ConnectivityManager.TYPE_MOBILE, TYPE_WIFI, ... all >= 0), or a negative code when there is
 * none: -1 no active network, -2 a network that is not connected, -3 the check itself failed.
 * NetCheck reports the negative code as the probe result.
 */
package com.cylalix.count.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

	public static int networkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null) {
				return -1;
			}
			if (!info.isConnected()) {
				return -2;
			}
			return info.getType();
		} catch (Exception e) {
			e.printStackTrace();
			return -3;
		}
	}
}

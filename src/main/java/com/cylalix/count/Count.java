/*
 * Front of the analytics SDK. countInit (once, from the Application) starts CrashHandler,
 * InterfaceException and NetCheck; CountInit/setUserInfo/clearUserInfo keep the signed-in user in
 * the static fields that every record copies, and the name also in the SDK preferences under
 * "name". clickEvent, customizeEvent and activityCount turn a use of the app into one
 * ExceptionInfo record of type TYPE_EVENT: the event name goes to functionPoint, the event's JSON
 * parameters to exceptionDetail, and times counts how often that name was hit in this process.
 * The record joins InterfaceException's queue, which saves it on external storage and uploads it
 * to HttpUrl.errorInfoUpload on the SDK's worker thread.
 */
package com.cylalix.count;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.cylalix.count.http.ExceptionInfo;
import com.cylalix.count.http.HttpUrl;
import com.cylalix.count.util.CrashHandler;
import com.cylalix.count.util.InterfaceException;
import com.cylalix.count.util.NetCheck;
import com.cylalix.count.util.PreferencesUtil;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Count {

	/** exceptionType of a usage event; 0 and 1 are InterfaceException's crash/custom and request errors. */
	public static final int TYPE_EVENT = 2;

	public static String UNAME = "";
	public static String UID = "";
	public static String loginPlatformCode = "";
	public static String platformCode = "";
	public static boolean openLog = false;

	private static String orgaId = "";
	private static Context sContext;
	private static boolean sInited = false;
	private static final Map<String, Integer> sTimes = new HashMap<String, Integer>();

	public static synchronized void countInit(Context context, int type) {
		sContext = context.getApplicationContext();
		HttpUrl.type = type;
		if (TextUtils.isEmpty(UNAME)) {
			UNAME = PreferencesUtil.getStringData(sContext, "name");
		}
		// CrashHandler keeps the handler it finds as its fallback, so it is installed only once.
		if (!sInited) {
			sInited = true;
			CrashHandler.getInstance().init(sContext);
		}
		InterfaceException.getInstance().init(sContext);
		NetCheck.getInstance().init(sContext);
	}

	public static void CountInit(Context context, String personId, String platformCode,
			String loginPlatformCode, String orgaId, int type) {
		UID = personId;
		Count.platformCode = platformCode;
		Count.loginPlatformCode = loginPlatformCode;
		Count.orgaId = orgaId;
		countInit(context, type);
	}

	public static void setUserInfo(String personId, String name, String platformCode, String loginPlatformCode) {
		UID = personId;
		UNAME = name;
		Count.platformCode = platformCode;
		Count.loginPlatformCode = loginPlatformCode;
		if (sContext != null) {
			PreferencesUtil.putStringData(sContext, "name", name);
		}
	}

	public static void clearUserInfo() {
		setUserInfo("", "", "", "");
		orgaId = "";
	}

	public static void activityCount(Activity activity) {
		event(activity, activity.getClass().getSimpleName(), "");
	}

	public static void clickEvent(Context context, String eventName) {
		event(context, eventName, "");
	}

	public static void customizeEvent(Context context, String eventId, String jsonParams) {
		event(context, eventId, jsonParams);
	}

	private static void event(Context context, String functionPoint, String detail) {
		if (context == null || TextUtils.isEmpty(functionPoint)) {
			return;
		}
		try {
			int times;
			synchronized (sTimes) {
				Integer old = sTimes.get(functionPoint);
				times = (old == null ? 0 : old) + 1;
				sTimes.put(functionPoint, times);
			}
			ExceptionInfo info = new ExceptionInfo();
			info.setAppName(getAppName(context));
			info.setClientVersion(getAppVersion(context));
			info.setClientType("1");
			info.setDevModel(getBrand() + " & " + getModel());
			info.setDevOs(getSystemVersion() + " & " + getDevVersion(context));
			info.setDevMac(getMac());
			info.setExceptionType(TYPE_EVENT);
			info.setExceptionLevel("Event");
			info.setExceptionTime(InterfaceException.longToDate(System.currentTimeMillis()));
			info.setExceptionDetail(detail);
			info.setFunctionPoint(functionPoint);
			info.setTimes(String.valueOf(times));
			info.setPackageName(context.getPackageName());
			info.setNetworkStatus(InterfaceException.getAPNType(context));
			if (context.getPackageName().contains("teacher") || context.getPackageName().contains("net.whty")) {
				info.setUserType("1");
			} else {
				info.setUserType("0");
			}
			info.setPersonId(UID);
			info.setUserName(UNAME);
			info.setLoginPlatformcode(loginPlatformCode);
			info.setPlatformCode(platformCode);
			info.setOrgaid(orgaId);
			InterfaceException.getInstance().exceptionReport(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getAppName(Context context) {
		try {
			return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAppVersion(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pi.versionName == null ? "" : pi.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The firmware build shown in the device's settings. */
	public static String getDevVersion(Context context) {
		return Build.DISPLAY;
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/** The WLAN interface's hardware address as "aa:bb:cc:dd:ee:ff", or "" when there is none. */
	public static String getMac() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!"wlan0".equalsIgnoreCase(ni.getName())) {
					continue;
				}
				byte[] mac = ni.getHardwareAddress();
				if (mac == null) {
					return "";
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					sb.append(String.format("%02x", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}

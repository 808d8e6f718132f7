/*
 * Serializable entry for one app, holding its display name, package name and a link to the
 * AppInfoGroup that contains it. The fragment saves and loads lists of these entries under
 * SAVE_FILE.
 */
package com.cylalix.eschoolbag.teacherlogin.third.model;

import android.text.TextUtils;

import java.io.Serializable;

public class AppInfo implements Serializable {

	public static final String SAVE_FILE = "app.file";

	private String appName;
	private String packageName;
	
	/**
	 * Set by AppInfoGroup.addChild and cleared by removeChild. Being serializable, it is written
	 * out along with the entry.
	 */
	private AppInfoGroup mParent;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public AppInfoGroup getParent() {
		return mParent;
	}

	public void setParent(AppInfoGroup parent) {
		mParent = parent;
	}

	@Override
	public String toString() {
		return "AppInfo{" +
				"appName='" + appName + '\'' +
				", packageName=" + packageName +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof AppInfo) {
			AppInfo appinfo = (AppInfo) o;

			// If this entry has no name or no package, equality falls back to identity.
			if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(packageName)) {
				return super.equals(o);
			}

			return appName.equals(appinfo.getAppName())
					&& packageName.equals(appinfo.getPackageName());
		}
		return super.equals(o);
	}


	/**
	 * Compares by package only. It returns false for a non-AppInfo, or when this package is empty,
	 * even against the same object.
	 */
	public boolean equalsPkg(Object o) {
		if (o instanceof AppInfo) {
			AppInfo appinfo = (AppInfo) o;

			if (TextUtils.isEmpty(packageName)) {
				return false;
			}

			return packageName.equals(appinfo.getPackageName());
		}
		return false;
	}

}

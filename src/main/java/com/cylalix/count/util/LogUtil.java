/*
 * Per-instance logcat wrapper. Each method puts msgHead and a space before the message, and writes
 * it under tag only when isShow was true at construction.
 */
package com.cylalix.count.util;

import android.util.Log;

public class LogUtil {
	
	private String tag = "";

	
	private String msgHead = "";
	
	private boolean isShow = false;
	
	/**
	 * Settings are fixed here. CrashHandler and NetCheck pass Count.openLog, so a later change to
	 * that flag affects only instances created afterwards.
	 */
	public LogUtil(String tag,String msgHead,boolean isShow) {
		this.tag = tag;
		this.msgHead = msgHead;
		this.isShow  = isShow;
	}
	
	public void v(String msg) {
		try {
			if (isShow) {
				Log.v(tag, msgHead + " " + msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void e(String msg) {
		try {
			if (isShow) {
				Log.e(tag, msgHead + " " + msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void w(String msg) {
		try {
			if (isShow) {
				Log.w(tag, msgHead + " " + msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void d(String msg) {
		try {
			if (isShow) {
				Log.d(tag, msgHead + " " + msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void i(String msg) {
		try {
			if (isShow){
					Log.i(tag, msgHead + " " + msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Collects error reports on the device and uploads them one at a time to HttpUrl.errorInfoUpload.
 * Reports that have not been confirmed are kept in a serialized list file under external storage.
 * Each of the three report methods builds or takes an ExceptionInfo, merges the stored list with
 * the in-memory one, trims it, copies it into a concurrent queue, and hands ThreadPoolFactory a
 * Runnable that posts each entry as JSON. The synchronized report methods and that worker share
 * startReportRunnable, exceptionQueue and exceptioninfos, and the worker locks the instance while
 * it edits the list or the file. Custom text errors that arrive while an upload is running wait in
 * StrQueue and are retried through mHandler; init must run first so the application context is
 * set.
 */
package com.cylalix.count.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.cylalix.count.Count;
import com.cylalix.count.ThreadPoolFactory;
import com.cylalix.count.http.ApacheHttpClient;
import com.cylalix.count.http.ExceptionInfo;
import com.cylalix.count.http.HttpUrl;
import com.cylalix.gateway.util.StackMsgUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class InterfaceException {
	@SuppressWarnings("unchecked")
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// report the next queued custom error once the running upload has finished
				if(StrQueue!=null && StrQueue.size()>0){
					// Only one string is taken per message. If an upload is still running,
					// customizeExceptionReport puts it back at the tail and schedules another
					// message. Otherwise, the upload it starts posts the next message when it
					// finishes.
					String str = StrQueue.poll();
					customizeExceptionReport(str);
				}
				break;
			case 1:
				break;
			case 2:
			default:
				break;
			}
		};
	};

	/**
	 * Holds every report not yet confirmed by the server, and it mirrors the contents of the list
	 * file. Entries are removed as uploads succeed, and the whole list is cleared when a worker
	 * run ends, so the file is then the only copy.
	 */
	ArrayList<ExceptionInfo> exceptioninfos = new ArrayList<ExceptionInfo>();
	/**
	 * This is the concurrent work queue that the upload worker polls without holding the instance
	 * lock. The report methods add to it while holding the lock.
	 */
	private Queue<ExceptionInfo> exceptionQueue = new ConcurrentLinkedQueue<ExceptionInfo>();
	/**
	 * Custom error strings held back while an upload is running. mHandler drains them one at a
	 * time.
	 */
	private Queue<String> StrQueue = new LinkedList<String>();
	/**
	 * All reports share one list file in this directory: "exception" plus OBJECT_SUFFIX.
	 */
	private static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/eschoolbag/crash";

	private static final String FILE_NAME_SUFFIX = ".txt";
	private static final String OBJECT_SUFFIX = ".object";
	/**
	 * The instance is created eagerly during class initialization, so the constructor's directory
	 * creation runs on the first use of the class.
	 */
	private static InterfaceException sInstance = new InterfaceException();
	private Context mContext;
	/**
	 * This LogUtil is static and is replaced by getInstance, init and two of the report methods,
	 * so each one picks up the current Count.openLog setting.
	 */
	public static LogUtil logUtil = null;
	private static String TAG = InterfaceException.class.getSimpleName();

	/**
	 * Creates the crash directory ahead of the first write. A failure is only printed, and init
	 * tries again.
	 */
	private InterfaceException() {
		try {
			File dir = new File(PATH);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The instance already exists; the only lazy step here is creating the logger.
	 */
	public static InterfaceException getInstance() {
		if (logUtil == null) {
			logUtil = new LogUtil(TAG, "", Count.openLog);
		}
		return sInstance;
	}

	/**
	 * Must be called before any report. Every report reads mContext, and the report methods have
	 * no other way to get a context. If it is missing, the NullPointerException reaches the outer
	 * catch and the report is lost. It also loads the saved user name if Count.UNAME is still
	 * empty.
	 */
	public void init(Context context) {
		try {
			if (TextUtils.isEmpty(Count.UNAME)) {
				Count.UNAME = PreferencesUtil.getStringData(context, "name");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The application context is kept rather than the caller's context, so a short-lived
		// component passed in is not held by the singleton.
		mContext = context.getApplicationContext();
		logUtil = new LogUtil(TAG, "", Count.openLog);
		File dir = new File(PATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * Non-null from the moment a worker is built until that run finishes or fails. The report
	 * methods read it to decide whether to join the running upload or start a new one, and
	 * customizeExceptionReport reads it to defer its input.
	 */
	public Runnable startReportRunnable;

	/**
	 * Reports a failed request. It records the URL, the parameters and the error text, prefixed
	 * with the user name, as exception type 1. Then it either adds the record to an upload that is
	 * already running or starts a new worker.
	 */
	public synchronized void exceptionReport(String url,String params,String error) {
		try{
			if (TextUtils.isEmpty(Count.UNAME)) {
				Count.UNAME = PreferencesUtil.getStringData(mContext, "name");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			logUtil = new LogUtil(TAG, "", Count.openLog);
			// Without mounted external storage the list file cannot be read or written, so the
			// report is dropped.
			boolean out = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if (!out) {
				return;
			}
			String localexceptionPath = PATH + File.separator  + "exception" + OBJECT_SUFFIX;
			File file = new File(localexceptionPath);
			Log.e("vvvvv", "file.length():" + file.length());
			// Caps the stored file at 1 MiB (1048576 bytes). A larger file is deleted, so every
			// older entry in it is lost before the merge below.
			if (file.length() > 1024 * 1024) {
				file.delete();
				Log.e("vvvvv", "del.....");
			}
			ExceptionInfo exceptionInfo = new ExceptionInfo();
			exceptionInfo.setAppName(Count.getAppName(mContext));
			exceptionInfo.setClientVersion(Count.getAppVersion(mContext));
			exceptionInfo.setClientType("1");
			exceptionInfo.setDevModel(Count.getBrand()+" & "+Count.getModel());
			exceptionInfo.setDevOs(Count.getSystemVersion()+" & "+Count.getDevVersion(mContext));
			exceptionInfo.setDevMac(Count.getMac());
			exceptionInfo.setExceptionType(1);
			exceptionInfo.setExceptionLevel("Error");
			// This UTC timestamp string is also what the worker matches on to remove an entry once
			// its upload succeeds.
			exceptionInfo.setExceptionTime(longToDate(System.currentTimeMillis()));
			exceptionInfo.setExceptionDetail(Count.UNAME +" "+ error);
			exceptionInfo.setPackageName(mContext.getPackageName());
			exceptionInfo.setRequestUrl(url);
			exceptionInfo.setReqParams(params);
			exceptionInfo.setNetworkStatus(getAPNType(mContext));
			// The user type is "1" when the package name contains either fragment tested here, and
			// "0" otherwise.
			if(mContext.getPackageName().contains("teacher") || mContext.getPackageName().contains("net.whty")){
				exceptionInfo.setUserType("1");
			}else{
				exceptionInfo.setUserType("0");
			}
			exceptionInfo.setPersonId(Count.UID);
			exceptionInfo.setUserName(Count.UNAME);
			exceptionInfo.setLoginPlatformcode(Count.loginPlatformCode);
			exceptionInfo.setPlatformCode(Count.platformCode);
			logUtil.e("vvvvv request exceptionQueue....." + exceptionQueue.size() +"   exceptioninfos...." +exceptioninfos.size());
			try {
				// A non-empty queue means a worker is still draining it. The worker polls until
				// the queue is empty, so this entry is either posted by that run or written to the
				// file by its final step.
				if (exceptionQueue != null && exceptionQueue.size()>0) {
					exceptioninfos.add(exceptionInfo);
					exceptionQueue.add(exceptionInfo);
					return;
				}else if(startReportRunnable != null){
					exceptioninfos.add(exceptionInfo);
					exceptionQueue.add(exceptionInfo);
					ThreadPoolFactory.execute(startReportRunnable);
					return;
				}
				
			} catch (Exception e2) {
				e2.printStackTrace();
				return;
			}
			// From here on, no worker is active. The stored list is loaded and the entries still
			// in memory are appended after it, so older stored entries come first.
			InputUtil inputUtil = new InputUtil<ArrayList<ExceptionInfo>>();
			ArrayList<ExceptionInfo> tempexceptioninfos = new ArrayList<ExceptionInfo>();
			try {
				if(exceptioninfos!=null && exceptioninfos.size()>0){
					tempexceptioninfos.addAll(exceptioninfos);
				}
				logUtil.e("vvvvv request tempexceptioninfos....." + tempexceptioninfos.size() +"   exceptioninfos...." +exceptioninfos.size());
				
				try {
					// A missing or unreadable file gives an empty list, not a failure, so a first
					// report still goes out.
					exceptioninfos = (ArrayList<ExceptionInfo>) inputUtil.readListFromSdCard(file.getAbsolutePath());
					if(exceptioninfos == null ){
						exceptioninfos = new ArrayList<ExceptionInfo>();
					}
				} catch (Exception e) {
					exceptioninfos = new ArrayList<ExceptionInfo>();
				}
				if(tempexceptioninfos.size()>0){
					exceptioninfos.addAll(tempexceptioninfos);
				}
			} catch (Exception e) {
				e.printStackTrace();
				exceptioninfos = new ArrayList<ExceptionInfo>();
			}
			logUtil.e("vvvvv request exceptioninfos....." + exceptioninfos.size());
			// Caps the list size. If 101 entries were loaded, the list is cleared and holds only
			// the new entry. If 50 were loaded, adding one makes 51 and the oldest at index 0 is
			// dropped, leaving 50.
			if(exceptioninfos.size()>100){
				exceptioninfos.clear();
			}
			exceptioninfos.add(exceptionInfo);
			if(exceptioninfos.size()>50){
				exceptioninfos.remove(0);
			}
			if (exceptionQueue != null && exceptionQueue.size()>0) {
				exceptionQueue.add(exceptionInfo);
				logUtil.e("vvvvv E 1 ExceptionDetail:" + exceptionInfo.getExceptionDetail());
			}else{
				logUtil.e("vvvvv >>>>>>>>>>>>  E 2  ");
				startReportRunnable = null;
				// Every entry, old and new, is queued, so unconfirmed reports from earlier runs
				// are retried together with this one.
				for (int i = 0; i < exceptioninfos.size(); i++) {
					exceptionQueue.add(exceptioninfos.get(i));
				}
			}
			if (startReportRunnable == null) {
				// The worker posts each queued entry in turn. After the loop it rewrites the file
				// with whatever was not confirmed, and finally clears the shared state under the
				// instance lock.
				startReportRunnable = new Runnable() {
					public void run() {
						logUtil.e("vvvvv C  startReportReqRunnable..." + exceptionQueue.size());
						try {
							// One JSONObject is reused for all entries. Each pass writes the same
							// set of keys, so every post carries the fields of the entry just
							// polled.
							JSONObject json = new JSONObject();
							while (exceptionQueue.size() > 0) {
								ExceptionInfo exceptionInfo = exceptionQueue.poll();
								logUtil.e("vvvvv C  >>>>>>>>>>>>>>>>>>>>> "+exceptionInfo.getExceptionDetail());
								json.put("appName", exceptionInfo.getAppName());
								json.put("clientVersion", exceptionInfo.getClientVersion());
								json.put("clientType ", exceptionInfo.getClientType());
								json.put("devModel", exceptionInfo.getDevModel());
								json.put("devOs", exceptionInfo.getDevOs());
								json.put("devMac", exceptionInfo.getDevMac());
								json.put("exceptionType", exceptionInfo.getExceptionType());
								json.put("exceptionLevel", exceptionInfo.getExceptionLevel());
								json.put("exceptionTime", exceptionInfo.getExceptionTime());
								json.put("exceptionDetail", exceptionInfo.getExceptionDetail());
								json.put("functionPoint", exceptionInfo.getFunctionPoint());
								json.put("packageName", exceptionInfo.getPackageName());
								json.put("times", exceptionInfo.getTimes());
								json.put("requestUrl", exceptionInfo.getRequestUrl());
								json.put("requestTimestamp", exceptionInfo.getRequestTimestamp());
								json.put("reqParams", exceptionInfo.getReqParams());
								json.put("getParams", exceptionInfo.getGetParams());
								json.put("responseCode", exceptionInfo.getResponseCode());
								json.put("responseCost", exceptionInfo.getResponseCost());
								json.put("networkStatus", exceptionInfo.getNetworkStatus());
								json.put("userType", exceptionInfo.getUserType());
								json.put("personId", exceptionInfo.getPersonId());
								json.put("userName", exceptionInfo.getUserName());
								json.put("loginPlatformcode", exceptionInfo.getLoginPlatformcode());
								json.put("platformCode", exceptionInfo.getPlatformCode());
								json.put("areacode", exceptionInfo.getAreacode());
								json.put("areaname", exceptionInfo.getAreaname());
								json.put("orgaid", exceptionInfo.getOrgaid());
								json.put("organame", exceptionInfo.getOrganame());
								
								logUtil.i("errorInfoUpload json:" + json.toString());
								logUtil.i("url:" + HttpUrl.errorInfoUpload);
								// These timeouts are static fields of ApacheHttpClient, so the 15
								// second values stay in place for any later request made through
								// it.
								ApacheHttpClient.connectTimeout=15000;
								ApacheHttpClient.readTimeout=15000;
								String  resultStr = ApacheHttpClient.httpPost(
										HttpUrl.errorInfoUpload, json);
								logUtil.i("vvvvv errorInfoUpload resultStr:" + resultStr);
								// A null response, an unparsable body or a different result code
								// leaves the entry in exceptioninfos, so it is written back to the
								// file for a later retry.
								if(resultStr != null){
									try {
										JSONObject js = new JSONObject(resultStr);
										String code = js.getString("result");
										if (code.equals("000000")) {
											synchronized (InterfaceException.this) {
												try {
													// The file is deleted only after the last queued
													// entry is confirmed. Example: with three entries
													// where the second fails, the file is deleted after
													// the third, and the step after the loop then writes
													// a file holding only the second.
													if (exceptionQueue.size() <= 0) {
														logUtil.e("vvvvv D   file.delete()");
														file.delete();
													}
												} catch (Exception e) {
												}
												// The first entry with an equal timestamp string is
												// removed. Timestamps have millisecond resolution,
												// so two reports made in the same millisecond share
												// a key.
												for (int i = 0; i < exceptioninfos.size(); i++) {
													if (exceptioninfos.get(i).getExceptionTime()
															.equals(exceptionInfo.getExceptionTime())) {
														exceptioninfos.remove(i);
														break;
													}
												}
											}
										}
									} catch (Exception e) {
									}
								}
							}
							// This replaces the old file contents with only the entries that
							// remain unconfirmed.
							if(exceptioninfos.size()>0){
								file.delete();
								OutputUtil<ArrayList<ExceptionInfo>> outputUtil = new OutputUtil<ArrayList<ExceptionInfo>>();
								outputUtil.writeListIntoSDcard(file.getAbsolutePath(), exceptioninfos);
							}
						} catch (Exception e) {
							// On any failure inside the loop, the whole unconfirmed list is saved
							// and the run is marked finished. Entries still in the queue also
							// remain in exceptioninfos, so they are kept in the file.
							Log.e("vvvvv", "request errorInfoUpload Exception:"+e.toString()+" &&& "+StackMsgUtil.getStackMsg(e));
							file.delete();
							OutputUtil<ArrayList<ExceptionInfo>> outputUtil = new OutputUtil<ArrayList<ExceptionInfo>>();
							boolean succ = outputUtil.writeListIntoSDcard(file
									.getAbsolutePath(), exceptioninfos);
							Log.e("vvvvv", "request errorInfo save b Exception writesucc:"+succ);
							startReportRunnable = null;
						}
						synchronized (InterfaceException.this) {
							// a report that came in after the last upload is kept on the device for the next one
							if (exceptionQueue.size() > 0) {
								file.delete();
								OutputUtil<ArrayList<ExceptionInfo>> outputUtil = new OutputUtil<ArrayList<ExceptionInfo>>();
								outputUtil.writeListIntoSDcard(file.getAbsolutePath(), exceptioninfos);
							}
							if(exceptionQueue!=null){
								// The in-memory list is cleared even when entries are left
								// unconfirmed, because the file now holds them. The next report
								// reloads them through the merge step.
								exceptionQueue.clear();
							}
							if(exceptioninfos!=null){
								exceptioninfos.clear();
							}
							startReportRunnable = null;
						}
					}
				};
				// The upload runs on the pool; this method returns while still holding its result
				// only in the shared fields.
				ThreadPoolFactory.execute(startReportRunnable);
			}
		} catch (Exception e) {
			logUtil.e("errorInfoUpload InterfaceException A:" + e.toString());
		}
	}
	
	/**
	 * Reports free-form error text as exception type 0, with no request URL or parameters. Unlike
	 * the other two methods, it does not join an upload that is running; it defers the text
	 * instead.
	 */
	public synchronized void customizeExceptionReport(String error) {
		logUtil.i("vvvvv customizeExceptionReport....."+error);
		logUtil.i("vvvvv  "+(StrQueue!=null?StrQueue.size():"null")+" &&&&&&&&&&&&....."+(exceptionQueue!=null?exceptionQueue.size():"null"));
		if (error == null) {
			return;
		}
		// If a run is active, the text is parked in StrQueue. Reporting the same text twice during
		// one upload queues it only once, because contains compares the strings with equals.
		if(startReportRunnable != null){
			if(!StrQueue.contains(error)){
				StrQueue.add(error);
			}
			Message msg = new Message();
			msg.what = 0;
			// Removing any pending message first keeps at most one retry scheduled. Each new
			// deferral moves that retry to 2 seconds after the latest call.
			mHandler.removeMessages(0);
			mHandler.sendMessageDelayed(msg,2 * 1000);
			return;
		}
		try{
			if (TextUtils.isEmpty(Count.UNAME)) {
				Count.UNAME = PreferencesUtil.getStringData(mContext, "name");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			boolean out = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if (!out) {
				return;
			}
			String localexceptionPath = PATH + File.separator +  "exception" + OBJECT_SUFFIX;
			File file = new File(localexceptionPath);
			Log.e("vvvvv", "file.length():" + file.length());
			if (file.length() > 1024 * 1024) {
				file.delete();
				logUtil.i("vvvvv del.....");
			}
			ExceptionInfo exceptionInfo = new ExceptionInfo();
			exceptionInfo.setAppName(Count.getAppName(mContext));
			exceptionInfo.setClientVersion(Count.getAppVersion(mContext));
			exceptionInfo.setClientType("1");
			exceptionInfo.setDevModel(Count.getBrand()+" & "+Count.getModel());
			exceptionInfo.setDevOs(Count.getSystemVersion()+" & "+Count.getDevVersion(mContext));
			exceptionInfo.setDevMac(Count.getMac());
			// Type 0 separates these custom reports from the request failures sent by the other
			// methods, which use type 1.
			exceptionInfo.setExceptionType(0);
			exceptionInfo.setExceptionLevel("Error");
			exceptionInfo.setExceptionTime(longToDate(System.currentTimeMillis()));
			exceptionInfo.setExceptionDetail(Count.UNAME +" "+ error);
			exceptionInfo.setPackageName(mContext.getPackageName());
			exceptionInfo.setNetworkStatus(getAPNType(mContext));
			if(mContext.getPackageName().contains("teacher") || mContext.getPackageName().contains("net.whty")){
				exceptionInfo.setUserType("1");
			}else{
				exceptionInfo.setUserType("0");
			}
			exceptionInfo.setPersonId(Count.UID);
			exceptionInfo.setUserName(Count.UNAME);
			exceptionInfo.setLoginPlatformcode(Count.loginPlatformCode);
			exceptionInfo.setPlatformCode(Count.platformCode);
			logUtil.e("vvvvv customize exceptionQueue....." + exceptionQueue.size() +"   exceptioninfos...." +exceptioninfos.size());
			// Because of the early return for an active run, this branch and the next one can only
			// be reached when startReportRunnable is null.
			if (exceptionQueue != null && exceptionQueue.size()>0) {
				exceptioninfos.add(exceptionInfo);
				exceptionQueue.add(exceptionInfo);
				return;
			}else if(startReportRunnable != null){
				exceptioninfos.add(exceptionInfo);
				exceptionQueue.add(exceptionInfo);
				ThreadPoolFactory.execute(startReportRunnable);
				return;
			}
			InputUtil inputUtil = new InputUtil<ArrayList<ExceptionInfo>>();
			ArrayList<ExceptionInfo> tempexceptioninfos = new ArrayList<ExceptionInfo>();
			try {
				if(exceptioninfos!=null && exceptioninfos.size()>0){
					tempexceptioninfos.addAll(exceptioninfos);
				}
				logUtil.e("vvvvv customize a tempexceptioninfos....." + tempexceptioninfos.size());
				try {
					exceptioninfos = (ArrayList<ExceptionInfo>) inputUtil.readListFromSdCard(file.getAbsolutePath());
					if(exceptioninfos == null ){
						exceptioninfos = new ArrayList<ExceptionInfo>();
					}
				} catch (Exception e) {
					exceptioninfos = new ArrayList<ExceptionInfo>();
					logUtil.e("vvvvv customize a1 exceptioninfos....." + e.toString());
				}
				logUtil.e("vvvvv customize b exceptioninfos....." + exceptioninfos.size());
				if(tempexceptioninfos.size()>0){
					exceptioninfos.addAll(tempexceptioninfos);
				}
				logUtil.e("vvvvv customize b1 exceptioninfos....." + exceptioninfos.size());
			} catch (Exception e) {
				e.printStackTrace();
				logUtil.e("vvvvv customize b2 exceptioninfos....." + e.toString());
				exceptioninfos = new ArrayList<ExceptionInfo>();
			}
			// This guards against a null list before the size checks that follow.
			if(exceptioninfos ==null){
				exceptioninfos = new ArrayList<ExceptionInfo>();
			}
			logUtil.e("vvvvv customize c exceptioninfos....." + exceptioninfos.size());
			// The trimming is the same as for request failures: more than 100 loaded entries
			// clears the list, and more than 50 drops the oldest one.
			if(exceptioninfos.size()>100){
				exceptioninfos.clear();
			}
			exceptioninfos.add(exceptionInfo);
			if(exceptioninfos.size()>50){
				exceptioninfos.remove(0);
			}
			logUtil.e("vvvvv customize d exceptionQueue....." + exceptionQueue.size()  +  "   exceptioninfos...." +exceptioninfos.size());
			if (exceptionQueue != null && exceptionQueue.size()>0) {
				exceptionQueue.add(exceptionInfo);
				logUtil.e("vvvvv E 1 ExceptionDetail:" + exceptionInfo.getExceptionDetail());
			}else{
				logUtil.e("vvvvv >>>>>>>>>>>>  E 2  B");
				startReportRunnable = null;
				for (int i = 0; i < exceptioninfos.size(); i++) {
					exceptionQueue.add(exceptioninfos.get(i));
				}
			}
			if (startReportRunnable == null) {
				startReportRunnable = new Runnable() {
					public void run() {
						logUtil.e("vvvvv C  startReportRunnable..." + exceptionQueue.size());
						try {
							JSONObject json = new JSONObject();
							while (exceptionQueue.size() > 0) {
								ExceptionInfo exceptionInfo = exceptionQueue.poll();
								logUtil.e("vvvvv C  >>>>>>>>>>>>>>>>>>>>> "+exceptionInfo.getExceptionDetail());
								json.put("appName", exceptionInfo.getAppName());
								json.put("clientVersion", exceptionInfo.getClientVersion());
								json.put("clientType ", exceptionInfo.getClientType());
								json.put("devModel", exceptionInfo.getDevModel());
								json.put("devOs", exceptionInfo.getDevOs());
								json.put("devMac", exceptionInfo.getDevMac());
								json.put("exceptionType", exceptionInfo.getExceptionType());
								json.put("exceptionLevel", exceptionInfo.getExceptionLevel());
								json.put("exceptionTime", exceptionInfo.getExceptionTime());
								json.put("exceptionDetail", exceptionInfo.getExceptionDetail());
								json.put("functionPoint", exceptionInfo.getFunctionPoint());
								json.put("packageName", exceptionInfo.getPackageName());
								json.put("times", exceptionInfo.getTimes());
								json.put("requestUrl", exceptionInfo.getRequestUrl());
								json.put("requestTimestamp", exceptionInfo.getRequestTimestamp());
								json.put("reqParams", exceptionInfo.getReqParams());
								json.put("getParams", exceptionInfo.getGetParams());
								json.put("responseCode", exceptionInfo.getResponseCode());
								json.put("responseCost", exceptionInfo.getResponseCost());
								json.put("networkStatus", exceptionInfo.getNetworkStatus());
								json.put("userType", exceptionInfo.getUserType());
								json.put("personId", exceptionInfo.getPersonId());
								json.put("userName", exceptionInfo.getUserName());
								json.put("loginPlatformcode", exceptionInfo.getLoginPlatformcode());
								json.put("platformCode", exceptionInfo.getPlatformCode());
								json.put("areacode", exceptionInfo.getAreacode());
								json.put("areaname", exceptionInfo.getAreaname());
								json.put("orgaid", exceptionInfo.getOrgaid());
								json.put("organame", exceptionInfo.getOrganame());
								logUtil.i("errorInfoUpload json:" + json.toString());
								logUtil.i("url:" + HttpUrl.errorInfoUpload);
								ApacheHttpClient.connectTimeout=15000;
								ApacheHttpClient.readTimeout=15000;
								String  resultStr = ApacheHttpClient.httpPost(
										HttpUrl.errorInfoUpload, json);
								logUtil.i("vvvvv errorInfoUpload resultStr:" + resultStr);
								if(resultStr != null){
									try {
										JSONObject js = new JSONObject(resultStr);
										String code = js.getString("result");
										if (code.equals("000000")) {
											synchronized (InterfaceException.this) {
												try {
													if (exceptionQueue.size() <= 0) {
														logUtil.e("vvvvv D   file.delete()");
														file.delete();
													}
												} catch (Exception e) {
												}
												for (int i = 0; i < exceptioninfos.size(); i++) {
													if (exceptioninfos.get(i).getExceptionTime()
															.equals(exceptionInfo.getExceptionTime())) {
														exceptioninfos.remove(i);
														logUtil.e("vvvvv customize e remove.....");
														break;
													}
												}
											}
										}
									} catch (Exception e) {
									}
								}
							}
							Log.e("vvvvv", " customize f after exceptionQueue....." + exceptionQueue.size()  +  "   exceptioninfos...." +exceptioninfos.size());
							// succ stays false when no entries remain, meaning every queued report
							// was confirmed and the file is not rewritten.
							boolean succ = false;
							if(exceptioninfos.size()>0){
								file.delete();
								OutputUtil<ArrayList<ExceptionInfo>> outputUtil = new OutputUtil<ArrayList<ExceptionInfo>>();
								succ = outputUtil.writeListIntoSDcard(file.getAbsolutePath(), exceptioninfos);
							}
							Log.e("vvvvv", " customize f exceptionQueue....." + exceptionQueue.size()  +  "   exceptioninfos...." +exceptioninfos.size()+" writesucc:"+succ);
						} catch (Exception e1) {
							// The save inside this catch has its own try, so a failed write is
							// printed and does not stop the final cleanup below from running.
							try{
								Log.e("vvvvv", "customize errorInfoUpload Exception:"+e1.toString()+" &&& "+StackMsgUtil.getStackMsg(e1));
								file.delete();
								OutputUtil<ArrayList<ExceptionInfo>> outputUtil = new OutputUtil<ArrayList<ExceptionInfo>>();
								
								logUtil.e("vvvvv customize f exceptionQueue....." + exceptionQueue.size()  +  "   exceptioninfos...." +exceptioninfos.size());
								boolean succ = outputUtil.writeListIntoSDcard(file
										.getAbsolutePath(), exceptioninfos);
								Log.e("vvvvv", "customize errorInfo save b Exception writesucc:"+succ);
								startReportRunnable = null;
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
						synchronized (InterfaceException.this) {
							// a report that came in after the last upload is kept on the device for the next one
							if (exceptionQueue.size() > 0) {
								file.delete();
								OutputUtil<ArrayList<ExceptionInfo>> outputUtil = new OutputUtil<ArrayList<ExceptionInfo>>();
								outputUtil.writeListIntoSDcard(file.getAbsolutePath(), exceptioninfos);
							}
							if(exceptionQueue!=null){
								exceptionQueue.clear();
							}
							if(exceptioninfos!=null){
								exceptioninfos.clear();
							}
							startReportRunnable = null;
						}
						// After this upload's shared state is cleared, any deferred custom errors
						// are retried 500 ms later. That is sooner than the 2 second delay used
						// when a new message is deferred.
						if(StrQueue != null && StrQueue.size()>0){
							Message msg = new Message();
							msg.what = 0;
							mHandler.removeMessages(0);
							mHandler.sendMessageDelayed(msg,500);
							return;
						}
					}
				};
				ThreadPoolFactory.execute(startReportRunnable);
			}
		} catch (Exception e) {
			logUtil.e("errorInfoUpload InterfaceException A:" + e.toString());
		}
	}

	/**
	 * Reports a record that the caller has already built, so none of the device, user or time
	 * fields are filled in here. The record must carry its own exceptionTime, because successful
	 * uploads are matched by it.
	 */
	public synchronized void exceptionReport(ExceptionInfo ex) {
		try {
			logUtil = new LogUtil(TAG, "", Count.openLog);
			boolean out = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if (!out) {
				return;
			}
			String localexceptionPath = PATH + File.separator + "exception" + OBJECT_SUFFIX;
			File file = new File(localexceptionPath);
			// This overload allows the list file to grow to 4 MiB (4194304 bytes) before it is
			// deleted, compared with 1 MiB in the other two methods.
			if (file.length() > 1024 * 1024 * 4) {
				file.delete();
			}
			logUtil.e("vvvvv object exceptionQueue....." + exceptionQueue.size() +"   exceptioninfos...." +exceptioninfos.size());
			if (exceptionQueue != null && exceptionQueue.size()>0) {
				exceptioninfos.add(ex);
				exceptionQueue.add(ex);
				return;
			}else if(startReportRunnable != null){
				exceptioninfos.add(ex);
				exceptionQueue.add(ex);
				ThreadPoolFactory.execute(startReportRunnable);
				return;
			}
			InputUtil inputUtil = new InputUtil<ArrayList<ExceptionInfo>>();
			ArrayList<ExceptionInfo> tempexceptioninfos = new ArrayList<ExceptionInfo>();
			try {
				if(exceptioninfos!=null && exceptioninfos.size()>0){
					tempexceptioninfos.addAll(exceptioninfos);
				}
				try {
					exceptioninfos = (ArrayList<ExceptionInfo>) inputUtil.readListFromSdCard(file.getAbsolutePath());
					if(exceptioninfos == null ){
						exceptioninfos = new ArrayList<ExceptionInfo>();
					}
				} catch (Exception e) {
					exceptioninfos = new ArrayList<ExceptionInfo>();
				}
				if(tempexceptioninfos.size()>0){
					exceptioninfos.addAll(tempexceptioninfos);
				}
			} catch (Exception e) {
				e.printStackTrace();
				exceptioninfos = new ArrayList<ExceptionInfo>();
			}
			// A null list is replaced before the 100-entry and 50-entry caps below are applied.
			if(exceptioninfos ==null){
				exceptioninfos = new ArrayList<ExceptionInfo>();
			}
			logUtil.e("vvvvv object exceptioninfos....." + exceptioninfos.size());
			if(exceptioninfos.size()>100){
				exceptioninfos.clear();
			}
			// The supplied record is added after the merged stored and in-memory entries, so it is
			// the newest and the last to be trimmed.
			exceptioninfos.add(ex);
			if(exceptioninfos.size()>50){
				exceptioninfos.remove(0);
			}
			if (exceptionQueue != null && exceptionQueue.size()>0) {
				exceptionQueue.add(ex);
				logUtil.e("vvvvv E 1 ExceptionDetail:" + ex.getExceptionDetail());
			}else{
				logUtil.e("vvvvv >>>>>>>>>>>>  E 2  exceptioninfos:" + exceptioninfos.size());
				startReportRunnable = null;
				for (int i = 0; i < exceptioninfos.size(); i++) {
					exceptionQueue.add(exceptioninfos.get(i));
				}
			}
			if (startReportRunnable == null) {
				// This worker behaves the same as the other two. Unconfirmed entries end up in the
				// file and the shared state is cleared when it finishes.
				startReportRunnable = new Runnable() {
					public void run() {
						logUtil.e("vvvvv C  startReportRunnable..." + exceptionQueue.size());
						try {
							JSONObject json = new JSONObject();
							while (exceptionQueue.size() > 0) {
								ExceptionInfo exceptionInfo = exceptionQueue.poll();
								logUtil.e("vvvvv C  >>>>>>>>>>>>>>>>>>>>> "+exceptionInfo.getExceptionDetail());
								json.put("appName", exceptionInfo.getAppName());
								json.put("clientVersion", exceptionInfo.getClientVersion());
								json.put("clientType ", exceptionInfo.getClientType());
								json.put("devModel", exceptionInfo.getDevModel());
								json.put("devOs", exceptionInfo.getDevOs());
								json.put("devMac", exceptionInfo.getDevMac());
								json.put("exceptionType", exceptionInfo.getExceptionType());
								json.put("exceptionLevel", exceptionInfo.getExceptionLevel());
								json.put("exceptionTime", exceptionInfo.getExceptionTime());
								json.put("exceptionDetail", exceptionInfo.getExceptionDetail());
								json.put("functionPoint", exceptionInfo.getFunctionPoint());
								json.put("packageName", exceptionInfo.getPackageName());
								json.put("times", exceptionInfo.getTimes());
								json.put("requestUrl", exceptionInfo.getRequestUrl());
								json.put("requestTimestamp", exceptionInfo.getRequestTimestamp());
								json.put("reqParams", exceptionInfo.getReqParams());
								json.put("getParams", exceptionInfo.getGetParams());
								json.put("responseCode", exceptionInfo.getResponseCode());
								json.put("responseCost", exceptionInfo.getResponseCost());
								json.put("networkStatus", exceptionInfo.getNetworkStatus());
								json.put("userType", exceptionInfo.getUserType());
								json.put("personId", exceptionInfo.getPersonId());
								json.put("userName", exceptionInfo.getUserName());
								json.put("loginPlatformcode", exceptionInfo.getLoginPlatformcode());
								json.put("platformCode", exceptionInfo.getPlatformCode());
								json.put("areacode", exceptionInfo.getAreacode());
								json.put("areaname", exceptionInfo.getAreaname());
								json.put("orgaid", exceptionInfo.getOrgaid());
								json.put("organame", exceptionInfo.getOrganame());
								
								logUtil.i("errorInfoUpload json:" + json.toString());
								logUtil.i("url:" + HttpUrl.errorInfoUpload);
								ApacheHttpClient.connectTimeout=15000;
								ApacheHttpClient.readTimeout=15000;
								String  resultStr = ApacheHttpClient.httpPost(
										HttpUrl.errorInfoUpload, json);
								logUtil.i("vvvvv errorInfoUpload resultStr:" + resultStr);
								if(resultStr != null){
									try {
										JSONObject js = new JSONObject(resultStr);
										String code = js.getString("result");
										if (code.equals("000000")) {
											synchronized (InterfaceException.this) {
												try {
													if (exceptionQueue.size() <= 0) {
														logUtil.e("vvvvv D   file.delete()");
														file.delete();
													}
												} catch (Exception e) {
												}
												for (int i = 0; i < exceptioninfos.size(); i++) {
													if (exceptioninfos.get(i).getExceptionTime()
															.equals(exceptionInfo.getExceptionTime())) {
														exceptioninfos.remove(i);
														break;
													}
												}
											}
										}
									} catch (Exception e) {
									}
								}
							}
							if(exceptioninfos.size()>0){
								file.delete();
								OutputUtil<ArrayList<ExceptionInfo>> outputUtil = new OutputUtil<ArrayList<ExceptionInfo>>();
								outputUtil.writeListIntoSDcard(file.getAbsolutePath(), exceptioninfos);
							}
						} catch (Exception e) {
							// Logged through LogUtil, which depends on Count.openLog. The save
							// result is logged with Log.e.
							logUtil.e("errorInfoUpload Exception:"+e.toString());
							file.delete();
							OutputUtil<ArrayList<ExceptionInfo>> outputUtil = new OutputUtil<ArrayList<ExceptionInfo>>();
							boolean succ = outputUtil.writeListIntoSDcard(file
									.getAbsolutePath(), exceptioninfos);
							Log.e("vvvvv", "errorInfo save b Exception writesucc:"+succ);
							startReportRunnable = null;
						}
						// This runs after the try and catch, so the final cleanup happens whether
						// the loop finished or failed.
						synchronized (InterfaceException.this) {
							// a report that came in after the last upload is kept on the device for the next one
							if (exceptionQueue.size() > 0) {
								file.delete();
								OutputUtil<ArrayList<ExceptionInfo>> outputUtil = new OutputUtil<ArrayList<ExceptionInfo>>();
								outputUtil.writeListIntoSDcard(file.getAbsolutePath(), exceptioninfos);
							}
							if(exceptionQueue!=null){
								exceptionQueue.clear();
							}
							if(exceptioninfos!=null){
								exceptioninfos.clear();
							}
							startReportRunnable = null;
						}
					}
				};
				ThreadPoolFactory.execute(startReportRunnable);
			}
		} catch (Exception e) {
			logUtil.e("errorInfoUpload InterfaceException A:" + e.toString());
		}
	}
	
	/**
	 * long时间转换成String
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String longToDate(long timestamp) {
		// Formats epoch milliseconds as a UTC timestamp with millisecond precision. For example,
		// 1500 ms past the epoch ends in "T00:00:01.500Z".
		String timeStamp = "";
		Date dateOld = new Date(timestamp); // 根据long类型的毫秒数生命一个date类型的时间
		// A new formatter is created on each call, so the report threads that call this never
		// share one. The 'Z' is a literal character, made correct by the UTC zone set next.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		// Without the UTC zone, the text would show local time while still ending in the literal
		// Z.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// 把date类型的时间转换为string
		timeStamp = sdf.format(dateOld);
		return timeStamp;
	}
	/**
	 * get APN
	 * 
	 * @param context
	 * @return
	 */
	public static String getAPNType(Context context) {
		// "wifi" is returned when there is no active network, for any non-mobile network type, and
		// when an exception is thrown.
		String apn = "wifi";
		try{
			// 获取网络状态
			ConnectivityManager connMag = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connMag.getActiveNetworkInfo();
			if (activeNetInfo == null) {
				return apn;
			}
			boolean isMobile = false;
			int networkType = activeNetInfo.getType();
			// Only TYPE_MOBILE changes the result. TYPE_WIFI and every other type leave isMobile
			// false.
			switch (networkType) {
			case ConnectivityManager.TYPE_MOBILE:
				isMobile = true;
				break;
			case ConnectivityManager.TYPE_WIFI:
			}
			if (isMobile) {
				int subType = activeNetInfo.getSubtype();
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				switch (subType) {
				case TelephonyManager.NETWORK_TYPE_LTE:
					apn = "LTE/4G";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					// A UMTS connection is labelled "2G" while roaming and "3G" otherwise.
					if (telephonyManager.isNetworkRoaming()) {
						apn = "2G";
					} else {
						apn = "3G";
					}
					break;
				case 20: //  TelephonyManager.NETWORK_TYPE_NR
					apn = "5G";
					break;
				// Any other mobile subtype is labelled "2G". For example, NETWORK_TYPE_HSPA falls
				// through to this case.
				default:
					apn = "2G";
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return apn;
	}
	
}

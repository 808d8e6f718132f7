/*
 * One record for the upload endpoint HttpUrl.errorInfoUpload: device and user fields, what happened
 * (exceptionType, exceptionLevel, exceptionDetail, exceptionTime) and, for Count events, the
 * functionPoint (event name) and times (how often it was hit in this process). Lists of it are kept
 * on external storage with object streams between uploads, so it is Serializable. exceptionTime
 * is never null: InterfaceException matches uploaded records by it.
 */
package com.cylalix.count.http;

import java.io.Serializable;

/**
 * Plain serializable bean: each field is a private value read through its getter, and most fields
 * also have a setter that record builders such as Count.event call.
 */
public class ExceptionInfo implements Serializable {

	/**
	 * Fixed so that lists saved by OutputUtil still deserialize after compatible edits to this
	 * class; changing it makes every saved file fail to read with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String appName;
	private String clientVersion;
	/**
	 * Count sets "1" for every event record.
	 */
	private String clientType;
	/**
	 * Count joins brand and model, so a device of brand "X" and model "Y" gives "X & Y"; devOs is
	 * built the same way from the OS release and the build display string.
	 */
	private String devModel;
	private String devOs;
	private String devMac;
	/**
	 * Defaults to 0, the crash/custom kind, when never set; Count events set Count.TYPE_EVENT,
	 * which is 2.
	 */
	private int exceptionType;
	private String exceptionLevel;
	/**
	 * Starts as "" instead of null, so a record built without setExceptionTime still keeps the
	 * non-null rule; a null passed to the setter would not.
	 */
	private String exceptionTime = "";
	/**
	 * For Count events this is the caller's JSON parameters, or "" for clicks and activity counts.
	 */
	private String exceptionDetail;
	/**
	 * activityCount puts the Activity's simple class name here.
	 */
	private String functionPoint;
	private String packageName;
	/**
	 * Kept as text: Count writes String.valueOf of its per-name counter, so the third hit of one
	 * name in a process gives "3".
	 */
	private String times;
	private String requestUrl;
	private String requestTimestamp;
	private String reqParams;
	private String getParams;
	private String responseCode;
	private String responseCost;
	private String networkStatus;
	/**
	 * Count sets "1" when the package name contains "teacher" or "net.whty", and "0" otherwise.
	 */
	private String userType;
	private String personId;
	private String userName;
	private String loginPlatformcode;
	private String platformCode;
	private String areacode;
	private String areaname;
	private String orgaid;
	private String organame;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getDevModel() {
		return devModel;
	}

	public void setDevModel(String devModel) {
		this.devModel = devModel;
	}

	public String getDevOs() {
		return devOs;
	}

	public void setDevOs(String devOs) {
		this.devOs = devOs;
	}

	public String getDevMac() {
		return devMac;
	}

	public void setDevMac(String devMac) {
		this.devMac = devMac;
	}

	public int getExceptionType() {
		return exceptionType;
	}

	public void setExceptionType(int exceptionType) {
		this.exceptionType = exceptionType;
	}

	public String getExceptionLevel() {
		return exceptionLevel;
	}

	public void setExceptionLevel(String exceptionLevel) {
		this.exceptionLevel = exceptionLevel;
	}

	public String getExceptionTime() {
		return exceptionTime;
	}

	/**
	 * Callers must pass a non-null time here, since the null-free exceptionTime that the records
	 * are matched by rests on this setter.
	 */
	public void setExceptionTime(String exceptionTime) {
		this.exceptionTime = exceptionTime;
	}

	public String getExceptionDetail() {
		return exceptionDetail;
	}

	public void setExceptionDetail(String exceptionDetail) {
		this.exceptionDetail = exceptionDetail;
	}

	public String getFunctionPoint() {
		return functionPoint;
	}

	public void setFunctionPoint(String functionPoint) {
		this.functionPoint = functionPoint;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getRequestTimestamp() {
		return requestTimestamp;
	}

	public String getReqParams() {
		return reqParams;
	}

	public void setReqParams(String reqParams) {
		this.reqParams = reqParams;
	}

	public String getGetParams() {
		return getParams;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseCost() {
		return responseCost;
	}

	public String getNetworkStatus() {
		return networkStatus;
	}

	public void setNetworkStatus(String networkStatus) {
		this.networkStatus = networkStatus;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getPersonId() {
		return personId;
	}

	/**
	 * Count fills this from Count.UID, which is "" before sign-in and after clearUserInfo.
	 */
	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLoginPlatformcode() {
		return loginPlatformcode;
	}

	public void setLoginPlatformcode(String loginPlatformcode) {
		this.loginPlatformcode = loginPlatformcode;
	}

	public String getPlatformCode() {
		return platformCode;
	}

	public void setPlatformCode(String platformCode) {
		this.platformCode = platformCode;
	}

	public String getAreacode() {
		return areacode;
	}

	public String getAreaname() {
		return areaname;
	}

	public String getOrgaid() {
		return orgaid;
	}

	/**
	 * Count copies its private orgaId here; clearUserInfo resets that to "", and only CountInit
	 * sets it.
	 */
	public void setOrgaid(String orgaid) {
		this.orgaid = orgaid;
	}

	public String getOrganame() {
		return organame;
	}
}

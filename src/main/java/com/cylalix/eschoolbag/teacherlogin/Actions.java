/*
 * Holds the broadcast action strings for login, logout and session-id refresh, plus the permission
 * name that limits which apps receive the login and session broadcasts.
 */
package com.cylalix.eschoolbag.teacherlogin;

public class Actions {
	//登录和登出的广播Action
	public final static String ACTION_LOGIN = "com.cylalix.eschoolbag.teacherlogin.login";
	public final static String ACTION_LOGOUT = "com.cylalix.eschoolbag.teacherlogin.logout";
	//后台登录成功后，广播通知其他应用刷新usessionid
	public final static String ACTION_REFRESH_USESSIONID = "com.cylalix.eschoolbag.teacherlogin.ACTION_REFRESH_USESSIONID";
	//登录和usessionid广播带着账号和会话，只发给持有此签名权限的应用
	public final static String PERMISSION_LOGIN_INFO = "com.cylalix.eschoolbag.teacherlogin.permission.LOGIN_INFO";

}

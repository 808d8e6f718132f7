/*
 * Shared values for the scan-code login flow: endpoint URLs for uploading login info, the
 * attendance notice, user system info and the login-flag gateway, plus an app id and user secret.
 * None are final, so any code can reassign them.
 */
package com.cylalix.eschoolbag.teacherlogin.authorize;

public class AuthActions {
    public static String POST_LOGIN = "https://course-api.example:5089/hdcourse/api/scanCode/uploadUserLoginInfo";
    public static String POST_AUTH_ATTEND = "https://course-api.example:5089/hdcourse/api/scanCode/attendClassNotice";
    public static String POST_USERINFO = "https://course-api.example:5089/hdcourse/api/scanCode/getUserSystemInfo";
    public static String  appId = "YOUR_APP_ID";
    public static String userSecret = "YOUR_USER_SECRET";
     public static String NEW_POST_LOGIN = "https://gateway-a.example/teacher-assistant/api/qrCode/addLoginFlag";
}

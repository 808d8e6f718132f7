/*
 * Key names for stored preference values. UserProvider reads SERVER_JETLAG as a long for its
 * jetlag column. Renaming a key leaves values already saved under the old name unread.
 */
package com.cylalix.eschoolbag.teacherlogin;

public class PrefConstant {
    public static final String SERVER_JETLAG = "server_jetlag";
    public static final String DEVICEUNIQUEIDENTIFICATION = "DEVICEUNIQUEIDENTIFICATION";
    public static final String PREF_DEVICE_SN = "pref_device_sn";
    public static final String PREF_LOGIN_TOKEN = "pref_login_token";
    public static final String PREF_LOGIN_ERROR_COUNT = "pref_login_error_count";
    public static final String PREF_LOGIN_ERROR_LOCK_STAMP = "pref_login_error_lock_stamp";
    public static final String PREF_LOGIN_LAST_STAMP = "pref_login_last_stamp";
    public static final String PREF_SETTING_APPRAISE_SHOW = "pref_setting_appraise_show";
}

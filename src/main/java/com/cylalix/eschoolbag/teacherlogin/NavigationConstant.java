/*
 * Route path strings for ARouter: activity paths first, then fragment paths, all in the "/app"
 * group. LoginActivity builds its fragments from FRAGMENT_URL_LOGIN_NORMAL,
 * FRAGMENT_URL_CHOOSE_PLATFORM and FRAGMENT_URL_LOGGED. A path resolves only when a class declares
 * the identical string as its route, so changing a value here means changing that route
 * declaration too.
 */
package com.cylalix.eschoolbag.teacherlogin;

public class NavigationConstant {
    // ---------------------------活动----------------------------------
    public static final String ACTIVITY_URL_MAIN = "/app/MainActivity";
    /**
     * Path under which LoginActivity is reached through ARouter navigation.
     */
    public static final String ACTIVITY_URL_LOGIN = "/app/LoginActivity";
    public static final String ACTIVITY_URL_WEB = "/app/WebActivity";
    public static final String ACTIVITY_URL_SPOKEN_WEB = "/app/SpokenWebActivity";
    public static final String ACTIVITY_URL_NO_TITLE_WEB = "/app/WebNoTitleActivity";
    public static final String ACTIVITY_URL_SETTING = "/app/SettingActivity";
    public static final String ACTIVITY_URL_ABOUT = "/app/AboutActivity";
    public static final String ACTIVITY_URL_SCAN = "/app/ScanActivity";
    public static final String ACTIVITY_URL_DEVICE_AUTH = "/app/DeviceAuthActivity";
    public static final String ACTIVITY_URL_SCANLOGIN = "/app/ScanLoginActivity";
    public static final String ACTIVITY_URL_DOWNLOAD = "/app/DownloadActivity";
    // ---------------------------Fragment----------------------------------
    // 主页
    public static final String FRAGMENT_URL_MAIN_COMMENT = "/app/MainCommentFragment";
    public static final String FRAGMENT_URL_MAIN_TEACHER_CLASS = "/app/MainTeacherClassFragment";
    public static final String FRAGMENT_URL_MAIN_COURSE = "/app/MainCourseFragment";
    public static final String FRAGMENT_URL_MAIN_TASK = "/app/MainTaskFragment";
    public static final String FRAGMENT_URL_MAIN_PAPER = "/app/MainPaperFragment";
    public static final String FRAGMENT_URL_MAIN_UNCHECK_HOMEWORK = "/app/MainUnCheckHomeworkFragment";

    public static final String FRAGMENT_URL_MAIN_FIRST = "/app/MainFirstFragment";
    public static final String FRAGMENT_URL_MAIN_SECOND = "/app/MainSecondFragment";
    public static final String FRAGMENT_URL_MAIN_THIRD = "/app/MainThirdFragment";
    // 登录
    public static final String FRAGMENT_URL_LOGIN_NORMAL = "/app/LoginNormalFragment";
    public static final String FRAGMENT_URL_LOGIN_SHANGHAI = "/app/LoginShangHaiFragment";
    public static final String FRAGMENT_URL_LOGIN_SH_BAOSHAN = "/app/LoginSHBaoshanFragment";
    /**
     * Paths are compared as exact strings, so this value must match the fragment's route
     * declaration, whatever casing the class name uses.
     */
    public static final String FRAGMENT_URL_LOGIN_ANHUI = "/app/LoginAnhuiFragment";
    public static final String FRAGMENT_URL_LOGIN_SONGJIANG = "/app/LoginSongjiangFragment";
    /**
     * LoginActivity.back navigates here from any of the four region-specific login fragments.
     */
    public static final String FRAGMENT_URL_CHOOSE_PLATFORM = "/app/ChoosePlatformFragment";
    /**
     * loadFragment navigates here when BaseApplication already holds a user.
     */
    public static final String FRAGMENT_URL_LOGGED = "/app/LoggedFragment";
}

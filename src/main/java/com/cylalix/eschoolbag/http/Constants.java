/*
 * Gathers the server base addresses, relative API paths, companion-app package names, display
 * names, login type codes and event keys used across the app. Most values are final; JXB_EDUOPEN,
 * HOST_RRT_PC, JXB_PHOTO and USER_PHOTO are mutable, and initEduopen replaces the eduopen base and
 * the photo base at run time. Code that reads JXB_EDUOPEN or USER_PHOTO before initEduopen runs
 * keeps the default values.
 */
package com.cylalix.eschoolbag.http;

import android.text.TextUtils;

public class Constants {
    public static final String LOGIN_VERSION = "666";
    // 可通过initEduopen覆盖
    public static String JXB_EDUOPEN = "https://gateway.edu-cloud.example";

    /**
     * Mutable but not touched by initEduopen, so it keeps its default unless assigned elsewhere.
     */
    public static String HOST_RRT_PC = "https://gateway.edu-cloud.example/rrtbk-api/cloud";
    public static final String PACKAGE_NAME_YQAI = "com.cylalix.eschoolbag.yqai.teach";
    public static final String PACKAGE_NAME_TEACH = "com.cylalix.eschoolbag.teach";
    public static final String JXB_SAFE_LOGIN = "https://msscy.school-cloud.example"; // 教学宝安全校验地址
    private static String JXB_PHOTO = "https://faceurl.school-cloud.example";
    /**
     * Built once during static initialization from JXB_PHOTO, with three %s placeholders for
     * String.format; the concatenation is not live, so initEduopen must rebuild it whenever
     * JXB_PHOTO changes.
     */
    public static String USER_PHOTO = JXB_PHOTO + "/msapi/face/b/%s/%s/%s";

    /**
     * Null or empty arguments are skipped and leave the current value; for example
     * initEduopen(null, p) changes only the photo base and USER_PHOTO.
     */
    public static void initEduopen(String eduopen, String photo) {
        if (!TextUtils.isEmpty(eduopen)) {
            JXB_EDUOPEN = eduopen;
        }
        if (!TextUtils.isEmpty(photo)) {
            JXB_PHOTO = photo;
            USER_PHOTO = JXB_PHOTO + "/msapi/face/b/%s/%s/%s";
        }

    }


    //httpTTGateway网关请求服务器基地址
    public static final String JXB_HOST = "https://gateway.edu-cloud.example";
        /**
         * Like JXB_HOST, this is final and does not follow JXB_EDUOPEN when initEduopen replaces
         * it.
         */
        public static final String HOST_RRT_PC_GATEWAY = "https://gateway.edu-cloud.example";


    public static final String MODIFY_PASSWORD = "https://gateway.edu-cloud.example/edu_messenger/UserData/mobileResetpassword.action";
    /**
     * These hold only a path and query with one %s for String.format, so a base address must be
     * prefixed before use.
     */
    public static final String OPEN_HEARTBEAT = "/account/api/account/heartbeat?usession_id=%s";
    public static final String OPEN_GET_USER_INFO = "/user/api/user/get-user-info?user_id=%s";
    public static final String OPEN_GET_CLASS_INFO = "/user/api/org/get-edu-info?org_id=%s";
    public static final String APP_NAME_PROJECTION = "同屏授课";
    public static final String APP_NAME_TEACH = "高效课堂";
    public static final String APP_NAME_PAPER = "资源中心";
    public static final String APP_NAME_EXAM = "智能作业";

    /**
     * Fixed state and scope strings for the WX login request.
     */
    public static final String WX_STATE = "jiaxiaobang_login";
    public static final String WX_SCOPE = "snsapi_userinfo";

    /*
    * 新域名统一管理
     */
    public static final String HOST_TEACHER_CLASS = "https://teacher-class.svc-gateway.school-cloud.example"; //教师
    public static final String HOST_MONITOR = "https://zhkt-terminal-api.svc-gateway.edu-cloud.example"; //监考工具
    public static final String HOST_JXZS = "https://jxzs-api.school-cloud.example"; //教学助手
    public static final String HOST_COURSE = "https://course.svc-gateway.school-cloud.example"; //课程信息
    public static final String HOST_SCHOOL = "https://school.svc-gateway.school-cloud.example"; //校园信息+虚拟班级
    public static final String HOST_XUEBAN = "https://tk.svc-gateway.school-cloud.example"; //智能阅卷
    public static final String HOST_JXZS_ASSISTANT = "https://assistant.svc-gateway.school-cloud.example";
    public static final String HOST_TEACHER_ASSISTANT = "https://teacher-assistant.svc-gateway.edu-cloud.example";
    public static final String HOST_APPRAISE = "https://openapigateway.school-cloud.example";
    public static final String HOST_JXZS_EXAM = "https://jxzs-exam.school-cloud.example";
    public static final String HOST_XUEQING = "https://normal-gateway.school-cloud.example"; //对接学情平台
    public static final String HOST_ZX_STATISTIC = "https://zx-statistic.svc-gateway.edu-cloud.example"; //主题资源学情统计
    public static final String HOST_CMS_OPEN = "https://openapigateway.school-cloud.example"; //cms 教学助手相关接口
    public static final String PACKAGE_NAME_PROJECTION = "com.cylalix.eschoolbag.projectionservice";
    public static final String PACKAGE_NAME_PAPER = "com.cylalix.eschoolbag.teacherpaper";
    public static final String PACKAGE_NAME_EXAM = "net.whty.app.review";
    public static final String PACKAGE_NAME_APPRAISE = "com.cylalix.eschoolbag.appraise";
    public static final int ACTIVITY_REQUEST_SN = 0x44B; // sn返回监听

    /**
     * HeaderInterceptor 需要的配置
     */
    public static final String HEADER_INTERCEPTOR_HOST_RRT_PC_GATEWAY = "https://gateway.edu-cloud.example/rrtbk-api/cloud";

    /**
     * Login type codes are strings, so comparisons must use equals, not ==.
     */
    public static final String TYPE_LOGIN_QQ = "3";
    public static final String TYPE_LOGIN_WX = "4";


    /**
     * eventBus, 登录成功同步数据
     */
    public static final String EVENT_MANUAL_LOGIN_SUCCESS = "event_manual_login_success";
    /**
     * 获取sn， 当前用户信息里无sn时，预期重新请求，获取刷新到sn
     */
    public static final String EVENT_LOAD_SN = "event_load_sn";
    /**
     * Each event key needs a distinct value so that the events can be told apart.
     */
    public static final String EVENT_REFRESH_USESSIONID = "event_refresh_usessionid";
    /**
     * 校园服务器上线
     */
    public static final String EVENT_SCHOOL_HOST_ONLINE_LOGIN = "event_school_host_online_login";
    public static final String EVENT_LOGOUT_FINISH = "event_logout_finish";
    public static final String EVENT_BACKGROUND_LOGIN_FINISH = "event_background_login_finish";
    /**
     * 屏幕被点亮，需要刷新usessionid
     */
    public static final String EVENT_SCREEN_ON_REFRESH_USESSIONID = "event_screen_on_refresh_usessionid";
}

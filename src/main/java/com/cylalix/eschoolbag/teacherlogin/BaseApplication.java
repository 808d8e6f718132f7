/*
 * Application subclass that holds the logged-in user and school host in static fields, registers
 * the app's broadcast receivers and event-bus subscription, and keeps the user session id fresh.
 * Event-bus strings, connectivity broadcasts and a repeating 59-minute timer all lead to
 * backgroundLogin, which waits 2 seconds and calls relogin. relogin picks password login or token
 * login from a stored preference. Success restarts the timer and broadcasts the new session id
 * under a permission. Failure with flag 1 clears the saved user and opens the login screen. It
 * also opens greenDAO databases on demand, caching one DaoMaster per database name.
 */
package com.cylalix.eschoolbag.teacherlogin;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.superLei.aoparms.AopArms;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.bugly.crashreport.CrashReport;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.receiver.BootCompleteReceiver;
import com.cylalix.eschoolbag.receiver.InstallBroadcastReceiver;
import com.cylalix.eschoolbag.receiver.ReceiveMsg;
import com.cylalix.eschoolbag.receiver.ScreenBroadcastReceiver;
import com.cylalix.eschoolbag.teacherlogin.database.DaoMaster;
import com.cylalix.eschoolbag.teacherlogin.database.DaoSession;
import com.cylalix.eschoolbag.teacherlogin.model.SchoolHost;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.LoginPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.TokenLoginMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.TokenLoginPresenter;
import com.cylalix.eschoolbag.utils.DBUserUpdateHelper;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.NetworkUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;
import com.zenbetro.filepicker.util.PreferencesUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

/**
 * Fields declared further down, such as mTokenLoginMvpView and mILoginListener, are set when the
 * instance is built, so they are non-null by the time onCreate runs.
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /**
     * Set in onCreate. The static helpers, refreshUserInfo above all, read it, so they must not be
     * called before onCreate.
     */
    public static BaseApplication mBase;
    public static boolean isInitApp = false;//是否初始化完毕
    public static boolean isClassConnected = false;
    public static boolean debugMode = false;

    /**
     * Cached copy of the persisted user. Null means nobody is logged in, and relogin, the timer
     * tick and notifyRefreshUsessionId all stop on null.
     */
    private static UserInfo mUserInfo;
    private static SchoolHost mSchoolHost;

    public  static  UserInfo getUserInfo(){
        return  mUserInfo;
    }

    public static SchoolHost getSchoolHost() {
        return mSchoolHost;
    }

    public static  void setSchoolHost(SchoolHost schoolHost) {
        mSchoolHost = schoolHost;
    }

    /**
     * Re-reads the persisted user into the cache. Call it after every ObjectUtil.saveUserInfo, as
     * onLoginFailed does, or the cache goes stale.
     */
    public static  void refreshUserInfo(){
        mUserInfo = ObjectUtil.readUserInfo(mBase);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the application. Timer
     * ticks and the delayed relogin run there, not on the Timer thread.
     */
    private final Handler handler = new Handler();
    private final LoginPresenter loginPresenter = new LoginPresenter(this);
    private final ScreenBroadcastReceiver mScreenBroadcastReceiver = new ScreenBroadcastReceiver();
    private final LauncherBroadcastReceiver mLauncherBroadcastReceiver = new LauncherBroadcastReceiver();
    private final ReceiveMsg mReceiveMsg = new ReceiveMsg();
    private final InstallBroadcastReceiver mInstallBroadcastReceiver = new InstallBroadcastReceiver();
    private final BootCompleteReceiver mBootCompleteReceiver = new BootCompleteReceiver();

    /**
     * Built in initPresenter rather than here because it needs mBase, which is only set in
     * onCreate.
     */
    private TokenLoginPresenter mTokenLoginPresenter;


    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.i(TAG, "onCreate");
        // Must come before refreshUserInfo and initPresenter, which both use mBase.
        mBase = this;

        //bugly异常上报组件
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        x.Ext.init(this);
        refreshUserInfo();

        //用户数据分析
        Count.countInit(this, 0);

        //路由初始化
        ARouter.init(this);

        AopArms.init(this);

        // The token presenter must exist before any receiver or event-bus message can reach
        // relogin, which may call mTokenLoginPresenter.
        initPresenter();
        registerOtherAppMsg();
        registerPackageReceiver();
        registerScreenReceiver();
        registerLauncherReceiver();
        registerBootReceiver();

        // Package-added events from the install receiver reach mOnPackageChangeListener, which can
        // re-register mReceiveMsg or start other apps.
        InstallBroadcastReceiver.addListener(mOnPackageChangeListener);

        //初始化消息订阅
        EventBus.getDefault().register(this);

        //调试H5
        WebView.setWebContentsDebuggingEnabled(true);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtil.i(TAG, "onTerminate");

        // Undoes onCreate in roughly reverse order, so that no event or timer tick reaches a
        // detached presenter.
        EventBus.getDefault().unregister(this);

        //取消定时任务
        cancelTimerAndTask();

        destoryPresenter();
        InstallBroadcastReceiver.removeListener(mOnPackageChangeListener);

        //应用退出时，反注册
        unRegisterOtherAppMsg();
        unRegisterLauncherReceiver();
        unRegisterScreenReceiver();
        unRegisterPackageReceiver();
        unRegisterBootReceiver();
        ARouter.getInstance().destroy();

    }

    /**
     * Dispatches on plain event-bus strings, delivered on the main thread. Strings it does not
     * know are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(String msg) {
        LogUtil.d(TAG, "onEventMsg, msg = " + msg);
        // Null and empty messages are dropped before the string compares.
        if(TextUtils.isEmpty(msg)){
            return;
        }
        // On logout the refresh timer stops and the analytics user is cleared, so no background
        // login runs with no user.
        if(msg.equals("event_logout_finish")){
            cancelTimerAndTask();
            Count.clearUserInfo();
        }else if(msg.equals("event_manual_login_success")){
            // A manual login starts the 59-minute refresh cycle.
            initTimerTask();
        }else if(msg.equals("event_refresh_usessionid")){
            LogUtil.d(TAG, "刷新usessionId，后台登录");
            backgroundLogin();
        }else if(msg.equals("event_screen_on_refresh_usessionid")){
            //距上次后台登录超过半小时才刷新
            long dur = (System.currentTimeMillis() - mLastBackgroundLoginStamp);
            LogUtil.d(TAG, "亮屏刷新usessionId，后台登录， dur = " +dur);
            // 30 minutes is 1,800,000 ms. Example: last success at T, screen on at T+20 min gives
            // dur 1,200,000, so nothing happens. The stamp starts at 0, so the first screen-on
            // before any success always logs in.
            if(dur > 30 * 60 * 1000){
                backgroundLogin();
            }
        }else if(msg.equals("event_school_host_online_login")){
            // Calls relogin directly, with neither the network check nor the 2-second delay of
            // backgroundLogin.
            relogin();
        }
    }

    private void initPresenter() {
        mTokenLoginPresenter = new TokenLoginPresenter(mBase);
        // Attaching the view sends token-login results to mTokenLoginMvpView.
        mTokenLoginPresenter.attachView(mTokenLoginMvpView);
    }

    private void destoryPresenter() {
        mTokenLoginPresenter.detachView();
    }


    private void registerBootReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        myIntentFilter.addAction(Intent.ACTION_SHUTDOWN);
        // A failed registration is only printed, and the matching unregister call also catches the
        // error raised for a receiver that was never registered.
        try {
            registerReceiver(mBootCompleteReceiver, myIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterBootReceiver() {
        try {
            unregisterReceiver(mBootCompleteReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerScreenReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        myIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        try {
            registerReceiver(mScreenBroadcastReceiver, myIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterScreenReceiver() {
        try {
            unregisterReceiver(mScreenBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered for three actions, but LauncherBroadcastReceiver acts only on
     * CONNECTIVITY_ACTION.
     */
    private void registerLauncherReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        myIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        myIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        try {
            registerReceiver(mLauncherBroadcastReceiver, myIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLauncherReceiver() {
        try {
            unregisterReceiver(mLauncherBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mReceiveMsg gets broadcasts from sibling apps plus connectivity changes. The same filter is
     * rebuilt when the teach package is installed.
     */
    private void registerOtherAppMsg() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cylalix.eschoolbag.teacherlogin.REFRESH_UID");
        intentFilter.addAction("com.cylalix.eschoolbag.teacherlogin.UID_VERIFY_FAIL");
        intentFilter.addAction("com.cylalix.eschoolbag.teach.ACTION_REFRESH_COURSEWARE_LIST");
        intentFilter.addAction("com.cylalix.eschoolbag.teach.ACTION_REFRESH_PAPER_LIST");
        intentFilter.addAction("action_projectionstatus");
        intentFilter.addAction("com.cylalix.eschoolbag.chapter.changed");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            registerReceiver(mReceiveMsg, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterOtherAppMsg() {
        try {
            unregisterReceiver(mReceiveMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("package");
        try {
            registerReceiver(mInstallBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterPackageReceiver() {
        try {
            unregisterReceiver(mInstallBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Token-login results. Success restarts the timer and broadcasts the session id. Failure does
     * nothing here.
     */
    private final TokenLoginMvpView mTokenLoginMvpView = new TokenLoginMvpView() {
        @Override
        public void onTokenLoginSuccess() {
            initTimerTask();
            notifyRefreshUsessionId();
        }

        @Override
        public void onTokenLoginFail() {
        }
    };

    /**
     * 刷新usessionid定时器
     */
    private Timer mRefreshUsessionidTimer;
    /**
     * Replaced as a pair by each initTimerTask call, and cancelled by cancelTimerAndTask.
     */
    private TimerTask mRefreshUsessionidTimerTask;

    private void initTimerTask() {
        // Cancels any earlier timer first so that only one refresh cycle runs. A cancelled
        // java.util.Timer cannot be scheduled again, so a new one is built every time.
        cancelTimerAndTask();

        mRefreshUsessionidTimer = new Timer();
        mRefreshUsessionidTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Moves the tick onto the handler's thread, the same thread where the other login
                // state changes happen.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The user logged out since the timer started, so the timer ends itself
                        // rather than logging in.
                        if(getUserInfo() == null){
                            cancelTimerAndTask();
                            return;
                        }

                        LogUtil.e(TAG, "usessionid延期");
                        backgroundLogin();
                    }
                });
            }
        };

        // The first run comes 59 minutes after scheduling, then every 59 minutes after that. 59 *
        // 60 * 1000 = 3,540,000 ms.
        mRefreshUsessionidTimer.schedule(mRefreshUsessionidTimerTask, 59 * 60 * 1000, 59 * 60 * 1000); // 59分钟

    }

    /**
     * The fields are not nulled. Cancelling an already cancelled Timer or TimerTask has no further
     * effect, so repeated calls do no harm.
     */
    private void cancelTimerAndTask() {
        if (mRefreshUsessionidTimer != null) {
            mRefreshUsessionidTimer.cancel();
        }
        if (mRefreshUsessionidTimerTask != null) {
            mRefreshUsessionidTimerTask.cancel();
        }
    }

    // 后台登录：网络连接时延迟2秒调用relogin()
    private void backgroundLogin() {
        // Checked here and again after the 2-second delay, because the connection can drop in
        // between.
        if (!NetworkUtil.isConnected(mBase)) {
            return;
        }
        LogUtil.d(TAG, "backgroundLogin");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Catches exceptions so that a failing login inside the posted runnable cannot
                // crash the handler's thread.
                try {
                    if (NetworkUtil.isConnected(mBase)) {
                        relogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);

    }

    // 按登录平台选择账号密码登录或token登录
    private void relogin() {
        LogUtil.d(TAG, "relogin");
        if(getUserInfo() == null){
            return;
        }

        // Preference value 0 chooses account and password login with the stored credentials. Any
        // other value uses token login. Both report to mILoginListener.
        if(PreferencesUtil.getInt(this, "pref_login_platform") == 0){
            loginPresenter.login(getUserInfo().getAccount(), getUserInfo().getPassword(), getUserInfo().getLoginPlatformCode(),
                    false, false, false, mILoginListener, null, null);
        }else{
            mTokenLoginPresenter.loginByTokenSync(getUserInfo(), mILoginListener);
        }

    }

    /**
     * Shared result listener for both login paths that relogin can take.
     */
    private final LoginPresenter.ILoginListener mILoginListener = new LoginPresenter.ILoginListener() {
        @Override
        public void onLoginSuccess(UserInfo userInfo, boolean isAutoLogin, boolean isSuccess) {
            LogUtil.d(TAG, "后台自动登录成功, isManualLogin = " + isAutoLogin);

            // Updated only on success, so the 30-minute screen-on gate and the 60-minute
            // connectivity gate count from the last successful login.
            mLastBackgroundLoginStamp = System.currentTimeMillis();
            // Restarts the 59-minute cycle, so the next timed refresh falls 59 minutes after this
            // success.
            initTimerTask();
            // With a null userInfo the timer still restarts, but no analytics init and no
            // broadcast happen.
            if(userInfo != null){
                Count.CountInit(mBase, userInfo.getPersonid(), userInfo.getPlatformCode(),
                        userInfo.getLoginPlatformCode(), userInfo.getOrgaid(), 0);
                // 后台登录成功后，广播通知其他应用新的usessionId
                notifyRefreshUsessionId();
            }
        }

        @Override
        public void onLoginFailed(String error, int flag) {
            LogUtil.d(TAG, "onLoginFailed, errorType = " + flag + ", error = " + error);
            // Only flag 1 leads to a forced logout. Every other flag is just logged.
            switch (flag) {
                case 1:
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtil.showShort(mBase, error);
                    }

                    // The persisted user is cleared and then read back. Only if the read-back is
                    // null are the host cleared and the logout event posted, which this class
                    // receives and uses to stop the timer.
                    ObjectUtil.saveUserInfo(mBase, null);
                    refreshUserInfo();
                    if(getUserInfo() == null){
                        setSchoolHost(null);
                        EventBus.getDefault().post("event_logout_finish");
                    }

                    // Opens the login screen through the router once the session can no longer be
                    // renewed.
                    ARouter.getInstance().build("/app/LoginActivity").withBoolean("isFromTYApp", false).navigation();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Time of the last successful background login. It starts at 0, so the first connectivity or
     * screen-on check always passes.
     */
    private long mLastBackgroundLoginStamp;

    private class LauncherBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    LogUtil.d(TAG, "onReceive: ===>" + action);
                    // 60 minutes is 3,600,000 ms. Network changes less than an hour after the last
                    // success do not trigger a login.
                    if (System.currentTimeMillis() - mLastBackgroundLoginStamp > 60 * 60 * 1000) {
                        backgroundLogin();
                    }
                    break;
            }
        }
    }


    /**
     * 通知所有需要更新uid的其他应用
     */
    private void notifyRefreshUsessionId(){
        // With no user there is no session id, so neither the broadcast nor the event is sent.
        if(mUserInfo != null){
            LogUtil.i(TAG, "教师桌面通知其他应用更新usessionId：" + mUserInfo.getUsessionid());
            Intent intent = new Intent();
            intent.setAction(Actions.ACTION_REFRESH_USESSIONID);
            intent.putExtra("UserSessionId", mUserInfo.getUsessionid());
            // Only receivers that hold PERMISSION_LOGIN_INFO get this broadcast, which carries the
            // session id.
            sendBroadcast(intent, Actions.PERMISSION_LOGIN_INFO);

            //通知后台登录完成
            EventBus.getDefault().post("event_background_login_finish");
        }

    }

    private final InstallBroadcastReceiver.OnPackageChangeListener mOnPackageChangeListener = new InstallBroadcastReceiver.OnPackageChangeListener() {
        @Override
        public void onPackageRemoved(Intent intent) {
            LogUtil.e(TAG, "onPackageRemoved");
        }

        @Override
        public void onPackageAdded(Intent intent) {
            Uri uri = intent.getData();
            if (uri != null) {
                String packageName = uri.getSchemeSpecificPart();
                LogUtil.e(TAG, "onPackageAdded, packageName = " + packageName);
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }
                // When the teach app is installed, mReceiveMsg is unregistered and then registered
                // again with a freshly built filter.
                if (packageName.equals("com.cylalix.eschoolbag.teach")) {
                    unRegisterOtherAppMsg();
                    registerOtherAppMsg();
                } else if (packageName.equals("com.cylalix.eschoolbag.appraise")) {
                    try {
                        Intent intent_appraise = new Intent();
                        intent_appraise.setComponent(new ComponentName("com.cylalix.eschoolbag.appraise", "com.cylalix.eschoolbag.appraise.MainActivity"));
                        // NEW_TASK is required to start an activity from the application context
                        // rather than from an activity.
                        intent_appraise.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent_appraise);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "onPackageAdded, 启动学生点评异常: " + e.getMessage());
                        e.printStackTrace();
                    }
                } else if (packageName.equals("com.cylalix.eschoolbag.projectionservice")) {
                    // When the projection service is installed, the event-bus subscribers are told
                    // to load the serial number.
                    EventBus.getDefault().post("event_load_sn");
                }
            }
        }

        @Override
        public void onPackageReplaced(Intent intent) {
            LogUtil.e(TAG, "onPackageReplaced");
        }
    };

    public void initUserDB() {
        // Opens or reuses user.db through getDaoMaster and replaces the current session.
        daoSession = getDaoMaster("user.db").newSession();
    }

    /**
     * Static cache of DaoMaster objects keyed by database name. A failed open is not stored, so
     * the next call tries again.
     */
    private static HashMap<String, DaoMaster> daoMap = new HashMap<>();
    private DaoSession daoSession;

    public DaoMaster getDaoMaster(String name) {
        DaoMaster daoMaster = daoMap.get(name);
        if (daoMaster == null) {
            // Opening any database that is not cached yet clears and drops the current session,
            // whichever database that session belongs to.
            if (daoSession != null) {
                daoSession.clear();
                daoSession = null;
            }
            try {
                DBUserUpdateHelper daoHelper = new DBUserUpdateHelper(getApplicationContext(), name);
                daoMaster = new DaoMaster(daoHelper.getWritableDatabase());
                daoMap.put(name, daoMaster);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null if the database helper threw an exception.
        return daoMaster;
    }


    public DaoSession getDaoSession() {
        // Lazily opens a session on user.db. If getDaoMaster returns null, newSession throws, the
        // exception is caught, and null is returned.
        if (daoSession == null) {
            try {
                daoSession = getDaoMaster("user.db").newSession();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return daoSession;
    }
}

/*
 * Turns app-specific and connectivity broadcasts into EventBus posts so screens can refresh, and
 * updates the stored session id when a new uid arrives. Most actions map one-to-one to a string
 * event or an event object. The main-data refresh is posted at most once per receiver instance.
 * needRefresh starts true and is cleared the first time a connectivity change or chapter change
 * finds the network connected. Null, empty or unlisted actions are ignored.
 */
package com.cylalix.eschoolbag.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.model.AttendClassEvent;
import com.cylalix.eschoolbag.teacherlogin.model.EventChapterChanged;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.NetworkUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收广播
 */
public class ReceiveMsg extends BroadcastReceiver {
    private static final String TAG = "ReceiveMsg";

    /**
     * This flag is cleared after the first main-data refresh and never set back, so later
     * broadcasts on the same instance post no refresh. If the system creates a new instance per
     * broadcast, as it does for manifest-declared receivers, the flag starts true each time.
     */
    private boolean needRefresh = true;

    public static final String ACTION_REFRESH_TEACHER_CLASS_LIST = "com.cylalix.eschoolbag.teach.ACTION_REFRESH_COURSEWARE_LIST";
    public static final String ACTION_REFRESH_PAPER_LIST = "com.cylalix.eschoolbag.teach.ACTION_REFRESH_PAPER_LIST";
    public static final String ACTION_REFRESH_UID = "com.cylalix.eschoolbag.teacherlogin.REFRESH_UID";
    public static final String ACTION_UID_VERIFY_FAIL = "com.cylalix.eschoolbag.teacherlogin.UID_VERIFY_FAIL";
    public static final String ACTION_CHAPTER_CHANGED = "com.cylalix.eschoolbag.chapter.changed";
    public final static String ACTION_ATTEND_CLASS_HEART = "action_projectionstatus";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: " + intent.toString());
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                //网络状态改变
                case ConnectivityManager.CONNECTIVITY_ACTION://网络状态变化广播
                    if (NetworkUtil.isConnected(context) && needRefresh) {
                        EventBus.getDefault().post("event_refresh_main_data");
                        needRefresh = false;
                    }
                    break;
                case ACTION_REFRESH_UID:
                    // The uid extra becomes the session id on the current user info, which is
                    // saved through ObjectUtil before BaseApplication.refreshUserInfo runs. A
                    // missing extra sets the session id to null.
                    String uid = intent.getStringExtra("uid");
                    Log.d("kai", "更新uid: " + uid);
                    UserInfo userInfo = BaseApplication.getUserInfo();
                    userInfo.setUsessionid(uid);
                    ObjectUtil.saveUserInfo(context, userInfo);
                    BaseApplication.refreshUserInfo();
                    break;
                case ACTION_UID_VERIFY_FAIL:
                    EventBus.getDefault().post("event_refresh_usessionid");
                    break;
                case ACTION_REFRESH_TEACHER_CLASS_LIST:
                    //刷新高效课堂列表
                    LogUtil.d("kai", "刷新高效课堂列表");
                    EventBus.getDefault().post("event_refresh_teacher_class_list");
                    break;

                case ACTION_REFRESH_PAPER_LIST:
                    //刷新我的试卷列表
                    LogUtil.d("kai", "刷新我的试卷列表");
                    EventBus.getDefault().post("event_refresh_paper_list");
                    break;

                case ACTION_ATTEND_CLASS_HEART:
                    // A missing projection_status extra counts as disconnected.
                    boolean isConnect = intent.getBooleanExtra("projection_status", false);
                    LogUtil.d("kai", "ACTION_ATTEND_CLASS_HEART, connecting = " + isConnect + ", thread = " + Thread.currentThread());
                    EventBus.getDefault().post(new AttendClassEvent(isConnect));
                    break;
                case ACTION_CHAPTER_CHANGED:
                    LogUtil.d("kai", "通知首页英语学科教材已切换");
                    String chapter = intent.getStringExtra("chapter");
                    // Two events are posted: first the typed one carrying the chapter extra, which
                    // may be null, then the plain string event_chapter_changed without it.
                    EventBus.getDefault().post(new EventChapterChanged(chapter));
                    EventBus.getDefault().post("event_chapter_changed");
                    // 教材切换后同样检查是否需要刷新首页数据
                    if (NetworkUtil.isConnected(context) && needRefresh) {
                        EventBus.getDefault().post("event_refresh_main_data");
                        needRefresh = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Handles every home-menu click and suppresses repeated clicks. onClick builds a join point and a
 * closure and hands them to SingleClickAspect with its SingleClick annotation, which lists the
 * guarded view ids and the value 1000. When the aspect lets a click through, the closure calls
 * onClick_aroundBody0. That method switches on the view id: most entries require a logged-in user
 * and an installed companion app, then launch that app by package or component; the others route
 * through ARouter.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import cn.com.superLei.aoparms.annotation.SingleClick;
import cn.com.superLei.aoparms.aspect.SingleClickAspect;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.dialog.DialogUtils;
import com.cylalix.eschoolbag.teacherlogin.setting.HomeworkSettingUtils;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
import com.cylalix.eschoolbag.utils.NetworkUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

// --------- aspectj修改代码，实现按钮的防抖动 -----------
class MainFirstClickListener implements View.OnClickListener {
    /**
     * All UI access goes through this reference, including binding in the settings case.
     */
    final MainFirstFragment fragment;

    MainFirstClickListener(MainFirstFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ends early without a statistic when the user is not logged in or when
     * CheckAppUtil.checkAppInstall returns false for the required app.
     */
    static final void onClick_aroundBody0(MainFirstClickListener listener, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.layout_user:
            { // 登录
                // Login stays reachable even when a user is already logged in.
                ARouter.getInstance().build("/app/LoginActivity").withBoolean("isFromTYApp", false).navigation();
                Count.clickEvent(listener.fragment.mContext, "登录");
                break;
            }
            case R.id.layout_assign_homework: { // 布置作业
                // 用户未登录，屏蔽菜单
                if (BaseApplication.getUserInfo() == null) {
                    ToastUtil.showShort(listener.fragment.mContext, "请先登录");
                    return;
                }
                if (!CheckAppUtil.checkAppInstall(listener.fragment.mContext, "net.whty.app.review", "智能作业")) {
                    return;
                }
                // The app's launch intent is reused with its action replaced; the install check
                // above runs before this lookup.
                Intent intent = listener.fragment.mContext.getPackageManager().getLaunchIntentForPackage("net.whty.app.review");
                intent.setAction("net.whty.app.review.ACTION_HOMEWORK");
                // Saved type 0 maps to topic card, 2 to class practice, 3 to question-bank
                // exercises, 4 to personalised and 5 to intelligent layering; any other value
                // falls to course work. Example: a saved 1 sends homework_course_work.
                if (HomeworkSettingUtils.getHomeworkType() == 0) {
                    intent.putExtra("homeworkType", "homework_topic_card");
                } else if (HomeworkSettingUtils.getHomeworkType() == 2) {
                    intent.putExtra("homeworkType", "homework_class_practice");
                } else if (HomeworkSettingUtils.getHomeworkType() == 3) {
                    intent.putExtra("homeworkType", "homework_question_bank_exercises");
                } else if (HomeworkSettingUtils.getHomeworkType() == 4) { // 个性化
                    intent.putExtra("homeworkType", "homework_personalized");
                } else if (HomeworkSettingUtils.getHomeworkType() == 5) { // 智能分层
                    intent.putExtra("homeworkType", "homework_intelligent_hierarchical");
                } else {
                    intent.putExtra("homeworkType", "homework_course_work");
                }
                listener.fragment.startActivity(intent);
                Count.clickEvent(listener.fragment.mContext, "布置作业");
                break;
            }
            case R.id.layout_prepare_lessons: { // 备课
                // 用户未登录，屏蔽菜单
                if (BaseApplication.getUserInfo() == null) {
                    ToastUtil.showShort(listener.fragment.mContext, "请先登录");
                    return;
                }
                if (!CheckAppUtil.checkAppInstall(listener.fragment.mContext, "com.cylalix.eschoolbag.teach", "高效课堂")) {
                    return;
                }
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.cylalix.eschoolbag.teach", "com.cylalix.eschoolbag.teach.activity.MainActivity"));
                intent.putExtra("PageType", 2);
                listener.fragment.startActivity(intent);
                Count.clickEvent(listener.fragment.mContext, "去备课");
                break;
            }
            case R.id.layout_resource: { // 资源
                // 用户未登录，屏蔽菜单
                if (BaseApplication.getUserInfo() == null) {
                    ToastUtil.showShort(listener.fragment.mContext, "请先登录");
                    return;
                }
                if (!CheckAppUtil.checkAppInstall(listener.fragment.mContext, "com.cylalix.eschoolbag.teacherpaper", "资源中心")) {
                    return;
                }
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.cylalix.eschoolbag.teacherpaper", "com.cylalix.eschoolbag.teacherpaper.MainActivity"));
                // Same pattern as prepare lessons but with PageType 3 and no click statistic.
                intent.putExtra("PageType", 3);
                listener.fragment.startActivity(intent);
                break;
            }
            case R.id.layout_create_paper: { // 去组卷
                if (BaseApplication.getUserInfo() == null) {
                    ToastUtil.showShort(listener.fragment.mContext, "请先登录");
                    return;
                }
                if (!CheckAppUtil.checkAppInstall(listener.fragment.mContext, "com.cylalix.eschoolbag.teacherpaper", "资源中心")) {
                    return;
                }
                // Opens the resource-centre app at its create-paper action by swapping the action
                // on its launch intent.
                Intent intent = listener.fragment.mContext.getPackageManager().getLaunchIntentForPackage("com.cylalix.eschoolbag.teacherpaper");
                intent.setAction("com.cylalix.eschoolbag.teacherpaper.ACTION_CREATE_PAPER");
                listener.fragment.startActivity(intent);
                Count.clickEvent(listener.fragment.mContext, "去组卷");
                break;
            }
            case R.id.layout_error_book: { // 错题反扫
                if (BaseApplication.getUserInfo() == null) {
                    ToastUtil.showShort(listener.fragment.mContext, "请先登录");
                    return;
                }
                listener.fragment.openErrorBook();
                // Recorded as soon as the lookup starts, before the chapter result or URL is
                // known.
                Count.clickEvent(listener.fragment.mContext, "错题反扫");
                break;
            }
            case R.id.layout_setting: { // 设置
                // Tells SettingActivity whether the update badge was showing, then hides the
                // badge; the next resume's app-info query can show it again.
                ARouter.getInstance().build("/app/SettingActivity").withBoolean("AppUpdateTag", listener.fragment.binding.ivUpdate.getVisibility() == View.VISIBLE)
                        .navigation();
                listener.fragment.binding.ivUpdate.setVisibility(View.GONE);
                Count.clickEvent(listener.fragment.mContext, "设置");
                break;
            }
            case R.id.iv_help: { // 帮助
                // Help is the only entry gated on network rather than login.
                if (!NetworkUtil.isConnected(listener.fragment.mContext)) {
                    ToastUtil.showShort(listener.fragment.mContext, "网络未连接");
                    return;
                }
                ARouter.getInstance().build("/app/WebActivity").withString("Url", "https://help.school.example/")
                        .withBoolean("LoadWithOverviewMode", false).navigation();
                break;
            }
            case R.id.layout_attend_class: { // 同屏上课
                // The install check comes first, so without the teaching app neither connecting
                // nor closing is possible.
                if (!CheckAppUtil.checkAppInstall(listener.fragment.mContext, "com.cylalix.eschoolbag.teach", "高效课堂")) {
                    return;
                }
                // While connected, a confirm dialog offers closing via CloseProjectionListener's
                // broadcast; the flag is cleared later by an event or the heartbeat timeout, not
                // here.
                if (BaseApplication.isClassConnected) {
                    // 连接中，关闭同屏
                    DialogUtils.showDelDialog(listener.fragment.mContext, "关闭同屏", "关闭同屏学生端将同步下课", "", "关闭",
                            new CloseProjectionListener(listener)).show();
                } else {
                    // 同屏前，登录状态下才能连接
                    if (BaseApplication.getUserInfo() == null) {
                        ToastUtil.showShort(listener.fragment.mContext, "请先登录");
                        return;
                    }
                    // Starting another app's activity can throw, for example when the component is
                    // absent; the exception is printed and the user is shown a message.
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName("com.cylalix.eschoolbag.teach",
                                "com.cylalix.eschoolbag.teach.activity.ProjectionActivitty"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        listener.fragment.startActivity(intent);
                        Count.clickEvent(listener.fragment.mContext, "同屏上课");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort(listener.fragment.mContext, "无法打开同屏上课");
                    }
                }
                break;
            }
        }
    }
    /**
     * Read by reflection on the first click and cached for later clicks.
     */
    private static Annotation ajc$anno$0;
    /**
     * Describes the onClick execution join point; the static initializer builds it once before any
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private static void ajc$preClinit() {
        Factory factory = new Factory("MainFirstFragment.java", MainFirstClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cylalix.eschoolbag.teacherlogin.fragment.MainFirstFragment$2", "android.view.View", "view", "", "void"), 214);
    }

    /**
     * The generic cast lets any Throwable, checked or not, leave onClick unwrapped; the return
     * type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    static {
        ajc$preClinit();
    }

    @Override // android.view.View.OnClickListener
    @SingleClick(ids = {R.id.layout_user, R.id.layout_assign_homework, R.id.layout_prepare_lessons, R.id.layout_resource, R.id.layout_create_paper, R.id.layout_error_book, R.id.layout_setting, R.id.iv_help, R.id.layout_attend_class}, value = 1000)
    public void onClick(View view) {
        try {
            // Every click builds a new join point and closure; the aspect uses the annotation's
            // ids and value to decide whether to proceed into onClick_aroundBody0.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] objArr = {this, view, makeJP};
            ProceedingJoinPoint linkClosureAndJoinPoint = new MainFirstClickAjcClosure1(objArr).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = MainFirstClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspectOf.doSingleClickMethod(linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

}

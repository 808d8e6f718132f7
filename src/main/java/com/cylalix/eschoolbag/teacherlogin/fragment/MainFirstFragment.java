/*
 * Runs the teacher home screen: it shows the logged-in user's name and avatar, flags available app
 * updates, tracks the same-screen class connection, and opens the error-book web page.
 * initPresenter attaches the app-info presenter and registers with EventBus before onResume
 * reloads the user from BaseApplication, refreshes the header and queries app info.
 * destroyPresenter undoes both registrations. Clicks on all menu views go to one shared
 * MainFirstClickListener, which reads mContext and binding back from this fragment. The connection
 * state lives in the static BaseApplication.isClassConnected flag and stays set only while
 * AttendClassEvent messages keep arriving less than ten seconds apart.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.NavigationConstant;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.appdownload.DownloadService;
import com.cylalix.eschoolbag.teacherlogin.appdownload.bean.DownloadAppBean;
import com.cylalix.eschoolbag.teacherlogin.appdownload.presenter.AppInfoMvpView;
import com.cylalix.eschoolbag.teacherlogin.appdownload.presenter.AppInfoPresenter;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentMainFirstBinding;
import com.cylalix.eschoolbag.teacherlogin.model.AttendClassEvent;
import com.cylalix.eschoolbag.teacherlogin.model.ChapterCacheBean;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.ChapterCacheMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.ChapterCachePresenter;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
import com.cylalix.eschoolbag.utils.CommonUtil;
import com.cylalix.eschoolbag.utils.DateUtil;
import com.zenbetro.filepicker.util.LogUtil;
import com.zenbetro.filepicker.util.ToastUtil;
import com.cylalix.eschoolbag.utils.XueBanSecurityUtil;

import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFirstFragment extends BaseFragment<FragmentMainFirstBinding> {

    /**
     * Created in initPresenter; onResume calls queryAppInfo on it, so initPresenter must run
     * before the first resume.
     */
    private AppInfoPresenter mAppInfoPresenter;
    /**
     * Refreshed from BaseApplication on every resume; null means nobody is logged in and the
     * header shows a login prompt.
     */
    private UserInfo mUserInfo;
    /**
     * Together with mConnectTask this forms the connection heartbeat; attendClassHeart cancels and
     * replaces both on each event, so only the newest ten-second countdown can fire.
     */
    private Timer mConnectTimer;
    private TimerTask mConnectTask;

    /**
     * One listener serves every menu view and gets this fragment so it can reach mContext, binding
     * and openErrorBook.
     */
    private final View.OnClickListener mOnClickListener = new MainFirstClickListener(this);

    @Override
    public FragmentMainFirstBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMainFirstBinding.inflate(inflater, container, false);
    }

    /**
     * Only the update flag and the update-app list are acted on; the other callbacks do nothing.
     */
    private final AppInfoMvpView mAppInfoMvpView = new AppInfoMvpView() {
        @Override
        public void onGetAppInfoSuccess(List<DownloadAppBean> downloadAppBeans) {

        }

        @Override
        public void onGetAppInfoFail(String error) {

        }

        @Override
        public void onCheckAppUpdate(boolean exist) {
            // The settings click reads this badge's visibility and then hides it.
            if (exist) {
                // 有新版本
                binding.ivUpdate.setVisibility(View.VISIBLE);
            } else {
                binding.ivUpdate.setVisibility(View.GONE);
            }
        }

        @Override
        public void onCheckNoInstallAppList(List<DownloadAppBean> appList) {

        }

        @Override
        public void onLoadUpdateAppList(List<DownloadAppBean> appList) {
            // Every app in the list is added as 【name】、 whatever its download state, so the dialog
            // names them all.
            String appName = "";
            boolean ifNeedDownload = false;
            for (DownloadAppBean appBean: appList) {
                // A package already on disk with a matching MD5 is only noted; a missing one is
                // handed to DownloadService. Example: with A present and B missing, B starts
                // downloading and the dialog lists 【A】、【B】.
                boolean ifLocalFileExist = CheckAppUtil.checkLocalFile(appBean.getTargetPath(), appBean.getMd5());
                if (ifLocalFileExist) {
                    // 本地安装包已存在
                    ifNeedDownload = true;
                } else {
                    // 开始下载apk
                    DownloadService.launchDownloadStart(mContext, appBean.getDown_url(), appBean.getTargetPath(),
                            appBean.getMd5(), appBean.getFile_length(), appBean.getPackage_name(), true,true);
                }
                appName += "【" + appBean.getName() + "】、";
            }
            // The dialog appears only if at least one package was found locally; the trailing 、 is
            // trimmed first.
            if (ifNeedDownload) {
                if (appName.endsWith("、")) {
                    appName = appName.substring(0, appName.length()-1);
                }
                CheckAppUtil.getInstance().showUpdateDialog(mContext, appName);
            }
        }
    };

    @Override
    public void init() {
        // The to-do panel (from its route, as MainActivity builds its pages) and the
        // learning-analysis panel share layout_bottom_right side by side; a recreated page keeps
        // the two its child fragment manager restores.
        if (getChildFragmentManager().findFragmentById(R.id.layout_task) != null) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .add(R.id.layout_task, (Fragment) ARouter.getInstance().build(NavigationConstant.FRAGMENT_URL_MAIN_TASK).navigation())
                .add(R.id.layout_learning_analysis, new MainLearningAnalysisFragment())
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("pengpeng", "onResume");

        // The user is reloaded before initUserView, so a login or logout made on another screen
        // shows on return.
        initUserInfo();
        initUserView();
        mAppInfoPresenter.queryAppInfo(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("pengpeng", "onPause");
    }

    @Override
    public void initViews() {
        // On first creation mUserInfo is still null here, so the header starts in its login-prompt
        // state until onResume fills it.
        initUserView();
        binding.layoutUser.setOnClickListener(mOnClickListener);
        binding.layoutSetting.setOnClickListener(mOnClickListener);
        binding.ivHelp.setOnClickListener(mOnClickListener);
        binding.layoutCreatePaper.setOnClickListener(mOnClickListener);
        binding.layoutAssignHomework.setOnClickListener(mOnClickListener);
        binding.layoutPrepareLessons.setOnClickListener(mOnClickListener);
        binding.layoutResource.setOnClickListener(mOnClickListener);
        binding.layoutErrorBook.setOnClickListener(mOnClickListener);
        binding.layoutAttendClass.setOnClickListener(mOnClickListener);
        setDebugView();
    }

    private void setDebugView() {
        binding.tvDebug.setVisibility(View.GONE);
    }

    @Override
    public void initPresenter() {
        // Registrations made here are paired with the removals in destroyPresenter; EventBus
        // throws if the same subscriber registers twice.
        mAppInfoPresenter = new AppInfoPresenter(mContext);
        mAppInfoPresenter.attachView(mAppInfoMvpView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroyPresenter() {
        mAppInfoPresenter.detachView();
        EventBus.getDefault().unregister(this);
        if (mConnectTimer != null) {
            mConnectTimer.cancel();
            mConnectTimer = null;
            mConnectTask = null;
            BaseApplication.isClassConnected = false;
        }
    }

    private void initUserInfo() {
        mUserInfo = BaseApplication.getUserInfo();
    }

    private void initUserView() {
        // With a user, the name is shown with the teacher title and the logo is loaded with Glide;
        // without one, a tap-to-log-in text is shown. The placeholder icon is set in both
        // branches.
        if (mUserInfo != null) {
            binding.tvUser.setText(String.format("%s  老师", mUserInfo.getName()));

            Glide.with(MainFirstFragment.this).load(mUserInfo.getUserLogoUrl("2")).
                    placeholder(R.mipmap.icon_top_user).into(binding.ivUser);

        } else {
            binding.tvUser.setText("请点击这里登录");
            Glide.with(MainFirstFragment.this).load("").
                    placeholder(R.mipmap.icon_top_user).into(binding.ivUser);
        }
    }

    // 关闭同屏上课
    private void stopAttendClass() {
        // Label, shared flag and checkbox are reset together; this runs on a disconnect event and
        // on heartbeat timeout.
        binding.tvAttendClass.setText("同屏上课");
        BaseApplication.isClassConnected = false;
        binding.checboxAttendClass.setSelected(false);
    }

    private void attendClassHeart() {
        // Cancelling the previous task and timer first means events arriving every few seconds
        // keep postponing the reset, and it fires only ten seconds after the last event.
        if (mConnectTask != null) {
            mConnectTask.cancel();
        }

        if (mConnectTimer != null) {
            mConnectTimer.cancel();
        }

        // The task runs on this daemon timer thread, so the view change is posted to the main
        // thread.
        mConnectTimer = new Timer(true);
        mConnectTask = new TimerTask() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                // Once the fragment is detached, getActivity is null and the timeout is dropped
                // without touching views.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (BaseApplication.isClassConnected) {
                            // 同屏
                            stopAttendClass();
                        }
                    }
                });
            }
        };
        // 10s后执行
        mConnectTimer.schedule(mConnectTask, 10000);
    }

    /**
     * Delivered on the main thread, so binding is touched directly; every event, whether
     * connecting or not, restarts the heartbeat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttendClassStateChanged(AttendClassEvent event) {
        boolean connecting = event.isConnecting();
        if (connecting) {
            // 同屏
            binding.tvAttendClass.setText("同屏中 ···");
            BaseApplication.isClassConnected = true;
        } else {
            stopAttendClass();
        }

        // Ticks the checkbox when connecting; in the other case stopAttendClass has already
        // cleared it.
        binding.checboxAttendClass.setSelected(connecting);
        attendClassHeart();
    }

    /**
     * Returns null after a log-in toast when no user is logged in, and also returns null if
     * encoding or encryption throws; openErrorBook skips navigation for either.
     */
    private String createErrorBookUrl(String subjectId, String periodId) {
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo == null) {
            ToastUtil.showShort(mContext, "请先登录");
            return null;
        }
        // One server time value feeds both the token timestamp and the time parameter, so both
        // carry the same instant.
        long currentTime = CommonUtil.getServerTimeMillis();

        // The token holds person id, organisation id, a yyyyMMddHHmmss time and the name; it is
        // URL-encoded as UTF-8 and then encrypted before being placed after ptoken.
        String tempEncode = String.format("uc=%s&oi=%s&t=%s&un=%s",
                userInfo.getPersonid(),
                userInfo.getOrgaid(),
                DateUtil.getDateString(currentTime, "yyyyMMddHHmmss"),
                userInfo.getName());
        String url = null;
        try {
            url = "https://ebook.school.example/index.html" +
                    "#/?ptoken=" + XueBanSecurityUtil.java_openssl_encrypt(URLEncoder.encode(tempEncode, "utf-8")) +
                    "&isWeb=padm" +
                    "&loginPlatformCode=" + userInfo.getLoginPlatformCode() +
                    "&platformcode=" + userInfo.getPlatformCode() +
                    "&authPlatformCode=" + userInfo.getAuthPlatformCode() +
                    "&orgName=" + userInfo.getOrganame() +
                    "&time=" + currentTime +
                    "&subjectId=" + subjectId +
                    "&periodId=" + periodId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * A new presenter fetches the last chosen textbook. Subject and period ids from its JsonObj
     * build the URL, which opens in WebActivity. A missing bean or JsonObj, a failure and an empty
     * cache each show their own toast.
     */
    final void openErrorBook() {
        final ChapterCachePresenter chapterCachePresenter = new ChapterCachePresenter();
        chapterCachePresenter.attachView(new ChapterCacheMvpView() {
            @Override
            public void onGetChapterCacheSuccess(ChapterCacheBean chapter) {
                ChapterCacheBean.JsonObj jsonObj = chapter != null ? chapter.getJsonObj() : null;
                if (jsonObj != null) {
                    // 获取periodId、subjectId
                    String subjectId = jsonObj.getSubjectId();
                    String periodId = jsonObj.getPeriodId();
                    String errorBookUrl = createErrorBookUrl(subjectId, periodId);
                    if (!TextUtils.isEmpty(errorBookUrl)) {
                        ARouter.getInstance().build("/app/WebActivity").withString("Url", errorBookUrl)
                                .navigation();
                    }
                } else {
                    ToastUtil.showToast(mContext, "获取上次选择教材信息失败");
                }
            }

            @Override
            public void onGetChapterCacheFail(String errorMsg) {
                ToastUtil.showToast(mContext, "获取教材失败");
            }

            @Override
            public void onGetChapterCacheEmpty() {
                ToastUtil.showToast(mContext, "请选择教材后再试");
            }
        });
        // The view is attached above before loading, because results only come back through it.
        chapterCachePresenter.loadLastChapter(mContext, true);
    }
}

/*
 * Shows the signed-in teacher's account, name, school and class from
 * BaseApplication.getUserInfo(). It offers logout, a class-group web page, a scanner, and a school
 * switch when the user belongs to more than one school. All taps go through one listener that
 * switches on the view id. A school switch runs from the dialog callback on a worker thread: check
 * authorization, change the school on the server, clear the login server cache, log in again, then
 * refresh the labels.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.LoginActivity;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.activity.ScanActivity;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentLoggedBinding;
import com.cylalix.eschoolbag.teacherlogin.dialog.SchoolChooseDialog;
import com.cylalix.eschoolbag.teacherlogin.model.SchoolInfo;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.LoginPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.UserInfo7Presenter;
import com.zenbetro.filepicker.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoggedFragment extends BaseFragment<FragmentLoggedBinding> {

    private LoginActivity mActivity;
    /**
     * Snapshot taken in loadStudentInfo and replaced after a successful school switch; the click
     * handlers and setSchoolChangeVisible read it without re-fetching.
     */
    private UserInfo mUserInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = (LoginActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public FragmentLoggedBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoggedBinding.inflate(inflater, container, false);
    }

    @Override
    public void init() {

    }

    @Override
    public void initViews() {
        // Must run before setSchoolChangeVisible, which reads mUserInfo.
        loadStudentInfo();
        binding.btnLogout.setOnClickListener(mOnClickListener);
        binding.llSchool.setOnClickListener(mOnClickListener);
        binding.layoutClassSetting.setOnClickListener(mOnClickListener);
        binding.llScan.setOnClickListener(mOnClickListener);
        setSchoolChangeVisible();
    }

    @Override
    public void initPresenter() {
        // Paired with unregister in destroyPresenter so this fragment stops receiving events once
        // it is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroyPresenter() {
        EventBus.getDefault().unregister(this);
    }

    private void loadStudentInfo() {
        // When no user is stored, every label keeps its layout default; the class label is filled
        // only when a current class exists.
        mUserInfo = BaseApplication.getUserInfo();
        if (mUserInfo != null) {
            binding.tvAccount.setText(mUserInfo.getAccount());
            binding.tvName.setText(mUserInfo.getName());
            binding.tvSchool.setText(mUserInfo.getOrganame());
            if (mUserInfo.getCurClassInfo() != null)
                binding.tvClass.setText(mUserInfo.getCurClassInfo().getClassName());
        }
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_logout: {
                    // While the class screen connection flag is set, logout is refused with a
                    // toast that says the account can't be logged out during the connection.
                    if (BaseApplication.isClassConnected) {
                        ToastUtil.showShort(mContext, "同屏连接中，禁止退出账号！");
                        return;
                    }
                    // The broadcast and the fragment reload happen only when logout reports
                    // success; on failure the screen stays as it is.
                    boolean logoutSuccess = mActivity.logout();
                    if (logoutSuccess) {
                        mActivity.sendBroadcast(new Intent("com.cylalix.eschoolbag.teacherlogin.logout"));
                        mActivity.loadFragment();
                    }
                    break;
                }
                case R.id.layout_class_setting: {
                    // Builds the class-group page address from the current user's codes, ids and
                    // names; authPlatformCode is added only when it is non-empty.
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://jxzs-comment.eduportal.example/GroupManage/zu.html?");
                    sb.append("platformCode=")
                            .append(mUserInfo.getPlatformCode())
                            .append("&loginPlatformCode=")
                            .append(mUserInfo.getLoginPlatformCode())
                            .append("&userId=")
                            .append(mUserInfo.getPersonid())
                            .append("&userName=")
                            .append(mUserInfo.getAccount())
                            .append("&userRealName=")
                            .append(mUserInfo.getName())
                            .append("&orgId=")
                            .append(mUserInfo.getOrgaid());
                    if (!TextUtils.isEmpty(mUserInfo.getAuthPlatformCode()))
                        sb.append("&authPlatformCode=")
                                .append(mUserInfo.getAuthPlatformCode());
                    ARouter.getInstance().build("/app/WebActivity")
                            .withString("Url", sb.toString())
                            .navigation();
                    break;
                }
                case R.id.ll_school: {
                    // The dialog opens only for more than one school; with none or one the tap
                    // does nothing, which matches the arrow that setSchoolChangeVisible hides.
                    List<SchoolInfo> schools = mUserInfo.getSchoolInfoList();
                    if(schools!=null && schools.size()>1) {
                        new SchoolChooseDialog(getContext(), mUserInfo, mOnSchoolChooseListener).show();
                    }
                    break;
                }
                case R.id.ll_scan: {
                    Intent i = new Intent(getContext(), ScanActivity.class);
                    startActivity(i);
                    break;
                }
            }
        }
    };

    private final SchoolChooseDialog.OnSchoolChooseListener mOnSchoolChooseListener = new SchoolChooseDialog.OnSchoolChooseListener() {
        @Override
        public void onSchoolChanged(UserInfo userInfo, final SchoolInfo schoolInfo) {
            final UserInfo7Presenter userInfo7Presenter = new UserInfo7Presenter();
            final LoginPresenter lp = new LoginPresenter(mActivity);
            // Shown on the UI thread before the worker starts; every outcome below dismisses it.
            showLoadingDialog();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Temporary user whose orgaid is the target school, so the authorization check
                    // is made against the school being switched to, not the current one.
                    UserInfo ui = new UserInfo();
                    ui.setPersonid(mUserInfo.getPersonid());
                    ui.setOrgaid(schoolInfo.getSchoolId());
                    ui.setPlatformCode(mUserInfo.getPlatformCode());
                    ui.setLoginPlatformCode(mUserInfo.getLoginPlatformCode());
                    // The synchronous presenter calls block, which is why this sequence runs on a
                    // separate thread.
                    boolean hasAuth = lp.hasJxzsAuthSync(ui);

                    if(hasAuth) {
                        boolean success = userInfo7Presenter.changeSchoolSync(mUserInfo.getAamifUrl(), mUserInfo.getUsessionid(), schoolInfo.getSchoolId());
                        if (success) {
                            // The cached login state is cleared before logging in again with the
                            // stored account and password, so the new session is built for the new
                            // school.
                            lp.clearLoginServerCache(mUserInfo.getPersonid(), mUserInfo.getLoginPlatformCode(), mUserInfo.getPlatformCode());

                            lp.login(mUserInfo.getAccount(), mUserInfo.getPassword(), null, true, false, false, new LoginPresenter.ILoginListener() {
                                @Override
                                public void onLoginSuccess(UserInfo userInfo, boolean isFirstLogin, boolean isSwitchTo7Login) {
                                    dismissLodingDialog();
                                    // After LoginActivity records the new user, loadStudentInfo
                                    // re-reads BaseApplication's user to refresh the labels.
                                    mActivity.loginSuccess(userInfo, isFirstLogin, false);
                                    loadStudentInfo();
                                }

                                @Override
                                public void onLoginFailed(String result, int failedCode) {
                                    dismissLodingDialog();
                                    ToastUtil.showShort(mActivity, "切换学校失败");
                                }
                            }, null, null);
                        }else{
                            // Toasts and the dialog touch views, so this failure path posts back
                            // to the UI thread.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(mActivity, "切换学校失败");
                                    dismissLodingDialog();
                                }
                            });

                        }
                    }else{
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // No authorization for this school: the toast says the school's
                                // tablet edition isn't licensed, so the switch is not possible.
                                ToastUtil.showShort(mActivity, "没有中学版平板授权，无法切换到该学校");
                                dismissLodingDialog();
                            }
                        });
                    }
                }
            }).start();
        }

        @Override
        public void cancel() {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(String tag) {
        if (!TextUtils.isEmpty(tag)) {

        }

    }

    private void setSchoolChangeVisible() {
        // The switch arrow appears only when there are at least two schools to choose from.
        List<SchoolInfo> schools = mUserInfo != null ? mUserInfo.getSchoolInfoList() : null;
        if(schools!=null && schools.size()>1) {
            binding.ivSchoolChage.setVisibility(View.VISIBLE);
        }else {
            binding.ivSchoolChage.setVisibility(View.GONE);
        }
    }

}

/*
 * Hosts the teacher login flow in one fragment container. On create it reads the cached user from
 * BaseApplication and shows either the logged-in fragment or the normal login fragment, each built
 * from an ARouter path. Back, from the hardware key or the top bar, moves from a region login
 * fragment to the platform chooser, from the chooser to normal login, and closes the activity from
 * the normal or logged fragments. loginSuccess and logout refresh the application-wide user info
 * and post EventBus string events. createResultInfo builds the extras that are returned to callers
 * or broadcast.
 */
package com.cylalix.eschoolbag.teacherlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.teacherlogin.activity.BaseWebActivity;
import com.cylalix.eschoolbag.teacherlogin.base.BaseActivity;
import com.cylalix.eschoolbag.teacherlogin.databinding.ActivityLoginBinding;
import com.cylalix.eschoolbag.teacherlogin.fragment.ChoosePlatformFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoggedFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginAnHuiFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginNormalFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginSHBaoshanFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginShangHaiFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginSongJiangFragment;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    public static final String PARAM_FROM_TY_APP = "isFromTYApp";
    /**
     * Filled from the Intent extra of the same name when the companion Autowired class's inject
     * runs; otherwise it stays false.
     */
    @Autowired(name = PARAM_FROM_TY_APP)
    boolean isFromTYApp;

    /**
     * Snapshot of BaseApplication's cached user; null means nobody is logged in. It decides which
     * fragment loadFragment shows and whether checkTYLauncher returns at once.
     */
    private UserInfo mUserInfo;

    /**
     * Passes isFromTYApp as false, so checkTYLauncher never closes an activity started this way.
     */
    private static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(PARAM_FROM_TY_APP, false);
        context.startActivity(intent);
    }

    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationAndStatusBar();
        // Must run before initViews, because loadFragment branches on mUserInfo.
        initStudentInfo();
        initParams();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after onCreate has set mUserInfo. A TY launch with a cached user
        // therefore finishes before the user can interact.
        checkTYLauncher();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Replaces the default back-stack pop: the next fragment is chosen by the current fragment's
     * type and shown through a new replace. A missing or unlisted fragment makes back do nothing.
     */
    public void back() {
        Fragment curFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if(curFragment != null) {
            if (curFragment instanceof LoggedFragment || curFragment instanceof LoginNormalFragment) {
                finish();
            } else if (curFragment instanceof ChoosePlatformFragment) {
                // The platform chooser leads back to the normal login screen.
                Fragment fragment = (Fragment) ARouter.getInstance().build(NavigationConstant.FRAGMENT_URL_LOGIN_NORMAL).navigation();
                replaceFragment(fragment);
            } else if (curFragment instanceof LoginShangHaiFragment
                    || curFragment instanceof LoginSHBaoshanFragment
                    || curFragment instanceof LoginAnHuiFragment
                    || curFragment instanceof LoginSongJiangFragment) {
                // Every region-specific login screen leads back to the platform chooser.
                Fragment fragment = (Fragment) ARouter.getInstance().build(NavigationConstant.FRAGMENT_URL_CHOOSE_PLATFORM).navigation();
                replaceFragment(fragment);
            }
        }


    }

    private void initParams() {

    }

    private void initStudentInfo() {
        mUserInfo = BaseApplication.getUserInfo();
    }

    private void initViews() {
        loadFragment();

        // The top bar's back view goes through the same back() logic as the hardware key.
        binding.viewTop.setBackViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * Only the seven listed fragment types change the title; any other fragment leaves the
     * previous title in place.
     */
    private void setTitle(Fragment curFragment) {
        LogUtil.e("peng", "setTitle, curFragment = " + curFragment);
        if(curFragment != null) {
            if (curFragment instanceof LoginNormalFragment) {
                binding.viewTop.setTitle("登录");
            } else if (curFragment instanceof LoggedFragment) {
                binding.viewTop.setTitle("账号信息");
            } else if (curFragment instanceof ChoosePlatformFragment) {
                binding.viewTop.setTitle("选择版本");
            } else if (curFragment instanceof LoginShangHaiFragment) {
                binding.viewTop.setTitle("上海登录");
            } else if (curFragment instanceof LoginSHBaoshanFragment) {
                binding.viewTop.setTitle("宝山登录");
            } else if (curFragment instanceof LoginAnHuiFragment) {
                binding.viewTop.setTitle("安徽登录");
            } else if (curFragment instanceof LoginSongJiangFragment) {
                binding.viewTop.setTitle("松江登录");
            }
        }
    }

    public void loadFragment() {
        if (mUserInfo != null) {
            // A cached user gets the account-info fragment; with no user, the normal login form is
            // shown.
            Fragment fragment = (Fragment) ARouter.getInstance().build(NavigationConstant.FRAGMENT_URL_LOGGED).navigation();
            replaceFragment(fragment);
        } else {
            Fragment fragment = (Fragment) ARouter.getInstance().build(NavigationConstant.FRAGMENT_URL_LOGIN_NORMAL).navigation();
            replaceFragment(fragment);
        }
    }

    /**
     * The transaction is committed with commitAllowingStateLoss, so calling this after state is
     * saved does not throw. The title is set at once from the passed fragment, before the commit
     * has executed.
     */
    public void replaceFragment(Fragment fragment) {
        LogUtil.e("peng", "replaceFragment, fragment = " + fragment);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
        setTitle(fragment);
    }

    /**
     * Logout is judged by re-reading: after null is saved and the application cache is refreshed,
     * mUserInfo must come back null. Only then are the school host, the web view cache and the
     * logout event cleared or posted, and the method returns true.
     */
    public boolean logout() {
        ObjectUtil.saveUserInfo(this, null);
        BaseApplication.refreshUserInfo();
        initStudentInfo();

        if (mUserInfo == null) {
            BaseApplication.setSchoolHost(null);
            EventBus.getDefault().post("event_logout_finish");
            BaseWebActivity.clearWebviewCache(this);
            return true;
        } else {
            ToastUtil.showLong(this, "退出登录失败");
            return false;
        }
    }

    /**
     * 使用 登录界面 登录成功
     */
    public void loginSuccess(final UserInfo userInfo, boolean isBroadcast, boolean isFinishWithResult) {
        // The statistics module is initialised with the new user's person, platform and
        // organisation ids first.
        Count.CountInit(this, userInfo.getPersonid(), userInfo.getPlatformCode(),
                userInfo.getLoginPlatformCode(), userInfo.getOrgaid(), 0);

        // Refreshes the application cache so later BaseApplication reads see the new user.
        BaseApplication.refreshUserInfo();
        EventBus.getDefault().post("event_manual_login_success");

        if(isBroadcast) {
            // 登录成功广播
            Intent intent = createResultInfo(userInfo);
            intent.setAction("com.cylalix.eschoolbag.teacherlogin.login");
            sendBroadcast(intent, Actions.PERMISSION_LOGIN_INFO);
        }

        if(isFinishWithResult) {
            ToastUtil.showShort(LoginActivity.this, "登录成功");
            // The Handler uses the calling thread's Looper. After 500 ms the result Intent is
            // built from the same userInfo and the activity finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(Activity.RESULT_OK, createResultInfo(userInfo));
                    finish();
                }
            }, 500);
        }
    }

    /**
     * A null userInfo gives an Intent whose Bundle is empty, with no status key. Otherwise status
     * is always 0, and the extras include the account and password.
     */
    private Intent createResultInfo(UserInfo userInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (userInfo != null) {
            bundle.putString("userId", userInfo.getPersonid());
            bundle.putString("name", userInfo.getName());
            bundle.putString("type", userInfo.getUserType());
            bundle.putString("userSessionId", userInfo.getUsessionid());
            bundle.putString("schoolId", userInfo.getOrgaid());
            bundle.putString("schoolName", userInfo.getOrganame());
            bundle.putString("classInfos", userInfo.getClassInfos());
            bundle.putString("userLogo1", UserInfo.parseUserLogo(userInfo,"1"));
            bundle.putString("userLogo2", UserInfo.parseUserLogo(userInfo,"2"));
            bundle.putString("userLogo3", UserInfo.parseUserLogo(userInfo,"3"));
            bundle.putString("platformCode", userInfo.getPlatformCode());
            bundle.putString("loginPlatformCode", userInfo.getLoginPlatformCode());
            // Stored exactly as isAddressBook_7 returns it, whereas UserProvider's isOpen7 column
            // holds the inverted value.
            bundle.putBoolean("isOpen7", UserInfo.isAddressBook_7(userInfo.getMsconfig()));
            bundle.putString("aamifUrl", userInfo.getAamifUrl());
            bundle.putString("opengatewayUrlStr", userInfo.getOpenagetewayUrlStr());
            bundle.putString("appId", userInfo.getOpengatewayAppid());
            bundle.putString("appKey", userInfo.getOpengatewayAppkey());
            bundle.putString("account", userInfo.getAccount());
            bundle.putString("password", userInfo.getPassword());

            bundle.putInt("status", 0);
            bundle.putString("msconfig", userInfo.getMsconfig());
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 从TY应用启动且已登录时，直接返回用户信息并关闭页面
     */
    private boolean checkTYLauncher() {
        // Both conditions are required. A TY launch with no cached user stays on screen so the
        // user can log in.
        if(isFromTYApp && mUserInfo != null) {
            setResult(Activity.RESULT_OK, createResultInfo(mUserInfo));
            finish();
            return true;
        } else {
            return false;
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so the keyboard is hidden only when a view
        // has focus and the input method is active.
        if (imm != null && imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

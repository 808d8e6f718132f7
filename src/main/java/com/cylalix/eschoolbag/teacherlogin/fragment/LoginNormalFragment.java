/*
 * Runs the teacher login screen. It restores saved accounts from a stored account history into the
 * account and password fields and into a drop-down list. On the login or platform button it checks
 * the network and the device serial, then asks DeviceAuthPresenter whether the device is
 * authorised; only an authorised "login" action goes on to the attempt throttling and
 * LoginPresenter. Login results come back through listener objects that may log in again with a
 * chosen platform, school or demo account, save the account on success, and close the loading
 * dialog on failure or cancel. The EventBus subscription and the DeviceAuthPresenter view are
 * attached in initPresenter and released in destroyPresenter.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.superLei.aoparms.annotation.SingleClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.eschoolbag.teacherlogin.LoginActivity;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentLoginNormalBinding;
import com.cylalix.eschoolbag.teacherlogin.dialog.DemoLoginDialog;
import com.cylalix.eschoolbag.teacherlogin.dialog.LoginErrorDialog;
import com.cylalix.eschoolbag.teacherlogin.dialog.PlatformChooseDialog;
import com.cylalix.eschoolbag.teacherlogin.dialog.SchoolChooseDialog;
import com.cylalix.eschoolbag.teacherlogin.model.SchoolInfo;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.ConfigPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.DeviceAuthMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.DeviceAuthPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.LoginPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.UserInfo7Presenter;
import com.cylalix.eschoolbag.utils.AccountHistory;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
import com.cylalix.eschoolbag.utils.CommonUtil;
import com.cylalix.eschoolbag.utils.DeviceUtil;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.NetworkUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;
import com.zenbetro.filepicker.util.PreferencesUtil;
import com.zenbetro.filepicker.util.ToastUtil;
import com.cylalix.eschoolbag.utils.VersionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：登录界面
 */
public class LoginNormalFragment extends BaseFragment<FragmentLoginNormalBinding> {

    /**
     * Log tag used when a history entry is deleted from the drop-down list.
     */
    private static final String TAG = "login";
    /**
     * Drop-down popup that lists past accounts under the account field; built once in
     * initSpinnerPop and shown or dismissed by the arrow button.
     */
    PopupWindow spinner_pop;
    Animation upAnim;
    /**
     * Host activity, cast in onCreate, so hosting this fragment in anything other than a
     * LoginActivity throws a ClassCastException there.
     */
    LoginActivity mActivity;
    private ListAdapter popAdapter;
    private ListView poplist;
    /**
     * Backing list of account names; the same instance is handed to ListAdapter, so it must be
     * changed in place and followed by notifyDataSetChanged. Its size also decides whether the
     * arrow is shown (see spinnerShow).
     */
    private List<String> popdata = new ArrayList<>();
    private Animation downAnim;
    /**
     * Persisted account history; null when nothing could be read, and then created on the first
     * successful login that asks to save the account.
     */
    private AccountHistory hisAccount;

    private LoginPresenter loginPresenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("pengpeng", "LoginNormalFragment, onActivityResult, requestCode = " + requestCode
                + ", resultCode = " + resultCode);
        // Only successful results are handled, and data is used without a null check for request
        // 1099.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 1099 returns a device serial under "serialno"; an empty value or the
                // literal "unknown" is not stored.
                case 1099:
                    String sn = data.getStringExtra("serialno");
                    LogUtil.i("pengpeng", "sn = " + sn);
                    if (!TextUtils.isEmpty(sn) && !sn.equals("unknown")) {
                        PreferencesUtil.putString(mContext, "pref_device_sn", sn);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host is captured before super.onCreate runs.
        mActivity = (LoginActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public FragmentLoginNormalBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginNormalBinding.inflate(inflater, container, false);
    }

    @Override
    public void init() {
        // login() and the result listeners all go through this presenter, so it must exist before
        // any click reaches login.
        loginPresenter = new LoginPresenter(mActivity);
        // Fills popdata from the stored history before the list and fields are used.
        initAccount();
    }

    @Override
    public void initViews() {
        initSpinnerPop();
        initAccountView();
        initOnClickListener();
        initWxLogin();
    }

    @Override
    public void initPresenter() {
        EventBus.getDefault().register(this);
        mDeviceAuthPresenter = new DeviceAuthPresenter();
        mDeviceAuthPresenter.attachView(mDeviceAuthMvpView);
    }

    @Override
    public void destroyPresenter() {
        mDeviceAuthPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the serialized history from "acc.history"; when nothing is read, popdata stays empty
     * and spinnerShow later hides the arrow.
     */
    private void initAccount() {
        hisAccount = (AccountHistory) ObjectUtil.readObject(mActivity, "acc.history");
        if (hisAccount != null) {
            popdata.clear();
            popdata.addAll(hisAccount.getAccount());
        }
    }

    /**
     * Puts the most recent account, with its stored password, into the fields with the cursor at
     * the end. Tags used as state: loginArrow 0 means closed and 1 means open; ivPwdEye 1 means
     * masked and 2 means shown.
     */
    private void initAccountView() {
        if (hisAccount != null) {
            String account = hisAccount.read();
            binding.etAccount.setText(account);
            binding.etAccount.setSelection(binding.etAccount.getText().length());
            binding.etPwd.setText(hisAccount.getPassword(account));
        }
        binding.loginArrow.setTag(0);
        upAnim = AnimationUtils.loadAnimation(mActivity, R.anim.spinner_rotate_up);
        downAnim = AnimationUtils.loadAnimation(mActivity, R.anim.spinner_rotate_down);
        binding.ivPwdEye.setTag(1);
        binding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button appears only when there is text and the history arrow is
                // hidden, so the two never show together.
                if (s.length() > 0 && binding.loginArrow.getVisibility() == View.GONE) {
                    binding.ivDeleteUsername.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDeleteUsername.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password follows the account text: each edit looks the new text up in the
                // history, and an empty account clears the password.
                if (s.length() > 0 && hisAccount != null) {
                    binding.etPwd.setText(hisAccount.getPassword(s.toString()));
                } else {
                    binding.etPwd.setText("");
                }
            }
        });
    }

    private void initSpinnerPop() {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_account,
                null);
        spinner_pop = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        spinner_pop.setAnimationStyle(R.style.popwindow_anim_style);
        spinner_pop.setFocusable(true);
        spinner_pop.setOutsideTouchable(false);
        spinner_pop.setBackgroundDrawable(new BitmapDrawable());

        // Resets the arrow after the popup closes for any reason: it rechecks visibility, clicks
        // the arrow while its tag is still 1 (the popup is no longer showing, so that branch does
        // nothing), then sets the tag to 0 and plays the down animation.
        spinner_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                spinnerShow();
                binding.loginArrow.performClick();
                binding.loginArrow.setTag(0);
                binding.loginArrow.startAnimation(downAnim);
            }
        });

        poplist = (ListView) contentView.findViewById(R.id.poplist);
        popAdapter = new ListAdapter(mActivity, popdata);
        poplist.setAdapter(popAdapter);
        // Hides the arrow right away when there is no history.
        spinnerShow();

        /**
         * listview选中
         */
        poplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Selecting an entry fills the account, which also refills the password through
                // the text watcher. The password is then set again directly.
                binding.etAccount.setText(popdata.get(position));
                binding.etAccount.setSelection(binding.etAccount.getText().length());
                binding.etAccount.setFocusable(true);
                binding.etAccount.setFocusableInTouchMode(true);
                binding.etAccount.requestFocus();
                if (hisAccount != null) {
                    binding.etPwd.setText(hisAccount.getPassword(popdata.get(position)));
                    // Updates the history for the chosen position, which assumes popdata and the
                    // history list share the same order.
                    hisAccount.update(mActivity, position);
                }
                // Dismissing here runs the dismiss listener, which resets the arrow.
                spinner_pop.dismiss();
            }
        });
    }

    /**
     * Shows the arrow only while popdata has entries; when it empties, an open popup is also
     * dismissed, which runs the dismiss listener again but finds the popup already closed.
     */
    private void spinnerShow() {
        if (popdata.size() > 0) {
            binding.loginArrow.setVisibility(View.VISIBLE);
        } else {
            binding.loginArrow.setVisibility(View.GONE);
            if (spinner_pop != null && spinner_pop.isShowing()) {
                spinner_pop.dismiss();
            }
        }
    }

    private void initOnClickListener() {
        binding.layoutChoosePlatform.setOnClickListener(mOnClickListener);
        binding.btnLogin.setOnClickListener(mOnClickListener);
        binding.rlRoot.setOnClickListener(mOnClickListener);
        binding.loginArrow.setOnClickListener(mOnClickListener);
        binding.ivDeleteUsername.setOnClickListener(mOnClickListener);
        binding.ivPwdEye.setOnClickListener(mOnClickListener);
    }

    /**
     * Shared handler for every clickable view; the SingleClick annotation is given a 2000 ms
     * window and a set of view ids for repeated clicks.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SingleClick(value = 2000, ids = {2131296650, 2131296746, 2131296591, 2131296870, 2131296384})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_choose_platform:
                    // Both the platform and login buttons pass through the network, serial and
                    // device-auth checks; the action string comes back unchanged in
                    // onDeviceAuthResult.
                    checkSnValid("choosePlatform");
                    break;
                case R.id.btn_login:
                    LogUtil.i("pengpeng", "login");
                    checkSnValid("login");
                    break;
                case R.id.rl_root:
                    mActivity.hideSoftInput();
                    break;
                case R.id.login_arrow:
                    final int tag = (int) binding.loginArrow.getTag();
                    // Opening: rotates the arrow up, marks it open, hides the keyboard and shows
                    // the popup 100 ms later below rlAccount, shifted 7 px up.
                    if (tag == 0) {
                        binding.loginArrow.startAnimation(upAnim);
                        binding.loginArrow.setTag(1);
                        if (spinner_pop != null && !spinner_pop.isShowing()) {
                            mActivity.hideSoftInput();
                            binding.rlAccount.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    spinner_pop.showAsDropDown(binding.rlAccount, 0, -7);
                                }
                            }, 100);
                        }
                    } else {
                        // Closing goes through dismiss so the dismiss listener resets the tag and
                        // animation.
                        if (spinner_pop != null && spinner_pop.isShowing()) {
                            spinner_pop.dismiss();
                        }
                    }
                    break;
                case R.id.iv_delete_username:
                    binding.etAccount.setText("");
                    break;
                case R.id.iv_pwd_eye:
                    // The tag is an Integer boxed by setTag, read back through toString. 1
                    // switches to plain text (tag 2), any other value switches back to masked (tag
                    // 1).
                    int flag = Integer.parseInt(binding.ivPwdEye.getTag().toString());
                    if (flag == 1) {
                        binding.ivPwdEye.setTag(2);
                        binding.ivPwdEye.setImageResource(R.mipmap.icon_pwd_show);
                        binding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        binding.ivPwdEye.setTag(1);
                        binding.ivPwdEye.setImageResource(R.mipmap.icon_pwd_hide);
                        binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // Moves the cursor back to the end of the password after the display mode
                    // changes.
                    String pwd = binding.etPwd.getText().toString();
                    binding.etPwd.setSelection(pwd.length());
                    break;
                default:
                    break;
            }
        }
    };

    private void initWxLogin() {

    }

    private void showLoginErrorDialog() {
        new LoginErrorDialog(mActivity).show();
    }

    /**
     * Guards a login attempt in a fixed order: non-empty fields, network, lock window, stale-count
     * reset, attempt limit. Only then does it record the attempt time, show the loading dialog and
     * call the presenter.
     */
    public void login(String account, String password) {
        // 登录前检测
        if (!loginCheck(account, password)) {
            return;
        }

        if (!NetworkUtil.isConnected(mActivity)) {
            ToastUtil.showShort(mActivity, "网络未连接");
            return;
        }

        // 判断是否处于锁定状态
        long lastLockStamp = PreferencesUtil.getLong(mActivity, "pref_login_error_lock_stamp");
        long now = CommonUtil.getServerTimeMillis();
        // 5 * 60 * 1000 = 300000 ms. For example, with a lock stamp at T, an attempt at T + 120000
        // gives 120000 < 300000 and only shows the error dialog; at T + 300000 the lock no longer
        // applies.
        if (now - lastLockStamp < 5 * 60 * 1000) {
            showLoginErrorDialog();
            return;
        }

        // 判断上次登录是否与本次登录相差很长时间，如后需清除错误次数
        long lastStamp = PreferencesUtil.getLong(mActivity, "pref_login_last_stamp");
        // If more than 300000 ms passed since the last recorded attempt, the error count starts
        // again from 0.
        if (now - lastStamp > 5 * 60 * 1000) {
            PreferencesUtil.putInt(mActivity, "pref_login_error_count", 0);
        }

        // 需要控制登录次数
        int count = PreferencesUtil.getInt(mActivity, "pref_login_error_count");
        LogUtil.d("peng", "登录次数： " + (count + 1));
        // This method only reads and resets the error count. Once it reaches 6, a new 5-minute
        // lock starts from the server time, the count goes back to 0, and this attempt is refused.
        if (count >= 6) {
            PreferencesUtil.putLong(mActivity, "pref_login_error_lock_stamp", CommonUtil.getServerTimeMillis());
            PreferencesUtil.putInt(mActivity, "pref_login_error_count", 0);
            showLoginErrorDialog();
            return;
        }

        // Recording the time before the request means the next call measures its gap from this
        // attempt.
        PreferencesUtil.putLong(mActivity, "pref_login_last_stamp", CommonUtil.getServerTimeMillis());
        showLoadingDialog("登录中...");
        // First attempt passes a null platform code and all three listeners; the listeners below
        // may call login again with a platform code and different flags.
        loginPresenter.login(account, password, null, true, true, true, mLoginListener,
                mOnPlantformChooseListener, mSchoolChooseListener);
    }

    /**
     * Checks account before password, so at most one toast appears. TextUtils.isEmpty treats only
     * null or zero length as empty, so whitespace passes.
     */
    private boolean loginCheck(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(mActivity, "帐号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(mActivity, "密码不能为空");
            return false;
        }

        return true;
    }

    /**
     * 登录的回调
     */
    private final LoginPresenter.ILoginListener mLoginListener = new LoginPresenter.ILoginListener() {
        @Override
        public void onDemoLoginEnable(String account, String password, String platformCode) {
            new DemoLoginDialog(mActivity, new DemoLoginDialog.OnDemoLoginListener() {
                @Override
                public void onPersonalClicked() {
                    loginPresenter.login(account, password, platformCode, true, false,
                            true, mLoginListener,
                            mOnPlantformChooseListener, mSchoolChooseListener);
                }

                @Override
                public void onDemoClicked() {
                    final ConfigPresenter configPresenter = new ConfigPresenter();
                    configPresenter.softConfigAes(new ConfigPresenter.OnSoftConfigAesListener() {
                        @Override
                        public void onLoadDemoAccountSuccess(String account, String password, String platformCode) {
                            // These parameters hide the outer account and password, so this login
                            // uses the fetched demo credentials.
                            loginPresenter.login(account, password, platformCode, true, false,
                                    false, mLoginListener, mOnPlantformChooseListener, mSchoolChooseListener);
                        }

                        @Override
                        public void onLoadDemoAccountFail(String errMsg) {
                            // Falls back to a fixed message when the config call gives no error
                            // text; the loading dialog is closed either way.
                            if (!TextUtils.isEmpty(errMsg)) {
                                ToastUtil.showShort(mActivity, errMsg);
                            } else {
                                ToastUtil.showShort(mActivity, "演示账号登录失败");
                            }
                            dismissLodingDialog();
                        }
                    });
                }

                @Override
                public void onCancelClicked() {
                    dismissLodingDialog();
                }
            }).show();
        }

        @Override
        public void onLoginSuccess(UserInfo userInfo, boolean isAutoLogin, boolean saveAccount) {
            dismissLodingDialog();
            // History is only written when the presenter asks for it; popdata is not refreshed
            // here.
            if (saveAccount) {
                // 保存最近登录的账号
                if (hisAccount == null) {
                    hisAccount = new AccountHistory();
                }
                String username = userInfo.getAccount();
                hisAccount.save(mActivity, username, userInfo.getPassword());
            }

            // Hands the logged-in user to the activity, which takes over from here.
            mActivity.loginSuccess(userInfo, isAutoLogin, true);
        }

        @Override
        public void onLoginFailed(String errMsg, int errCode) {
            // 3, 未加入班级
            if (3 == errCode) {
                // Code 3 (not in a class) gets a long toast and code 5 means a non-teacher
                // account. Other codes check for a Volley timeout class name, then show the server
                // text or a generic server error.
                ToastUtil.showLong(mActivity, "未加入班级");
            } else if (errCode == 5) {
                ToastUtil.showShort(mActivity, "非教师帐户");
            } else {
                if ("com.android.volley.TimeoutError".equals(errMsg)) {
                    ToastUtil.showShort(mActivity, "服务器超时");
                } else {
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtil.showShort(mActivity, errMsg);
                    } else {
                        ToastUtil.showShort(mActivity, "服务器错误");
                    }
                }
            }
            // Reached on every branch, so the loading dialog always closes after a failure.
            dismissLodingDialog();
        }
    };

    /**
     * 平台选择的回调
     */
    private final PlatformChooseDialog.OnPlantformChooseListener mOnPlantformChooseListener =
            new PlatformChooseDialog.OnPlantformChooseListener() {
                @Override
                public void relogin(UserInfo userInfo) {
                    try {
                        // Passes itself as the platform listener, so later platform prompts from
                        // this login come back here. An exception is only printed and leaves the
                        // loading dialog open.
                        loginPresenter.login(userInfo.getAccount(), userInfo.getPassword(),
                                userInfo.getLoginPlatformCode(), true, true,
                                true, mLoginListener,
                                this, mSchoolChooseListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void cancel() {
                    dismissLodingDialog();
                }
            };

    /**
     * 切换学校的回调
     */
    private final SchoolChooseDialog.OnSchoolChooseListener mSchoolChooseListener = new SchoolChooseDialog
            .OnSchoolChooseListener() {
        @Override
        public void onSchoolChanged(final UserInfo userInfo, SchoolInfo schoolInfo) {
            // Asks the server to switch school using the user's URL and session id; the loading
            // dialog stays open until the outcome.
            final UserInfo7Presenter userInfo7Presenter = new UserInfo7Presenter();
            userInfo7Presenter.changeSchool(userInfo.getAamifUrl(), userInfo.getUsessionid(),
                    schoolInfo.getSchoolId(), new UserInfo7Presenter.OnChangeSchoolListener() {
                        @Override
                        public void onChangedSchoolSuccess() {
                            // On success, server-side login caches for this person and platform
                            // are cleared and login runs again on a new thread. It passes null for
                            // the school listener.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        loginPresenter.clearLoginServerCache(userInfo.getPersonid(), userInfo.getLoginPlatformCode(),
                                                userInfo.getPlatformCode());
                                        loginPresenter.login(userInfo.getAccount(),
                                                userInfo.getPassword(), userInfo.getLoginPlatformCode(), true, true,
                                                true, mLoginListener,
                                                mOnPlantformChooseListener, null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }

                        @Override
                        public void onChangedSchoolFail() {
                            // A failed switch only closes the loading dialog.
                            dismissLodingDialog();
                        }
                    });
        }

        @Override
        public void cancel() {
            dismissLodingDialog();
        }
    };

    /**
     * Event Bus 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(String message) {
        // Reacts only to "event_load_sn". On devices that support signing and have the projection
        // service app installed, it asks for the serial through the server, passing this fragment,
        // and tells the user to retry.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (message.equals("event_load_sn")) {
            if (DeviceUtil.isSupportSign(mContext)) {
                if (VersionUtil.checkAPKInstalled(mContext, "com.cylalix.eschoolbag.projectionservice")) {
                    CheckAppUtil.getSnByServer(this);
                    ToastUtil.showToast(mContext, "未检测到设备码，请重试");
                }
            }
        }
    }

    /**
     * Common gate for both buttons: no network stops here. On signing devices an empty or
     * "unknown" serial also stops here, first requesting a serial when the projection app is
     * installed. Otherwise the device-auth check runs, and its answer arrives in
     * mDeviceAuthMvpView with the same action.
     */
    final void checkSnValid(String action) {
        if (!NetworkUtil.isConnected(mContext)) {
            ToastUtil.showToast(mContext, "网络未连接");
            return;
        }

        String sn = DeviceUtil.getSN(mContext);
        LogUtil.d("peng", "checkSN, sn = " + sn);

        if (DeviceUtil.isSupportSign(mContext)) {
            if (TextUtils.isEmpty(sn) || sn.equals("unknown")) {
                if (CheckAppUtil.checkProjectionInstall(mContext)) {
                    CheckAppUtil.getSnByServer(LoginNormalFragment.this);
                    ToastUtil.showToast(mContext, "未检测到设备码，请重试");
                }
                return;
            }
        }

        // 判断设备授权信息
        mDeviceAuthPresenter.checkDeviceAuth(mContext, true, sn, action);
    }

    /**
     * Created and attached in initPresenter and detached in destroyPresenter; checkSnValid calls
     * it without a null check.
     */
    private DeviceAuthPresenter mDeviceAuthPresenter;

    private final DeviceAuthMvpView mDeviceAuthMvpView = new DeviceAuthMvpView() {
        @Override
        public void onDeviceNotAuth(String errMsg, String action) {
            // An unauthorised device routes to the device authorisation screen and drops the
            // pending action.
            ToastUtil.showToast(mContext, "设备未授权");
            ARouter.getInstance().build("/app/DeviceAuthActivity").navigation();
        }

        @Override
        public void onDeviceAuthResult(boolean success, String errMsg, String action) {
            // With no action there is nothing to continue, so the result is ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (success) {
                if (action.equals("login")) {
                    // A normal login resets pref_login_platform to 0, then reads the current field
                    // values and runs the guarded login.
                    PreferencesUtil.putInt(mActivity, "pref_login_platform", 0);
                    String account = binding.etAccount.getText().toString();
                    String password = binding.etPwd.getText().toString();
                    login(account, password);
                } else if (action.equals("choosePlatform")) {
                    // The platform action swaps in the fragment that the router resolves for the
                    // platform chooser.
                    mActivity.replaceFragment((Fragment) ARouter.getInstance().
                            build("/app/ChoosePlatformFragment").navigation());
                }
            } else {
                // Failure appends the server message to the toast when one is given.
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtil.showToast(mContext, "获取设备授权信息错误，" + errMsg);
                } else {
                    ToastUtil.showToast(mContext, "获取设备授权信息错误");
                }
            }
        }
    };

    /**
     * Adapter over popdata; resource 0 is passed because getView inflates its own row layout.
     */
    private class ListAdapter extends ArrayAdapter<String> {
        public ListAdapter(Context context, List<String> datas) {
            super(context, 0, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Captured per bind so the delete button removes the entry of this row, even after the
            // row view is recycled.
            final String acc = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(
                        R.layout.layout_acc_history_item, parent, false);
                holder = new ViewHolder();
                holder.item = (LinearLayout) convertView.findViewById(R.id.layout_item);
                holder.tv = (TextView) convertView.findViewById(R.id.text);
                holder.move = (ImageButton) convertView.findViewById(R.id.move);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row that equals the current account text is drawn highlighted with a selected
            // delete icon; every other row gets a transparent background and the normal icon.
            String current = binding.etAccount.getText().toString();
            if (!TextUtils.isEmpty(current) && current.equals(getItem(position))) {
                holder.item.setBackgroundColor(Color.parseColor("#49A0FB"));
                holder.tv.setTextColor(Color.parseColor("#FFFFFF"));
                holder.move.setImageDrawable(getResources().getDrawable(R.drawable.selector_account_selected_delete));
            } else {
                holder.item.setBackgroundColor(Color.parseColor("#00000000"));
                holder.tv.setTextColor(Color.parseColor("#888888"));
                holder.move.setImageDrawable(getResources().getDrawable(R.drawable.selector_account_delete));
            }
            holder.tv.setText(getItem(position));
            // The listener is set again on each bind because rows are reused.
            holder.move.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 清除登录历史账号
                    if (hisAccount != null) {
                        // Removes the entry from the persisted history first.
                        hisAccount.remove(mActivity, acc);
                    }
                    LogUtil.d(TAG, binding.etAccount.getText() + " " + acc);
                    // Clearing the field when the deleted account is shown also clears the
                    // password through the text watcher.
                    if (binding.etAccount.getText().toString().equals(acc)) {
                        binding.etAccount.setText("");
                    }
                    // Removes by value, then refreshes the list and lets spinnerShow hide the
                    // arrow and close the popup once the last entry is gone.
                    popdata.remove(acc);
                    popAdapter.notifyDataSetChanged();
                    spinnerShow();
                }
            });

            return convertView;
        }

        /**
         * Caches the row's container, label and delete button so a recycled row skips
         * findViewById.
         */
        class ViewHolder {
            public LinearLayout item;
            public TextView tv;
            public ImageButton move;
        }
    }
}

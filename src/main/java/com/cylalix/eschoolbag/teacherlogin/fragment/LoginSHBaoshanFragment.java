/*
 * Hosts a WebView login page that starts an OAuth authorization flow and watches every navigation
 * for an authCode parameter. A valid code goes to DdLoginPresenter, which answers through
 * mDdLoginMvpView with either a ticket or an error message. A ticket is passed on the UI thread to
 * LoginPresenter.loginByTicket, whose listener either hands the user to LoginActivity or clears
 * the WebView cache and reloads the login page. init must run before initPresenter, because the
 * LoginPresenter is built from the activity reference that init stores, and destroyPresenter
 * undoes the attachView made in initPresenter.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylalix.eschoolbag.teacherlogin.LoginActivity;
import com.cylalix.eschoolbag.teacherlogin.activity.BaseWebActivity;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentLoginShBaoshanBinding;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.DdLoginMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.DdLoginPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.LoginPresenter;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.NetworkUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginSHBaoshanFragment extends BaseFragment<FragmentLoginShBaoshanBinding> {

    private static final String TAG = "login";
    private LoginActivity mActivity;
    private LoginPresenter loginPresenter;
    private DdLoginPresenter mDdLoginPresenter;

    /**
     * Substrings of URLs the WebView must not open; any navigation whose URL contains one of these
     * entries is cancelled in shouldOverrideUrlLoading.
     */
    private static final List<String> forbidUrlList = new ArrayList<String>();
    /**
     * Starting page of the flow, loaded when the views are first set up and again after every
     * failed ticket exchange or ticket login so the user can retry.
     */
    private static final String LOGIN_URL = "https://login.dingtalk.com/oauth2/auth?redirect_uri=https%3A%2F%2Fwww.eduportal.example&response_type=code&client_id=YOUR_DINGTALK_CLIENT_ID&scope=openid&state=dddd&prompt=consent";

    public static LoginSHBaoshanFragment newInstance() {
        return new LoginSHBaoshanFragment();
    }
    @Override
    public FragmentLoginShBaoshanBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginShBaoshanBinding.inflate(inflater, container, false);
    }

    @Override
    public void init() {
        mActivity = (LoginActivity) getActivity();
    }

    @Override
    public void initViews() {
        // Settings are applied before the first load so the login page already runs with
        // JavaScript and DOM storage enabled.
        initWebViewSetting(binding.webview);
        loadUrl(LOGIN_URL);
    }

    @Override
    public void initPresenter() {
        loginPresenter = new LoginPresenter(mActivity);
        mDdLoginPresenter = new DdLoginPresenter();
        // Registers this fragment's callback object with the presenter; destroyPresenter detaches
        // it again.
        mDdLoginPresenter.attachView(mDdLoginMvpView);
    }

    @Override
    public void destroyPresenter() {
        mDdLoginPresenter.detachView();
    }

    private void initWebViewSetting(WebView webView) {
        // On API 19 and later the WebView is switched to software rendering before any content is
        // drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持javascript弹框

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // The WebView stores no form passwords and file access is turned off, while DOM storage
        // stays enabled.
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
    }
    /**
     * Starts loading the URL and installs a new WebViewClient; each call replaces the previous
     * client, so a reload after a failure also resets the URL interception to this same logic.
     */
    private void loadUrl(String url) {
        LogUtil.d(TAG, "WebActivity: target Url===>" + url);
        binding.webview.loadUrl(url);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("webLogin", "shouldOverrideUrlLoading, url = " + url);
                // Returning true cancels the navigation, so a URL that matches an entry never
                // loads.
                for (String forbiddenUrl : forbidUrlList) {
                    if (url.contains(forbiddenUrl)) {
                        LogUtil.d("webLogin", "禁止访问：" + url);
                        return true;
                    }
                }

                // Every navigation URL is scanned, and only a 32-character authCode value starts
                // the ticket exchange.
                String authCode = getAuthCode(url);
                LogUtil.d("webLogin", "authCode found = " + !TextUtils.isEmpty(authCode));
                if (!TextUtils.isEmpty(authCode)) {
                    mDdLoginPresenter.ddLogin(authCode);
                }
                // Unlike the ticket flow in the other login fragments, the page that carries the
                // authCode is not cancelled: the default implementation lets the WebView go on
                // loading it.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Returns the value after the first "authCode=" in the URL, or an empty string when there is
     * no match or the value is not exactly 32 characters. The character class accepts digits,
     * ASCII letters and '|', and group(0) is the whole "authCode=value" text, which is split on
     * '=' to keep the value. Example: "...?authCode=" followed by 32 letters and digits returns
     * those 32 characters, while 31 characters returns "".
     */
    private String getAuthCode(String url) {
        String authCode = "";
        try {
            String regTicket = "authCode=([\\d|a-zA-Z|]+)";
            Matcher mTicket = Pattern.compile(regTicket).matcher(url);
            if (mTicket.find()) {
                String ch = mTicket.group(0);
                if (!TextUtils.isEmpty(ch)) {
                    String[] array = ch.split("=");
                    if (array.length > 1) {
                        if (array[1].length() == 32) {
                            authCode = array[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return authCode;
    }

    private String getTicket(String url) {
        String ticket = "";
        try {
            String regTicket = "ticket=([\\d|a-zA-Z|]+)";
            Matcher mTicket = Pattern.compile(regTicket).matcher(url);
            if (mTicket.find()) {
                String ch = mTicket.group(0);
                if (!TextUtils.isEmpty(ch)) {
                    String[] array = ch.split("=");
                    if (array.length > 1) {
                        if (array[1].length() == 32) {
                            ticket = array[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ticket;
    }
    /**
     * Shows the loading dialog and, when a connection exists, requests a ticket login with fixed
     * values in the two code positions that LoginSongJiangFragment fills from the redirect URL;
     * the result comes back through mLoginListener.
     */
    private void login(String ticket) {
        LogUtil.e("webLogin", "login with ticket");
        showLoadingDialog("登录中...");
        if (NetworkUtil.isConnected(mActivity)) {
            loginPresenter.loginByTicket(ticket, "310999", "310999", true, mLoginListener);
        } else {
            ToastUtil.showLong(mActivity, "当前没网络");
            loadUrl(LOGIN_URL);
            dismissLodingDialog();
        }
    }

    /**
     * Receives the result of loginByTicket: success goes on to LoginActivity, and failure shows a
     * message and restarts the web login.
     */
    private final LoginPresenter.ILoginListener mLoginListener = new LoginPresenter.ILoginListener() {
        @Override
        public void onLoginSuccess(UserInfo userInfo, boolean isChange, boolean isSyncDevices) {
            dismissLodingDialog();
            // The third argument is always true, whatever isSyncDevices holds.
            mActivity.loginSuccess(userInfo, isChange, true);
        }

        @Override
        public void onLoginFailed(String errorMsg, int errorCode) {
            // Codes 3 and 5 get fixed messages; after those, a Volley timeout is recognised by its
            // exception class name in errorMsg; otherwise the server's message is shown, or a
            // generic one when it is empty.
            if (3 == errorCode) {
                ToastUtil.showLong(mActivity, "未加入班级");
            } else if (errorCode == 5) {
                ToastUtil.showShort(mActivity, "非教师帐户");
            } else if ("com.android.volley.TimeoutError".equals(errorMsg)) {
                ToastUtil.showShort(mActivity, "服务器超时");
            } else if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showShort(mActivity, errorMsg);
            } else {
                ToastUtil.showShort(mActivity, "服务器错误");
            }
            // 清除缓存后重新加载登录页
            BaseWebActivity.clearWebviewCache(mActivity);
            // The user starts over on the login page, and the loading dialog is dismissed only
            // after the reload has been started.
            loadUrl(LOGIN_URL);
            dismissLodingDialog();
        }
    };
    /**
     * Both callbacks post their work with runOnUiThread, so WebView and toast calls run on the UI
     * thread whichever thread the presenter reports on.
     */
    private final DdLoginMvpView mDdLoginMvpView = new DdLoginMvpView() {
        @Override
        public void onGetLoginTicketSuccess(String ticket) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    login(ticket);
                }
            });
        }

        @Override
        public void onGetLoginTicketFail(final String msg) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty message shows no toast, but the cache is still cleared and the
                    // login page reloaded.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToast(mActivity, msg);
                    }
                    // 清除缓存后重新加载登录页
                    BaseWebActivity.clearWebviewCache(mActivity);
                    loadUrl(LOGIN_URL);
                }
            });
        }
    };
}

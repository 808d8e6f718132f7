/*
 * Runs a third-party login page in a WebView. When a redirect URL carries a 32-character ticket,
 * the code also reads the loginPlatformCode and platformCode parameters from the same URL. That
 * navigation is cancelled and all three values go to LoginPresenter.loginByTicket. mLoginListener
 * forwards a success to LoginActivity; on failure it shows a message, clears the WebView cache and
 * reloads the login page. The presenter is created in init, which leaves initPresenter and
 * destroyPresenter empty.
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
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentLoginSongjiangBinding;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.LoginPresenter;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.NetworkUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginSongJiangFragment extends BaseFragment<FragmentLoginSongjiangBinding> {

    private static final String TAG = "login";
    private LoginActivity mActivity;
    private LoginPresenter loginPresenter;

    /**
     * Substrings of URLs the WebView must not open; a matching navigation is cancelled before any
     * parameters are read.
     */
    private static final List<String> forbidUrlList = new ArrayList<String>();
    /**
     * Page loaded when the views are first set up and again after each failed login.
     */
    private static final String LOGIN_URL = "https://courses.eduportal.example/coursecenter/rrtpc/shThirdLogin";
    private static final String  LOGIN_URL_T = "https://courses-test.eduportal.example/coursecenter/rrtpc/shThirdLogin";
    public static LoginSongJiangFragment newInstance() {
        return new LoginSongJiangFragment();
    }
    @Override
    public FragmentLoginSongjiangBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginSongjiangBinding.inflate(inflater, container, false);
    }

    @Override
    public void init() {
        mActivity = (LoginActivity) getActivity();
        loginPresenter = new LoginPresenter(mActivity);
    }

    @Override
    public void initViews() {
        initWebViewSetting(binding.webview);
        loadUrl(LOGIN_URL);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void destroyPresenter() {
    }

    private void initWebViewSetting(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and later the WebView renders in software.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        WebSettings webSettings = webView.getSettings();

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        webSettings.setUseWideViewPort(true);
        // Every page is fetched from the network rather than the cache, and the wide viewport with
        // overview mode fits the page to the screen width.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);

        // The WebView stores no form passwords and DOM storage is enabled; file access is left at
        // the WebView default.
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
    }
    /**
     * Loads the URL and installs a new WebViewClient in place of any earlier one, so a reload
     * after a failure keeps the same interception.
     */
    private void loadUrl(String url) {
        LogUtil.d(TAG, "WebActivity: target Url===>" + url);
        binding.webview.loadUrl(url);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("webLogin", "shouldOverrideUrlLoading, url = " + url);
                for (String forbiddenUrl : forbidUrlList) {
                    if (url.contains(forbiddenUrl)) {
                        LogUtil.d("webLogin", "禁止访问：" + url);
                        return true;
                    }
                }

                // The two codes are read only once a valid ticket is found; a missing code becomes
                // an empty string and is still passed to the login.
                String ticket = getTicket(url);
                if (!TextUtils.isEmpty(ticket)) {
                    String loginPlatformCode = getLoginPlatformCode(url);
                    String platformCode = getPlatformCode(url);
                    login(ticket, loginPlatformCode, platformCode);
                    // Returning true stops the WebView from opening the redirect while the ticket
                    // login runs.
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Returns the value after the first "ticket=" in the URL, or "" when there is no match or the
     * value is not exactly 32 characters. The accepted characters are digits, ASCII letters and
     * '|', and group(0) is split on '=' to drop the parameter name.
     */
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
     * Works like getTicket but has no length check: any non-empty run of digits, letters or '|'
     * after "loginPlatformCode=" is returned, and "" is returned when there is no match.
     */
    private String getLoginPlatformCode(String url) {
        String code = "";
        try {
            String regTicket = "loginPlatformCode=([\\d|a-zA-Z|]+)";
            Matcher mTicket = Pattern.compile(regTicket).matcher(url);
            if (mTicket.find()) {
                String ch = mTicket.group(0);
                if (!TextUtils.isEmpty(ch)) {
                    String[] array = ch.split("=");
                    if (array.length > 1) {
                        code = array[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Matching is case-sensitive, so "platformCode=" is not found inside "loginPlatformCode=" and
     * each method reads its own parameter. Example: "?loginPlatformCode=A1&platformCode=B2" gives
     * "B2" here and "A1" from getLoginPlatformCode, because '&' ends each match.
     */
    private String getPlatformCode(String url) {
        String code = "";
        try {
            String regTicket = "platformCode=([\\d|a-zA-Z|]+)";
            Matcher mTicket = Pattern.compile(regTicket).matcher(url);
            if (mTicket.find()) {
                String ch = mTicket.group(0);
                if (!TextUtils.isEmpty(ch)) {
                    String[] array = ch.split("=");
                    if (array.length > 1) {
                        code = array[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }
    /**
     * Shows the loading dialog and, when a connection exists, passes the ticket and both parsed
     * codes to the presenter; the result comes back through mLoginListener.
     */
    private void login(String ticket, String loginPlatformCode, String platformCode) {
        LogUtil.e("webLogin", "login with ticket, loginPlatformCode = " + loginPlatformCode + ", platformCode = " + platformCode);
        showLoadingDialog("登录中...");
        if (NetworkUtil.isConnected(mActivity)) {
            loginPresenter.loginByTicket(ticket, loginPlatformCode, platformCode, true, mLoginListener);
        } else {
            ToastUtil.showLong(mActivity, "当前没网络");
            loadUrl(LOGIN_URL);
            dismissLodingDialog();
        }
    }

    /**
     * Handles the result of loginByTicket: success goes to LoginActivity, and failure shows a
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
            // Codes 3 and 5 map to fixed messages; after those, a Volley timeout is recognised by
            // its class name in errorMsg; otherwise the server's text is shown, or a generic
            // message when it is empty.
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
            // LOGIN_URL is reloaded and a new WebViewClient is installed through loadUrl before
            // the loading dialog is dismissed.
            loadUrl(LOGIN_URL);
            dismissLodingDialog();
        }
    };
}

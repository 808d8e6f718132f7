/*
 * Loads a web sign-in page in a WebView and watches each navigation for a redirect to the app's
 * host that carries a ticket. When a ticket is found, it stops that navigation and trades the
 * ticket and platformCode for a session through LoginPresenter.loginAnHuiByTicket. On success it
 * hands the user to LoginActivity.loginSuccess. On failure it shows a message, clears the WebView
 * cache and reloads the sign-in page after three seconds. init picks the address and creates the
 * presenter, and initViews configures the WebView and loads that address.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cylalix.eschoolbag.teacherlogin.LoginActivity;
import com.cylalix.eschoolbag.teacherlogin.activity.BaseWebActivity;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentLoginAnhuiBinding;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.LoginPresenter;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.NetworkUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginAnHuiFragment extends BaseFragment<FragmentLoginAnhuiBinding> {

    private static final String TAG = "login";

    private LoginActivity mActivity;

    /**
     * Bound to the main looper so the delayed reload after a failed login runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LoginPresenter loginPresenter;
    /**
     * Chosen once in init, then reused by both the first load and every retry.
     */
    private String mLoginUrl;

    private static final String LOGIN_URL_T = "https://uc.d.eduportal.example/account/frontend/link/anhui/login?acb=aHR0cDovL3d3dy5qeHpzLmh1aWppYW95dW4uY29tLw==&afn=1";
    private static final String LOGIN_URL_R = "https://7.eduportal.example/manage/account/frontend/link/anhui/login?acb=aHR0cDovL3d3dy5qeHpzLmh1aWppYW95dW4uY29tLw==&afn=1";

    public static LoginAnHuiFragment newInstance() {
        LoginAnHuiFragment fragment = new LoginAnHuiFragment();
        return fragment;
    }

    @Override
    public FragmentLoginAnhuiBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginAnhuiBinding.inflate(inflater, container, false);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void init() {
        mLoginUrl = LOGIN_URL_R;

        mActivity = (LoginActivity) getActivity();
        // The presenter is created here rather than at field initialization because it needs the
        // activity, which is only captured in init.
        loginPresenter = new LoginPresenter(mActivity);
    }

    @Override
    public void initViews() {
        initWebViewSetting(binding.webview);
        loadUrl(mLoginUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting(WebView webView) {/*接受cookie*/
        // setAcceptThirdPartyCookies exists only from Lollipop, so older devices keep the default
        // cookie policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webview, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 the WebView is drawn with software layering instead of the hardware
            // layer.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // js交互
        webSettings.setJavaScriptEnabled(true);
        // 缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // 宽视口
        webSettings.setUseWideViewPort(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        // 不保存密码
        webSettings.setSavePassword(false);
        // 不允许访问文件
        webSettings.setAllowFileAccess(false);
        // DOM 存储
        webSettings.setDomStorageEnabled(true);
        // 支持缓存
        webSettings.setAppCacheEnabled(true);
        //支持多窗口  /*允许Js弹窗*/
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持content
        webSettings.setAllowContentAccess(true);
        //支持文件
        webSettings.setAllowFileAccessFromFileURLs(true);
    }

    private void loadUrl(String url) {
        LogUtil.d(TAG, "WebActivity: target Url===>" + url);
        binding.webview.loadUrl(url);
        binding.webview.setWebChromeClient(new WebChromeClient());
        // Returning true keeps the WebView from loading the ticket redirect itself; any other
        // address is left to the default handling.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("peng", "shouldOverrideUrlLoading, url = " + url);
                String ticket = getTicket(url);
                if (!TextUtils.isEmpty(ticket)) {
                    // platformCode can be empty when the redirect lacks it; the login is still
                    // attempted.
                    String platformCode = getPlatformCode(url);
                    LogUtil.e("http", "ticket received, platformCode = " + platformCode);
                    login(ticket, platformCode);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    private String getTicket(String url) {
        // Only addresses containing the app's host are searched; anything else yields "" and the
        // page navigates normally.
        if (!url.contains("www.jxzs.eduportal.example"))
            return "";
        String clearSessionId = "";
        try {
            // group(0) is the whole "ticket=value" match, and splitting on '=' gives the value.
            // For example, a 32-character value is returned, while a 31-character one leaves ""
            // and the loop still stops at that first match.
            String regex = "ticket=([\\d|a-zA-Z|]+)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(url);
            while (m.find()) {
                String sessionId = m.group(0);
                if (!TextUtils.isEmpty(sessionId)) {
                    String[] strs = sessionId.split("=");
                    if (strs.length > 1 && strs[1].length() == 32)
                        clearSessionId = strs[1];
                    break;
                }
            }
        } catch (Exception e) {
            // A regex failure is treated the same as no ticket, so the navigation goes ahead.
            clearSessionId = "";
            e.printStackTrace();
        }

        return clearSessionId;
    }

    private String getPlatformCode(String url) {
        if (!url.contains("www.jxzs.eduportal.example"))
            return "";
        String platformCode = "";
        try {
            // Same extraction as getTicket but with no length rule, so any non-empty value after
            // "platformCode=" is accepted.
            String regex = "platformCode=([\\d|a-zA-Z|]+)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(url);
            while (m.find()) {
                String sessionId = m.group(0);
                if (!TextUtils.isEmpty(sessionId)) {
                    String[] strs = sessionId.split("=");
                    if (strs.length > 1)
                        platformCode = strs[1];
                    break;
                }
            }
        } catch (Exception e) {
            platformCode = "";
            e.printStackTrace();
        }

        return platformCode;
    }

    private void login(String ticket, String platformCode) {
        // The dialog is shown first; offline it is dismissed at once, and online mLoginListener
        // dismisses it on either outcome.
        showLoadingDialog("登录中...");
        if (NetworkUtil.isConnected(mActivity)) {
            loginPresenter.loginAnHuiByTicket(ticket, platformCode, true, mLoginListener);
        } else {
            ToastUtil.showLong(mActivity, "当前没网络");
            dismissLodingDialog();
        }
    }


    private final LoginPresenter.ILoginListener mLoginListener = new LoginPresenter.ILoginListener() {
        @Override
        public void onLoginSuccess(UserInfo userInfo, boolean isFirstLogin, boolean isSwitchTo7Login) {
            dismissLodingDialog();
            mActivity.loginSuccess(userInfo, isFirstLogin, true);
        }

        @Override
        public void onLoginFailed(String result, int failedCode) {
            // Code 3 shows that the user hasn't joined a class, and code 5 shows that this isn't a
            // teacher account. Other codes show a timeout message for Volley's TimeoutError class
            // name, the server's text if there is any, or a generic server error.
            if (3 == failedCode) {
                ToastUtil.showLong(mActivity, "未加入班级");
            } else if (failedCode == 5) {
                ToastUtil.showShort(mActivity, "非教师帐户");
            } else {
                if ("com.android.volley.TimeoutError".equals(result)) {
                    ToastUtil.showShort(mActivity, "服务器超时");
                } else if (!TextUtils.isEmpty(result)) {
                    ToastUtil.showShort(mActivity, result);
                } else {
                    ToastUtil.showShort(mActivity, "服务器错误");
                }
            }

            // The cache is cleared so the retry starts a fresh sign-in session; the reload is
            // posted 3000 ms later, after the toast has had time to show.
            BaseWebActivity.clearWebviewCache(mActivity);
            dismissLodingDialog();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUrl(mLoginUrl);
                }
            }, 3000);
        }
    };

    @Override
    public void destroyPresenter() {

    }
}

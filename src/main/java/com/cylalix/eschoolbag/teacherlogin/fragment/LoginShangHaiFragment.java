/*
 * Shows a login page in a WebView and waits for a redirect whose URL holds a 32-character ticket.
 * That navigation is cancelled, and the ticket is sent to LoginPresenter.loginByTicket with no
 * platform codes. mLoginListener then either passes the user to LoginActivity or shows an error,
 * clears the WebView cache and reloads the login page. The presenter is created in init, so
 * initPresenter and destroyPresenter have nothing to do.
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
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentLoginShanghaiBinding;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.LoginPresenter;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.NetworkUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginShangHaiFragment extends BaseFragment<FragmentLoginShanghaiBinding> {

    private static final String TAG = "login";
    private LoginActivity mActivity;
    private LoginPresenter loginPresenter;

    /**
     * Substrings of URLs the WebView must not open; a matching navigation is cancelled before the
     * ticket check.
     */
    private static final List<String> forbidUrlList = new ArrayList<String>();
    /**
     * Starting page, loaded when the views are first set up and again after each failed login.
     */
    private static final String LOGIN_URL = "https://sp-smile.shec.edu.cn/manage/account/link/shanghai?acb=aHR0cDovL3d3dy5qeHpzLmh1aWppYW95dW4uY29tLw==&afn=1";
    public static LoginShangHaiFragment newInstance() {
        return new LoginShangHaiFragment();
    }
    @Override
    public FragmentLoginShanghaiBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginShanghaiBinding.inflate(inflater, container, false);
    }

    @Override
    public void init() {
        mActivity = (LoginActivity) getActivity();
        // The presenter is built right after the activity reference it receives is stored.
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
        // On API 19 and later the WebView renders in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        webSettings.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every page come from the network, and the wide viewport together
        // with overview mode fits the page to the screen width.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
    }
    /**
     * Loads the URL and installs a new WebViewClient that replaces any earlier one, so a reload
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

                // A ticket in the URL ends the web part of the login: returning true keeps the
                // WebView from opening that redirect while the ticket login runs.
                String ticket = getTicket(url);
                if (!TextUtils.isEmpty(ticket)) {
                    login(ticket);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Returns the value after the first "ticket=" in the URL, or "" when there is no match or the
     * value is not exactly 32 characters long. Matching is not anchored, so any parameter whose
     * name ends in "ticket" also matches. Example: "?ticket=" followed by 32 letters and digits
     * returns those 32 characters.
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
    private void login(String ticket) {
        LogUtil.e("webLogin", "login with ticket");
        showLoadingDialog("登录中...");
        if (NetworkUtil.isConnected(mActivity)) {
            // Both platform-code arguments are null here, while the other login fragments pass
            // fixed or parsed codes.
            loginPresenter.loginByTicket(ticket, null, null, true, mLoginListener);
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
            // The cleared cache and the reload send the user back to a fresh login page before the
            // dialog closes.
            loadUrl(LOGIN_URL);
            dismissLodingDialog();
        }
    };
}

/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry): a small wrapper around
 * android.webkit.WebView. The builder chain places a frame in the app's parent view holding the
 * WebView (the app's web layout or a new WebView), an optional progress line and the main-frame
 * error view (hidden until a main-frame load fails), installs the app's web clients, and loads the
 * first URL (ready applies the settings a page needs; strict security also keeps scripts of
 * file: pages from reading other files or origins). The getters give the WebView, its settings,
 * JavaScript calls and its life cycle; back() steps back in the page history.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Everything is built in the private constructor, which createAgentWeb calls: it wraps the WebView
 * and the optional progress and error views in one frame, gives the web clients a link back to
 * this object and attaches the frame to the parent. No URL is loaded here; the returned
 * PreAgentWeb handles settings and loading. The helper objects the getters return are each made
 * once around the same WebView.
 */
public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    /** Resource name the error container takes its id from, when the app declares it. */
    private static final String ERROR_CONTAINER_ID_NAME = "mainframe_error_container_id";

    private final Activity mActivity;
    private final WebView mWebView;
    private final FrameLayout mWebParentLayout;
    private final ProgressBar mProgressBar;
    private final FrameLayout mErrorContainer;
    private final SecurityType mSecurityType;
    private final boolean mInterceptUnknownUrl;

    private final WebCreator mWebCreator;
    private final IAgentWebSettings mAgentWebSettings;
    private final JsAccessEntrace mJsAccessEntrace;
    private final WebLifeCycle mWebLifeCycle;

    private AgentWeb(CommonBuilder builder) {
        mActivity = builder.mActivity;
        mSecurityType = builder.mSecurityType;
        mInterceptUnknownUrl = builder.mInterceptUnknownUrl;

        mWebParentLayout = new FrameLayout(mActivity);
        View webLayout;
        if (builder.mWebLayout != null) {
            webLayout = builder.mWebLayout.getLayout();
            mWebView = builder.mWebLayout.getWebView();
        } else {
            mWebView = new WebView(mActivity);
            webLayout = mWebView;
        }
        mWebParentLayout.addView(webLayout, new FrameLayout.LayoutParams(-1, -1));

        if (builder.mUseIndicator) {
            mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setMax(100);
            mProgressBar.setVisibility(View.GONE);
            int height = Math.max(1, Math.round(3 * mActivity.getResources().getDisplayMetrics().density));
            mWebParentLayout.addView(mProgressBar, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        } else {
            mProgressBar = null;
        }

        mErrorContainer = new FrameLayout(mActivity);
        int errorId = mActivity.getResources().getIdentifier(ERROR_CONTAINER_ID_NAME, "id", mActivity.getPackageName());
        mErrorContainer.setId(errorId != 0 ? errorId : View.generateViewId());
        mErrorContainer.setVisibility(View.GONE);
        if (builder.mErrorView != null) {
            if (builder.mErrorView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.mErrorView.getParent()).removeView(builder.mErrorView);
            }
            mErrorContainer.addView(builder.mErrorView, new FrameLayout.LayoutParams(-1, -1));
        }
        mWebParentLayout.addView(mErrorContainer, new FrameLayout.LayoutParams(-1, -1));

        WebViewClient webViewClient = builder.mWebViewClient != null ? builder.mWebViewClient : new DefaultWebClient();
        webViewClient.mAgentWeb = this;
        mWebView.setWebViewClient(webViewClient);
        WebChromeClient webChromeClient = builder.mWebChromeClient != null ? builder.mWebChromeClient : new WebChromeClient();
        webChromeClient.mAgentWeb = this;
        mWebView.setWebChromeClient(webChromeClient);

        builder.mParent.addView(mWebParentLayout, builder.mLayoutParams != null
                ? builder.mLayoutParams : new ViewGroup.LayoutParams(-1, -1));

        mWebCreator = new WebCreator(mWebView, mWebParentLayout);
        mAgentWebSettings = new IAgentWebSettings(mWebView);
        mJsAccessEntrace = new JsAccessEntrace(mWebView);
        mWebLifeCycle = new WebLifeCycle(mWebView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /** Goes back one page; false when the page history has nothing to go back to. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** Applies the settings a wrapped page needs; called once, by PreAgentWeb. */
    void applySettings() {
        android.webkit.WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        if (mSecurityType == SecurityType.STRICT_CHECK) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    WebView getWebView() {
        return mWebView;
    }

    Activity getActivity() {
        return mActivity;
    }

    boolean isInterceptUnknownUrl() {
        return mInterceptUnknownUrl;
    }

    void showErrorView(boolean show) {
        mErrorContainer.setVisibility(show && mErrorContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    void showProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mProgressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    public static final class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder builder = new CommonBuilder(mActivity);
            builder.mParent = parent;
            builder.mLayoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            mBuilder.mUseIndicator = true;
            return mBuilder;
        }
    }

    public static final class CommonBuilder {
        final Activity mActivity;
        ViewGroup mParent;
        ViewGroup.LayoutParams mLayoutParams;
        boolean mUseIndicator;
        WebChromeClient mWebChromeClient;
        WebViewClient mWebViewClient;
        View mErrorView;
        SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;
        IWebLayout<?, ?> mWebLayout;
        boolean mInterceptUnknownUrl;

        CommonBuilder(Activity activity) {
            mActivity = activity;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(View errorView) {
            mErrorView = errorView;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType securityType) {
            mSecurityType = securityType;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout<?, ?> webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        /** ASK is the only way there is (see DefaultWebClient), so there is nothing to keep. */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}

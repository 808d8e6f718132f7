/*
 * Base for the AgentWeb pages that show a title bar over a web view (WebActivity,
 * WebNoTitleActivity, SpokenWebActivity). onCreate lets BaseActivity inflate activity_web and
 * inject the routed fields, then calls initParams so a subclass can set up its URL and title bar,
 * and only then builds AgentWeb in the container and loads getUrl(). Back (the button or the back
 * key) goes through onBack: pages listed in getBackFinishUrl close the activity, other pages step
 * back in the web history, and the activity closes when there is no history left. The close
 * button always finishes. clearWebviewCache drops cookies and web storage shared by every web
 * view of the app, which the login screens use when a login is given up or the user logs out.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cylalix.eschoolbag.teacherlogin.base.BaseActivity;
import com.cylalix.eschoolbag.teacherlogin.databinding.ActivityWebBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.util.List;

public abstract class BaseWebActivity extends BaseActivity<ActivityWebBinding> {

    protected AgentWeb mAgentWeb;

    /**
     * Runs after routed fields are injected and before the page is built.
     */
    public abstract void initParams();

    public abstract String getUrl();

    /**
     * Page addresses (without the query part) on which back closes the activity.
     */
    public abstract List<String> getBackFinishUrl();

    public boolean isLoadWithOverviewMode() {
        return true;
    }

    public boolean showTopView() {
        return true;
    }

    /**
     * Called from the web view client whenever a page starts loading.
     */
    public void loadPageStarted(WebView view, String url) {
    }

    @Override
    protected ActivityWebBinding getViewBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        binding.llTop.setVisibility(showTopView() ? View.VISIBLE : View.GONE);

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());

        WebSettings settings = mAgentWeb.getAgentWebSettings().getWebSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(isLoadWithOverviewMode());

        binding.backLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadPageStarted(view, url);
        }
    };

    public void onBack() {
        String url = mAgentWeb.getWebCreator().getWebView().getUrl();
        if (url != null && getBackFinishUrl().contains(url.split("\\u003F")[0])) {
            finish();
        } else if (!mAgentWeb.back()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    public static void clearWebviewCache(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        WebStorage.getInstance().deleteAllData();
    }
}

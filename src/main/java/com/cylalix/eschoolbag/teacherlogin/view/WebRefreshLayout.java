/*
 * AgentWeb web layout with pull-to-refresh: the WebView of web_refresh_layout sits in a
 * SmartRefreshLayout with a material header, and pulling down reloads the page.
 */
package com.cylalix.eschoolbag.teacherlogin.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cylalix.eschoolbag.teacherlogin.databinding.WebRefreshLayoutBinding;
import com.just.agentweb.IWebLayout;

public class WebRefreshLayout implements IWebLayout<WebView, ViewGroup> {

    private final WebRefreshLayoutBinding mBinding;

    public WebRefreshLayout(Activity activity) {
        mBinding = WebRefreshLayoutBinding.inflate(LayoutInflater.from(activity));
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mBinding.webView.reload();
            refreshLayout.finishRefresh();
        });
    }

    @Override
    public ViewGroup getLayout() {
        return mBinding.getRoot();
    }

    @Override
    public WebView getWebView() {
        return mBinding.webView;
    }
}

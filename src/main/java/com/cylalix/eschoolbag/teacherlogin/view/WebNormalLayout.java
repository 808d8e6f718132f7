/*
 * AgentWeb web layout that supplies the WebView from web_normal_layout: a plain FrameLayout
 * holding one WebView, handed to AgentWeb through setWebLayout.
 */
package com.cylalix.eschoolbag.teacherlogin.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cylalix.eschoolbag.teacherlogin.databinding.WebNormalLayoutBinding;
import com.just.agentweb.IWebLayout;

public class WebNormalLayout implements IWebLayout<WebView, ViewGroup> {

    private final WebNormalLayoutBinding mBinding;

    public WebNormalLayout(Activity activity) {
        mBinding = WebNormalLayoutBinding.inflate(LayoutInflater.from(activity));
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

/*
 * Stand-in for AgentWeb's settings holder: gives the page WebView's WebSettings.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class IAgentWebSettings {

    private final WebView mWebView;

    IAgentWebSettings(WebView webView) {
        mWebView = webView;
    }

    public WebSettings getWebSettings() {
        return mWebView.getSettings();
    }
}

/*
 * Stand-in for AgentWeb's WebViewClient: the base of the app's web clients. Its default methods
 * do AgentWeb's part of a page load: links with a scheme the WebView cannot load (app links,
 * tel:, intent:) are handed to DefaultWebClient's other-app handling, a main-frame load error
 * shows the error view, and a page that finishes without such an error hides it again.
 */
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    /** Set by AgentWeb when this client is installed. */
    AgentWeb mAgentWeb;
    private boolean mMainFrameFailed;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return DefaultWebClient.handleOtherScheme(mAgentWeb, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return DefaultWebClient.handleOtherScheme(mAgentWeb, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            mMainFrameFailed = true;
            if (mAgentWeb != null) {
                mAgentWeb.showErrorView(true);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mAgentWeb != null) {
            mAgentWeb.showErrorView(mMainFrameFailed);
        }
        mMainFrameFailed = false;
    }
}

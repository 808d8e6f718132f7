/*
 * Stand-in for AgentWeb's WebChromeClient: the base of the app's chrome clients. Its default
 * onProgressChanged drives AgentWeb's progress indicator (shown while a page loads, hidden at 100).
 */
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    /** Set by AgentWeb when this client is installed. */
    AgentWeb mAgentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mAgentWeb != null) {
            mAgentWeb.showProgress(newProgress);
        }
    }
}

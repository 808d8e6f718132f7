/*
 * Stand-in for AgentWeb's PreAgentWeb: the built but not yet loaded page. ready applies the web
 * settings once; go loads the first URL (nothing when it is empty) and gives the AgentWeb.
 */
package com.just.agentweb;

import android.text.TextUtils;

public class PreAgentWeb {

    private final AgentWeb mAgentWeb;
    private boolean mReady;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!mReady) {
            mAgentWeb.applySettings();
            mReady = true;
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        if (!TextUtils.isEmpty(url)) {
            mAgentWeb.getWebView().loadUrl(url);
        }
        return mAgentWeb;
    }
}

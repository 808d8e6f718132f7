/*
 * Stand-in for AgentWeb's IWebLayout (com.just.agentweb, not served by any registry): an app view
 * that holds the WebView AgentWeb should use. getLayout is the view placed in the page's parent,
 * getWebView the WebView inside it.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    V getLayout();

    T getWebView();
}

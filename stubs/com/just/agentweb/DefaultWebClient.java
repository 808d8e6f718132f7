/*
 * Stand-in for AgentWeb's DefaultWebClient: the web client AgentWeb installs when the app gives
 * none, and the handling of links to other apps. A link whose scheme the WebView cannot load is
 * opened in the app that handles it after asking the user (ASK, the one way the app uses). When no
 * app handles it, it is dropped if AgentWeb intercepts unknown URLs, else left to the WebView.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        ASK
    }

    private static final List<String> WEB_SCHEMES =
            Arrays.asList("http", "https", "about", "data", "file", "javascript", "blob", "content");

    /** True when the link was taken away from the WebView. */
    static boolean handleOtherScheme(AgentWeb agentWeb, String url) {
        if (agentWeb == null || url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || WEB_SCHEMES.contains(scheme.toLowerCase())) {
            return false;
        }
        final Activity activity = agentWeb.getActivity();
        final Intent intent;
        try {
            intent = "intent".equalsIgnoreCase(scheme)
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return agentWeb.isInterceptUnknownUrl();
        }
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return agentWeb.isInterceptUnknownUrl();
        }
        new AlertDialog.Builder(activity)
                .setMessage("是否打开其他应用？")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> start(activity, intent))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // The handling app went away between the check and the start.
        }
    }
}

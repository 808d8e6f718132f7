/*
 * Wraps the fragment_login_songjiang layout, a RelativeLayout root that must contain a WebView
 * with id webview. Both inflate overloads funnel into bind, which either returns a binding holding
 * that WebView or throws a NullPointerException naming the missing id.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class FragmentLoginSongjiangBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webview;

  private FragmentLoginSongjiangBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSongjiangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSongjiangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. An attachToParent of true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_songjiang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSongjiangBinding bind(@NonNull View rootView) {
    // This is the only required child, so a null result ends binding immediately with its resource
    // name in the message.
    WebView webview = rootView.findViewById(R.id.webview);
    if (webview == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.webview));
    }

    // The cast fails with a ClassCastException if the layout's root is not a RelativeLayout.
    return new FragmentLoginSongjiangBinding((RelativeLayout) rootView, webview);
  }
}

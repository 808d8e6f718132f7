/*
 * Wraps the fragment_login_sh_baoshan layout: a RelativeLayout root with one required WebView, id
 * webview. inflate builds the tree and hands its root to bind. bind creates the binding only if
 * that WebView is present and otherwise throws a NullPointerException naming the id.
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

public final class FragmentLoginShBaoshanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webview;

  private FragmentLoginShBaoshanBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentLoginShBaoshanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginShBaoshanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind gets the layout root. The manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_sh_baoshan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginShBaoshanBinding bind(@NonNull View rootView) {
    // There is only one required lookup, so the check throws at once instead of breaking out of a
    // labelled block.
    WebView webview = rootView.findViewById(R.id.webview);
    if (webview == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.webview));
    }

    // Throws a ClassCastException if the tree's root is not a RelativeLayout.
    return new FragmentLoginShBaoshanBinding((RelativeLayout) rootView, webview);
  }
}

/*
 * Binds the web_refresh_layout layout: a FrameLayout root containing a SmartRefreshLayout
 * pull-to-refresh container, its MaterialHeader and a WebView. inflate builds the tree detached,
 * adds it to the parent if asked, and calls bind. bind looks up the three children in turn and
 * returns one holder with all of them. If any child is missing, binding stops with a
 * NullPointerException naming that child's resource.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cylalix.eschoolbag.teacherlogin.R;

public final class WebRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final WebView webView;

  private WebRefreshLayoutBinding(@NonNull FrameLayout rootView, @NonNull MaterialHeader header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; adding to it happens below, so the returned
    // root is always the layout's FrameLayout.
    View root = inflater.inflate(R.layout.web_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebRefreshLayoutBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run header, then refreshLayout, then webView, each searching the whole subtree from
    // the root. The first one not found is the one reported, even if a later one is missing too.
    missingId: {
      id = R.id.header;
      MaterialHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new WebRefreshLayoutBinding((FrameLayout) rootView, header, refreshLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct, non-null references to every view of one download row: the icon, the name,
 * version, size and state labels, six action buttons, a progress bar and their containers. Callers
 * never look these up again. Instances come only from bind, either called on an existing root or
 * reached through inflate. bind checks each required child in a fixed order and stops at the first
 * one that is absent, throwing an exception that names its ID. On success it returns a holder
 * whose fields all point into the single view tree returned by getRoot.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class LayoutDownloadItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final FrameLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutState;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RelativeLayout rlDownloadView;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so every instance is built by bind, which has already proven each argument non-null.
   */
  private LayoutDownloadItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull TextView appVersion, @NonNull Button btnDownload,
      @NonNull Button btnInstall, @NonNull Button btnOpen, @NonNull Button btnPause,
      @NonNull Button btnStart, @NonNull Button btnUpdate, @NonNull ProgressBar downloadProgress,
      @NonNull FrameLayout layoutBtn, @NonNull LinearLayout layoutState,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout progressLayout,
      @NonNull RelativeLayout rlDownloadView, @NonNull TextView tvSize, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appVersion = appVersion;
    this.btnDownload = btnDownload;
    this.btnInstall = btnInstall;
    this.btnOpen = btnOpen;
    this.btnPause = btnPause;
    this.btnStart = btnStart;
    this.btnUpdate = btnUpdate;
    this.downloadProgress = downloadProgress;
    this.layoutBtn = layoutBtn;
    this.layoutState = layoutState;
    this.nameLayout = nameLayout;
    this.progressLayout = progressLayout;
    this.rlDownloadView = rlDownloadView;
    this.tvSize = tvSize;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build LayoutParams from, so the root's
    // own layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams for the root.
    // attachToRoot stays false so that bind always receives the inflated root rather than the
    // parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.layout_download_item, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the code after the block knows which view was absent when
    // a lookup fails.
    int id;
    // Any null lookup breaks out of this labelled block, skipping construction and falling through
    // to the throw; later IDs are never checked, so only the first missing view is reported.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_install;
      Button btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      Button btnPause = rootView.findViewById(id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      FrameLayout layoutBtn = rootView.findViewById(id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_state;
      LinearLayout layoutState = rootView.findViewById(id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      // No ID lookup here because the row's outer view is the root itself. A root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-ID exception.
      RelativeLayout rlDownloadView = (RelativeLayout) rootView;

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new LayoutDownloadItemBinding((RelativeLayout) rootView, appIcon, appName, appVersion,
          btnDownload, btnInstall, btnOpen, btnPause, btnStart, btnUpdate, downloadProgress,
          layoutBtn, layoutState, nameLayout, progressLayout, rlDownloadView, tvSize, tvState);
    }
    // Example: if tv_size is absent, id equals R.id.tv_size on exit, and getResourceName turns it
    // into a full resource name ending in id/tv_size for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

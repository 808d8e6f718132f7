/*
 * Binds one comment row: title, type, time and count labels, two clickable text views, a
 * right-hand container and a divider. inflate always ends in bind, and bind fails on the first
 * required child it cannot find. contentView and the private rootView are one and the same
 * RelativeLayout, so a change made through either field shows on the same view.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class LayoutMainCommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * contentView.
   */
  private LayoutMainCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnOpen, @NonNull TextView btnReport, @NonNull RelativeLayout contentView,
      @NonNull LinearLayout layoutRight, @NonNull View line, @NonNull TextView tvCount,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnReport = btnReport;
    this.contentView = contentView;
    this.layoutRight = layoutRight;
    this.line = line;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply LayoutParams; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the row's own root; parent, if given, only supplies
    // LayoutParams for it.
    View root = inflater.inflate(R.layout.layout_main_comment_item, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainCommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_open;
      TextView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      // The content view is the root, so no ID is checked. A root of another type throws
      // ClassCastException here, before layout_right and the later IDs are looked up.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.layout_right;
      LinearLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View, so any kind of view carrying this ID passes the check.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new LayoutMainCommentItemBinding((RelativeLayout) rootView, btnOpen, btnReport,
          contentView, layoutRight, line, tvCount, tvTime, tvTitle, tvType);
    }
    // Reached only by break, with id holding the first missing ID in lookup order. For example, if
    // both tv_time and tv_title are absent, the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

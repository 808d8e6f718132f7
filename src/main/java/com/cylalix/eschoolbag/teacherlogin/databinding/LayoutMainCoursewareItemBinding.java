/*
 * Binds one courseware row: an open button as a TextView, count, time, title and type labels, and
 * a divider. Both inflate overloads end in bind. bind resolves each child under the supplied root
 * and throws on the first one missing, so a successful result always has every field set.
 * contentView and getRoot return the same RelativeLayout.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class LayoutMainCoursewareItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final RelativeLayout contentView;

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
   * Only bind calls this, after every lookup has succeeded.
   */
  private LayoutMainCoursewareItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnOpen, @NonNull RelativeLayout contentView, @NonNull View line,
      @NonNull TextView tvCount, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.contentView = contentView;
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
  public static LayoutMainCoursewareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is created detached and without container LayoutParams; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainCoursewareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row root that bind expects.
    // parent, when non-null, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.layout_main_courseware_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainCoursewareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_open;
      TextView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      // The root itself, cast without a lookup. A wrong root type raises ClassCastException before
      // line and the labels are checked.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.line;
      // Accepted as any View type; only presence under this ID is checked.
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

      return new LayoutMainCoursewareItemBinding((RelativeLayout) rootView, btnOpen, contentView,
          line, tvCount, tvTime, tvTitle, tvType);
    }
    // Only the first failure is reported. If tv_count and tv_type are both absent, id stops at
    // R.id.tv_count, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

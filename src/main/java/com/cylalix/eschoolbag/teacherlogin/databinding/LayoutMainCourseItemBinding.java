/*
 * Binds one course row: an open button rendered as a TextView, subject, time, title, user-name and
 * volume labels, and a divider. The entry points are inflate, which always ends in bind, and bind
 * itself, which throws on the first required child missing from the given root. The returned
 * holder keeps the root twice, privately for getRoot and publicly as contentView, so both refer to
 * one view.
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

public final class LayoutMainCourseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVolume;

  private LayoutMainCourseItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnOpen,
      @NonNull RelativeLayout contentView, @NonNull View line, @NonNull TextView tvSubject,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.contentView = contentView;
    this.line = line;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same instance as contentView.
    return rootView;
  }

  @NonNull
  public static LayoutMainCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root itself, which bind requires.
    // Attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.layout_main_course_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent here, as addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainCourseItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block early through break; falling off its end is impossible
    // because the block ends in return.
    missingId: {
      id = R.id.btn_open;
      TextView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. A root that is not a RelativeLayout fails with
      // ClassCastException, not with the missing-ID message.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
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

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      return new LayoutMainCourseItemBinding((RelativeLayout) rootView, btnOpen, contentView, line,
          tvSubject, tvTime, tvTitle, tvUserName, tvVolume);
    }
    // id names the first absent view in lookup order. For example, if tv_subject is missing, the
    // lookups after it are skipped and the message names tv_subject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

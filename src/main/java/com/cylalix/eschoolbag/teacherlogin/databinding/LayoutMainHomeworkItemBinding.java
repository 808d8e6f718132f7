/*
 * Binds one homework row: class, title, time and four status labels with their containers, two
 * narrow views beside the correction labels, a divider and a right-hand container. inflate always
 * ends in bind. bind checks children in alphabetical ID order and throws on the first one missing,
 * so a returned holder never has a null field. The root is stored both privately for getRoot and
 * publicly as contentView, so the two name one view.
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

public final class LayoutMainHomeworkItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final LinearLayout layoutCorrect;

  @NonNull
  public final LinearLayout layoutCorrectDone;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout layoutSubmit;

  @NonNull
  public final LinearLayout layoutUncheck;

  @NonNull
  public final View line;

  /**
   * Plain View, like line and lineCorrectDone; bind checks only that a view with this ID exists,
   * whatever its type.
   */
  @NonNull
  public final View lineCorrect;

  @NonNull
  public final View lineCorrectDone;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvCorrectDone;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUncheck;

  /**
   * Private; bind is the sole caller, passing the root as both rootView and contentView.
   */
  private LayoutMainHomeworkItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull LinearLayout layoutCorrect,
      @NonNull LinearLayout layoutCorrectDone, @NonNull LinearLayout layoutRight,
      @NonNull LinearLayout layoutSubmit, @NonNull LinearLayout layoutUncheck, @NonNull View line,
      @NonNull View lineCorrect, @NonNull View lineCorrectDone, @NonNull TextView tvClass,
      @NonNull TextView tvCorrect, @NonNull TextView tvCorrectDone, @NonNull TextView tvSubmit,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUncheck) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.layoutCorrect = layoutCorrect;
    this.layoutCorrectDone = layoutCorrectDone;
    this.layoutRight = layoutRight;
    this.layoutSubmit = layoutSubmit;
    this.layoutUncheck = layoutUncheck;
    this.line = line;
    this.lineCorrect = lineCorrect;
    this.lineCorrectDone = lineCorrectDone;
    this.tvClass = tvClass;
    this.tvCorrect = tvCorrect;
    this.tvCorrectDone = tvCorrectDone;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUncheck = tvUncheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no LayoutParams and the row is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root for bind instead of the parent.
    // parent only supplies LayoutParams, and attaching happens separately.
    View root = inflater.inflate(R.layout.layout_main_homework_item, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent, since addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeworkItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was not found.
    int id;
    missingId: {
      // The cast comes before any lookup here, so a root that is not a RelativeLayout fails at
      // once with ClassCastException. In that case no missing-ID check runs.
      RelativeLayout contentView = (RelativeLayout) rootView;

      // From here on, each null result breaks out of the block; lookups after the failing one are
      // skipped.
      id = R.id.layout_correct;
      LinearLayout layoutCorrect = rootView.findViewById(id);
      if (layoutCorrect == null) {
        break missingId;
      }

      id = R.id.layout_correct_done;
      LinearLayout layoutCorrectDone = rootView.findViewById(id);
      if (layoutCorrectDone == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      LinearLayout layoutSubmit = rootView.findViewById(id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.layout_uncheck;
      LinearLayout layoutUncheck = rootView.findViewById(id);
      if (layoutUncheck == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_correct;
      View lineCorrect = rootView.findViewById(id);
      if (lineCorrect == null) {
        break missingId;
      }

      id = R.id.line_correct_done;
      View lineCorrectDone = rootView.findViewById(id);
      if (lineCorrectDone == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      TextView tvCorrect = rootView.findViewById(id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_correct_done;
      TextView tvCorrectDone = rootView.findViewById(id);
      if (tvCorrectDone == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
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

      id = R.id.tv_uncheck;
      TextView tvUncheck = rootView.findViewById(id);
      if (tvUncheck == null) {
        break missingId;
      }

      return new LayoutMainHomeworkItemBinding((RelativeLayout) rootView, contentView, layoutCorrect,
          layoutCorrectDone, layoutRight, layoutSubmit, layoutUncheck, line, lineCorrect,
          lineCorrectDone, tvClass, tvCorrect, tvCorrectDone, tvSubmit, tvTime, tvTitle,
          tvUncheck);
    }
    // Example: if layout_submit and tv_uncheck are both absent, the walk stops at layout_submit,
    // id holds R.id.layout_submit, and the message carries its full resource name ending in
    // id/layout_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

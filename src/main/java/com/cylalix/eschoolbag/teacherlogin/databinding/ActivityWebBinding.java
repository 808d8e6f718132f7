/*
 * Maps the activity_web layout's root and its ten required child views onto final fields, with the
 * same flow as the other bindings: inflate creates the tree without attaching it, attaches it by
 * hand when asked, and passes it to bind, which either finds every ID or throws. Instances never
 * change and hold only view references.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout backLyt;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout layoutTopRight;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvNormalBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order must follow the call at the end of bind; several ImageView, LinearLayout and
   * TextView parameters sit side by side, so a swap would go unnoticed by the compiler.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull LinearLayout backLyt, @NonNull LinearLayout container, @NonNull ImageView ivClose,
      @NonNull ImageView ivFilter, @NonNull LinearLayout layoutTopRight,
      @NonNull RelativeLayout llTop, @NonNull TextView tvBack, @NonNull TextView tvNormalBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backLyt = backLyt;
    this.container = container;
    this.ivClose = ivClose;
    this.ivFilter = ivFilter;
    this.layoutTopRight = layoutTopRight;
    this.llTop = llTop;
    this.tvBack = tvBack;
    this.tvNormalBtn = tvNormalBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The inflater is always told not to attach,
   * so it returns the layout's own root, which bind then casts to LinearLayout.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = (ImageView) rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_lyt;
      LinearLayout backLyt = (LinearLayout) rootView.findViewById(id);
      if (backLyt == null) {
        break missingId;
      }

      // findViewById searches only the tree under rootView, so an ID that also appears in another
      // layout cannot match a view outside this one.
      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = (ImageView) rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.layout_top_right;
      LinearLayout layoutTopRight = (LinearLayout) rootView.findViewById(id);
      if (layoutTopRight == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = (RelativeLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = (TextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_normal_btn;
      TextView tvNormalBtn = (TextView) rootView.findViewById(id);
      if (tvNormalBtn == null) {
        break missingId;
      }

      // If this last lookup fails, the nine before it have succeeded, and the message names
      // tv_title.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all ten children were found; a root that is not a
      // LinearLayout fails with ClassCastException.
      return new ActivityWebBinding((LinearLayout) rootView, backIcon, backLyt, container, ivClose,
          ivFilter, layoutTopRight, llTop, tvBack, tvNormalBtn, tvTitle);
    }
    // Turns the failed ID into its resource name for the exception text; this line runs only after
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

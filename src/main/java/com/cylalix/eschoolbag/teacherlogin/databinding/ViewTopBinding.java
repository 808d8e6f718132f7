/*
 * Binds the view_top layout to typed fields. Both inflate methods build the tree without attaching
 * it, add it to the parent only when asked, then pass it to bind. bind looks up each required
 * child by ID and wraps the root and children in one holder whose fields never change afterward.
 * Callers that already hold an inflated view can call bind directly and get the same checks.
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

public final class ViewTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvNormalBtn;

  @NonNull
  public final TextView tvTitle;

  private ViewTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull LinearLayout layoutBack, @NonNull View line, @NonNull TextView tvNormalBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.layoutBack = layoutBack;
    this.line = line;
    this.tvNormalBtn = tvNormalBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout parameters, while inflate
    // still returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    // Each step sets id before searching, so breaking out of this labelled block leaves id holding
    // the missing child. Checks run in the order shown, so if both back_icon and tv_title are
    // absent, only back_icon is reported.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.layout_back;
      LinearLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_normal_btn;
      TextView tvNormalBtn = rootView.findViewById(id);
      if (tvNormalBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type fails with
      // ClassCastException rather than the missing-ID error.
      return new ViewTopBinding((RelativeLayout) rootView, backIcon, layoutBack, line,
          tvNormalBtn, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

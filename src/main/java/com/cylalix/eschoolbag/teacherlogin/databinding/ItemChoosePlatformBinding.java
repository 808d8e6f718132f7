/*
 * Gives typed access to a RelativeLayout and a TextView inside the FrameLayout root of
 * item_choose_platform. bind finds both by id before the private constructor runs, so each
 * returned binding carries non-null children. inflate only inflates and delegates to bind.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

/**
 * A view binding class for the layout resource R.layout.item_choose_platform
 */
public final class ItemChoosePlatformBinding implements ViewBinding {
  /**
   * The view handed to bind, which casts it to FrameLayout and throws ClassCastException for any
   * other root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView tv;

  /**
   * Called only from bind, after both lookups succeeded.
   */
  private ItemChoosePlatformBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout item,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.item = item;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params, and attachment follows separately.
    View root = inflater.inflate(R.layout.item_choose_platform, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosePlatformBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.item;
      RelativeLayout item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ItemChoosePlatformBinding((FrameLayout) rootView, item, tv);
    }
    // If item is found but tv is not, id was last set to tv's id, so the message names tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one row of the class-selection popup list, where the row root doubles as layoutItem and
 * the only looked-up child is the text view. Inflation goes through bind, which constructs the
 * binding once text is found, so rootView and layoutItem reference one object.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class PopwindowSelectClassItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView text;

  private PopwindowSelectClassItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull TextView text) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowSelectClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowSelectClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_select_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowSelectClassItemBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id was not found.
    int id;
    missingId: {
      // layoutItem is the root cast to LinearLayout, set before any lookup, so it can never be the
      // reason for the exception below. A root of another type throws ClassCastException here
      // instead.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new PopwindowSelectClassItemBinding((LinearLayout) rootView, layoutItem, text);
    }
    // Only text is looked up, so id here always equals R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

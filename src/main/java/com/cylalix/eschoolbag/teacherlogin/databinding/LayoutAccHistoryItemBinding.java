/*
 * Gives typed access to the LinearLayout root of layout_acc_history_item, plus an ImageButton and
 * a TextView beneath it. bind treats the root itself as layoutItem instead of searching for it,
 * then finds move and text by id. inflate only inflates and delegates to bind.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

/**
 * A view binding class for the layout resource R.layout.layout_acc_history_item
 */
public final class LayoutAccHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, so this field and getRoot always return one view.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final ImageButton move;

  @NonNull
  public final TextView text;

  private LayoutAccHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull ImageButton move, @NonNull TextView text) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.move = move;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.layout_acc_history_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccHistoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Taken from the root by cast, not looked up, so it cannot be missing. A non-LinearLayout
      // root throws ClassCastException here, before any id is set and outside the missing-view
      // report.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.move;
      ImageButton move = rootView.findViewById(id);
      if (move == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LayoutAccHistoryItemBinding((LinearLayout) rootView, layoutItem, move, text);
    }
    // If move is present but text is absent, id was last set to text's id, so the message names
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

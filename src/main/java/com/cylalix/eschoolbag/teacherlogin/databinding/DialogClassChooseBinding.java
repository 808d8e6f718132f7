/*
 * Binds the dialog_class_choose layout: a LinearLayout root holding two TextViews and a WheelView,
 * all required. Inflation leaves the tree unattached unless asked. bind then looks up cancel,
 * confirm and wheelview in that order and throws a NullPointerException naming the first one that
 * is missing.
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
import com.cylalix.eschoolbag.teacherlogin.view.WheelView;

public final class DialogClassChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final WheelView wheelview;

  private DialogClassChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the view is attached only after the inflater
   * returns the layout's own root.
   */
  @NonNull
  public static DialogClassChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_class_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = (TextView) rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.wheelview;
      // The cast succeeds only if the view with this ID is a WheelView or a subclass of it;
      // otherwise it throws ClassCastException.
      WheelView wheelview = (WheelView) rootView.findViewById(id);
      if (wheelview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children were found.
      return new DialogClassChooseBinding((LinearLayout) rootView, cancel, confirm, wheelview);
    }
    // Turns the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

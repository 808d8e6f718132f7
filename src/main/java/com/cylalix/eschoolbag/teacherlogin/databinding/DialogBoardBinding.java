/*
 * Binds the dialog_board layout's LinearLayout root and its five required children to final
 * fields. inflate creates the tree and calls bind. bind looks up tvcancel, tvcontent, tvok,
 * tvtitle and viewmid in that order and throws a NullPointerException naming the first ID it
 * cannot find.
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

public final class DialogBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvcancel;

  @NonNull
  public final TextView tvcontent;

  @NonNull
  public final TextView tvok;

  @NonNull
  public final TextView tvtitle;

  /**
   * Typed as plain View, so bind accepts a view of any class with this ID.
   */
  @NonNull
  public final View viewmid;

  private DialogBoardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvcancel,
      @NonNull TextView tvcontent, @NonNull TextView tvok, @NonNull TextView tvtitle,
      @NonNull View viewmid) {
    this.rootView = rootView;
    this.tvcancel = tvcancel;
    this.tvcontent = tvcontent;
    this.tvok = tvok;
    this.tvtitle = tvtitle;
    this.viewmid = viewmid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the dialog layout itself; attaching follows only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvcancel;
      TextView tvcancel = (TextView) rootView.findViewById(id);
      if (tvcancel == null) {
        break missingId;
      }

      id = R.id.tvcontent;
      TextView tvcontent = (TextView) rootView.findViewById(id);
      if (tvcontent == null) {
        break missingId;
      }

      id = R.id.tvok;
      TextView tvok = (TextView) rootView.findViewById(id);
      if (tvok == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = (TextView) rootView.findViewById(id);
      if (tvtitle == null) {
        break missingId;
      }

      // No cast is applied here, so unlike the four TextView lookups above, this one cannot fail
      // with ClassCastException.
      id = R.id.viewmid;
      View viewmid = rootView.findViewById(id);
      if (viewmid == null) {
        break missingId;
      }

      return new DialogBoardBinding((LinearLayout) rootView, tvcancel, tvcontent, tvok, tvtitle,
          viewmid);
    }
    // Reached only through a break, with id still holding the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

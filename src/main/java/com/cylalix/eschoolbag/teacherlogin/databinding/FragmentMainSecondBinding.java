/*
 * Gives typed access to the five RelativeLayout children of the fragment_main_second layout. Both
 * inflate overloads lead into bind. bind looks up each child by id in a fixed order and passes
 * them to the private constructor only once all are found, so a built instance never holds a
 * missing view. The instance keeps no other state, and each inflate or bind call returns a new
 * object over the view it was given.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

/**
 * A view binding class for the layout resource R.layout.fragment_main_second
 */
public final class FragmentMainSecondBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the root. bind casts it to RelativeLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutChuangguan;

  @NonNull
  public final RelativeLayout layoutDict;

  @NonNull
  public final RelativeLayout layoutListen;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutYqai;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private FragmentMainSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutChuangguan, @NonNull RelativeLayout layoutDict,
      @NonNull RelativeLayout layoutListen, @NonNull RelativeLayout layoutTitle,
      @NonNull RelativeLayout layoutYqai) {
    this.rootView = rootView;
    this.layoutChuangguan = layoutChuangguan;
    this.layoutDict = layoutDict;
    this.layoutListen = layoutListen;
    this.layoutTitle = layoutTitle;
    this.layoutYqai = layoutYqai;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-specific layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with false only lets the inflater build matching layout params, and the
    // view stays detached until the step below.
    View root = inflater.inflate(R.layout.fragment_main_second, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSecondBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.layout_chuangguan;
      RelativeLayout layoutChuangguan = rootView.findViewById(id);
      if (layoutChuangguan == null) {
        break missingId;
      }

      id = R.id.layout_dict;
      RelativeLayout layoutDict = rootView.findViewById(id);
      if (layoutDict == null) {
        break missingId;
      }

      id = R.id.layout_listen;
      RelativeLayout layoutListen = rootView.findViewById(id);
      if (layoutListen == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_yqai;
      RelativeLayout layoutYqai = rootView.findViewById(id);
      if (layoutYqai == null) {
        break missingId;
      }

      return new FragmentMainSecondBinding((RelativeLayout) rootView, layoutChuangguan, layoutDict,
          layoutListen, layoutTitle, layoutYqai);
    }
    // Example: if layout_dict is absent, the break happens right after id was set to its id, so
    // the message names it in the form package:id/layout_dict.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

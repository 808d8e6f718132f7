/*
 * Binds the view_slide_py_bar layout, rooted at a LinearLayout, to two RecyclerViews with the ids
 * rv_sort and rv_surname. inflate produces the root and passes it to bind. bind looks the two ids
 * up in that order and returns a binding only if both exist; otherwise it throws naming the first
 * absent id.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class ViewSlidePyBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final RecyclerView rvSurname;

  private ViewSlidePyBarBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSort,
      @NonNull RecyclerView rvSurname) {
    this.rootView = rootView;
    this.rvSort = rvSort;
    this.rvSurname = rvSurname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSlidePyBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSlidePyBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; with attachToParent true the root is
    // added to the parent before bind runs, so a failed bind leaves it attached.
    View root = inflater.inflate(R.layout.view_slide_py_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSlidePyBarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_sort;
      RecyclerView rvSort = rootView.findViewById(id);
      if (rvSort == null) {
        break missingId;
      }

      // Reached only when rv_sort was found; if both ids are missing, the error names rv_sort
      // because it is checked first.
      id = R.id.rv_surname;
      RecyclerView rvSurname = rootView.findViewById(id);
      if (rvSurname == null) {
        break missingId;
      }

      return new ViewSlidePyBarBinding((LinearLayout) rootView, rvSort, rvSurname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_main_course layout, which has the same shape as the comment list layout: a
 * RelativeLayout root, a SwipeRefreshLayout with id refreshLayout and a RecyclerView with id
 * view_list. inflate creates the tree and hands its root to bind, and bind also accepts a tree
 * from elsewhere. An instance is built only when both children are found.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class FragmentMainCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView viewList;

  private FragmentMainCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView viewList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.viewList = viewList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order matters only for the message. If refreshLayout is missing, view_list is never
    // looked up and refreshLayout's name is reported.
    missingId: {
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_list;
      RecyclerView viewList = rootView.findViewById(id);
      if (viewList == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException when the tree's root is not a RelativeLayout,
      // even if both children were found.
      return new FragmentMainCourseBinding((RelativeLayout) rootView, refreshLayout, viewList);
    }
    // getResourceName resolves the id that failed into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a SwipeRefreshLayout and a RecyclerView inside the RelativeLayout root of
 * fragment_main_teacher_class. Both inflate overloads end in bind, which finds the two children by
 * id and constructs the object only when both exist.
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

/**
 * A view binding class for the layout resource R.layout.fragment_main_teacher_class
 */
public final class FragmentMainTeacherClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id refreshLayout, the same id FragmentMainUncheckHomeworkBinding searches for
   * in its own layout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView viewList;

  /**
   * Reached only from bind, after both lookups returned non-null.
   */
  private FragmentMainTeacherClassBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentMainTeacherClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTeacherClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. parent only shapes the layout params, and attaching happens below when
    // asked.
    View root = inflater.inflate(R.layout.fragment_main_teacher_class, parent, false);
    // parent must be non-null on this path, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTeacherClassBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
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

      return new FragmentMainTeacherClassBinding((RelativeLayout) rootView, refreshLayout,
          viewList);
    }
    // If refreshLayout is present but view_list is absent, id was last set to view_list's id, so
    // the message names view_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

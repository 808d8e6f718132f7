/*
 * Binds the fragment_main_comment layout: a RelativeLayout root holding a SwipeRefreshLayout with
 * id refreshLayout and a RecyclerView with id view_list. Callers either inflate through inflate,
 * which ends in bind, or call bind on a tree they already have. Both routes go through the same
 * checked lookups and the same NullPointerException when a view is missing.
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

public final class FragmentMainCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView viewList;

  private FragmentMainCommentBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentMainCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so bind gets the layout root, not the parent. attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // refreshLayout is looked up before view_list, so when both are missing the message names
    // refreshLayout and view_list is never searched for.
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

      // The root must be a RelativeLayout; another root type fails this cast with a
      // ClassCastException.
      return new FragmentMainCommentBinding((RelativeLayout) rootView, refreshLayout, viewList);
    }
    // Turns the last id tried into its package:type/entry name, so the message reads as a resource
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

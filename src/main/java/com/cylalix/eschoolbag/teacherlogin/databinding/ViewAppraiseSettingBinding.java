/*
 * Holds typed references to the appraise-setting panel: two check boxes, plus seven LinearLayout,
 * ImageView and TextView trios whose names share a suffix such as cur_class or sort_total. Both
 * inflate overloads end in bind, which looks up the 23 child ids one after another under a
 * LinearLayout root. It constructs the binding only if all of them exist. Any missing id aborts
 * the whole bind with a NullPointerException, so a partly filled instance is never produced and
 * every public field is non-null.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class ViewAppraiseSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checboxAddGroup;

  @NonNull
  public final CheckBox checboxShow;

  @NonNull
  public final ImageView ivCurClass;

  @NonNull
  public final ImageView ivGroupList;

  @NonNull
  public final ImageView ivSortGroup;

  @NonNull
  public final ImageView ivSortPy;

  @NonNull
  public final ImageView ivSortTotal;

  @NonNull
  public final ImageView ivStudentList;

  @NonNull
  public final ImageView ivTotal;

  /**
   * These LinearLayouts are looked up by id like any other child, unlike bindings whose item
   * layout is the root itself, so each must carry its own id in the layout.
   */
  @NonNull
  public final LinearLayout layoutCurClass;

  @NonNull
  public final LinearLayout layoutGroupList;

  @NonNull
  public final LinearLayout layoutSortGroup;

  @NonNull
  public final LinearLayout layoutSortPy;

  @NonNull
  public final LinearLayout layoutSortTotal;

  @NonNull
  public final LinearLayout layoutStudentList;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final TextView tvCurClass;

  @NonNull
  public final TextView tvGroupList;

  @NonNull
  public final TextView tvSortGroup;

  @NonNull
  public final TextView tvSortPy;

  @NonNull
  public final TextView tvSortTotal;

  @NonNull
  public final TextView tvStudentList;

  @NonNull
  public final TextView tvTotal;

  /**
   * The constructor only stores its 24 arguments. Their order must match the call at the end of
   * bind, and since many parameters share a type, a swapped pair would still compile.
   */
  private ViewAppraiseSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checboxAddGroup, @NonNull CheckBox checboxShow,
      @NonNull ImageView ivCurClass, @NonNull ImageView ivGroupList,
      @NonNull ImageView ivSortGroup, @NonNull ImageView ivSortPy, @NonNull ImageView ivSortTotal,
      @NonNull ImageView ivStudentList, @NonNull ImageView ivTotal,
      @NonNull LinearLayout layoutCurClass, @NonNull LinearLayout layoutGroupList,
      @NonNull LinearLayout layoutSortGroup, @NonNull LinearLayout layoutSortPy,
      @NonNull LinearLayout layoutSortTotal, @NonNull LinearLayout layoutStudentList,
      @NonNull LinearLayout layoutTotal, @NonNull TextView tvCurClass,
      @NonNull TextView tvGroupList, @NonNull TextView tvSortGroup, @NonNull TextView tvSortPy,
      @NonNull TextView tvSortTotal, @NonNull TextView tvStudentList, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.checboxAddGroup = checboxAddGroup;
    this.checboxShow = checboxShow;
    this.ivCurClass = ivCurClass;
    this.ivGroupList = ivGroupList;
    this.ivSortGroup = ivSortGroup;
    this.ivSortPy = ivSortPy;
    this.ivSortTotal = ivSortTotal;
    this.ivStudentList = ivStudentList;
    this.ivTotal = ivTotal;
    this.layoutCurClass = layoutCurClass;
    this.layoutGroupList = layoutGroupList;
    this.layoutSortGroup = layoutSortGroup;
    this.layoutSortPy = layoutSortPy;
    this.layoutSortTotal = layoutSortTotal;
    this.layoutStudentList = layoutStudentList;
    this.layoutTotal = layoutTotal;
    this.tvCurClass = tvCurClass;
    this.tvGroupList = tvGroupList;
    this.tvSortGroup = tvSortGroup;
    this.tvSortPy = tvSortPy;
    this.tvSortTotal = tvSortTotal;
    this.tvStudentList = tvStudentList;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppraiseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_*
    // attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppraiseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root that bind expects
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_appraise_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppraiseSettingBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order (check boxes, then images, layouts and texts), and that order
      // decides which id the exception names when several are absent.
      id = R.id.checbox_add_group;
      // findViewById infers CheckBox here, so a view with this id of another type throws
      // ClassCastException instead of falling through to the null check.
      CheckBox checboxAddGroup = rootView.findViewById(id);
      if (checboxAddGroup == null) {
        break missingId;
      }

      id = R.id.checbox_show;
      CheckBox checboxShow = rootView.findViewById(id);
      if (checboxShow == null) {
        break missingId;
      }

      id = R.id.iv_cur_class;
      ImageView ivCurClass = rootView.findViewById(id);
      if (ivCurClass == null) {
        break missingId;
      }

      id = R.id.iv_group_list;
      ImageView ivGroupList = rootView.findViewById(id);
      if (ivGroupList == null) {
        break missingId;
      }

      id = R.id.iv_sort_group;
      ImageView ivSortGroup = rootView.findViewById(id);
      if (ivSortGroup == null) {
        break missingId;
      }

      id = R.id.iv_sort_py;
      ImageView ivSortPy = rootView.findViewById(id);
      if (ivSortPy == null) {
        break missingId;
      }

      id = R.id.iv_sort_total;
      ImageView ivSortTotal = rootView.findViewById(id);
      if (ivSortTotal == null) {
        break missingId;
      }

      id = R.id.iv_student_list;
      ImageView ivStudentList = rootView.findViewById(id);
      if (ivStudentList == null) {
        break missingId;
      }

      id = R.id.iv_total;
      ImageView ivTotal = rootView.findViewById(id);
      if (ivTotal == null) {
        break missingId;
      }

      // The LinearLayout lookups start here. A missing layout_cur_class with all images present
      // leaves id equal to R.id.layout_cur_class when the block is exited.
      id = R.id.layout_cur_class;
      LinearLayout layoutCurClass = rootView.findViewById(id);
      if (layoutCurClass == null) {
        break missingId;
      }

      id = R.id.layout_group_list;
      LinearLayout layoutGroupList = rootView.findViewById(id);
      if (layoutGroupList == null) {
        break missingId;
      }

      id = R.id.layout_sort_group;
      LinearLayout layoutSortGroup = rootView.findViewById(id);
      if (layoutSortGroup == null) {
        break missingId;
      }

      id = R.id.layout_sort_py;
      LinearLayout layoutSortPy = rootView.findViewById(id);
      if (layoutSortPy == null) {
        break missingId;
      }

      id = R.id.layout_sort_total;
      LinearLayout layoutSortTotal = rootView.findViewById(id);
      if (layoutSortTotal == null) {
        break missingId;
      }

      id = R.id.layout_student_list;
      LinearLayout layoutStudentList = rootView.findViewById(id);
      if (layoutStudentList == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = rootView.findViewById(id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.tv_cur_class;
      TextView tvCurClass = rootView.findViewById(id);
      if (tvCurClass == null) {
        break missingId;
      }

      id = R.id.tv_group_list;
      TextView tvGroupList = rootView.findViewById(id);
      if (tvGroupList == null) {
        break missingId;
      }

      id = R.id.tv_sort_group;
      TextView tvSortGroup = rootView.findViewById(id);
      if (tvSortGroup == null) {
        break missingId;
      }

      id = R.id.tv_sort_py;
      TextView tvSortPy = rootView.findViewById(id);
      if (tvSortPy == null) {
        break missingId;
      }

      id = R.id.tv_sort_total;
      TextView tvSortTotal = rootView.findViewById(id);
      if (tvSortTotal == null) {
        break missingId;
      }

      id = R.id.tv_student_list;
      TextView tvStudentList = rootView.findViewById(id);
      if (tvStudentList == null) {
        break missingId;
      }

      // tv_total is the last check; passing it guarantees all 23 children were found and the
      // constructor can run.
      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, after every lookup, so a wrongly typed root
      // fails with ClassCastException and not with the missing-view error.
      return new ViewAppraiseSettingBinding((LinearLayout) rootView, checboxAddGroup, checboxShow,
          ivCurClass, ivGroupList, ivSortGroup, ivSortPy, ivSortTotal, ivStudentList, ivTotal,
          layoutCurClass, layoutGroupList, layoutSortGroup, layoutSortPy, layoutSortTotal,
          layoutStudentList, layoutTotal, tvCurClass, tvGroupList, tvSortGroup, tvSortPy, tvSortTotal,
          tvStudentList, tvTotal);
    }
    // Trace: if both check boxes and iv_cur_class exist but iv_group_list does not, the block
    // exits with id set to R.id.iv_group_list. The message then ends in that entry's full resource
    // name, of the form package:id/iv_group_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

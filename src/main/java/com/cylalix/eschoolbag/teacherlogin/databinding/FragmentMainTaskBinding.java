/*
 * Gives typed access to a RelativeLayout, a MagicIndicator, a TextView and a ViewPager inside the
 * LinearLayout root of fragment_main_task. Inflation always ends in bind. bind finds the four
 * children by id and only then builds the object, so every public field is non-null once
 * construction succeeds.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cylalix.eschoolbag.teacherlogin.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding class for the layout resource R.layout.fragment_main_task
 */
public final class FragmentMainTaskBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, which casts it to LinearLayout and throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutMore;

  @NonNull
  public final MagicIndicator layoutTab;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only by bind, once all four lookups have succeeded.
   */
  private FragmentMainTaskBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutMore, @NonNull MagicIndicator layoutTab,
      @NonNull TextView tvMore, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutMore = layoutMore;
    this.layoutTab = layoutTab;
    this.tvMore = tvMore;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here. Attaching is left to the next step so
    // that attachToParent alone decides it.
    View root = inflater.inflate(R.layout.fragment_main_task, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before each search, so at a break it still holds the id of the view just
    // found missing. Only the first gap in this order is reported.
    missingId: {
      id = R.id.layout_more;
      RelativeLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      MagicIndicator layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMainTaskBinding((LinearLayout) rootView, layoutMore, layoutTab, tvMore,
          viewPager);
    }
    // Example: with layout_more and layout_tab present but tv_more absent, the break follows the
    // assignment of tv_more's id, so the message names tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home screen: the page dots and the ViewPager with the three desktop pages. The root is
 * a RelativeLayout because MainActivity gives the pager RelativeLayout.LayoutParams with a top
 * margin for the status bar. bind throws on the first id it cannot find.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cylalix.eschoolbag.teacherlogin.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator layoutTab;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull MagicIndicator layoutTab,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutTab = layoutTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.layout_tab;
      MagicIndicator layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, layoutTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the single IReaderClassifyView child of the RelativeLayout root of
 * fragment_main_third. inflate always ends in bind, which refuses to build the object if that
 * child is absent.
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
import com.cylalix.eschoolbag.teacherlogin.third.widget.IReaderClassifyView;

/**
 * A view binding class for the layout resource R.layout.fragment_main_third
 */
public final class FragmentMainThirdBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast there to RelativeLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IReaderClassifyView classifyView;

  private FragmentMainThirdBinding(@NonNull RelativeLayout rootView,
      @NonNull IReaderClassifyView classifyView) {
    this.rootView = rootView;
    this.classifyView = classifyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params, and the view is attached separately
    // below.
    View root = inflater.inflate(R.layout.fragment_main_third, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainThirdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With a single lookup, the only id the exception can ever name is classify_view.
    missingId: {
      id = R.id.classify_view;
      IReaderClassifyView classifyView = rootView.findViewById(id);
      if (classifyView == null) {
        break missingId;
      }

      return new FragmentMainThirdBinding((RelativeLayout) rootView, classifyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

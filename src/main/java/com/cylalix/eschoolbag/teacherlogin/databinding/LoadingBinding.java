/*
 * Holds the image and text views of the loading layout, found once by id under a LinearLayout
 * root. Both inflate overloads funnel into bind, which builds the binding only after each required
 * view is found and otherwise throws, naming the missing id.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadImg;

  @NonNull
  public final TextView loadTv;

  private LoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView loadImg,
      @NonNull TextView loadTv) {
    this.rootView = rootView;
    this.loadImg = loadImg;
    this.loadTv = loadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout_* attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.loadImg;
      ImageView loadImg = rootView.findViewById(id);
      if (loadImg == null) {
        break missingId;
      }

      id = R.id.loadTv;
      TextView loadTv = rootView.findViewById(id);
      if (loadTv == null) {
        break missingId;
      }

      return new LoadingBinding((LinearLayout) rootView, loadImg, loadTv);
    }
    // Because id is reassigned before each lookup, a missing loadTv with loadImg present reports
    // loadTv's resource name, not loadImg's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

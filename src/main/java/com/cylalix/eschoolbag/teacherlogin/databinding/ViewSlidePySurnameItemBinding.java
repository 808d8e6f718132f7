/*
 * Binds the view_slide_py_surname_item layout, a RelativeLayout root holding the TextView
 * tv_surname, to the field tvSurname. inflate creates the layout without letting the inflater
 * attach it and optionally adds it to the parent itself. It then passes the root to bind, which
 * returns a binding when tv_surname is found and otherwise throws.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class ViewSlidePySurnameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSurname;

  private ViewSlidePySurnameItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSurname) {
    this.rootView = rootView;
    this.tvSurname = tvSurname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSlidePySurnameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSlidePySurnameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_slide_py_surname_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSlidePySurnameItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_surname;
      // findViewById checks rootView itself first and then its descendants, returning the first
      // view whose id is tv_surname.
      TextView tvSurname = rootView.findViewById(id);
      if (tvSurname == null) {
        break missingId;
      }

      return new ViewSlidePySurnameItemBinding((RelativeLayout) rootView, tvSurname);
    }
    // getResourceName turns the int id into a readable name of the form package:id/tv_surname for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the single ListView of the account popup layout under its LinearLayout
 * root. Callers inflate or bind, and bind either returns a binding holding a found ListView or
 * throws, so poplist is never null.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class PopAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView poplist;

  private PopAccountBinding(@NonNull LinearLayout rootView, @NonNull ListView poplist) {
    this.rootView = rootView;
    this.poplist = poplist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent, so the caller must add getRoot() to a container
    // before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAccountBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.poplist;
      ListView poplist = rootView.findViewById(id);
      if (poplist == null) {
        break missingId;
      }

      return new PopAccountBinding((LinearLayout) rootView, poplist);
    }
    // Only one id is checked, so reaching here always means poplist was absent. getResourceName
    // turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

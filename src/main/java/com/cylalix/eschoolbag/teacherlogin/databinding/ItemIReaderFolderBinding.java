/*
 * Gives typed access to eight views of item_i_reader_folder beneath its FrameLayout root: an
 * IReaderFolder, a plain View, two ImageViews, a LinearLayout, an IReaderGridLayout and two
 * TextViews. Both inflate overloads end in bind. bind searches each id in turn and calls the
 * private constructor only when all eight were found. Because findViewById searches the whole
 * subtree, these views may sit at any depth below the root.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.third.widget.IReaderFolder;
import com.cylalix.eschoolbag.teacherlogin.third.widget.IReaderGridLayout;

/**
 * A view binding class for the layout resource R.layout.item_i_reader_folder
 */
public final class ItemIReaderFolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IReaderFolder iReaderFolder;

  /**
   * Declared as plain View, so whatever view type carries i_reader_folder_bg satisfies the lookup.
   */
  @NonNull
  public final View iReaderFolderBg;

  @NonNull
  public final ImageView iReaderFolderCheckBox;

  @NonNull
  public final LinearLayout iReaderFolderContent;

  @NonNull
  public final IReaderGridLayout iReaderFolderGrid;

  @NonNull
  public final TextView iReaderFolderTag;

  /**
   * Looked up under iv_app, the same id LayoutAppItemBinding and LayoutAppCategoryItemBinding
   * search for in their own layouts.
   */
  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final TextView tvApp;

  /**
   * Two ImageView and two TextView parameters share types, so swapping them in the call from bind
   * would still compile while binding the wrong views.
   */
  private ItemIReaderFolderBinding(@NonNull FrameLayout rootView,
      @NonNull IReaderFolder iReaderFolder, @NonNull View iReaderFolderBg,
      @NonNull ImageView iReaderFolderCheckBox, @NonNull LinearLayout iReaderFolderContent,
      @NonNull IReaderGridLayout iReaderFolderGrid, @NonNull TextView iReaderFolderTag,
      @NonNull ImageView ivApp, @NonNull TextView tvApp) {
    this.rootView = rootView;
    this.iReaderFolder = iReaderFolder;
    this.iReaderFolderBg = iReaderFolderBg;
    this.iReaderFolderCheckBox = iReaderFolderCheckBox;
    this.iReaderFolderContent = iReaderFolderContent;
    this.iReaderFolderGrid = iReaderFolderGrid;
    this.iReaderFolderTag = iReaderFolderTag;
    this.ivApp = ivApp;
    this.tvApp = tvApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIReaderFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIReaderFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.item_i_reader_folder, parent, false);
    // Needs a non-null parent whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIReaderFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in this fixed order and id is set before each, so when several views are absent
    // only the first in the order is reported.
    missingId: {
      id = R.id.i_reader_folder;
      IReaderFolder iReaderFolder = rootView.findViewById(id);
      if (iReaderFolder == null) {
        break missingId;
      }

      id = R.id.i_reader_folder_bg;
      View iReaderFolderBg = rootView.findViewById(id);
      if (iReaderFolderBg == null) {
        break missingId;
      }

      id = R.id.i_reader_folder_check_box;
      ImageView iReaderFolderCheckBox = rootView.findViewById(id);
      if (iReaderFolderCheckBox == null) {
        break missingId;
      }

      id = R.id.i_reader_folder_content;
      LinearLayout iReaderFolderContent = rootView.findViewById(id);
      if (iReaderFolderContent == null) {
        break missingId;
      }

      id = R.id.i_reader_folder_grid;
      IReaderGridLayout iReaderFolderGrid = rootView.findViewById(id);
      if (iReaderFolderGrid == null) {
        break missingId;
      }

      id = R.id.i_reader_folder_tag;
      TextView iReaderFolderTag = rootView.findViewById(id);
      if (iReaderFolderTag == null) {
        break missingId;
      }

      id = R.id.iv_app;
      ImageView ivApp = rootView.findViewById(id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = rootView.findViewById(id);
      if (tvApp == null) {
        break missingId;
      }

      return new ItemIReaderFolderBinding((FrameLayout) rootView, iReaderFolder, iReaderFolderBg,
          iReaderFolderCheckBox, iReaderFolderContent, iReaderFolderGrid, iReaderFolderTag, ivApp,
          tvApp);
    }
    // Example: if both i_reader_folder_tag and tv_app are absent, the break comes after id was set
    // for i_reader_folder_tag, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

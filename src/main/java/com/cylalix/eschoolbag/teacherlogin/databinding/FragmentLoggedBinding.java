/*
 * Binds the views of the fragment_logged layout to typed final fields: a button, an image, seven
 * linear layouts and ten text views. Callers then reach them without repeated lookups. Both
 * inflate methods end in bind, and bind can also be called on a tree that was inflated elsewhere.
 * bind looks up every required id under the root in a fixed order. It creates an instance only
 * when all nineteen children are present, and otherwise throws a NullPointerException that names
 * the id it could not find. getRoot returns the RelativeLayout at the top of that tree.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class FragmentLoggedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * RelativeLayout type rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView ivSchoolChage;

  @NonNull
  public final LinearLayout layoutClassSetting;

  @NonNull
  public final LinearLayout llAcount;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llClass;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSchool;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvClassDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameDesc;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSchoolDesc;

  @NonNull
  public final TextView tvUserAgreeement;

  @NonNull
  public final TextView tvUserAgreeement2;

  private FragmentLoggedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogout,
      @NonNull ImageView ivSchoolChage, @NonNull LinearLayout layoutClassSetting,
      @NonNull LinearLayout llAcount, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llClass, @NonNull LinearLayout llName, @NonNull LinearLayout llScan,
      @NonNull LinearLayout llSchool, @NonNull TextView tvAccount, @NonNull TextView tvAccountDesc,
      @NonNull TextView tvClass, @NonNull TextView tvClassDesc, @NonNull TextView tvName,
      @NonNull TextView tvNameDesc, @NonNull TextView tvSchool, @NonNull TextView tvSchoolDesc,
      @NonNull TextView tvUserAgreeement, @NonNull TextView tvUserAgreeement2) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivSchoolChage = ivSchoolChage;
    this.layoutClassSetting = layoutClassSetting;
    this.llAcount = llAcount;
    this.llAgreement = llAgreement;
    this.llClass = llClass;
    this.llName = llName;
    this.llScan = llScan;
    this.llSchool = llSchool;
    this.tvAccount = tvAccount;
    this.tvAccountDesc = tvAccountDesc;
    this.tvClass = tvClass;
    this.tvClassDesc = tvClassDesc;
    this.tvName = tvName;
    this.tvNameDesc = tvNameDesc;
    this.tvSchool = tvSchool;
    this.tvSchoolDesc = tvSchoolDesc;
    this.tvUserAgreeement = tvUserAgreeement;
    this.tvUserAgreeement2 = tvUserAgreeement2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoggedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflater has no container to build layout params for
    // the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and attach
    // is always false. With attach true, inflate would return the parent instead of the layout
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_logged, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoggedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups stop at the first null. For example, if btn_logout and tv_name were both absent,
    // only btn_logout is reported and tv_name is never looked up.
    missingId: {
      id = R.id.btn_logout;
      // findViewById checks rootView itself and then its descendants in tree order. If two views
      // share an id, the first one found is the one bound.
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_school_chage;
      ImageView ivSchoolChage = rootView.findViewById(id);
      if (ivSchoolChage == null) {
        break missingId;
      }

      id = R.id.layout_class_setting;
      LinearLayout layoutClassSetting = rootView.findViewById(id);
      if (layoutClassSetting == null) {
        break missingId;
      }

      id = R.id.ll_acount;
      LinearLayout llAcount = rootView.findViewById(id);
      if (llAcount == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_class;
      LinearLayout llClass = rootView.findViewById(id);
      if (llClass == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_school;
      LinearLayout llSchool = rootView.findViewById(id);
      if (llSchool == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_desc;
      TextView tvAccountDesc = rootView.findViewById(id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_class_desc;
      TextView tvClassDesc = rootView.findViewById(id);
      if (tvClassDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_desc;
      TextView tvNameDesc = rootView.findViewById(id);
      if (tvNameDesc == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = rootView.findViewById(id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_school_desc;
      TextView tvSchoolDesc = rootView.findViewById(id);
      if (tvSchoolDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_agreeement;
      TextView tvUserAgreeement = rootView.findViewById(id);
      if (tvUserAgreeement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreeement2;
      TextView tvUserAgreeement2 = rootView.findViewById(id);
      if (tvUserAgreeement2 == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a RelativeLayout. Any other root type fails
      // here with a ClassCastException even though every child was found.
      return new FragmentLoggedBinding((RelativeLayout) rootView, btnLogout, ivSchoolChage,
          layoutClassSetting, llAcount, llAgreement, llClass, llName, llScan, llSchool, tvAccount,
          tvAccountDesc, tvClass, tvClassDesc, tvName, tvNameDesc, tvSchool, tvSchoolDesc,
          tvUserAgreeement, tvUserAgreeement2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

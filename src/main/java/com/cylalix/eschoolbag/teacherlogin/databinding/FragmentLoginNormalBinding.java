/*
 * Holds typed references to the views of the fragment_login_normal layout, which is rooted at a
 * ScrollView. Those views are two buttons, two edit texts, three image views, two linear layouts,
 * three relative layouts and five text views. inflate builds the tree and passes its root to bind,
 * and bind also accepts a tree inflated elsewhere. An instance exists only after all seventeen
 * children have been found; a missing one stops binding with a NullPointerException naming its id.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class FragmentLoginNormalBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the tree. It is returned by getRoot and is a different view from
   * rlRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnWx;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivDeleteUsername;

  @NonNull
  public final ImageView ivPwdEye;

  @NonNull
  public final LinearLayout layoutChoosePlatform;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final ImageView loginArrow;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlPwd;

  /**
   * Found by its own id inside the ScrollView like any other child, so it is never the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvChoosePlatform;

  @NonNull
  public final TextView tvPwdDesc;

  @NonNull
  public final TextView tvUserAgreeement;

  @NonNull
  public final TextView tvUserAgreeement2;

  /**
   * Private, so only bind creates instances. It does so only after every argument has passed its
   * null check.
   */
  private FragmentLoginNormalBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull Button btnWx, @NonNull EditText etAccount, @NonNull EditText etPwd,
      @NonNull ImageView ivDeleteUsername, @NonNull ImageView ivPwdEye,
      @NonNull LinearLayout layoutChoosePlatform, @NonNull LinearLayout llAgreement,
      @NonNull ImageView loginArrow, @NonNull RelativeLayout rlAccount,
      @NonNull RelativeLayout rlPwd, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvAccountDesc, @NonNull TextView tvChoosePlatform,
      @NonNull TextView tvPwdDesc, @NonNull TextView tvUserAgreeement,
      @NonNull TextView tvUserAgreeement2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnWx = btnWx;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.ivDeleteUsername = ivDeleteUsername;
    this.ivPwdEye = ivPwdEye;
    this.layoutChoosePlatform = layoutChoosePlatform;
    this.llAgreement = llAgreement;
    this.loginArrow = loginArrow;
    this.rlAccount = rlAccount;
    this.rlPwd = rlPwd;
    this.rlRoot = rlRoot;
    this.tvAccountDesc = tvAccountDesc;
    this.tvChoosePlatform = tvChoosePlatform;
    this.tvPwdDesc = tvPwdDesc;
    this.tvUserAgreeement = tvUserAgreeement;
    this.tvUserAgreeement2 = tvUserAgreeement2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. That way bind always gets the layout
    // root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_login_normal, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and end at the first null. For example, if et_pwd and
    // tv_pwd_desc are both missing, only et_pwd is reported.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      Button btnWx = rootView.findViewById(id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.et_account;
      // The result is cast to the declared type on assignment. A view with this id that is not an
      // EditText causes a ClassCastException rather than the missing-view exception.
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_delete_username;
      ImageView ivDeleteUsername = rootView.findViewById(id);
      if (ivDeleteUsername == null) {
        break missingId;
      }

      id = R.id.iv_pwd_eye;
      ImageView ivPwdEye = rootView.findViewById(id);
      if (ivPwdEye == null) {
        break missingId;
      }

      id = R.id.layout_choose_platform;
      LinearLayout layoutChoosePlatform = rootView.findViewById(id);
      if (layoutChoosePlatform == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.login_arrow;
      ImageView loginArrow = rootView.findViewById(id);
      if (loginArrow == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = rootView.findViewById(id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = rootView.findViewById(id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_account_desc;
      TextView tvAccountDesc = rootView.findViewById(id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_choose_platform;
      TextView tvChoosePlatform = rootView.findViewById(id);
      if (tvChoosePlatform == null) {
        break missingId;
      }

      id = R.id.tv_pwd_desc;
      TextView tvPwdDesc = rootView.findViewById(id);
      if (tvPwdDesc == null) {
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

      // The cast requires the layout's root element to be a ScrollView. Any other root type fails
      // here with a ClassCastException.
      return new FragmentLoginNormalBinding((ScrollView) rootView, btnLogin, btnWx, etAccount, etPwd,
          ivDeleteUsername, ivPwdEye, layoutChoosePlatform, llAgreement, loginArrow, rlAccount,
          rlPwd, rlRoot, tvAccountDesc, tvChoosePlatform, tvPwdDesc, tvUserAgreeement,
          tvUserAgreeement2);
    }
    // Resolves the last id tried into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the twenty-two views of the view_teacher_class_setting layout under
 * its LinearLayout root: image and text views, two check boxes and four nested LinearLayouts.
 * inflate creates the layout and optionally adds it to a parent. bind then resolves every id in a
 * fixed order and either builds a binding with all fields set or throws naming the first id it
 * could not find. Fields are final and assigned once in the private constructor, so a returned
 * binding always refers to the same views.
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

/**
 * There is no public constructor; bind is the only way to obtain an instance, whether it is called
 * directly on an inflated root or through inflate.
 */
public final class ViewTeacherClassSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView charactersGreenImg;

  @NonNull
  public final TextView charactersGreenTv;

  @NonNull
  public final ImageView charactersWhiteImg;

  @NonNull
  public final TextView charactersWhiteTv;

  @NonNull
  public final CheckBox checboxCursor;

  @NonNull
  public final CheckBox checboxDoubleFinger;

  @NonNull
  public final ImageView ivFiveMin;

  @NonNull
  public final ImageView ivOneMin;

  @NonNull
  public final ImageView ivPen;

  @NonNull
  public final ImageView ivPenHand;

  @NonNull
  public final ImageView ivThreeMin;

  @NonNull
  public final ImageView ivTwoMin;

  @NonNull
  public final LinearLayout layoutFiveMin;

  @NonNull
  public final LinearLayout layoutOneMin;

  @NonNull
  public final LinearLayout layoutThreeMin;

  @NonNull
  public final LinearLayout layoutTwoMin;

  @NonNull
  public final TextView tvFiveMin;

  @NonNull
  public final TextView tvOneMin;

  @NonNull
  public final TextView tvPen;

  @NonNull
  public final TextView tvPenHand;

  @NonNull
  public final TextView tvThreeMin;

  @NonNull
  public final TextView tvTwoMin;

  /**
   * Performs no checks, since bind has already confirmed each argument is non-null; many
   * parameters share a type, so arguments swapped at the call site would still compile and bind
   * the wrong views.
   */
  private ViewTeacherClassSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView charactersGreenImg, @NonNull TextView charactersGreenTv,
      @NonNull ImageView charactersWhiteImg, @NonNull TextView charactersWhiteTv,
      @NonNull CheckBox checboxCursor, @NonNull CheckBox checboxDoubleFinger,
      @NonNull ImageView ivFiveMin, @NonNull ImageView ivOneMin, @NonNull ImageView ivPen,
      @NonNull ImageView ivPenHand, @NonNull ImageView ivThreeMin, @NonNull ImageView ivTwoMin,
      @NonNull LinearLayout layoutFiveMin, @NonNull LinearLayout layoutOneMin,
      @NonNull LinearLayout layoutThreeMin, @NonNull LinearLayout layoutTwoMin,
      @NonNull TextView tvFiveMin, @NonNull TextView tvOneMin, @NonNull TextView tvPen,
      @NonNull TextView tvPenHand, @NonNull TextView tvThreeMin, @NonNull TextView tvTwoMin) {
    this.rootView = rootView;
    this.charactersGreenImg = charactersGreenImg;
    this.charactersGreenTv = charactersGreenTv;
    this.charactersWhiteImg = charactersWhiteImg;
    this.charactersWhiteTv = charactersWhiteTv;
    this.checboxCursor = checboxCursor;
    this.checboxDoubleFinger = checboxDoubleFinger;
    this.ivFiveMin = ivFiveMin;
    this.ivOneMin = ivOneMin;
    this.ivPen = ivPen;
    this.ivPenHand = ivPenHand;
    this.ivThreeMin = ivThreeMin;
    this.ivTwoMin = ivTwoMin;
    this.layoutFiveMin = layoutFiveMin;
    this.layoutOneMin = layoutOneMin;
    this.layoutThreeMin = layoutThreeMin;
    this.layoutTwoMin = layoutTwoMin;
    this.tvFiveMin = tvFiveMin;
    this.tvOneMin = tvOneMin;
    this.tvPen = tvPen;
    this.tvPenHand = tvPenHand;
    this.tvThreeMin = tvThreeMin;
    this.tvTwoMin = tvTwoMin;
  }

  /**
   * Returns the layout root, never the parent given to inflate, even when attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeacherClassSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeacherClassSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the layout's own root; when a parent is given,
    // it only supplies LayoutParams at this step.
    View root = inflater.inflate(R.layout.view_teacher_class_setting, parent, false);
    // Attaching is done manually so that the inflated root, not the parent, reaches bind; a null
    // parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a view is missing, the exception leaves the
    // layout already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ViewTeacherClassSettingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A break from this labeled block jumps past the return to the error path with id unchanged,
    // so each lookup must assign id before calling findViewById.
    missingId: {
      id = R.id.characters_green_img;
      // The generic result of findViewById is cast to the declared type on assignment, so a view
      // with this id but a different class throws ClassCastException here rather than the
      // missing-view error.
      ImageView charactersGreenImg = rootView.findViewById(id);
      if (charactersGreenImg == null) {
        break missingId;
      }

      id = R.id.characters_green_tv;
      TextView charactersGreenTv = rootView.findViewById(id);
      if (charactersGreenTv == null) {
        break missingId;
      }

      id = R.id.characters_white_img;
      ImageView charactersWhiteImg = rootView.findViewById(id);
      if (charactersWhiteImg == null) {
        break missingId;
      }

      id = R.id.characters_white_tv;
      TextView charactersWhiteTv = rootView.findViewById(id);
      if (charactersWhiteTv == null) {
        break missingId;
      }

      id = R.id.checbox_cursor;
      CheckBox checboxCursor = rootView.findViewById(id);
      if (checboxCursor == null) {
        break missingId;
      }

      id = R.id.checbox_double_finger;
      CheckBox checboxDoubleFinger = rootView.findViewById(id);
      if (checboxDoubleFinger == null) {
        break missingId;
      }

      id = R.id.iv_five_min;
      ImageView ivFiveMin = rootView.findViewById(id);
      if (ivFiveMin == null) {
        break missingId;
      }

      id = R.id.iv_one_min;
      ImageView ivOneMin = rootView.findViewById(id);
      if (ivOneMin == null) {
        break missingId;
      }

      id = R.id.iv_pen;
      ImageView ivPen = rootView.findViewById(id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.iv_pen_hand;
      ImageView ivPenHand = rootView.findViewById(id);
      if (ivPenHand == null) {
        break missingId;
      }

      id = R.id.iv_three_min;
      ImageView ivThreeMin = rootView.findViewById(id);
      if (ivThreeMin == null) {
        break missingId;
      }

      id = R.id.iv_two_min;
      ImageView ivTwoMin = rootView.findViewById(id);
      if (ivTwoMin == null) {
        break missingId;
      }

      id = R.id.layout_five_min;
      LinearLayout layoutFiveMin = rootView.findViewById(id);
      if (layoutFiveMin == null) {
        break missingId;
      }

      id = R.id.layout_one_min;
      LinearLayout layoutOneMin = rootView.findViewById(id);
      if (layoutOneMin == null) {
        break missingId;
      }

      id = R.id.layout_three_min;
      LinearLayout layoutThreeMin = rootView.findViewById(id);
      if (layoutThreeMin == null) {
        break missingId;
      }

      id = R.id.layout_two_min;
      LinearLayout layoutTwoMin = rootView.findViewById(id);
      if (layoutTwoMin == null) {
        break missingId;
      }

      id = R.id.tv_five_min;
      TextView tvFiveMin = rootView.findViewById(id);
      if (tvFiveMin == null) {
        break missingId;
      }

      id = R.id.tv_one_min;
      TextView tvOneMin = rootView.findViewById(id);
      if (tvOneMin == null) {
        break missingId;
      }

      id = R.id.tv_pen;
      TextView tvPen = rootView.findViewById(id);
      if (tvPen == null) {
        break missingId;
      }

      id = R.id.tv_pen_hand;
      TextView tvPenHand = rootView.findViewById(id);
      if (tvPenHand == null) {
        break missingId;
      }

      id = R.id.tv_three_min;
      TextView tvThreeMin = rootView.findViewById(id);
      if (tvThreeMin == null) {
        break missingId;
      }

      id = R.id.tv_two_min;
      TextView tvTwoMin = rootView.findViewById(id);
      if (tvTwoMin == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; rootView is cast last, so a root that
      // is not a LinearLayout fails only at this point.
      return new ViewTeacherClassSettingBinding((LinearLayout) rootView, charactersGreenImg,
          charactersGreenTv, charactersWhiteImg, charactersWhiteTv, checboxCursor,
          checboxDoubleFinger, ivFiveMin, ivOneMin, ivPen, ivPenHand, ivThreeMin, ivTwoMin,
          layoutFiveMin, layoutOneMin, layoutThreeMin, layoutTwoMin, tvFiveMin, tvOneMin, tvPen,
          tvPenHand, tvThreeMin, tvTwoMin);
    }
    // Example: with only iv_pen missing, the eight lookups before it succeed and the ninth breaks,
    // so id equals R.id.iv_pen. The message then reads Missing required view with ID: followed by
    // a name of the form package:id/iv_pen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

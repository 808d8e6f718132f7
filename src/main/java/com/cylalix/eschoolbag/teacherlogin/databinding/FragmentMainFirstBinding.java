/*
 * Wraps the views of the fragment_main_first layout in one object, so callers reach each child
 * through a typed final field instead of looking it up by ID. A caller either calls inflate, which
 * builds the layout and passes its root to bind, or hands an already inflated root straight to
 * bind. bind looks up every required child once, in a fixed order. It either returns a binding
 * holding all of them or throws, naming the first ID it could not find. Once built, the binding
 * has no other state, and every field points into the same view tree that getRoot returns.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.view.RoundedImageView;

/**
 * Instances come only from bind, since the constructor is private, so every field has passed a
 * null check there. The binding keeps strong references to the whole view tree for as long as it
 * is held.
 */
public final class FragmentMainFirstBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts whatever view it receives to
   * LinearLayout, so a root of any other type fails with a ClassCastException before any binding
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any TextView or subclass placed at checbox_attend_class satisfies bind.
   */
  @NonNull
  public final TextView checboxAttendClass;

  @NonNull
  public final ImageView ivAssignHomework;

  @NonNull
  public final ImageView ivCreatePaper;

  @NonNull
  public final ImageView ivErrorBook;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivPrepareLessons;

  @NonNull
  public final ImageView ivResource;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUpdate;

  /**
   * Typed as the app's RoundedImageView, so the view at iv_user must be that class or a subclass.
   * A plain ImageView there would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivUser;

  @NonNull
  public final RelativeLayout layoutAssignHomework;

  @NonNull
  public final LinearLayout layoutAttendClass;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomRight;

  @NonNull
  public final RelativeLayout layoutCreatePaper;

  @NonNull
  public final RelativeLayout layoutErrorBook;

  @NonNull
  public final RelativeLayout layoutPrepareLessons;

  @NonNull
  public final RelativeLayout layoutResource;

  @NonNull
  public final RelativeLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutTopRight;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final TextView tvAssignHomework;

  @NonNull
  public final TextView tvAttendClass;

  @NonNull
  public final TextView tvCreatePaper;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvErrorBook;

  @NonNull
  public final TextView tvPrepareLessons;

  @NonNull
  public final TextView tvResource;

  @NonNull
  public final TextView tvUser;

  /**
   * Only stores references and does no lookup or null check of its own, so the non-null fields
   * depend on bind being its only caller. Many adjacent parameters share a type, so a swapped
   * argument in the call at the end of bind would still compile and silently bind the wrong view.
   */
  private FragmentMainFirstBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checboxAttendClass, @NonNull ImageView ivAssignHomework,
      @NonNull ImageView ivCreatePaper, @NonNull ImageView ivErrorBook,
      @NonNull ImageView ivHelp, @NonNull ImageView ivPrepareLessons,
      @NonNull ImageView ivResource, @NonNull ImageView ivSetting, @NonNull ImageView ivUpdate,
      @NonNull RoundedImageView ivUser, @NonNull RelativeLayout layoutAssignHomework,
      @NonNull LinearLayout layoutAttendClass, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutBottomRight, @NonNull RelativeLayout layoutCreatePaper,
      @NonNull RelativeLayout layoutErrorBook, @NonNull RelativeLayout layoutPrepareLessons,
      @NonNull RelativeLayout layoutResource, @NonNull RelativeLayout layoutSetting,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout layoutTopRight, @NonNull LinearLayout layoutUser,
      @NonNull TextView tvAssignHomework, @NonNull TextView tvAttendClass,
      @NonNull TextView tvCreatePaper, @NonNull TextView tvDebug, @NonNull TextView tvErrorBook,
      @NonNull TextView tvPrepareLessons, @NonNull TextView tvResource, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.checboxAttendClass = checboxAttendClass;
    this.ivAssignHomework = ivAssignHomework;
    this.ivCreatePaper = ivCreatePaper;
    this.ivErrorBook = ivErrorBook;
    this.ivHelp = ivHelp;
    this.ivPrepareLessons = ivPrepareLessons;
    this.ivResource = ivResource;
    this.ivSetting = ivSetting;
    this.ivUpdate = ivUpdate;
    this.ivUser = ivUser;
    this.layoutAssignHomework = layoutAssignHomework;
    this.layoutAttendClass = layoutAttendClass;
    this.layoutBottom = layoutBottom;
    this.layoutBottomRight = layoutBottomRight;
    this.layoutCreatePaper = layoutCreatePaper;
    this.layoutErrorBook = layoutErrorBook;
    this.layoutPrepareLessons = layoutPrepareLessons;
    this.layoutResource = layoutResource;
    this.layoutSetting = layoutSetting;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.layoutTopRight = layoutTopRight;
    this.layoutUser = layoutUser;
    this.tvAssignHomework = tvAssignHomework;
    this.tvAttendClass = tvAttendClass;
    this.tvCreatePaper = tvCreatePaper;
    this.tvDebug = tvDebug;
    this.tvErrorBook = tvErrorBook;
    this.tvPrepareLessons = tvPrepareLessons;
    this.tvResource = tvResource;
    this.tvUser = tvUser;
  }

  /**
   * Returns the exact view bind received, narrowed to LinearLayout. Through the inflate overloads
   * this is the layout's own root, never the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater cannot derive layout params for the
   * root from a container. The caller must add the root somewhere itself.
   */
  @NonNull
  public static FragmentMainFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, because
    // LayoutInflater would otherwise return the parent instead of the layout root. Passing parent
    // still lets the inflater build the root's layout params from the parent's type.
    View root = inflater.inflate(R.layout.fragment_main_first, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check. The view is added only after inflation, so bind still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when a lookup returns null and breaks, id names that
   * view. For example, if iv_help is absent, the four lookups before it succeed, id becomes
   * iv_help, and the break skips every later lookup and the constructor. Only the first missing ID
   * is ever reported, even when several are absent.
   */
  @NonNull
  public static FragmentMainFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a forward jump: every break lands just past its closing brace,
    // while success returns from inside. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.checbox_attend_class;
      // findViewById searches rootView and its descendants regardless of visibility and is cast on
      // assignment. A view of an incompatible class at this ID throws ClassCastException instead
      // of taking the null path.
      TextView checboxAttendClass = rootView.findViewById(id);
      if (checboxAttendClass == null) {
        break missingId;
      }

      id = R.id.iv_assign_homework;
      ImageView ivAssignHomework = rootView.findViewById(id);
      if (ivAssignHomework == null) {
        break missingId;
      }

      id = R.id.iv_create_paper;
      ImageView ivCreatePaper = rootView.findViewById(id);
      if (ivCreatePaper == null) {
        break missingId;
      }

      id = R.id.iv_error_book;
      ImageView ivErrorBook = rootView.findViewById(id);
      if (ivErrorBook == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_prepare_lessons;
      ImageView ivPrepareLessons = rootView.findViewById(id);
      if (ivPrepareLessons == null) {
        break missingId;
      }

      id = R.id.iv_resource;
      ImageView ivResource = rootView.findViewById(id);
      if (ivResource == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = rootView.findViewById(id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.iv_user;
      RoundedImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layout_assign_homework;
      RelativeLayout layoutAssignHomework = rootView.findViewById(id);
      if (layoutAssignHomework == null) {
        break missingId;
      }

      id = R.id.layout_attend_class;
      LinearLayout layoutAttendClass = rootView.findViewById(id);
      if (layoutAttendClass == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_bottom_right;
      LinearLayout layoutBottomRight = rootView.findViewById(id);
      if (layoutBottomRight == null) {
        break missingId;
      }

      id = R.id.layout_create_paper;
      RelativeLayout layoutCreatePaper = rootView.findViewById(id);
      if (layoutCreatePaper == null) {
        break missingId;
      }

      id = R.id.layout_error_book;
      RelativeLayout layoutErrorBook = rootView.findViewById(id);
      if (layoutErrorBook == null) {
        break missingId;
      }

      id = R.id.layout_prepare_lessons;
      RelativeLayout layoutPrepareLessons = rootView.findViewById(id);
      if (layoutPrepareLessons == null) {
        break missingId;
      }

      id = R.id.layout_resource;
      RelativeLayout layoutResource = rootView.findViewById(id);
      if (layoutResource == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      RelativeLayout layoutSetting = rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top_right;
      LinearLayout layoutTopRight = rootView.findViewById(id);
      if (layoutTopRight == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = rootView.findViewById(id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.tv_assign_homework;
      TextView tvAssignHomework = rootView.findViewById(id);
      if (tvAssignHomework == null) {
        break missingId;
      }

      id = R.id.tv_attend_class;
      TextView tvAttendClass = rootView.findViewById(id);
      if (tvAttendClass == null) {
        break missingId;
      }

      id = R.id.tv_create_paper;
      TextView tvCreatePaper = rootView.findViewById(id);
      if (tvCreatePaper == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = rootView.findViewById(id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_error_book;
      TextView tvErrorBook = rootView.findViewById(id);
      if (tvErrorBook == null) {
        break missingId;
      }

      id = R.id.tv_prepare_lessons;
      TextView tvPrepareLessons = rootView.findViewById(id);
      if (tvPrepareLessons == null) {
        break missingId;
      }

      id = R.id.tv_resource;
      TextView tvResource = rootView.findViewById(id);
      if (tvResource == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups succeeded. The LinearLayout cast is the last
      // check on the root's type.
      return new FragmentMainFirstBinding((LinearLayout) rootView, checboxAttendClass,
          ivAssignHomework, ivCreatePaper, ivErrorBook, ivHelp, ivPrepareLessons, ivResource,
          ivSetting, ivUpdate, ivUser, layoutAssignHomework, layoutAttendClass, layoutBottom,
          layoutBottomRight, layoutCreatePaper, layoutErrorBook, layoutPrepareLessons,
          layoutResource, layoutSetting, layoutTitle, layoutTop, layoutTopRight, layoutUser,
          tvAssignHomework, tvAttendClass, tvCreatePaper, tvDebug, tvErrorBook, tvPrepareLessons,
          tvResource, tvUser);
    }
    // Turns the numeric ID still held in id into its full resource name, so the message names the
    // first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout missing a required view fail at binding time, rather than later
    // when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

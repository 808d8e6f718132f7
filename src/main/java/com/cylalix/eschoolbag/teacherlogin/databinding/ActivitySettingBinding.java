/*
 * Turns the view tree of the activity_setting layout into one object whose final fields point at
 * its twenty-nine required child views, so callers reach them without repeated lookups. Either
 * inflate overload creates the tree and hands it to bind, or a caller passes an existing tree
 * straight to bind. bind looks up every ID in turn and builds the object only once all of them are
 * found. A single missing ID stops the lookups and raises a NullPointerException naming that
 * resource, so no binding ever has a null field. The object keeps no other state and does not
 * change after construction.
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
import com.cylalix.eschoolbag.teacherlogin.setting.view.AppraiseSettingView;
import com.cylalix.eschoolbag.teacherlogin.setting.view.ProjectionSettingView;
import com.cylalix.eschoolbag.teacherlogin.setting.view.TeacherClassSettingView;
import com.cylalix.eschoolbag.teacherlogin.view.TopView;

/**
 * Instances hold references only; they never create, remove or re-parent views, so the views stay
 * owned by whoever holds the root.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The top of the tree as passed to bind, cast to LinearLayout; getRoot hands back exactly this
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor from a lookup that succeeded in bind, so none
   * of them is null while the binding exists.
   */
  @NonNull
  public final RelativeLayout aboutLyt;

  @NonNull
  public final ImageView ivHomeworkBook;

  @NonNull
  public final ImageView ivHomeworkCard;

  @NonNull
  public final ImageView ivHomeworkIntelligentHierarchical;

  @NonNull
  public final ImageView ivHomeworkPersonalized;

  @NonNull
  public final ImageView ivHomeworkPractice;

  @NonNull
  public final ImageView ivHomeworkQuestion;

  @NonNull
  public final RelativeLayout layoutApp;

  @NonNull
  public final RelativeLayout layoutAssignHomework;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutDownloadPath;

  @NonNull
  public final LinearLayout layoutHomework;

  @NonNull
  public final LinearLayout layoutHomeworkBook;

  @NonNull
  public final LinearLayout layoutHomeworkCard;

  @NonNull
  public final LinearLayout layoutHomeworkIntelligentHierarchical;

  @NonNull
  public final LinearLayout layoutHomeworkPersonalized;

  @NonNull
  public final LinearLayout layoutHomeworkPractice;

  @NonNull
  public final LinearLayout layoutHomeworkQuestion;

  @NonNull
  public final TextView tvHomeworkBook;

  @NonNull
  public final TextView tvHomeworkCard;

  @NonNull
  public final TextView tvHomeworkIntelligentHierarchical;

  @NonNull
  public final TextView tvHomeworkPersonalized;

  @NonNull
  public final TextView tvHomeworkPractice;

  @NonNull
  public final TextView tvHomeworkQuestion;

  @NonNull
  public final TextView tvUpdate;

  /**
   * These project view classes, like viewTop below, are only stored here; the binding calls no
   * methods on them and relies on nothing but their ID and class.
   */
  @NonNull
  public final AppraiseSettingView viewAppraiseSetting;

  @NonNull
  public final ProjectionSettingView viewProjectionSetting;

  @NonNull
  public final TeacherClassSettingView viewTeacherClassSetting;

  @NonNull
  public final TopView viewTop;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument. The argument order must match the call at the end of bind: many parameters share a
   * type, so a swap would compile without error and wire the wrong view to a field.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aboutLyt, @NonNull ImageView ivHomeworkBook,
      @NonNull ImageView ivHomeworkCard, @NonNull ImageView ivHomeworkIntelligentHierarchical,
      @NonNull ImageView ivHomeworkPersonalized, @NonNull ImageView ivHomeworkPractice,
      @NonNull ImageView ivHomeworkQuestion, @NonNull RelativeLayout layoutApp,
      @NonNull RelativeLayout layoutAssignHomework, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutDownloadPath, @NonNull LinearLayout layoutHomework,
      @NonNull LinearLayout layoutHomeworkBook, @NonNull LinearLayout layoutHomeworkCard,
      @NonNull LinearLayout layoutHomeworkIntelligentHierarchical,
      @NonNull LinearLayout layoutHomeworkPersonalized,
      @NonNull LinearLayout layoutHomeworkPractice, @NonNull LinearLayout layoutHomeworkQuestion,
      @NonNull TextView tvHomeworkBook, @NonNull TextView tvHomeworkCard,
      @NonNull TextView tvHomeworkIntelligentHierarchical,
      @NonNull TextView tvHomeworkPersonalized, @NonNull TextView tvHomeworkPractice,
      @NonNull TextView tvHomeworkQuestion, @NonNull TextView tvUpdate,
      @NonNull AppraiseSettingView viewAppraiseSetting,
      @NonNull ProjectionSettingView viewProjectionSetting,
      @NonNull TeacherClassSettingView viewTeacherClassSetting, @NonNull TopView viewTop) {
    // Plain assignments with no checks; the non-null values rest on bind having tested each one.
    this.rootView = rootView;
    this.aboutLyt = aboutLyt;
    this.ivHomeworkBook = ivHomeworkBook;
    this.ivHomeworkCard = ivHomeworkCard;
    this.ivHomeworkIntelligentHierarchical = ivHomeworkIntelligentHierarchical;
    this.ivHomeworkPersonalized = ivHomeworkPersonalized;
    this.ivHomeworkPractice = ivHomeworkPractice;
    this.ivHomeworkQuestion = ivHomeworkQuestion;
    this.layoutApp = layoutApp;
    this.layoutAssignHomework = layoutAssignHomework;
    this.layoutContent = layoutContent;
    this.layoutDownloadPath = layoutDownloadPath;
    this.layoutHomework = layoutHomework;
    this.layoutHomeworkBook = layoutHomeworkBook;
    this.layoutHomeworkCard = layoutHomeworkCard;
    this.layoutHomeworkIntelligentHierarchical = layoutHomeworkIntelligentHierarchical;
    this.layoutHomeworkPersonalized = layoutHomeworkPersonalized;
    this.layoutHomeworkPractice = layoutHomeworkPractice;
    this.layoutHomeworkQuestion = layoutHomeworkQuestion;
    this.tvHomeworkBook = tvHomeworkBook;
    this.tvHomeworkCard = tvHomeworkCard;
    this.tvHomeworkIntelligentHierarchical = tvHomeworkIntelligentHierarchical;
    this.tvHomeworkPersonalized = tvHomeworkPersonalized;
    this.tvHomeworkPractice = tvHomeworkPractice;
    this.tvHomeworkQuestion = tvHomeworkQuestion;
    this.tvUpdate = tvUpdate;
    this.viewAppraiseSetting = viewAppraiseSetting;
    this.viewProjectionSetting = viewProjectionSetting;
    this.viewTeacherClassSetting = viewTeacherClassSetting;
    this.viewTop = viewTop;
  }

  /**
   * Returns the same root view on every call; it is the outermost view of the layout, not any of
   * the fields below it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the root gets no
   * layout parameters from a parent and the caller must add it to a container or set it as
   * content.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater uses parent only to build layout parameters for
    // the root and does not attach it. Passing true would make the inflater return the parent
    // instead, and bind would then cast the parent to LinearLayout, so attaching is done by hand
    // on the next lines.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run after the view is attached, so a missing ID still throws even when
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, inflated here or elsewhere, as long as its root is a LinearLayout and
   * it contains every required ID; findViewById searches the root and all its descendants, so how
   * deep a view is nested does not matter.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is assigned before each findViewById so that,
    // when a lookup fails, it still holds the ID that failed.
    int id;
    // Labeled block used as a single exit for every failed lookup: break jumps past the return to
    // the error code below. The label can share its name with the later local variable because
    // Java keeps labels in a separate namespace.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only the first missing ID is
      // reported; if about_lyt and tv_update were both absent, the message would name about_lyt
      // alone.
      id = R.id.about_lyt;
      // The cast is checked only at run time: a view with this ID that is not a RelativeLayout
      // raises ClassCastException here, not the NullPointerException used for missing views.
      RelativeLayout aboutLyt = (RelativeLayout) rootView.findViewById(id);
      if (aboutLyt == null) {
        break missingId;
      }

      id = R.id.iv_homework_book;
      ImageView ivHomeworkBook = (ImageView) rootView.findViewById(id);
      if (ivHomeworkBook == null) {
        break missingId;
      }

      id = R.id.iv_homework_card;
      ImageView ivHomeworkCard = (ImageView) rootView.findViewById(id);
      if (ivHomeworkCard == null) {
        break missingId;
      }

      id = R.id.iv_homework_intelligent_hierarchical;
      ImageView ivHomeworkIntelligentHierarchical = (ImageView) rootView.findViewById(id);
      if (ivHomeworkIntelligentHierarchical == null) {
        break missingId;
      }

      id = R.id.iv_homework_personalized;
      ImageView ivHomeworkPersonalized = (ImageView) rootView.findViewById(id);
      if (ivHomeworkPersonalized == null) {
        break missingId;
      }

      id = R.id.iv_homework_practice;
      ImageView ivHomeworkPractice = (ImageView) rootView.findViewById(id);
      if (ivHomeworkPractice == null) {
        break missingId;
      }

      id = R.id.iv_homework_question;
      ImageView ivHomeworkQuestion = (ImageView) rootView.findViewById(id);
      if (ivHomeworkQuestion == null) {
        break missingId;
      }

      id = R.id.layout_app;
      RelativeLayout layoutApp = (RelativeLayout) rootView.findViewById(id);
      if (layoutApp == null) {
        break missingId;
      }

      id = R.id.layout_assign_homework;
      RelativeLayout layoutAssignHomework = (RelativeLayout) rootView.findViewById(id);
      if (layoutAssignHomework == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_download_path;
      RelativeLayout layoutDownloadPath = (RelativeLayout) rootView.findViewById(id);
      if (layoutDownloadPath == null) {
        break missingId;
      }

      id = R.id.layout_homework;
      LinearLayout layoutHomework = (LinearLayout) rootView.findViewById(id);
      if (layoutHomework == null) {
        break missingId;
      }

      id = R.id.layout_homework_book;
      LinearLayout layoutHomeworkBook = (LinearLayout) rootView.findViewById(id);
      if (layoutHomeworkBook == null) {
        break missingId;
      }

      id = R.id.layout_homework_card;
      LinearLayout layoutHomeworkCard = (LinearLayout) rootView.findViewById(id);
      if (layoutHomeworkCard == null) {
        break missingId;
      }

      id = R.id.layout_homework_intelligent_hierarchical;
      LinearLayout layoutHomeworkIntelligentHierarchical = (LinearLayout) rootView.findViewById(id);
      if (layoutHomeworkIntelligentHierarchical == null) {
        break missingId;
      }

      id = R.id.layout_homework_personalized;
      LinearLayout layoutHomeworkPersonalized = (LinearLayout) rootView.findViewById(id);
      if (layoutHomeworkPersonalized == null) {
        break missingId;
      }

      id = R.id.layout_homework_practice;
      LinearLayout layoutHomeworkPractice = (LinearLayout) rootView.findViewById(id);
      if (layoutHomeworkPractice == null) {
        break missingId;
      }

      id = R.id.layout_homework_question;
      LinearLayout layoutHomeworkQuestion = (LinearLayout) rootView.findViewById(id);
      if (layoutHomeworkQuestion == null) {
        break missingId;
      }

      // Worked case: if this lookup returns null, the eighteen lookups above have all succeeded
      // and id holds R.id.tv_homework_book when control jumps to the error code.
      id = R.id.tv_homework_book;
      TextView tvHomeworkBook = (TextView) rootView.findViewById(id);
      if (tvHomeworkBook == null) {
        break missingId;
      }

      id = R.id.tv_homework_card;
      TextView tvHomeworkCard = (TextView) rootView.findViewById(id);
      if (tvHomeworkCard == null) {
        break missingId;
      }

      id = R.id.tv_homework_intelligent_hierarchical;
      TextView tvHomeworkIntelligentHierarchical = (TextView) rootView.findViewById(id);
      if (tvHomeworkIntelligentHierarchical == null) {
        break missingId;
      }

      id = R.id.tv_homework_personalized;
      TextView tvHomeworkPersonalized = (TextView) rootView.findViewById(id);
      if (tvHomeworkPersonalized == null) {
        break missingId;
      }

      id = R.id.tv_homework_practice;
      TextView tvHomeworkPractice = (TextView) rootView.findViewById(id);
      if (tvHomeworkPractice == null) {
        break missingId;
      }

      id = R.id.tv_homework_question;
      TextView tvHomeworkQuestion = (TextView) rootView.findViewById(id);
      if (tvHomeworkQuestion == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = (TextView) rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Project view types are cast the same way as the framework ones, so a view with this ID but
      // another class fails with ClassCastException.
      id = R.id.view_appraise_setting;
      AppraiseSettingView viewAppraiseSetting = (AppraiseSettingView) rootView.findViewById(id);
      if (viewAppraiseSetting == null) {
        break missingId;
      }

      id = R.id.view_projection_setting;
      ProjectionSettingView viewProjectionSetting = (ProjectionSettingView) rootView.findViewById(id);
      if (viewProjectionSetting == null) {
        break missingId;
      }

      id = R.id.view_teacher_class_setting;
      TeacherClassSettingView viewTeacherClassSetting = (TeacherClassSettingView) rootView.findViewById(id);
      if (viewTeacherClassSetting == null) {
        break missingId;
      }

      id = R.id.view_top;
      TopView viewTop = (TopView) rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded. The root itself is cast to
      // LinearLayout here, so a tree with a root of another class fails with ClassCastException at
      // this point, after every child was found.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutLyt, ivHomeworkBook,
          ivHomeworkCard, ivHomeworkIntelligentHierarchical, ivHomeworkPersonalized,
          ivHomeworkPractice, ivHomeworkQuestion, layoutApp, layoutAssignHomework, layoutContent,
          layoutDownloadPath, layoutHomework, layoutHomeworkBook, layoutHomeworkCard,
          layoutHomeworkIntelligentHierarchical, layoutHomeworkPersonalized, layoutHomeworkPractice,
          layoutHomeworkQuestion, tvHomeworkBook, tvHomeworkCard, tvHomeworkIntelligentHierarchical,
          tvHomeworkPersonalized, tvHomeworkPractice, tvHomeworkQuestion, tvUpdate,
          viewAppraiseSetting, viewProjectionSetting, viewTeacherClassSetting, viewTop);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name so the message shows which view is missing; it throws Resources.NotFoundException
    // instead if the ID is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull promise on bind and on both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to every required child of the fragment_main_learning_analysis layout,
 * including an MPAndroidChart BarChart. inflate builds the layout detached, optionally adds it to
 * a parent, and passes its root to bind. bind resolves twenty-five children in declaration order
 * and builds the binding only if none is missing; otherwise it throws, naming the first absent ID.
 * getRoot and every field then point into that single view tree.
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

import com.github.mikephil.charting.charts.BarChart;
import com.cylalix.eschoolbag.teacherlogin.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance, so each field is
 * guaranteed to have been found.
 */
public final class FragmentMainLearningAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at bar_chart must be a BarChart or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ImageView ivClass;

  @NonNull
  public final RelativeLayout layoutClass;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Required like every other child: findViewById ignores visibility, so a hidden view still
   * satisfies bind, but removing it from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutExamCount;

  @NonNull
  public final LinearLayout layoutFinishRate;

  @NonNull
  public final LinearLayout layoutInfo1;

  @NonNull
  public final LinearLayout layoutInfo2;

  @NonNull
  public final RelativeLayout layoutLeft;

  /**
   * Also required, so this view and the content views must all exist in the layout at once,
   * whichever of them is visible.
   */
  @NonNull
  public final LinearLayout layoutNoLogin;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final LinearLayout layoutScoreRate;

  @NonNull
  public final LinearLayout layoutWorkCount;

  @NonNull
  public final LinearLayout layoutWrongCount;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvExamCount;

  @NonNull
  public final TextView tvFinishRate;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNoLogin;

  @NonNull
  public final TextView tvScoreRate;

  @NonNull
  public final TextView tvWorkCount;

  @NonNull
  public final TextView tvWrongCount;

  /**
   * Plain field assignment with no checks. The argument order in bind's final call must match this
   * list, because neighbouring parameters of equal type can be swapped without a compile error.
   */
  private FragmentMainLearningAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChart, @NonNull ImageView ivClass, @NonNull RelativeLayout layoutClass,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutExamCount, @NonNull LinearLayout layoutFinishRate,
      @NonNull LinearLayout layoutInfo1, @NonNull LinearLayout layoutInfo2,
      @NonNull RelativeLayout layoutLeft, @NonNull LinearLayout layoutNoLogin,
      @NonNull RelativeLayout layoutRight, @NonNull LinearLayout layoutScoreRate,
      @NonNull LinearLayout layoutWorkCount, @NonNull LinearLayout layoutWrongCount,
      @NonNull TextView tvClass, @NonNull TextView tvDesc, @NonNull TextView tvEmpty,
      @NonNull TextView tvExamCount, @NonNull TextView tvFinishRate, @NonNull TextView tvMore,
      @NonNull TextView tvNoLogin, @NonNull TextView tvScoreRate, @NonNull TextView tvWorkCount,
      @NonNull TextView tvWrongCount) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.ivClass = ivClass;
    this.layoutClass = layoutClass;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutExamCount = layoutExamCount;
    this.layoutFinishRate = layoutFinishRate;
    this.layoutInfo1 = layoutInfo1;
    this.layoutInfo2 = layoutInfo2;
    this.layoutLeft = layoutLeft;
    this.layoutNoLogin = layoutNoLogin;
    this.layoutRight = layoutRight;
    this.layoutScoreRate = layoutScoreRate;
    this.layoutWorkCount = layoutWorkCount;
    this.layoutWrongCount = layoutWrongCount;
    this.tvClass = tvClass;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvExamCount = tvExamCount;
    this.tvFinishRate = tvFinishRate;
    this.tvMore = tvMore;
    this.tvNoLogin = tvNoLogin;
    this.tvScoreRate = tvScoreRate;
    this.tvWorkCount = tvWorkCount;
    this.tvWrongCount = tvWrongCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentMainLearningAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLearningAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, and bind always receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_main_learning_analysis, parent, false);
    // Calling with attachToParent true and a null parent throws at addView, because parent is used
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its ID into id before searching. A null result breaks out with id still
   * naming that view; for example, a missing layout_empty leaves id at layout_empty, and none of
   * the twenty later lookups run.
   */
  @NonNull
  public static FragmentMainLearningAnalysisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaks land after this block and success returns inside it, so the lines after the block
    // form the failure path.
    missingId: {
      id = R.id.bar_chart;
      // The result is cast on assignment, so a view of the wrong class at an ID throws
      // ClassCastException rather than reaching the null check.
      BarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.iv_class;
      ImageView ivClass = rootView.findViewById(id);
      if (ivClass == null) {
        break missingId;
      }

      id = R.id.layout_class;
      RelativeLayout layoutClass = rootView.findViewById(id);
      if (layoutClass == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_exam_count;
      LinearLayout layoutExamCount = rootView.findViewById(id);
      if (layoutExamCount == null) {
        break missingId;
      }

      id = R.id.layout_finish_rate;
      LinearLayout layoutFinishRate = rootView.findViewById(id);
      if (layoutFinishRate == null) {
        break missingId;
      }

      // The field names drop the underscore before the digit, so layout_info_1 binds to
      // layoutInfo1 and layout_info_2 to layoutInfo2.
      id = R.id.layout_info_1;
      LinearLayout layoutInfo1 = rootView.findViewById(id);
      if (layoutInfo1 == null) {
        break missingId;
      }

      id = R.id.layout_info_2;
      LinearLayout layoutInfo2 = rootView.findViewById(id);
      if (layoutInfo2 == null) {
        break missingId;
      }

      id = R.id.layout_left;
      RelativeLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_no_login;
      LinearLayout layoutNoLogin = rootView.findViewById(id);
      if (layoutNoLogin == null) {
        break missingId;
      }

      id = R.id.layout_right;
      RelativeLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_score_rate;
      LinearLayout layoutScoreRate = rootView.findViewById(id);
      if (layoutScoreRate == null) {
        break missingId;
      }

      id = R.id.layout_work_count;
      LinearLayout layoutWorkCount = rootView.findViewById(id);
      if (layoutWorkCount == null) {
        break missingId;
      }

      id = R.id.layout_wrong_count;
      LinearLayout layoutWrongCount = rootView.findViewById(id);
      if (layoutWrongCount == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_exam_count;
      TextView tvExamCount = rootView.findViewById(id);
      if (tvExamCount == null) {
        break missingId;
      }

      id = R.id.tv_finish_rate;
      TextView tvFinishRate = rootView.findViewById(id);
      if (tvFinishRate == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_no_login;
      TextView tvNoLogin = rootView.findViewById(id);
      if (tvNoLogin == null) {
        break missingId;
      }

      id = R.id.tv_score_rate;
      TextView tvScoreRate = rootView.findViewById(id);
      if (tvScoreRate == null) {
        break missingId;
      }

      id = R.id.tv_work_count;
      TextView tvWorkCount = rootView.findViewById(id);
      if (tvWorkCount == null) {
        break missingId;
      }

      id = R.id.tv_wrong_count;
      TextView tvWrongCount = rootView.findViewById(id);
      if (tvWrongCount == null) {
        break missingId;
      }

      // Runs only when all twenty-five lookups found a view. A root that is not a LinearLayout
      // fails at the cast here.
      return new FragmentMainLearningAnalysisBinding((LinearLayout) rootView, barChart, ivClass,
          layoutClass, layoutContent, layoutEmpty, layoutExamCount, layoutFinishRate, layoutInfo1,
          layoutInfo2, layoutLeft, layoutNoLogin, layoutRight, layoutScoreRate, layoutWorkCount,
          layoutWrongCount, tvClass, tvDesc, tvEmpty, tvExamCount, tvFinishRate, tvMore, tvNoLogin,
          tvScoreRate, tvWorkCount, tvWrongCount);
    }
    // Converts the failing numeric ID into its resource name for the exception message, which is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds the evaluation settings panel. It inflates its layout, reads each current value through
 * AppraiseSettingUtils to set the initial check box and selection states, and then writes every
 * user change back through AppraiseSettingUtils and sends ACTION_SETTING_APPRAISE_CHANGED. Two
 * check boxes cover showing evaluation and adding a group by default. Three single-choice groups
 * (score type, list type, sort order) are drawn as rows: the chosen row's text is selected and its
 * indicator image visible, while the other rows are deselected and their indicators invisible. The
 * same view updates appear once in init for the stored value and again in onClickListener for a
 * click, so both places must change together when an option is added.
 */
package com.cylalix.eschoolbag.teacherlogin.setting.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.databinding.ViewAppraiseSettingBinding;
import com.cylalix.eschoolbag.teacherlogin.setting.AppraiseSettingUtils;

public class AppraiseSettingView extends FrameLayout {
    /**
     * Assigned once in init, before any listener exists; every listener reads it later to update
     * the rows, so it is never null when a click arrives.
     */
    private ViewAppraiseSettingBinding binding;
    /**
     * Every change sends this broadcast as a bare Intent with no extras, so receivers cannot tell
     * which option changed and must re-read the values through AppraiseSettingUtils.
     */
    private static final String ACTION_SETTING_APPRAISE_CHANGED = "com.cylalix.eschoolbag.teacherlogin.ACTION_SETTING_APPRAISE_CHANGED";

    /**
     * All three constructors chain to the three-argument one, so init runs exactly once whichever
     * one the inflater or code uses.
     */
    public AppraiseSettingView(Context context) {
        this(context, null);
    }

    public AppraiseSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppraiseSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing true attaches the inflated layout as this FrameLayout's child, so the view needs
        // no further addView call.
        binding = ViewAppraiseSettingBinding.inflate(LayoutInflater.from(getContext()), this, true);

        /**
         *展示评价
         */
        boolean isShow = AppraiseSettingUtils.getAppraiseShow();
        // The stored value is applied before the listener is attached, so restoring it neither
        // writes it back nor sends a broadcast.
        binding.checboxShow.setChecked(isShow);
        binding.checboxShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppraiseSettingUtils.setAppraiseShow(b);
                // The setter is called before the broadcast is sent, so the new value has been
                // handed to AppraiseSettingUtils by the time any receiver is notified.
                getContext().sendBroadcast(new Intent(ACTION_SETTING_APPRAISE_CHANGED));
            }
        });

        /**
         *默认添加小组
         */
        boolean isAddGroup = AppraiseSettingUtils.getAddGroup();
        binding.checboxAddGroup.setChecked(isAddGroup);
        binding.checboxAddGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppraiseSettingUtils.setAddGroup(b);
                getContext().sendBroadcast(new Intent(ACTION_SETTING_APPRAISE_CHANGED));
            }
        });

        /**
         *排名显示（总分 or 本课程）
         */
        int scoreType = AppraiseSettingUtils.getScoreType();
        // Only 0 selects the total-score row. Any other stored value, for example 1 or 5, shows
        // the current-course row as chosen.
        if (scoreType == 0) {
            binding.tvTotal.setSelected(true);
            binding.tvCurClass.setSelected(false);

            binding.ivTotal.setVisibility(VISIBLE);
            binding.ivCurClass.setVisibility(INVISIBLE);
        } else {
            binding.tvTotal.setSelected(false);
            binding.tvCurClass.setSelected(true);

            binding.ivTotal.setVisibility(INVISIBLE);
            binding.ivCurClass.setVisibility(VISIBLE);
        }

        /**
         *列表类型（学生列表 ｜ 小组列表）
         */
        int listType = AppraiseSettingUtils.getListType();
        // Only 0 selects the student list. Any other stored value shows the group list as chosen.
        if (listType == 0) {
            binding.tvStudentList.setSelected(true);
            binding.tvGroupList.setSelected(false);

            binding.ivStudentList.setVisibility(VISIBLE);
            binding.ivGroupList.setVisibility(INVISIBLE);
        } else {
            binding.tvStudentList.setSelected(false);
            binding.tvGroupList.setSelected(true);

            binding.ivStudentList.setVisibility(INVISIBLE);
            binding.ivGroupList.setVisibility(VISIBLE);
        }

        /**
         *排序（按拼音|按组名|按得分），默认按拼音
         */
        int sortType = AppraiseSettingUtils.getSortType();
        // 0 selects pinyin, 1 group name and 2 score. Any other value reaches the final branch and
        // looks the same as 0; a stored -1, for example, shows pinyin chosen while the stored
        // value stays -1 until a sort row is clicked.
        if (sortType == 0) {
            binding.tvSortPy.setSelected(true);
            binding.tvSortGroup.setSelected(false);
            binding.tvSortTotal.setSelected(false);

            binding.ivSortPy.setVisibility(VISIBLE);
            binding.ivSortGroup.setVisibility(INVISIBLE);
            binding.ivSortTotal.setVisibility(INVISIBLE);
        } else if (sortType == 1) {
            binding.tvSortPy.setSelected(false);
            binding.tvSortGroup.setSelected(true);
            binding.tvSortTotal.setSelected(false);

            binding.ivSortPy.setVisibility(INVISIBLE);
            binding.ivSortGroup.setVisibility(VISIBLE);
            binding.ivSortTotal.setVisibility(INVISIBLE);
        } else if (sortType == 2) {
            binding.tvSortPy.setSelected(false);
            binding.tvSortGroup.setSelected(false);
            binding.tvSortTotal.setSelected(true);

            binding.ivSortPy.setVisibility(INVISIBLE);
            binding.ivSortGroup.setVisibility(INVISIBLE);
            binding.ivSortTotal.setVisibility(VISIBLE);
        } else {
            binding.tvSortPy.setSelected(true);
            binding.tvSortGroup.setSelected(false);
            binding.tvSortTotal.setSelected(false);

            binding.ivSortPy.setVisibility(VISIBLE);
            binding.ivSortGroup.setVisibility(INVISIBLE);
            binding.ivSortTotal.setVisibility(INVISIBLE);
        }

        // The listeners go on the row containers, not the text views, so a tap anywhere on a row
        // counts. onClickListener is a field initialiser, which runs after super() and before
        // init, so it is already set here.
        binding.layoutTotal.setOnClickListener(onClickListener);
        binding.layoutCurClass.setOnClickListener(onClickListener);
        binding.layoutStudentList.setOnClickListener(onClickListener);
        binding.layoutGroupList.setOnClickListener(onClickListener);
        binding.layoutSortPy.setOnClickListener(onClickListener);
        binding.layoutSortGroup.setOnClickListener(onClickListener);
        binding.layoutSortTotal.setOnClickListener(onClickListener);
    }

    private final OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each case stores the new value, redraws only its own group's text selection and
            // indicators, and then broadcasts. Ids not listed fall to default and do nothing, with
            // no store and no broadcast.
            switch (view.getId()) {
                case R.id.layout_sort_py:
                    // The sort codes stored here are 0, 1 and 2, the same values init checks when
                    // it restores the sort order.
                    AppraiseSettingUtils.setSortType(0);
                    binding.tvSortPy.setSelected(true);
                    binding.tvSortGroup.setSelected(false);
                    binding.tvSortTotal.setSelected(false);

                    binding.ivSortPy.setVisibility(VISIBLE);
                    binding.ivSortGroup.setVisibility(INVISIBLE);
                    binding.ivSortTotal.setVisibility(INVISIBLE);
                    getContext().sendBroadcast(new Intent(ACTION_SETTING_APPRAISE_CHANGED));
                    break;
                case R.id.layout_sort_group:
                    AppraiseSettingUtils.setSortType(1);
                    binding.tvSortPy.setSelected(false);
                    binding.tvSortGroup.setSelected(true);
                    binding.tvSortTotal.setSelected(false);

                    binding.ivSortPy.setVisibility(INVISIBLE);
                    binding.ivSortGroup.setVisibility(VISIBLE);
                    binding.ivSortTotal.setVisibility(INVISIBLE);
                    getContext().sendBroadcast(new Intent(ACTION_SETTING_APPRAISE_CHANGED));
                    break;
                case R.id.layout_sort_total:
                    AppraiseSettingUtils.setSortType(2);
                    binding.tvSortPy.setSelected(false);
                    binding.tvSortGroup.setSelected(false);
                    binding.tvSortTotal.setSelected(true);

                    binding.ivSortPy.setVisibility(INVISIBLE);
                    binding.ivSortGroup.setVisibility(INVISIBLE);
                    binding.ivSortTotal.setVisibility(VISIBLE);
                    getContext().sendBroadcast(new Intent(ACTION_SETTING_APPRAISE_CHANGED));
                    break;
                case R.id.layout_student_list:
                    // List type is stored as 0 for the student list and 1 for the group list,
                    // matching the check in init.
                    AppraiseSettingUtils.setListType(0);
                    binding.tvStudentList.setSelected(true);
                    binding.tvGroupList.setSelected(false);

                    binding.ivStudentList.setVisibility(VISIBLE);
                    binding.ivGroupList.setVisibility(INVISIBLE);
                    getContext().sendBroadcast(new Intent(ACTION_SETTING_APPRAISE_CHANGED));
                    break;
                case R.id.layout_group_list:
                    AppraiseSettingUtils.setListType(1);
                    binding.tvStudentList.setSelected(false);
                    binding.tvGroupList.setSelected(true);

                    binding.ivStudentList.setVisibility(INVISIBLE);
                    binding.ivGroupList.setVisibility(VISIBLE);
                    getContext().sendBroadcast(new Intent(ACTION_SETTING_APPRAISE_CHANGED));
                    break;
                case R.id.layout_total:
                    // Score type is stored as 0 for total and 1 for the current course; init
                    // treats every nonzero value as the current course.
                    AppraiseSettingUtils.setScoreType(0);
                    binding.tvTotal.setSelected(true);
                    binding.tvCurClass.setSelected(false);

                    binding.ivTotal.setVisibility(VISIBLE);
                    binding.ivCurClass.setVisibility(INVISIBLE);
                    getContext().sendBroadcast(new Intent(ACTION_SETTING_APPRAISE_CHANGED));
                    break;
                case R.id.layout_cur_class:
                    AppraiseSettingUtils.setScoreType(1);
                    binding.tvTotal.setSelected(false);
                    binding.tvCurClass.setSelected(true);

                    binding.ivTotal.setVisibility(INVISIBLE);
                    binding.ivCurClass.setVisibility(VISIBLE);
                    getContext().sendBroadcast(new Intent(ACTION_SETTING_APPRAISE_CHANGED));
                    break;
                default:
                    break;
            }
        }
    };
}

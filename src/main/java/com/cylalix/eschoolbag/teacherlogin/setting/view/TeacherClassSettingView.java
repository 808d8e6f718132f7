/*
 * Builds the teacher's board settings panel, in which the auto-save interval, board background,
 * write mode and two on/off switches are read from BoardSettingsUtils when the view is created and
 * written back there whenever the user changes them. Construction always runs init, which inflates
 * the layout, shows the stored choices and wires the listeners. A single click listener covers the
 * eight option labels and tells them apart by view id. Each click stores the new value first and
 * then redraws that group so that one option looks chosen. The two checkboxes save their state
 * straight from their change callbacks.
 */
package com.cylalix.eschoolbag.teacherlogin.setting.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.databinding.ViewTeacherClassSettingBinding;
import com.cylalix.eschoolbag.teacherlogin.setting.BoardSettingsUtils;

public class TeacherClassSettingView extends FrameLayout {

    /**
     * Set once in init and used by the click listener. It holds the inflated layout, whose child
     * views this class reads and changes.
     */
    private ViewTeacherClassSettingBinding binding;

    public TeacherClassSettingView(Context context) {
        this(context, null);
    }

    public TeacherClassSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherClassSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this FrameLayout, attaches the listeners and then brings every
     * control in line with the stored settings, so the panel opens showing the current choices.
     */
    private void init() {
        // Passing true attaches the inflated layout as a child of this view, so the binding's root
        // needs no separate addView.
        binding = ViewTeacherClassSettingBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // All eight clickable labels share mOnClickListener, which works out the choice from the
        // clicked view's id.
        binding.tvOneMin.setOnClickListener(mOnClickListener);
        binding.tvTwoMin.setOnClickListener(mOnClickListener);
        binding.tvThreeMin.setOnClickListener(mOnClickListener);
        binding.tvFiveMin.setOnClickListener(mOnClickListener);
        binding.charactersWhiteTv.setOnClickListener(mOnClickListener);
        binding.charactersGreenTv.setOnClickListener(mOnClickListener);
        binding.tvPenHand.setOnClickListener(mOnClickListener);
        binding.tvPen.setOnClickListener(mOnClickListener);
        // Only 5, 3 and 2 are matched here, so a stored 1 or any other number shows the one-minute
        // option. For example, a stored 4 highlights the one-minute label and shows only ivOneMin.
        // In each branch one label is selected and one mark is visible, and the other marks are
        // INVISIBLE, so they still take up their space.
        if (BoardSettingsUtils.getBoardAutoSaveTime() == 5) {
            binding.tvOneMin.setSelected(false);
            binding.tvTwoMin.setSelected(false);
            binding.tvThreeMin.setSelected(false);
            binding.tvFiveMin.setSelected(true);
            binding.ivOneMin.setVisibility(View.INVISIBLE);
            binding.ivTwoMin.setVisibility(View.INVISIBLE);
            binding.ivThreeMin.setVisibility(View.INVISIBLE);
            binding.ivFiveMin.setVisibility(View.VISIBLE);
        } else if (BoardSettingsUtils.getBoardAutoSaveTime() == 3) {
            binding.tvOneMin.setSelected(false);
            binding.tvTwoMin.setSelected(false);
            binding.tvThreeMin.setSelected(true);
            binding.tvFiveMin.setSelected(false);
            binding.ivOneMin.setVisibility(View.INVISIBLE);
            binding.ivTwoMin.setVisibility(View.INVISIBLE);
            binding.ivThreeMin.setVisibility(View.VISIBLE);
            binding.ivFiveMin.setVisibility(View.INVISIBLE);
        } else if (BoardSettingsUtils.getBoardAutoSaveTime() == 2) {
            binding.tvOneMin.setSelected(false);
            binding.tvTwoMin.setSelected(true);
            binding.tvThreeMin.setSelected(false);
            binding.tvFiveMin.setSelected(false);
            binding.ivOneMin.setVisibility(View.INVISIBLE);
            binding.ivTwoMin.setVisibility(View.VISIBLE);
            binding.ivThreeMin.setVisibility(View.INVISIBLE);
            binding.ivFiveMin.setVisibility(View.INVISIBLE);
        } else {
            binding.tvOneMin.setSelected(true);
            binding.tvTwoMin.setSelected(false);
            binding.tvThreeMin.setSelected(false);
            binding.tvFiveMin.setSelected(false);
            binding.ivOneMin.setVisibility(View.VISIBLE);
            binding.ivTwoMin.setVisibility(View.INVISIBLE);
            binding.ivThreeMin.setVisibility(View.INVISIBLE);
            binding.ivFiveMin.setVisibility(View.INVISIBLE);
        }

        // The green mark shows only on an exact match with the value the green option stores. Any
        // other stored colour, Color.WHITE included, shows the white mark, and the unused mark is
        // GONE.
        if (BoardSettingsUtils.getBoardBackgroundColor() == 0xFF003300) {
            binding.charactersGreenImg.setVisibility(View.VISIBLE);
            binding.charactersWhiteImg.setVisibility(View.GONE);
        } else {
            binding.charactersGreenImg.setVisibility(View.GONE);
            binding.charactersWhiteImg.setVisibility(View.VISIBLE);
        }

        // A write mode of 0 shows the pen-hand mark, and every other value shows the pen mark, the
        // same mapping the click handler uses for 0 and 1.
        if (BoardSettingsUtils.getWriteMode() == 0) {
            binding.ivPenHand.setVisibility(View.VISIBLE);
            binding.ivPen.setVisibility(View.GONE);
        } else {
            binding.ivPenHand.setVisibility(View.GONE);
            binding.ivPen.setVisibility(View.VISIBLE);
        }

        // The checked state is set before the listener is attached, so filling in the stored value
        // does not write it straight back.
        binding.checboxDoubleFinger.setChecked(BoardSettingsUtils.getDoublefingerEnable());
        binding.checboxDoubleFinger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BoardSettingsUtils.setDoublefingerEnable(isChecked);
            }
        });
        binding.checboxCursor.setChecked(BoardSettingsUtils.getCursorEnable());
        binding.checboxCursor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BoardSettingsUtils.setCursorEnable(isChecked);
            }
        });
    }

    /**
     * Each case first saves the new value through BoardSettingsUtils and then updates the
     * selection and visibility of its group only. Clicks from ids with no case are ignored. For
     * example, tapping tv_three_min stores 3, selects only tvThreeMin and makes ivThreeMin the one
     * visible mark, which is the same state init shows for a stored 3.
     */
    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_one_min:
                    BoardSettingsUtils.setBoardAutoSaveTime(1);
                    binding.tvOneMin.setSelected(true);
                    binding.tvTwoMin.setSelected(false);
                    binding.tvThreeMin.setSelected(false);
                    binding.tvFiveMin.setSelected(false);
                    binding.ivOneMin.setVisibility(View.VISIBLE);
                    binding.ivTwoMin.setVisibility(View.INVISIBLE);
                    binding.ivThreeMin.setVisibility(View.INVISIBLE);
                    binding.ivFiveMin.setVisibility(View.INVISIBLE);
                    break;
                case R.id.tv_two_min:
                    BoardSettingsUtils.setBoardAutoSaveTime(2);
                    binding.tvOneMin.setSelected(false);
                    binding.tvTwoMin.setSelected(true);
                    binding.tvThreeMin.setSelected(false);
                    binding.tvFiveMin.setSelected(false);
                    binding.ivOneMin.setVisibility(View.INVISIBLE);
                    binding.ivTwoMin.setVisibility(View.VISIBLE);
                    binding.ivThreeMin.setVisibility(View.INVISIBLE);
                    binding.ivFiveMin.setVisibility(View.INVISIBLE);
                    break;
                case R.id.tv_three_min:
                    BoardSettingsUtils.setBoardAutoSaveTime(3);
                    binding.tvOneMin.setSelected(false);
                    binding.tvTwoMin.setSelected(false);
                    binding.tvThreeMin.setSelected(true);
                    binding.tvFiveMin.setSelected(false);
                    binding.ivOneMin.setVisibility(View.INVISIBLE);
                    binding.ivTwoMin.setVisibility(View.INVISIBLE);
                    binding.ivThreeMin.setVisibility(View.VISIBLE);
                    binding.ivFiveMin.setVisibility(View.INVISIBLE);
                    break;
                case R.id.tv_five_min:
                    BoardSettingsUtils.setBoardAutoSaveTime(5);
                    binding.tvOneMin.setSelected(false);
                    binding.tvTwoMin.setSelected(false);
                    binding.tvThreeMin.setSelected(false);
                    binding.tvFiveMin.setSelected(true);
                    binding.ivOneMin.setVisibility(View.INVISIBLE);
                    binding.ivTwoMin.setVisibility(View.INVISIBLE);
                    binding.ivThreeMin.setVisibility(View.INVISIBLE);
                    binding.ivFiveMin.setVisibility(View.VISIBLE);
                    break;
                // Stores Color.WHITE. On the next init any value other than the green one leads
                // back to this white mark.
                case R.id.characters_white_tv:
                    BoardSettingsUtils.setBoardBackgroundColor(Color.WHITE);
                    binding.charactersGreenImg.setVisibility(View.GONE);
                    binding.charactersWhiteImg.setVisibility(View.VISIBLE);
                    break;

                case R.id.characters_green_tv:
                    // Stores the exact value init compares against, so the green mark comes back
                    // the next time the panel is built.
                    BoardSettingsUtils.setBoardBackgroundColor(0xFF003300);
                    binding.charactersGreenImg.setVisibility(View.VISIBLE);
                    binding.charactersWhiteImg.setVisibility(View.GONE);
                    break;
                // The pen-hand option stores 0 and the pen option stores 1, matching the test
                // against 0 in init.
                case R.id.tv_pen_hand:
                    BoardSettingsUtils.setWriteMode(0);
                    binding.ivPenHand.setVisibility(View.VISIBLE);
                    binding.ivPen.setVisibility(View.GONE);
                    break;
                case R.id.tv_pen:
                    BoardSettingsUtils.setWriteMode(1);
                    binding.ivPenHand.setVisibility(View.GONE);
                    binding.ivPen.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

}

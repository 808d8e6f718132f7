/*
 * Builds the projection settings panel. It inflates its layout, restores every option from
 * BoardSettingsUtils and writes changes straight back through it. Five check boxes cover fetching
 * the latest board resources, auto join, sharing class content, screen notes and tablet control.
 * Video quality (three choices) and audio sending (two choices) are single-choice rows shown by
 * which indicator is VISIBLE, and both are handled by mOnClickListener. No broadcast is sent from
 * this panel. The check box setters receive a Context, while setVideoSize and setAudioEnable do
 * not. DeviceUtil.isSupportSign decides whether the audio row appears and which control
 * description is shown.
 */
package com.cylalix.eschoolbag.teacherlogin.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.databinding.ViewProjectionSettingBinding;
import com.cylalix.eschoolbag.teacherlogin.setting.BoardSettingsUtils;
import com.cylalix.eschoolbag.utils.DeviceUtil;

public class ProjectionSettingView extends FrameLayout {
    /**
     * Set in init before any listener is attached; mOnClickListener reads it to switch the
     * indicators.
     */
    private ViewProjectionSettingBinding binding;

    public ProjectionSettingView(Context context) {
        this(context, null);
    }

    public ProjectionSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProjectionSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mOnClickListener is a field initialiser, which runs after super() and before this call,
        // so init can attach it safely.
        init();
    }

    private void init() {
        binding = ViewProjectionSettingBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // 同屏画质及声音设置
        binding.tvVideoSize1.setOnClickListener(mOnClickListener);
        binding.tvVideoSize2.setOnClickListener(mOnClickListener);
        binding.tvVideoSize3.setOnClickListener(mOnClickListener);
        binding.tvAudioNotSend.setOnClickListener(mOnClickListener);
        binding.tvAudioSend.setOnClickListener(mOnClickListener);

        // 自动获取白板最新资源
        binding.checboxGetboard.setChecked(BoardSettingsUtils.getGetBoardEnable());
        binding.checboxGetboard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                BoardSettingsUtils.setGetBoardEnable(getContext(), b);
            }
        });

        // 自动加入组织
        binding.checboxAutoJoin.setChecked(BoardSettingsUtils.getAutoJoin());
        binding.checboxAutoJoin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                BoardSettingsUtils.setAutoJoin(getContext(), b);
            }
        });

        // 分享上课内容
        binding.checboxShareBoard.setChecked(BoardSettingsUtils.getShareBoardEnable());
        binding.checboxShareBoard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                BoardSettingsUtils.setShareBoardEnable(getContext(), b);
            }
        });

        // 同屏批注
        binding.checboxScreenNote.setChecked(BoardSettingsUtils.getScreenNoteEnable());
        binding.checboxScreenNote.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                BoardSettingsUtils.setScreenNoteEnable(getContext(), b);
            }
        });

        // 一体机可控制平板
        binding.checboxControl.setChecked(BoardSettingsUtils.getControlEnable());
        binding.checboxControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                BoardSettingsUtils.setControlEnable(getContext(), b);
            }
        });
        // Stored 0 marks the first quality option and 2 marks the third. Anything else, including
        // 1 or an unexpected 7, marks the middle option.
        if (BoardSettingsUtils.getVideoSize() == 0) {
            binding.ivVideoSize1.setVisibility(VISIBLE);
            binding.ivVideoSize2.setVisibility(GONE);
            binding.ivVideoSize3.setVisibility(GONE);
        } else if (BoardSettingsUtils.getVideoSize() == 2) {
            binding.ivVideoSize1.setVisibility(GONE);
            binding.ivVideoSize2.setVisibility(GONE);
            binding.ivVideoSize3.setVisibility(VISIBLE);
        } else {
            binding.ivVideoSize1.setVisibility(GONE);
            binding.ivVideoSize2.setVisibility(VISIBLE);
            binding.ivVideoSize3.setVisibility(GONE);
        }

        // The audio indicator is restored even when the audio row is hidden below, so the stored
        // choice still shows if the row becomes visible.
        if (BoardSettingsUtils.getAudioEnable()){
            binding.ivAudioNotSend.setVisibility(GONE);
            binding.ivAudioSend.setVisibility(VISIBLE);
        }else {
            binding.ivAudioNotSend.setVisibility(VISIBLE);
            binding.ivAudioSend.setVisibility(GONE);
        }

        // On devices where isSupportSign is true, the audio row and its separator are shown.
        // Otherwise they are set to GONE so they take no space, and the control description adds a
        // note that control works only on the tablet's whiteboard screen.
        if (DeviceUtil.isSupportSign(getContext())) {
            // 支持的设备显示同屏声音设置
            binding.lineVideoBottom.setVisibility(VISIBLE);
            binding.layoutAudio.setVisibility(VISIBLE);
            binding.tvControlDesc.setText("开启同屏授课后一体机可控制平板");
        } else {
            binding.lineVideoBottom.setVisibility(GONE);
            binding.layoutAudio.setVisibility(GONE);
            binding.tvControlDesc.setText("开启同屏授课后一体机可控制平板（仅限于平板的白板界面）");
        }
    }

    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the five option text views are handled. With no default branch, any other id
            // leaves the settings and the indicators unchanged.
            switch (view.getId()){
                case R.id.tv_audio_not_send:
                    // The setting is stored first and then both indicators are set, so exactly one
                    // audio indicator stays VISIBLE and the other GONE.
                    BoardSettingsUtils.setAudioEnable(false);
                    binding.ivAudioNotSend.setVisibility(VISIBLE);
                    binding.ivAudioSend.setVisibility(GONE);
                    break;
                case R.id.tv_audio_send:
                    BoardSettingsUtils.setAudioEnable(true);
                    binding.ivAudioNotSend.setVisibility(GONE);
                    binding.ivAudioSend.setVisibility(VISIBLE);
                    break;
                // The three quality views map to stored values 0, 1 and 2, the same codes init
                // checks when it restores the quality choice.
                case R.id.tv_video_size_1:
                    BoardSettingsUtils.setVideoSize(0);
                    binding.ivVideoSize1.setVisibility(VISIBLE);
                    binding.ivVideoSize2.setVisibility(GONE);
                    binding.ivVideoSize3.setVisibility(GONE);
                    break;
                case R.id.tv_video_size_2:
                    BoardSettingsUtils.setVideoSize(1);
                    binding.ivVideoSize1.setVisibility(GONE);
                    binding.ivVideoSize2.setVisibility(VISIBLE);
                    binding.ivVideoSize3.setVisibility(GONE);
                    break;
                case R.id.tv_video_size_3:
                    BoardSettingsUtils.setVideoSize(2);
                    binding.ivVideoSize1.setVisibility(GONE);
                    binding.ivVideoSize2.setVisibility(GONE);
                    binding.ivVideoSize3.setVisibility(VISIBLE);
                    break;
            }
        }
    };
}

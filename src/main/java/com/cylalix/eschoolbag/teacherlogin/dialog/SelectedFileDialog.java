/*
 * Shows a full-width bottom sheet with photo-and-video, file and cancel entries, and reports the
 * tapped entry as a numeric code. onCreateView removes the title and window background before
 * inflating, onViewCreated routes all three views to onClick, and onStart sizes the window to the
 * display width and anchors it to the bottom. Every tap dismisses the sheet. The back key or an
 * outside touch instead goes through onCancel to OnCancelListener.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.utils.ViewUtil;

public class SelectedFileDialog extends DialogFragment implements View.OnClickListener {
    private TextView fileTv;
    private TextView photoAndVideoTv;
    private TextView cancelTv;
    private OnItemClickListener onItemClickListener;
    private OnCancelListener onCancelListener;

    /**
     * These values are delivered as position to onItemClick; CANCEL is 99, set apart from the
     * entry codes 0 and 1.
     */
    public static final int PHOTO_AND_VIDEO = 0;
    public static final int FILE = 1;
    public static final int CANCEL = 99;

    public static SelectedFileDialog newInstance() {
        return new SelectedFileDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(R.layout.dialog_selected_file, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoAndVideoTv = (TextView) view.findViewById(R.id.tv_photo_and_video);
        fileTv = (TextView) view.findViewById(R.id.tv_file);
        cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        fileTv.setOnClickListener(this);
        photoAndVideoTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        initDialogStyle();
    }

    /**
     * Applied in onStart, once the dialog window exists. The width comes from
     * ViewUtil.getDisplayMetricsWidth and the height wraps the content.
     */
    private void initDialogStyle() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewUtil.getDisplayMetricsWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.SelectedFileThemeDialogFragmentAnim);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Unlike a back-key cancel, the cancel entry reaches OnItemClickListener with CANCEL, not
     * OnCancelListener. Without an item listener, every tap only dismisses.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (onItemClickListener != null) {
            if (viewId == R.id.tv_photo_and_video)
                onItemClickListener.onItemClick(v, PHOTO_AND_VIDEO);
            else if (viewId == R.id.tv_file)
                onItemClickListener.onItemClick(v, FILE);
            else if (viewId == R.id.tv_cancel)
                onItemClickListener.onItemClick(v, CANCEL);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Bypasses the base show and commits with state loss allowed, so calling it after the host has
     * saved its state does not throw.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Fires only for a real dialog cancel; dismissAllowingStateLoss from onClick never reaches
     * here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null){
            onCancelListener.onCancel();
        }
    }
}

/*
 * Presents a full-width bottom sheet listing five file sources and turns a tap on one of them into
 * a numeric code for the caller. onCreateView strips the title and background, onViewCreated binds
 * every row and the cancel button to this fragment's onClick, and onStart sizes and positions the
 * window. onClick translates the tapped view id into one of the public constants, hands it to
 * OnItemClickListener and always dismisses. Dismissal by back key or outside touch reaches
 * OnCancelListener through onCancel instead. Listeners should be set before the dialog is shown.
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
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenbetro.filepicker.util.ViewUtil;
import com.cylalix.eschoolbag.teacherlogin.R;

public class PickFileDialog extends DialogFragment implements View.OnClickListener {
    /**
     * These codes are passed as the position argument of OnItemClickListener.onItemClick; they are
     * fixed values, not row indexes from an adapter.
     */
    public static final int PHOTO_AND_VIDEO = 0;
    public static final int AUDIO = 1;
    public static final int LOCAL_FILE = 2;
    public static final int WX_FILE = 3;
    public static final int QQ_FILE = 4;

    private LinearLayout photoAndVideoLayout;
    private LinearLayout audioLayout;
    private LinearLayout lcoalFileLayout;
    private LinearLayout wxFileLayout;
    private LinearLayout qqFileLayout;
    private Button cancelBtn;


    private OnItemClickListener onItemClickListener;
    private OnCancelListener onCancelListener;

    public static PickFileDialog newInstance() {
        return new PickFileDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog gets its content view, which
        // DialogFragment sets from the view returned here; the transparent resource removes the
        // default window background behind the inflated layout.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(R.layout.dialog_pick_file, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoAndVideoLayout = (LinearLayout) view.findViewById(R.id.layout_photo_and_video);
        audioLayout = (LinearLayout) view.findViewById(R.id.layout_audio);
        lcoalFileLayout = (LinearLayout) view.findViewById(R.id.layout_local_file);
        wxFileLayout = (LinearLayout) view.findViewById(R.id.layout_wx_file);
        qqFileLayout = (LinearLayout) view.findViewById(R.id.layout_qq_file);
        cancelBtn = (Button) view.findViewById(R.id.btn_cancel);

        photoAndVideoLayout.setOnClickListener(this);
        audioLayout.setOnClickListener(this);
        lcoalFileLayout.setOnClickListener(this);
        wxFileLayout.setOnClickListener(this);
        qqFileLayout.setOnClickListener(this);

        cancelBtn.setOnClickListener(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        initDialogStyle();
    }

    /**
     * Runs from onStart, when the fragment's dialog and window have been created. The width is the
     * screen width from ViewUtil.screen_w, the height wraps the content, and the window is pinned
     * to the screen bottom with the given animation style.
     */
    private void initDialogStyle() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewUtil.screen_w((getContext())), ViewGroup.LayoutParams.WRAP_CONTENT);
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
     * The cancel button matches none of the ids, so it only dismisses and notifies neither
     * listener, because dismissAllowingStateLoss does not trigger onCancel. Dismissal happens even
     * when no item listener is set.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (onItemClickListener != null) {
            if (viewId == R.id.layout_photo_and_video)
                onItemClickListener.onItemClick(v, PHOTO_AND_VIDEO);
            else if (viewId == R.id.layout_audio)
                onItemClickListener.onItemClick(v, AUDIO);
            else if (viewId == R.id.layout_local_file)
                onItemClickListener.onItemClick(v, LOCAL_FILE);
            else if (viewId == R.id.layout_wx_file)
                onItemClickListener.onItemClick(v, WX_FILE);
            else if (viewId == R.id.layout_qq_file)
                onItemClickListener.onItemClick(v, QQ_FILE);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Commits with commitAllowingStateLoss, so showing after the host has saved its state does not
     * throw IllegalStateException; the base show is not called.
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
     * Invoked only when the dialog is cancelled, by the back key or an outside touch, not for the
     * dismissals made in onClick.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }
}

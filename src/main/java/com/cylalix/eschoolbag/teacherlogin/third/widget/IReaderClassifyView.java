/*
 * The app drawer's ClassifyView. A folder opens in a dialog at the bottom of the screen whose
 * content is extra_ireader_sub_content: the folder name (text_title, with edit_title to rename
 * it, both wired by IReaderAdapter.onSubDialogShow) above the folder grid in sub_container.
 */
package com.cylalix.eschoolbag.teacherlogin.third.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.anarchy.classify.ClassifyView;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.databinding.ExtraIreaderSubContentBinding;

public class IReaderClassifyView extends ClassifyView {

    public IReaderClassifyView(Context context) {
        super(context);
    }

    public IReaderClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IReaderClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Dialog createSubDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The folder's name and app labels are white, as on the drawer itself.
        window.setBackgroundDrawableResource(R.color.desk_bg);
        return dialog;
    }

    @Override
    protected View getSubContent() {
        ExtraIreaderSubContentBinding subContent = ExtraIreaderSubContentBinding.inflate(LayoutInflater.from(getContext()));
        subContent.subContainer.addView(getSubRecyclerView());
        return subContent.getRoot();
    }
}

/*
 * Title bar used at the top of the login, settings and download screens. It inflates view_top
 * (a back button, a centred title and an optional right-hand text button) into itself. The right
 * button stays as the layout has it until setRightBtnText gives it text, which also shows it.
 * Until a screen sets its own back listener (the login screen steps back through its pages), the
 * back button closes the screen.
 */
package com.cylalix.eschoolbag.teacherlogin.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cylalix.eschoolbag.teacherlogin.databinding.ViewTopBinding;

public class TopView extends FrameLayout {

    private final ViewTopBinding mBinding;

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = ViewTopBinding.inflate(LayoutInflater.from(context), this, true);
        if (context instanceof Activity) {
            mBinding.layoutBack.setOnClickListener(v -> ((Activity) context).finish());
        }
    }

    public void setTitle(String title) {
        mBinding.tvTitle.setText(title);
    }

    public void setBackViewClickListener(View.OnClickListener listener) {
        mBinding.layoutBack.setOnClickListener(listener);
    }

    public void setRightBtnText(String text) {
        mBinding.tvNormalBtn.setVisibility(View.VISIBLE);
        mBinding.tvNormalBtn.setText(text);
    }

    public void setRightBtnClickListener(View.OnClickListener listener) {
        mBinding.tvNormalBtn.setOnClickListener(listener);
    }
}

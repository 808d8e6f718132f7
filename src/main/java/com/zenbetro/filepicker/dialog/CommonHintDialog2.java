/*
 * Builds a hint dialog with a scrollable message and two text buttons split by a divider line.
 * Setters return the dialog so calls can be chained before show. The views are found in the
 * constructor, so every setter works before the dialog is shown.
 */
package com.zenbetro.filepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zenbetro.filepicker.R;

/**
 * 通用提示dialog
 * <p>
 */

public class CommonHintDialog2 extends Dialog {

    private TextView mMessageText;
    private TextView mLeftTv;
    private TextView mRightTv;
    private View mLine;

    /**
     * The theme is passed to the superclass before setContentView, because the window has to be
     * styled before content is attached.
     */
    public CommonHintDialog2(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);

        setContentView(R.layout.filepicker_dialog_common2);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mMessageText = findViewById(R.id.dialog_msg);
        // Makes long messages scroll inside the text view instead of stretching the dialog.
        mMessageText.setMovementMethod(ScrollingMovementMethod.getInstance());//设置TextView可滑动
        mLeftTv = findViewById(R.id.btn_left);
        mRightTv = findViewById(R.id.btn_right);
        mLine = findViewById(R.id.view_line);
    }

    private float getDimension(int id) {
        return getContext().getResources().getDimension(id);
    }

    /**
     * Hides the divider too, because with one button left it would sit against nothing.
     */
    public void isHideLeftButton() {
        mLeftTv.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
    }

    public void isHideRightButton() {
        mRightTv.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
    }

    /**
     * A null message is ignored and the layout's default text stays; the left and right text
     * setters handle null the same way.
     */
    public CommonHintDialog2 setMessage(String message) {
        if (message != null) {
            mMessageText.setText(message);
        }
        return this;
    }

    /**
     * The buttons do not close the dialog themselves; the listener has to call dismiss if it
     * should close.
     */
    public CommonHintDialog2 setOnLeftClickListener(View.OnClickListener onClickListener) {
        mLeftTv.setOnClickListener(onClickListener);
        return this;
    }

    public CommonHintDialog2 setLeftText(String message) {
        if (message != null) {
            mLeftTv.setText(message);
        }
        return this;
    }

    public CommonHintDialog2 setRightText(String message) {
        if (message != null) {
            mRightTv.setText(message);
        }
        return this;
    }

    public CommonHintDialog2 setOnRightClickListener(View.OnClickListener onClickListener) {
        mRightTv.setOnClickListener(onClickListener);
        return this;
    }

    @Override
    public void dismiss() {
        if (this.isShowing()) {
            super.dismiss();
        }
    }
}

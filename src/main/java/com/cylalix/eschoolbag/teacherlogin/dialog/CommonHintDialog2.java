/*
 * The same message dialog built on the dialog_common2 layout, here able to hide either button. The
 * constructor inflates the layout and caches the views, so setters and listeners can be chained
 * right away. Null texts keep the layout defaults. Button clicks do nothing beyond the listener
 * supplied, so each listener must call dismiss if the dialog should close.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.R;

public class CommonHintDialog2 extends Dialog {
    private TextView  mMessageText;
    private TextView  mLeftTv;
    private TextView  mRightTv;
    private View      mLine;


    public CommonHintDialog2 setOnLeftClickListener(View.OnClickListener listener) {
        mLeftTv.setOnClickListener(listener);
        return this;
    }

    /**
     * Replaces any earlier listener on the right button; closing is left to the listener.
     */
    public CommonHintDialog2 setOnRightClickListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
        return this;
    }

    public CommonHintDialog2(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_common2);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mMessageText = (TextView) findViewById(R.id.dialog_msg);
        // Scrolling movement keeps long messages readable inside the fixed text view.
        mMessageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        mLeftTv = (TextView) findViewById(R.id.btn_left);
        mRightTv = (TextView) findViewById(R.id.btn_right);
        mLine = findViewById(R.id.line);
    }

    private float getDimension(int id) {
        return getContext().getResources().getDimension(id);
    }

    /**
     * Both hide methods hide the one shared divider. Hiding one button leaves a single button with
     * no separator; hiding both leaves none.
     */
    public void isHideLeftButton() {
        mLeftTv.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
    }

    public void isHideRightButton() {
        mRightTv.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
    }

    public CommonHintDialog2 setMessage(String message) {
        if (message != null)
            mMessageText.setText(message);
        return this;
    }

    public CommonHintDialog2 setLeftText(String text) {
        if (text != null)
            mLeftTv.setText(text);
        return this;
    }

    public CommonHintDialog2 setRightText(String text) {
        if (text != null)
            mRightTv.setText(text);
        return this;
    }

    @Override
    public void dismiss() {
        // Calling dismiss twice, or before show, does nothing because of this check.
        if (isShowing())
            super.dismiss();
    }
}

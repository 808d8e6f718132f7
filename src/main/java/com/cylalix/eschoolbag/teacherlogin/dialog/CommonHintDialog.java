/*
 * A two-button message dialog. The constructor sets the content view and caches its views, so the
 * chainable setters work immediately after construction and before show. Null text arguments leave
 * the layout's own text unchanged. The dialog adds no click handling of its own to the buttons, so
 * a button closes it only if its listener calls dismiss.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.R;

public class CommonHintDialog extends Dialog {

    private TextView mMessageText;
    private TextView mLeftTv;
    private TextView mRightTv;
    private View     mLine;

    public CommonHintDialog setOnLeftClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener on the left button; the dialog itself does not close on
        // this click.
        mLeftTv.setOnClickListener(listener);
        return this;
    }

    public CommonHintDialog setOnRightClickListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
        return this;
    }

    public CommonHintDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_common);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mMessageText = (TextView) findViewById(R.id.dialog_msg);
        // Scrolling movement lets a message taller than the text view be scrolled inside it.
        mMessageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        mLeftTv = (TextView) findViewById(R.id.btn_left);
        mRightTv = (TextView) findViewById(R.id.btn_right);
        mLine = findViewById(R.id.line);
    }

    private float getDimension(int id) {
        return getContext().getResources().getDimension(id);
    }

    public void isHideRightButton() {
        // The divider is hidden together with the right button so the remaining left button stands
        // alone without a separator.
        mRightTv.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
    }

    public CommonHintDialog setMessage(String message) {
        if (message != null)
            mMessageText.setText(message);
        return this;
    }

    public CommonHintDialog setLeftText(String text) {
        if (text != null)
            mLeftTv.setText(text);
        return this;
    }

    public CommonHintDialog setRightText(String text) {
        if (text != null)
            mRightTv.setText(text);
        return this;
    }

    @Override
    public void dismiss() {
        // Guarding on isShowing lets a listener or other code call dismiss without first checking
        // whether the dialog is open.
        if (isShowing())
            super.dismiss();
    }
}

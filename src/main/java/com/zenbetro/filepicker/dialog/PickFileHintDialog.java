/*
 * Builds the file-pick hint dialog: a scrollable message and two text buttons split by a divider,
 * set up through chained setters before showing. Its views are looked up in the constructor, so
 * the setters can be called before show.
 */
package com.zenbetro.filepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zenbetro.filepicker.R;

public class PickFileHintDialog extends Dialog {

    private TextView mMessageText;
    private TextView mLeftTv;
    private TextView mRightTv;
    private View mLine;

    /**
     * The style is given to the superclass first so the window is themed before the layout is
     * attached.
     */
    public PickFileHintDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);

        setContentView(R.layout.filepicker_dialog_pick_file_hint);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mMessageText = findViewById(R.id.dialog_msg);
        // Lets a long message scroll inside its text view rather than grow the dialog.
        mMessageText.setMovementMethod(ScrollingMovementMethod.getInstance());//设置TextView可滑动
        mLeftTv = findViewById(R.id.btn_left);
        mRightTv = findViewById(R.id.btn_right);
        mLine = findViewById(R.id.view_line);
    }

    private float getDimension(int id) {
        return getContext().getResources().getDimension(id);
    }

    /**
     * The divider is hidden along with the button, because it only makes sense between two
     * buttons.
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
     * A null argument is skipped, which keeps the layout's own text; the button text setters do
     * the same.
     */
    public PickFileHintDialog setMessage(String message) {
        if (message != null) {
            mMessageText.setText(message);
        }
        return this;
    }

    /**
     * Clicking a button does not close the dialog; the listener must call dismiss itself.
     */
    public PickFileHintDialog setOnLeftClickListener(View.OnClickListener onClickListener) {
        mLeftTv.setOnClickListener(onClickListener);
        return this;
    }

    public PickFileHintDialog setLeftText(String message) {
        if (message != null) {
            mLeftTv.setText(message);
        }
        return this;
    }

    public PickFileHintDialog setRightText(String message) {
        if (message != null) {
            mRightTv.setText(message);
        }
        return this;
    }

    public PickFileHintDialog setOnRightClickListener(View.OnClickListener onClickListener) {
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

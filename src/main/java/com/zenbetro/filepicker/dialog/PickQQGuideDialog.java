/*
 * Shows a full-screen guide picture over a dimmed background with two buttons below it. The
 * picture's height is fixed in code to a share of ViewUtil.screen_h, and the window is stretched
 * and tinted each time the dialog starts. Button actions come from the chained listener setters.
 */
package com.zenbetro.filepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.util.ViewUtil;

public class PickQQGuideDialog extends Dialog {

    private ImageView mGuideIv;
    private TextView mLeftTv;
    private TextView mRightTv;

    public PickQQGuideDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        // Must come before setContentView; a window feature requested after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.filepicker_dialog_pick_qq_guide);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        // Tints the whole window with alpha 0xb2 (178 of 255, about 70% opaque black) and makes it
        // fill the screen, which the theme alone does not do here.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xb2000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private void initView() {
        mGuideIv = findViewById(R.id.iv_guide);
        mLeftTv = findViewById(R.id.btn_left);
        mRightTv = findViewById(R.id.btn_right);

        // guide image takes two thirds of the screen height
        int height = (int) (ViewUtil.screen_h(getContext()) * 0.6666667f);
        // LinearLayout params require the picture's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, height);
        mGuideIv.setLayoutParams(layoutParams);
    }

    /**
     * The buttons do not dismiss the dialog; the listener decides what happens next.
     */
    public PickQQGuideDialog setOnLeftClickListener(View.OnClickListener onClickListener) {
        mLeftTv.setOnClickListener(onClickListener);
        return this;
    }

    public PickQQGuideDialog setOnRightClickListener(View.OnClickListener onClickListener) {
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

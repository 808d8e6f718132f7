/*
 * Full-screen dialog that shows two guide images side by side over a dimmed backdrop, with a left
 * and a right button whose click handlers the caller chains in after construction. The images are
 * sized from the screen height when the dialog is built, and dismiss is made harmless to call when
 * the dialog is already hidden.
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

public class PickWXGuideDialog extends Dialog
{
    private TextView mRightTv;

    private TextView mLeftTv;

    /**
     * Works only after the constructor has found the buttons; a later call replaces the earlier
     * handler, and the handler must dismiss the dialog itself if it should close.
     */
    public PickWXGuideDialog setOnLeftClickListener(View.OnClickListener listener)
    {
        mLeftTv.setOnClickListener(listener);
        return this;
    }

    public PickWXGuideDialog setOnRightClickListener(View.OnClickListener listener)
    {
        mRightTv.setOnClickListener(listener);
        return this;
    }

    public PickWXGuideDialog(Context context)
    {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        // Window features must be requested before content is added, or the platform throws, so
        // this has to stay ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.filepicker_dialog_pick_wx_guide);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart()
    {
        // Alpha 0xb2 (178 of 255, about 70 %) over black gives the dim backdrop; the window is
        // then stretched to fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xb2000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private ImageView mGuideIv1;
    private ImageView mGuideIv2;

    private void initView()
    {
        mGuideIv1 = (ImageView) findViewById(R.id.iv_guide_1);
        mGuideIv2 = (ImageView) findViewById(R.id.iv_guide_2);
        mLeftTv = (TextView) findViewById(R.id.btn_left);
        mRightTv = (TextView) findViewById(R.id.btn_right);

        // 引导图高度为屏幕高度的2/3，宽度按图片比例计算
        int guideHeight = (int) (ViewUtil.screen_h(getContext()) * 0.6666667f);
        // Example: a 1920 px screen gives height (int)(1920 × 0.6666667) = 1280 and width
        // (int)(1280 × 0.46216768) = 591.
        int guideWidth = (int) (guideHeight * 0.46216768f);

        mGuideIv1.setLayoutParams(new LinearLayout.LayoutParams(guideWidth, guideHeight));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(guideWidth, guideHeight);
        // Only the second image gets a 25 dp left margin, which spaces the pair; the first keeps
        // the default.
        layoutParams.leftMargin = ViewUtil.dip2px(getContext(), 25.0f);
        mGuideIv2.setLayoutParams(layoutParams);
    }

    @Override
    public void dismiss()
    {
        // Skips the call when not showing, so a button handler and a back press both dismissing do
        // no harm.
        if (isShowing())
        {
            super.dismiss();
        }
    }
}

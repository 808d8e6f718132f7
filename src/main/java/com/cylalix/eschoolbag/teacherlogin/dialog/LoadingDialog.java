/*
 * A small loading dialog. Every constructor stores the context and runs init, which inflates the
 * loading layout, starts the image's frame animation when there is one, and fixes the window at
 * 102 by 102 dp. Touches outside the dialog do not close it. setMessage can change the label at
 * any time after construction.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.utils.DisplayUtil;

public class LoadingDialog extends Dialog {
	private Context context = null;
	private TextView tv_msg;

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		init();
	}

	public LoadingDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		init();
	}

	private void init() {
		// Outside touches are ignored, so the dialog stays up until code closes it or, depending
		// on the constructor, the back key cancels it.
		this.setCanceledOnTouchOutside(false);
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.loading, null);
		ImageView loadImg = (ImageView) rootView.findViewById(R.id.loadImg);
		tv_msg = (TextView) rootView.findViewById(R.id.loadTv);
		Drawable drawable = loadImg.getDrawable();
		if (drawable == null || !(drawable instanceof AnimationDrawable)) {
			// 如果drawable不是AnimationDrawable，则不进行处理
		} else {
			// 动画处理
			AnimationDrawable anim = (AnimationDrawable) drawable;
			anim.start();
		}
		this.setContentView(rootView);
		// getAttributes returns the window's current parameters; the changed size takes effect
		// only when passed back through setAttributes below.
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		this.getWindow().getWindowManager().getDefaultDisplay();
		params.width = DisplayUtil.dip2px(getContext(), 102.0F);
		params.height = DisplayUtil.dip2px(getContext(), 102.0F);
		this.getWindow().setAttributes(params);
	}

	public void setMessage(String msg) {
		// tv_msg is assigned in init by every constructor, so this null check matters only if the
		// layout has no loadTv view.
		if (tv_msg != null)
			tv_msg.setText(msg);
	}

	public void setMessage(int resid) {
		// The resource is resolved through the context given to the constructor.
		if (tv_msg != null)
			tv_msg.setText(context.getString(resid));
	}
}

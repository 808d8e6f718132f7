/*
 * Shows a full-screen, cancelable notice with two buttons: the left one only closes it, and the
 * right one closes it and then reports to the registered OnClickListener. Views are wired in the
 * constructor, so the dialog is ready as soon as it is built.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.R;

public class LoginOfflineDialog extends Dialog {

	private TextView mCancelTv;
	private TextView mOkTv;
	private OnClickListener mOnClickListener;

	public void setOnClickListener(OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	public LoginOfflineDialog(Context context) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		setContentView(R.layout.dialog_login_offline);
		initView();
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	private void initView() {
		mCancelTv = (TextView) findViewById(R.id.btn_left);
		mOkTv = (TextView) findViewById(R.id.btn_right);
		mCancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		mOkTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (mOnClickListener != null)
					mOnClickListener.onOkClick();
			}
		});
	}

	public interface OnClickListener {
		void onOkClick();
	}

	/**
	 * Guarded by isShowing, so a call on a dialog that is not on screen does nothing instead of
	 * reaching Dialog.dismiss.
	 */
	@Override
	public void dismiss() {
		if (isShowing())
			super.dismiss();
	}
}

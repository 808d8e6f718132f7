/*
 * Shared base for the picker screens. onCreate hides the title bar, keeps the screen on and
 * switches the window to fullscreen. getResources sends every resource lookup made on the main
 * thread through AutoSizeCompat, so layouts scale to a fixed design size. Subclasses call
 * super.onCreate before setContentView, because requestWindowFeature must run before any content
 * is added. The class also holds one loading dialog, which showLoadingDialog2 replaces and
 * dismissLodingDialog2 hides.
 */
package com.zenbetro.filepicker.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.dialog.LoadingDialog;

import me.jessyan.autosize.AutoSizeCompat;

public class BaseActivity extends FragmentActivity {
	
	/**
	 * Set to this in onCreate, so it is null until then.
	 */
	public BaseActivity mInstance;
	
	protected final String TAG = this.getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate...");
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mInstance = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//无状态
		int uiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN;
		// On API 34 and above the layout may also extend under the navigation bar; below that only
		// the status bar is hidden.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
			uiVisibility= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
	}

	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.d(TAG, "onBackPressed");
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onStart() {
		super.onStart();

	}
	
	@Override
	protected void onResume() {

		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private LoadingDialog mLoadingDialog2;
	
	public void showLoadingDialog2() {
		showLoadingDialog2("加载中...");
	}
	
	public void showLoadingDialog2(String message) {
		// Any dialog already held is dismissed and dropped first, so only the newest one is ever
		// referenced. A failure while dismissing is printed and ignored.
		if (mLoadingDialog2 != null) {
			try {
				if (mLoadingDialog2.isShowing()) {
					mLoadingDialog2.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			mLoadingDialog2 = null;
		}
		mLoadingDialog2 = new LoadingDialog(this, R.style.Login_Loading);
		mLoadingDialog2.setMessage(message);
		mLoadingDialog2.show();
	}
	
	public void dismissLodingDialog2() {
		try {
			// The field is not cleared here; the next showLoadingDialog2 builds a fresh dialog
			// anyway.
			if (mLoadingDialog2 != null && mLoadingDialog2.isShowing()) {
				mLoadingDialog2.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Resources getResources() {
		int orientation = super.getResources().getConfiguration().orientation;
		// Density is converted only on the main thread; other threads get the resources unchanged.
		// The size passed is 960 in landscape and 540 otherwise, so portrait gives 540. Per the
		// AutoSize API, true makes width the base.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			AutoSizeCompat.autoConvertDensity(
					super.getResources(),
					orientation == Configuration.ORIENTATION_LANDSCAPE ? 960 : 540,
					true);
		}
		return super.getResources();
	}
}

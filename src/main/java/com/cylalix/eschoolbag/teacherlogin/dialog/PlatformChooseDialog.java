/*
 * Offers the platforms from the user's stored multi-platform JSON result on a wheel and hands back
 * a new UserInfo for a relogin with the chosen platform code. onCreate parses the JSON into two
 * index-aligned lists, shows the names on the WheelView and wires cancel and confirm. The listener
 * receives cancel() for every exit except confirm.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 多平台选择弹出框
 */
public class PlatformChooseDialog extends Dialog {

	private WheelView mWheelView;
	private List<String> mPlatformNameList;
	private List<String> mPlatformCodeList;
	private TextView mBtnCancel;
	private TextView mBtnConfirm;
	private UserInfo mUserInfo;
	private OnPlantformChooseListener mOnPlantformChooseListener;

	public PlatformChooseDialog(Context context, UserInfo userInfo, OnPlantformChooseListener listener) {
		super(context, R.style.ThemeDialog);

		mUserInfo = userInfo;
		mOnPlantformChooseListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi_platform_choose);
		mWheelView = (WheelView) findViewById(R.id.wheelview);
		mBtnCancel = (TextView) findViewById(R.id.cancel);
		mBtnConfirm = (TextView) findViewById(R.id.confirm);
		mPlatformCodeList = new ArrayList<String>();
		mPlatformNameList = new ArrayList<String>();
		loadPlatformInfo();
		mWheelView.setItems(mPlatformNameList);
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (mOnPlantformChooseListener != null) {
					mOnPlantformChooseListener.cancel();
				}
			}
		});
		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, data [{platformName P1, platformCode c1}, {P2, c2}] with the wheel
				// on index 1 gives code c2. Only the account, the password and this code are
				// copied into the new UserInfo.
				String platformCode = mPlatformCodeList.get(mWheelView.getSeletedIndex());
				UserInfo userInfo = new UserInfo();
				userInfo.setAccount(mUserInfo.getAccount());
				userInfo.setPassword(mUserInfo.getPassword());
				userInfo.setLoginPlatformCode(platformCode);
				if (mOnPlantformChooseListener != null) {
					mOnPlantformChooseListener.relogin(userInfo);
				}
				dismiss();
			}
		});
	}

	/**
	 * Expects an object with a data array whose items carry platformName and platformCode.
	 * optString yields an empty string for a missing key, so both lists always grow together and
	 * stay the same length. On a parse error the exception is printed and the lists keep what was
	 * added before it.
	 */
	private void loadPlatformInfo() {
		try {
			JSONObject jsonObject = new JSONObject(mUserInfo.getMutiPlatformResult());
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			JSONObject item;
			for (int i = 0; i < jsonArray.length(); i++) {
				item = jsonArray.getJSONObject(i);
				mPlatformNameList.add(item.optString("platformName"));
				mPlatformCodeList.add(item.optString("platformCode"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Covers the back key and outside touch. The cancel button calls dismiss, not cancel, and
	 * notifies the listener itself, so each exit reports once.
	 */
	@Override
	public void cancel() {
		super.cancel();
		if (null != mOnPlantformChooseListener) {
			mOnPlantformChooseListener.cancel();
		}
	}

	public interface OnPlantformChooseListener {
		void cancel();

		void relogin(UserInfo userInfo);
	}
}

/*
 * Shows the user's schools on a wheel with the currently logged-in school first, and reports the
 * chosen SchoolInfo together with the original UserInfo. onCreate wires the buttons, then
 * initSchoolList reorders the list and builds the names in that same order, so a wheel index
 * addresses schoolInfoList directly.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.model.SchoolInfo;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换机构Dialog
 */
public class SchoolChooseDialog extends Dialog {
	private WheelView mWheelView;
	private List<String> orgNameList = new ArrayList<String>();
	private List<SchoolInfo> schoolInfoList;
	private TextView mBtnCancel;
	private TextView mBtnConfirm;
	private UserInfo mUserInfo;
	private OnSchoolChooseListener mOnPlantformChooseListener;

	public SchoolChooseDialog(Context context, UserInfo userInfo, OnSchoolChooseListener listener) {
		super(context, R.style.ThemeDialog);

		mUserInfo = userInfo;
		mOnPlantformChooseListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_school_choose);
		mWheelView = (WheelView) findViewById(R.id.wheelview);
		mBtnCancel = (TextView) findViewById(R.id.cancel);
		mBtnConfirm = (TextView) findViewById(R.id.confirm);
		// Cancel dismisses first and then tells the listener, while confirm notifies the listener
		// before dismissing.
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
				SchoolInfo orgInfo = schoolInfoList.get(mWheelView.getSeletedIndex());

				if (mOnPlantformChooseListener != null) {
					mOnPlantformChooseListener.onSchoolChanged(mUserInfo, orgInfo);
				}
				dismiss();
			}
		});

		initSchoolList();

		mWheelView.setItems(orgNameList);
	}

	/**
	 * 切换机构名称
	 */
	private void initSchoolList() {
		// Cleared before refilling so that names never accumulate across calls.
		orgNameList.clear();
		schoolInfoList = getSortSchoolList();
		if(schoolInfoList!= null){
			for (int i = 0; i < schoolInfoList.size(); i++) {
				String orgNames = schoolInfoList.get(i).getSchoolName();
				orgNameList.add(orgNames);
			}
		}
	}

	/**
	 * 切换学校时将当前登录的学校排在列表第一位
	 * 
	 * @return 排序后的学校列表
	 */
	private List<SchoolInfo> getSortSchoolList() {
		// Moves the first school whose id equals the user's orgaid to index 0 and keeps the others
		// in order. For example, [A, B, C] with orgaid matching C becomes [C, A, B]. The break is
		// needed because the loop edits the list it is iterating. With no match the order is
		// unchanged.
		schoolInfoList = mUserInfo.getSchoolInfoList();
		String orgaid = mUserInfo.getOrgaid();
		for (int i = 0; schoolInfoList != null && i < schoolInfoList.size(); i++) {
			SchoolInfo orgInfo = schoolInfoList.get(i);
			if (orgaid.equals(orgInfo.getSchoolId())) {
				schoolInfoList.remove(orgInfo);
				schoolInfoList.add(0, orgInfo);
				break;
			}
		}
		return schoolInfoList;
	}

	public interface OnSchoolChooseListener {
		void cancel();

		void onSchoolChanged(UserInfo fromInfo, SchoolInfo schoolInfo);
	}
}

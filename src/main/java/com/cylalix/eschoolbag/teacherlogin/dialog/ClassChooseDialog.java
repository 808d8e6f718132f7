/*
 * Shows a wheel picker of the classes in a UserInfo and reports the choice through
 * OnClassChooseListener. onCreate builds the name list from the user's ClassInfo list in the same
 * order, so a wheel index maps directly to a ClassInfo. Confirm passes that ClassInfo to the
 * listener and then dismisses. Cancel dismisses first and then notifies the listener.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.model.ClassInfo;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ClassChooseDialog extends Dialog {

    /**
     * Names shown on the wheel; entry i is the name of classInfoList entry i.
     */
    private List<String> classNameList = new ArrayList<>();
    private WheelView mWheelView;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private UserInfo mUserInfo;
    private List<ClassInfo> classInfoList;
    private OnClassChooseListener mOnClassChooseListener;

    public interface OnClassChooseListener {
        void cancel();
        void onClassChanged(ClassInfo classInfo);
    }

    public ClassChooseDialog(Context context, UserInfo userInfo, OnClassChooseListener onClassChooseListener) {
        super(context, R.style.ThemeDialog);
        mUserInfo = userInfo;
        mOnClassChooseListener = onClassChooseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_class_choose);

        mWheelView = findViewById(R.id.wheelview);
        mBtnCancel = findViewById(R.id.cancel);
        mBtnConfirm = findViewById(R.id.confirm);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClassChooseListener != null) {
                    mOnClassChooseListener.cancel();
                }
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because names were added in list order, the selected row's index picks the
                // matching ClassInfo; for example, the third row yields classInfoList.get(2).
                if (classInfoList == null || classInfoList.isEmpty()) {
                    return;
                }
                ClassInfo classInfo = classInfoList.get(mWheelView.getSeletedIndex());
                if (mOnClassChooseListener != null) {
                    mOnClassChooseListener.onClassChanged(classInfo);
                }
                dismiss();
            }
        });


        // The names must be collected before setItems so the wheel receives them.
        initSchoolList();
        mWheelView.setItems(classNameList);
    }
    
    private void initSchoolList() {
        // Clearing first means a second call rebuilds the list instead of appending duplicates.
        classNameList.clear();
        classInfoList = mUserInfo.getClassInfoList();
        // A null list from UserInfo leaves the wheel with no items.
        if (classInfoList != null) {
            for (int i = 0; i < classInfoList.size(); i++) {
                ClassInfo classInfo = classInfoList.get(i);
                String className = classInfo.getClassName();
                classNameList.add(className);
            }
        }
    }

}

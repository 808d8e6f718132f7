/*
 * Remembers the chosen homework type as one int under a single preference key, read and written
 * through PreferencesUtil with BaseApplication.mBase.
 */
package com.cylalix.eschoolbag.teacherlogin.setting;

import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.zenbetro.filepicker.util.PreferencesUtil;

public class HomeworkSettingUtils {

    /**
     * 卡片
     */
    public static final int TYPE_CARD = 0;
    /**
     * 书本
     */
    public static final int TYPE_BOOK = 1;
    /**
     * 习题
     */
    public static final int TYPE_PRACTICE = 2;
    /**
     * 发题
     */
    public static final int TYPE_QUESTION = 3;
    /**
     * 个性化作业
     */
    public static final int TYPE_PERSONALIZED = 4;
    /**
     * 分层作业
     */
    public static final int TYPE_INTELLIGENT_HIERARCHICAL = 5;


    /**
     * Stores the value without a check, so an int outside TYPE_CARD to
     * TYPE_INTELLIGENT_HIERARCHICAL is kept as given; getHomeworkType returns TYPE_BOOK until a
     * value is stored.
     */
    public static void setHomeworkType(int type){
        PreferencesUtil.putInt(BaseApplication.mBase, "pref_homework_type", type);
    }

    public static int getHomeworkType() {
        return PreferencesUtil.getInt(BaseApplication.mBase, "pref_homework_type", TYPE_BOOK);
    }
}

/*
 * Stores the options for the appraisal screen under fixed preference keys, through PreferencesUtil
 * and the application context BaseApplication.mBase, and bundles them as JSON. Each option has a
 * setter and a getter that share one key, and the getter gives a default when nothing is stored.
 * loadSettingData calls every getter, so its result holds the latest writes and the defaults for
 * options never set.
 */
package com.cylalix.eschoolbag.teacherlogin.setting;

import com.google.gson.Gson;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.setting.bean.AppraiseSettingBean;
import com.zenbetro.filepicker.util.PreferencesUtil;

public class AppraiseSettingUtils {

    /**
     * 学生列表
     */
    public static final int TYPE_LIST_STUDENT = 0;
    /**
     * 小组列表
     */
    public static final int TYPE_LIST_GROUP = 1;


    /**
     * 评价方式-总分
     */
    public static final int TYPE_SCORE_TOTAL = 0;
    /**
     * 评价方式-单班级
     */
    public static final int TYPE_SCORE_ONE_CLASS = 1;

    /**
     * 排序-拼音
     */
    public static final int TYPE_SORT_PY = 0;
    /**
     * 排序-小组
     */
    public static final int TYPE_SORT_GROUP = 1;
    /**
     * 排序-总分
     */
    public static final int TYPE_SORT_TOTAL = 2;


    /**
     * 获取设置数据
     */
    public static String loadSettingData() {
        // Builds a new bean on each call from the five getters, and Gson turns it into a JSON
        // string; with nothing stored, the result has show true, score type TYPE_SCORE_TOTAL, list
        // type TYPE_LIST_STUDENT, sort type TYPE_SORT_PY and add-group true.
        AppraiseSettingBean appraiseSettingBean = new AppraiseSettingBean();
        appraiseSettingBean.setShow(getAppraiseShow());
        appraiseSettingBean.setScoreType(getScoreType());
        appraiseSettingBean.setListType(getListType());
        appraiseSettingBean.setSortType(getSortType());
        appraiseSettingBean.setAddGroup(getAddGroup());
        return new Gson().toJson(appraiseSettingBean);
    }


    /**
     * 是否显示评价
     */
    public static void setAppraiseShow(boolean show) {
        PreferencesUtil.putBoolean(BaseApplication.mBase, "pref_setting_appraise_show", show);
    }

    public static boolean getAppraiseShow() {
        // Defaults to true, so appraisal is shown until it is turned off.
        return PreferencesUtil.getBoolean(BaseApplication.mBase, "pref_setting_appraise_show", true);
    }

    /**
     * 评价方式
     */
    public static void setScoreType(int scoreType) {
        // The value is written as given; nothing checks it against the TYPE_SCORE_ constants, and
        // the list and sort setters do the same.
        PreferencesUtil.putInt(BaseApplication.mBase, "pref_setting_appraise_score_type", scoreType);
    }

    public static int getScoreType() {
        return PreferencesUtil.getInt(BaseApplication.mBase, "pref_setting_appraise_score_type", TYPE_SCORE_TOTAL);
    }

    /**
     * 基础列表数据
     */
    public static void setListType(int listType) {
        PreferencesUtil.putInt(BaseApplication.mBase, "pref_setting_appraise_list_type", listType);
    }

    public static int getListType() {
        return PreferencesUtil.getInt(BaseApplication.mBase, "pref_setting_appraise_list_type", TYPE_LIST_STUDENT);
    }


    /**
     * 排序方式
     */
    public static void setSortType(int sortType) {
        PreferencesUtil.putInt(BaseApplication.mBase, "pref_setting_appraise_sort_type", sortType);
    }

    public static int getSortType() {
        return PreferencesUtil.getInt(BaseApplication.mBase, "pref_setting_appraise_sort_type", TYPE_SORT_PY);
    }


    /**
     * 是否显示添加小组
     */
    public static void setAddGroup(boolean show) {
        PreferencesUtil.putBoolean(BaseApplication.mBase, "pref_setting_appraise_add_group", show);
    }

    public static boolean getAddGroup() {
        return PreferencesUtil.getBoolean(BaseApplication.mBase, "pref_setting_appraise_add_group", true);
    }
}

/*
 * Callbacks for the home screen's last-chapter lookup: one for a found record, one for a failure
 * with a message, and one for no record.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;
import com.cylalix.eschoolbag.teacherlogin.model.ChapterCacheBean;

/**
 * 首页，获取上一次做课界面
 */
public interface ChapterCacheMvpView extends MvpView {

    void onGetChapterCacheSuccess(ChapterCacheBean result);

    void onGetChapterCacheFail(String errorMsg);

    void onGetChapterCacheEmpty();
}

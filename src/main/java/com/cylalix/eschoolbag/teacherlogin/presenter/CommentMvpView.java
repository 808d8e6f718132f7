/*
 * Callbacks for the home screen's review list: no login, one page of courseware items with paging
 * flags, or an error message.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;
import com.cylalix.eschoolbag.teacherlogin.model.CoursewareResponse;

import java.util.List;

/**
 * 首页，我的评课
 */
public interface CommentMvpView extends MvpView {
    void onNotLogin();
    void onGetData(List<CoursewareResponse.CoursewareBean> CoursewareBeanList, boolean isFirstPage, boolean hasNextPage);
    void onError(String errorMsg);
}

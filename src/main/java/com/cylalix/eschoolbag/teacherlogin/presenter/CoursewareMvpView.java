/*
 * Callbacks for the home screen's courseware list: no login, one page of cloud files with paging
 * flags, or an error message.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;
import com.cylalix.eschoolbag.teacherlogin.model.CloudResponse;

import java.util.List;

/**
 * 首页，我的课件
 */
public interface CoursewareMvpView extends MvpView {
    void onNotLogin();
    void onGetData(List<CloudResponse.CloudBean> cloudBeanList, boolean isFirstPage, boolean hasNextPage);
    void onError(String errorMsg);
}

/*
 * Callbacks for the home screen's teaching classes: no login, the full course list with its
 * collected subset, or a failure message.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;
import com.cylalix.eschoolbag.teacherlogin.model.CourseBean;

import java.util.List;

/**
 * 首页，教学班
 */
public interface CourseMvpView extends MvpView {
    void onNotLogin();
    void onGetCourseSuccess(List<CourseBean> allCourses, List<CourseBean> collectCourses);
    void onGetCourseFail(String errorMsg);
}

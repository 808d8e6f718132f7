/*
 * Callbacks of HomeworkPresenter: onNotLogin when no user is given, otherwise success with a
 * non-null list or failure with a message.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;
import com.cylalix.eschoolbag.teacherlogin.model.ReviewBean;

import java.util.List;

/**
 * To-do page, homework waiting to be marked (HomeworkPresenter).
 */
public interface HomeworkMvpView extends MvpView {
    void onNotLogin();
    void onGetHomeworkSuccess(List<ReviewBean> homeworkList);
    void onGetHomeworkFail(String errorMsg);
}

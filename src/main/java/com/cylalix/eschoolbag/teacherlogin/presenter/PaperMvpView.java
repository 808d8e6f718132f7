/*
 * Three outcomes of loading the user's papers: not logged in, the paper list, or a failure with a
 * message.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;
import com.cylalix.eschoolbag.teacherlogin.model.PaperBean;

import java.util.List;

/**
 * Home page, my papers (PaperPresenter).
 */
public interface PaperMvpView extends MvpView {
    void onNotLogin();
    void onGetPaperSuccess(List<PaperBean> paperList);
    void onGetPaperFail(String errorMsg);
}

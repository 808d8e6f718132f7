/*
 * View callback that is told only whether a bind-account request succeeded.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;

/**
 * 绑定账号
 */
public interface BindAccountMvpView extends MvpView {

    void onBindFinish(boolean success);
}

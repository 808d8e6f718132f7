/*
 * Callbacks for a token login; neither one carries data or a reason.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;

public interface TokenLoginMvpView extends MvpView {

    void onTokenLoginSuccess();

    void onTokenLoginFail();
}

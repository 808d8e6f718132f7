/*
 * Callbacks through which SchoolHostPresenter reports a host lookup; success may carry null when
 * no inner IP is known.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;
import com.cylalix.eschoolbag.teacherlogin.model.SchoolHost;

public interface SchoolHostMvpView extends MvpView{

    void onGetSchoolHostFail(String msg);

    void onGetSchoolHostSuccess(SchoolHost schoolHost);
}

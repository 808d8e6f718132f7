/*
 * View callbacks for fetching a login ticket: the ticket on success, or an error message.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;

public interface DdLoginMvpView extends MvpView {

    void onGetLoginTicketSuccess(String loginTicket);

    void onGetLoginTicketFail(String errorMsg);
}

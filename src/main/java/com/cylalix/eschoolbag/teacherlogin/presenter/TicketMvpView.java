/*
 * Callbacks that receive a ticket string on success or a message on failure.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;

public interface TicketMvpView extends MvpView {
    void onGetTicketSuccess(String ticket);

    void onGetTicketError(String msg);
}

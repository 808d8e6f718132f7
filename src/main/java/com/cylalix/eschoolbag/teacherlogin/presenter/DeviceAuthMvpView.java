package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.cylalix.eschoolbag.teacherlogin.base.MvpView;

/**
 * Result of DeviceAuthPresenter.checkDeviceAuth; action is the action string the caller passed
 * (for example "login" or "choosePlatform"), handed back unchanged.
 */
public interface DeviceAuthMvpView extends MvpView {

    /**
     * The check ran: success true means the device is authorized; false means the check itself
     * failed (network or server error), with msg saying why.
     */
    void onDeviceAuthResult(boolean success, String msg, String action);

    /**
     * The server answered that this device is not authorized.
     */
    void onDeviceNotAuth(String msg, String action);
}

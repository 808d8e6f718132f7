/*
 * Builds one device check request from the SN, the logged-in user's org and person ids and the
 * build's brand and model, runs it on the io scheduler and delivers the answer on the main thread
 * through DeviceAuthMvpView. Nothing is sent when no view is attached at call time, and answers
 * that arrive after the view detaches are dropped.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult21;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Device authorization check: sends the device SN to the terminal service. Result "000000" means
 * authorized, any other result means not authorized (onDeviceNotAuth with the server's desc), and a
 * failed request gives onDeviceAuthResult(false, message). The caller's action is handed back.
 */
public class DeviceAuthPresenter extends BasePresenter<DeviceAuthMvpView> {

    private static final String TAG = DeviceAuthPresenter.class.getName();

    /**
     * The context and showLoading are only handed on to BaseSubscriber; the action string is
     * carried into both callbacks untouched.
     */
    public void checkDeviceAuth(Context context, boolean showLoading, String sn, final String action) {
        // checkViewAttached throws MvpViewNotAttachedException when no view is attached, and
        // returning here means no request is made at all.
        try {
            checkViewAttached();
        } catch (MvpViewNotAttachedException e) {
            Log.e(TAG, e.getMessage());
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        UserInfo userInfo = BaseApplication.getUserInfo();
        // Without a logged-in user both ids go as empty strings, so the request still carries the
        // orgId and personId keys.
        params.put("orgId", userInfo != null ? userInfo.getOrgaid() : "");
        params.put("personId", userInfo != null ? userInfo.getPersonid() : "");
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        HttpApi.Instanse().getAppInfoApiService("https://app-store-api.example").checkDevice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult21<Object>>(context, showLoading) {
                    @Override
                    public void doOnNext(BaseResult21<Object> result) {
                        // The view can detach while the request runs, so the callback checks again
                        // before touching getMvpView().
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null answer counts as a failed check with an empty message, not as a
                        // device that is not authorized.
                        if (result == null) {
                            getMvpView().onDeviceAuthResult(false, "", action);
                        } else if ("000000".equals(result.getResult())) {
                            getMvpView().onDeviceAuthResult(true, "", action);
                        } else {
                            getMvpView().onDeviceNotAuth(result.getDesc(), action);
                        }
                    }

                    @Override
                    public void doOnError(Throwable e, String errorMsg) {
                        if (isViewAttached()) {
                            // errorMsg is the text BaseSubscriber produced for the failure.
                            getMvpView().onDeviceAuthResult(false, errorMsg, action);
                        }
                    }
                });
    }
}

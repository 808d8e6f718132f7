/*
 * Sends a request that binds a login account, optionally carrying WeChat details, and reports
 * failures to the attached BindAccountMvpView. The request map is built on the calling thread,
 * sent on the RxJava io scheduler, and its reply is handled on the Android main thread. The reply
 * body is parsed as JSON, and its result field decides the outcome. Parse errors, non-success
 * codes and transport errors all end in onBindFinish(false) when a view is still attached.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 绑定账号
 */
public class BindAccountPresenter extends BasePresenter<BindAccountMvpView> {

    private static final String TAG = BindAccountPresenter.class.getName();

    /**
     * Kept so that a LoginPresenter can be built with it after a successful bind.
     */
    private Activity activity;

    public BindAccountPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 绑定教学宝账号
     * @param opertype 操作类型，为"4"时附带微信信息
     * @param weixin 微信信息
     * @param wxuid 微信用户id
     * @param loginPlatformCode 登录平台，为空时不传
     * @param username 账号
     * @param password 密码，为空时不传
     */
    public void bindEduAccount(String opertype, String weixin, String wxuid, String loginPlatformCode, String username, String password) {
        // Without an attached view nothing is sent; the exception is logged and the call returns.
        try {
            checkViewAttached();
        } catch (BasePresenter.MvpViewNotAttachedException e) {
            Log.e(TAG, e.getMessage());
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("opertype", opertype);
        // opertype must be non-null here, because equals is called on it. Only the value "4" adds
        // the weixin and wxuid entries.
        if (opertype.equals("4")) {
            map.put("weixin", weixin);
            map.put("wxuid", wxuid);
        }
        // A null or empty loginPlatformCode is left out of the map entirely rather than sent as a
        // blank value, and the same holds for the password below.
        if (!TextUtils.isEmpty(loginPlatformCode)) {
            map.put("loginPlatformCode", loginPlatformCode);
        }
        map.put("username", username);
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }
        HttpApi.Instanse().getJxbService("https://gateway.cloud-a.example").bindEduAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void doOnNext(ResponseBody responseBody) {
                        // The view may have been detached while the request ran, so the reply is
                        // dropped in that case.
                        if (!isViewAttached() || responseBody == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // optString yields an empty string when result is absent, so a missing
                            // field counts as failure instead of throwing. On success no view
                            // callback is made here; a LoginPresenter is constructed with the
                            // stored activity.
                            if (jsonObject.optString("result").equals("000000")) {
                                //绑定成功
                                new LoginPresenter(activity);
                            } else {
                                //绑定失败
                                if (isViewAttached()) {
                                    getMvpView().onBindFinish(false);
                                }
                            }
                        } catch (Exception e) {
                            // A body that is not valid JSON, or a failure while reading it, lands
                            // here and is reported as a failed bind.
                            e.printStackTrace();
                            if (isViewAttached()) {
                                getMvpView().onBindFinish(false);
                            }
                        }
                    }

                    // Transport or server errors from BaseSubscriber are also reported as a failed
                    // bind; errorMsg is not passed on.
                    @Override
                    public void doOnError(Throwable e, String errorMsg) {
                        //绑定失败
                        if (isViewAttached()) {
                            getMvpView().onBindFinish(false);
                        }
                    }
                });
    }

}

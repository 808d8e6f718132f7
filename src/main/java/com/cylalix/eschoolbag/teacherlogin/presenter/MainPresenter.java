/*
 * Reads the answer as a raw ResponseBody and parses it with org.json instead of mapping it to a
 * result class. Not tied to a view: there are no attach checks, so the listener is called whenever
 * the request ends. Per call the listener hears either success with a non-empty token or a failure
 * without a reason.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Gets the 7.0 login token of the logged-in user's session (account/api/account/
 * get-login-token-by-usession-id on the user's aamifUrl, answer {code, message, result = token}).
 * Callers keep it under pref_login_token for TokenLoginPresenter's token login. The listener is
 * called on the main thread.
 */
public class MainPresenter {

    /**
     * The context is not needed: the session comes from BaseApplication's user.
     */
    public MainPresenter(Context context) {
    }

    /**
     * Neither callback carries a failure reason; callers only learn whether a token came back.
     */
    public interface OnGetLoginTokenListener {
        void onGetLoginTokenSuccess(String token);

        void onGetLoginTokenFail();
    }

    /**
     * listener is required, as it is called without a null check; with no user or no aamifUrl it
     * fails at once on the caller's thread, since that URL is the service's base.
     */
    public void getLoginTokenByUsessionId(final OnGetLoginTokenListener listener) {
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAamifUrl())) {
            listener.onGetLoginTokenFail();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("usession_id", userInfo.getUsessionid());
        HttpApi.Instanse().getEduopenService(userInfo.getAamifUrl()).getLoginTokenByUsessionId7(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void doOnNext(ResponseBody responseBody) {
                        try {
                            // string() reads the body once; a non-JSON body throws and ends in
                            // onGetLoginTokenFail below.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            String token = jsonObject.optString("result");
                            // optString gives "" for a missing key, so a missing code or token
                            // fails; for example {"code":"000000","result":""} is a failure.
                            if ("000000".equals(jsonObject.optString("code")) && !TextUtils.isEmpty(token)) {
                                listener.onGetLoginTokenSuccess(token);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        listener.onGetLoginTokenFail();
                    }

                    @Override
                    public void doOnError(Throwable e, String errorMsg) {
                        // Network and HTTP errors end the same way; errorMsg is discarded.
                        listener.onGetLoginTokenFail();
                    }
                });
    }
}

/*
 * Logs a user back in on the 7 platform with the token saved in preferences under
 * pref_login_token. loginByToken runs asynchronously and reports to the TokenLoginMvpView, and it
 * refreshes the application's stored session id when the server returns one. loginByTokenSync
 * chains three blocking steps on a worker thread: a token login for a new session id,
 * TicketPresenter.getTicketSync for a ticket, then LoginPresenter.loginByTicket. Failures go to
 * the listener through the handler. Both paths share the stored token and the global user info
 * from BaseApplication.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;
import com.zenbetro.filepicker.util.PreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class TokenLoginPresenter extends BasePresenter<TokenLoginMvpView> {

    private final Context context;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the presenter; the posts made from the worker thread run there.
     */
    private final Handler handler = new Handler();

    public TokenLoginPresenter(Context context) {
        this.context = context;
    }

    public void loginByToken(UserInfo userInfo) {
        //7.0平台根据token登录
        loginByToken7(userInfo);

    }

    private void loginByToken7(UserInfo userInfo){
        LogUtil.d("debuglog", "loginByToken7");
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userInfo.getPersonid());
        map.put("token", PreferencesUtil.getString(context, "pref_login_token"));
        // source is always sent as 17, the same value loginByToken7Sync uses.
        map.put("source", 17);
        HttpApi.Instanse().getEduopenService(userInfo.getAamifUrl()).loginByToken7(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {

                    @Override
                    public void doOnNext(ResponseBody responseBody) {
                        try {
                            String ret = responseBody.string();
                            JSONObject jsonObject = new JSONObject(ret);
                            // getString throws when a key is missing, so a success code whose
                            // result lacks "usession_id" is caught and reported as
                            // onTokenLoginFail.
                            String code = jsonObject.getString("code");
                            if ("000000".equals(code)) {
                                String result = jsonObject.getString("result");
                                if (!TextUtils.isEmpty(result)) {
                                    JSONObject resultJson = new JSONObject(result);
                                    //7.x的usessionid
                                    String usessionId = resultJson.getString("usession_id");
                                    // The global user info is updated and persisted before the
                                    // view hears of success, so code reacting to
                                    // onTokenLoginSuccess sees the new session id.
                                    if (!TextUtils.isEmpty(usessionId)) {
                                        LogUtil.e("debuglog", "第三方登录7.0平台刷新usessionId");
                                        BaseApplication.getUserInfo().setUsessionid(usessionId);
                                        ObjectUtil.saveUserInfo(context, BaseApplication.getUserInfo());
                                        //刷新usessionid后重新获取token并更新本地保存的token
                                        new MainPresenter(context).getLoginTokenByUsessionId(new MainPresenter.OnGetLoginTokenListener() {
                                            @Override
                                            public void onGetLoginTokenSuccess(String token) {
                                                LogUtil.d("debuglog", "刷新usessionId后7.0平台获取新的token");
                                                PreferencesUtil.putString(context, "pref_login_token", token);
                                            }

                                            @Override
                                            public void onGetLoginTokenFail() {

                                            }
                                        });
                                    }
                                }
                                // A success code with an empty result is still reported as
                                // success, and the session id is left unchanged.
                                if (isViewAttached()) {
                                    getMvpView().onTokenLoginSuccess();
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isViewAttached()) {
                            getMvpView().onTokenLoginFail();
                        }
                    }

                    @Override
                    public void doOnError(Throwable e, String message) {
                        if (isViewAttached()) {
                            getMvpView().onTokenLoginFail();
                        }
                    }
                });
    }

    /**
     * 同步方式根据token登录，7.x平台
     */
    public void loginByTokenSync(final UserInfo userInfo, final LoginPresenter.ILoginListener loginListener) {
        // The token login and the ticket fetch both block on the network, so the whole chain runs
        // on a new thread; only listener calls and user-info updates are posted back through the
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String usessionId = loginByToken7Sync(userInfo);
                LogUtil.d("debuglog", "第三方后台自动登录7.0平台获取usessionId： " + (TextUtils.isEmpty(usessionId) ? "" : "***"));
                if (TextUtils.isEmpty(usessionId)) {
                    LogUtil.e("debuglog", "第三方后台自动登录7.0平台获取usessionId失败");
                    // The failure goes to the listener that was passed in, whether or not a
                    // view is attached.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loginListener.onLoginFailed("获取usessionId失败", 0);
                        }
                    });
                } else {
                    // The global user info is updated on the handler's thread, while the local
                    // userInfo is set at once so that the ticket request below uses the new
                    // session id.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseApplication.getUserInfo().setUsessionid(usessionId);
                            ObjectUtil.saveUserInfo(context, BaseApplication.getUserInfo());
                        }
                    });
                    userInfo.setUsessionid(usessionId);
                    //获取ticket
                    TicketPresenter ticketPresenter = new TicketPresenter(context);
                    // retry = 2 allows up to three ticket requests, and an empty string means
                    // failure.
                    final String ticket = ticketPresenter.getTicketSync(userInfo, 2);
                    LogUtil.d("debuglog", "第三方后台自动登录7.0平台获取ticket： " + (TextUtils.isEmpty(ticket) ? "" : "***"));
                    if (!TextUtils.isEmpty(ticket)) {
                        //根据ticket登录
                        LoginPresenter loginPresenter = new LoginPresenter(context);
                        // From here on, the listener's outcome comes from loginByTicket; this
                        // method reports nothing further itself.
                        loginPresenter.loginByTicket(ticket, userInfo.getLoginPlatformCode(), userInfo.getPlatformCode(), false, loginListener);
                    } else {
                        LogUtil.e("debuglog", "第三方后台自动登录7.0平台获取ticket失败");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loginListener.onLoginFailed("获取ticket失败", 0);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Blocking token login that returns the new session id. It returns null on a missing body, a
     * non-success code, an empty result or session id, or any exception.
     */
    private String loginByToken7Sync (UserInfo userInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userInfo.getPersonid());
        map.put("token", PreferencesUtil.getString(context, "pref_login_token"));
        map.put("source", 17);
        try {
            Call<ResponseBody> call = HttpApi.Instanse().getEduopenService(userInfo.getAamifUrl()).loginByToken7Sync(map);
            Response<ResponseBody> responseBody = call.execute();
            if (responseBody != null) {
                ResponseBody body = responseBody.body();
                if (body == null)
                    return null;
                JSONObject jsonObject = new JSONObject(body.string());
                String code = jsonObject.optString("code");
                // Unlike the async path, a success code with an empty result yields null here, so
                // the sync chain treats it as a failure.
                if ("000000".equals(code)) {
                    String result = jsonObject.getString("result");
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject resultJson = new JSONObject(result);
                        //7.x的usessionid
                        String usessionId = resultJson.getString("usession_id");
                        if (!TextUtils.isEmpty(usessionId)) {
                           return usessionId;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Obtains a login ticket for a user's session id and picks one of two platform protocols from the
 * user's msconfig. The asynchronous getTicket path runs the request on an IO thread and reports to
 * the TicketMvpView on the main thread. The getTicketSync path blocks the calling thread, retries
 * on non-success codes and returns the ticket or an empty string. The 6 and 7 variants differ in
 * request shape and in which JSON keys hold the status and the ticket. Repeated verification
 * failure is announced app-wide through the UID_VERIFY_FAIL broadcast.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.zenbetro.filepicker.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class TicketPresenter extends BasePresenter<TicketMvpView> {

    private static final String TAG = TicketPresenter.class.getName();
    /**
     * Context passed to BaseSubscriber together with isShowDialog, and used to send the
     * UID_VERIFY_FAIL broadcast.
     */
    private Context mContext;

    public TicketPresenter(Context context) {
        mContext = context;
    }

    public void getTicket(UserInfo userInfo, boolean isShowDialog) {
        // userInfo must be non-null here because msconfig is read before any check; the choice of
        // protocol depends only on msconfig.
        if (UserInfo.isAddressBook_7(userInfo.getMsconfig())) {
            //7.0平台获取Ticket
            getTicket7(userInfo, isShowDialog);
        } else {
            //6.0平台获取Ticket
            getTicket6(userInfo, isShowDialog);
        }
    }

    private void getTicket6(UserInfo userInfo, boolean isShowDialog) {
        // The 6 protocol sends the session id directly, reads the status from "result" and reads
        // the ticket from "ticket".
        HttpApi.Instanse().getEduopenService(userInfo.getAamifUrl()).getTicket6(userInfo.getUsessionid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody>(mContext, isShowDialog) {

                    @Override
                    public void doOnNext(ResponseBody responseBody) {
                        // Unlike the 7 variant, this one drops the response entirely when no view
                        // is present, so no broadcast is sent either.
                        if (getMvpView() == null) {
                            return;
                        }
                        try {
                            // The body can be read only once, so it is captured as a string before
                            // parsing; a non-JSON body or a missing key throws and ends in
                            // onGetTicketError.
                            String ret = responseBody.string();
                            JSONObject jsonObject = new JSONObject(ret);
                            String result = jsonObject.getString("result");
                            // Only "000000" yields a ticket. Codes 301999 and 100001 first
                            // broadcast UID_VERIFY_FAIL and then, like every other code, fall
                            // through to onGetTicketError.
                            if ("000000".equals(result)) {
                                String ticket = jsonObject.getString("ticket");
                                if (getMvpView() != null) {
                                    getMvpView().onGetTicketSuccess(ticket);
                                }
                                return;
                            } else if ("301999".equals(result) || "100001".equals(result)) {
                                //301999,100001：uid校验失败
                                mContext.sendBroadcast(new Intent("com.cylalix.eschoolbag.teacherlogin.UID_VERIFY_FAIL"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (getMvpView() != null) {
                            getMvpView().onGetTicketError("获取ticket失败");
                        }
                    }

                    @Override
                    public void doOnError(Throwable e, String message) {
                        if (getMvpView() != null) {
                            getMvpView().onGetTicketError("获取ticket失败");
                        }
                    }
                });
    }

    private void getTicket7(UserInfo userInfo, boolean isShowDialog) {
        LogUtil.d("debuglog", "getTicket7");
        Map<String, Object> map = new HashMap<>();
        map.put("usession_id", userInfo.getUsessionid());
        // The 7 protocol puts the session id in a map under "usession_id", reads the status from
        // "code" and reads the ticket from "result".
        HttpApi.Instanse().getEduopenService(userInfo.getAamifUrl()).getTicket7(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody>(mContext, isShowDialog) {

                    @Override
                    public void doOnNext(ResponseBody responseBody) {
                        try {
                            String ret = responseBody.string();
                            JSONObject jsonObject = new JSONObject(ret);
                            String code = jsonObject.getString("code");
                            if ("000000".equals(code)) {
                                String ticket = jsonObject.getString("result");
                                if (getMvpView() != null) {
                                    getMvpView().onGetTicketSuccess(ticket);
                                }
                                return;
                            } else if ("301999".equals(code) || "100001".equals(code)) {
                                //301999,100001：uid校验失败
                                mContext.sendBroadcast(new Intent("com.cylalix.eschoolbag.teacherlogin.UID_VERIFY_FAIL"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (getMvpView() != null) {
                            getMvpView().onGetTicketError("获取ticket失败");
                        }
                    }

                    @Override
                    public void doOnError(Throwable e, String message) {
                        if (getMvpView() != null) {
                            getMvpView().onGetTicketError("获取ticket失败");
                        }
                    }
                });
    }

    /**
     * Blocking: the HTTP call executes on the caller's thread, so this must run off the main
     * thread, as loginByTokenSync does. retry is the number of extra attempts allowed after the
     * first.
     */
    public String getTicketSync(UserInfo user, int retry) {
        if (UserInfo.isAddressBook_7(user.getMsconfig())) {
            //7.0平台获取Ticket
            return getTicketSync7(user, retry);
        } else {
            //6.0平台获取Ticket
            return getTicketSync6(user, retry);
        }
    }

    public String getTicketSync6(UserInfo user, int retry) {
        // A null user returns an empty string rather than throwing, and callers test the result
        // with TextUtils.isEmpty.
        if (user == null)
            return "";
        try {
            Call<ResponseBody> call = HttpApi.Instanse().getEduopenService(user.getAamifUrl()).getTicketSync6(user.getUsessionid());
            // Exceptions from execute, from reading the body or from parsing land in the catch
            // below and return an empty string without retrying or broadcasting.
            Response<ResponseBody> result = call.execute();
            if (result != null) {
                ResponseBody responseBody = result.body();
                if (responseBody == null)
                    return "";
                JSONObject jsonObject = new JSONObject(responseBody.string());
                String resultCode = jsonObject.optString("result");
                if ("000000".equals(resultCode)) {
                    String ticket = jsonObject.getString("ticket");
                    return ticket;
                }
                Log.d(TAG, "getTicketSync6, retryCount = " + retry);
                // Retrying happens only for a parsed non-success code. With retry = 2, the first
                // failure decrements it to 1 and recurses, the second to 0 and recurses, and the
                // third to -1 and stops, so at most three requests are made. Each retry reads the
                // user from BaseApplication.getUserInfo() rather than from the argument.
                if (--retry >= 0) {
                    return getTicketSync6(BaseApplication.getUserInfo(), retry);
                }
                // Sent only once the retries are used up, after which the method returns an empty
                // string.
                mContext.sendBroadcast(new Intent("com.cylalix.eschoolbag.teacherlogin.UID_VERIFY_FAIL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public String getTicketSync7(UserInfo user, int retry) {
        if (user == null)
            return "";
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("usession_id", user.getUsessionid());
            // Same flow as getTicketSync6, except that the session id goes in a map and the status
            // and ticket come from "code" and "result".
            Call<ResponseBody> call = HttpApi.Instanse().getEduopenService(user.getAamifUrl()).getTicketSync7(map);
            Response<ResponseBody> result = call.execute();
            if (result != null) {
                ResponseBody responseBody = result.body();
                if (responseBody == null)
                    return "";
                JSONObject jsonObject = new JSONObject(responseBody.string());
                String code = jsonObject.optString("code");
                if ("000000".equals(code)) {
                    String ticket = jsonObject.getString("result");
                    return ticket;
                }
                Log.d(TAG, "getTicketSync7, retryCount = " + retry);
                // Same countdown as the 6 variant: retry = 2 allows three requests in total.
                if (--retry >= 0) {
                    return getTicketSync7(BaseApplication.getUserInfo(), retry);
                }
                mContext.sendBroadcast(new Intent("com.cylalix.eschoolbag.teacherlogin.UID_VERIFY_FAIL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


}

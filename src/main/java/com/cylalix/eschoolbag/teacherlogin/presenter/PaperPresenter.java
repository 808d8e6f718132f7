/*
 * Fetches the first page of papers for a logged-in user and gives the list or a failure message to
 * the attached PaperMvpView. getPaper first checks that a view is attached and that a user is
 * present. It then runs the query on an IO thread with RxJava and delivers the parsed result on
 * the main thread. A success code always yields a list, possibly empty; any other code, a parse
 * exception or a transport error ends in onGetPaperFail.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.util.Log;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult4;
import com.cylalix.eschoolbag.teacherlogin.model.PaperRespose;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class PaperPresenter extends BasePresenter<PaperMvpView> {

    private static final String TAG = PaperPresenter.class.getName();

    public void getPaper(UserInfo userInfo) {

        try {
            // If checkViewAttached throws MvpViewNotAttachedException, the request is skipped with
            // only a log entry, so the view gets no callback at all.
            checkViewAttached();
        } catch (MvpViewNotAttachedException e) {
            Log.e(TAG, e.getMessage());
            return;
        }

        if (userInfo == null) {
            if (isViewAttached()) {
                getMvpView().onNotLogin();
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userInfo.getPersonid());
        map.put("platformCode", userInfo.getLoginPlatformCode());
        // Page 1 with pageSize 4 asks only for the first four entries; no later page is ever
        // requested here.
        map.put("pageNum", 1);
        map.put("pageSize", 4);
        map.put("type", 1);
        String url = "https://tk.gateway.example";
        HttpApi.Instanse().getXuebanApiService(url).queryPaper(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult4<PaperRespose>>() {

                    @Override
                    public void doOnNext(BaseResult4<PaperRespose> responseBody) {
                        // The view may detach while the request is in flight, so results that
                        // arrive afterwards are dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        try {
                            if (responseBody.getRetCode().equals("000000")) {
                                PaperRespose result = responseBody.getResult();
                                if (result != null) {
                                    getMvpView().onGetPaperSuccess(result.getList());
                                } else {
                                    getMvpView().onGetPaperSuccess(new ArrayList<>());
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getMvpView().onGetPaperFail("加载失败");
                    }

                    @Override
                    public void doOnError(Throwable e, String message) {
                        if (isViewAttached()) {
                            getMvpView().onGetPaperFail(message);
                        }
                    }
                });

    }
}

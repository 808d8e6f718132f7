/*
 * Sends the given user's person id, org id and login platform code to queryReview on the io
 * scheduler and reports on the main thread through HomeworkMvpView. The view must be attached when
 * the call starts; a null user gets onNotLogin and no request.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.util.Log;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BuildConfig;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult4;
import com.cylalix.eschoolbag.teacherlogin.model.ReviewBean;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * To-do page, homework: asks the learning-situation platform for the exams waiting to be marked.
 */
public class HomeworkPresenter extends BasePresenter<HomeworkMvpView> {

    private static final String TAG = HomeworkPresenter.class.getName();

    /**
     * The user comes from the caller, not from BaseApplication, so passing null is what signals
     * "not logged in".
     */
    public void getUncheckHomework(UserInfo userInfo) {
        try {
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
        map.put("orgId", userInfo.getOrgaid());
        map.put("platformCode", userInfo.getLoginPlatformCode());
        HttpApi.Instanse().getXueqingApiService(BuildConfig.HOST_XUEQING)
                .queryReview(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult4<List<ReviewBean>>>() {
                    @Override
                    public void doOnNext(BaseResult4<List<ReviewBean>> result) {
                        // The view may have detached while the request ran, so nothing is
                        // delivered then.
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null result or a null retCode throws inside the try, is caught, and
                        // falls through to the failure call below.
                        try {
                            if (result.getRetCode().equals("000000")) {
                                List<ReviewBean> list = result.getResult();
                                // A missing list is replaced by an empty one, so the view never
                                // gets null on success.
                                getMvpView().onGetHomeworkSuccess(list != null ? list : new ArrayList<ReviewBean>());
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached for any retCode other than "000000" and for caught exceptions;
                        // the message is a fixed text, not the server's.
                        getMvpView().onGetHomeworkFail("加载失败");
                    }

                    @Override
                    public void doOnError(Throwable e, String errorMsg) {
                        if (isViewAttached()) {
                            // errorMsg is the text BaseSubscriber produced for the request
                            // failure.
                            getMvpView().onGetHomeworkFail(errorMsg);
                        }
                    }
                });
    }
}

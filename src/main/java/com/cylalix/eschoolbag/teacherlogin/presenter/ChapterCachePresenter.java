/*
 * Fetches the logged-in user's last worked-on chapter record and routes the outcome to one of
 * three ChapterCacheMvpView callbacks. Session, user and platform fields come from the
 * application-wide UserInfo. The call runs on the io scheduler, and its reply is handled on the
 * main thread. The server's result code picks the branch: success, no record, or failure.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.content.Context;
import android.util.Log;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult;
import com.cylalix.eschoolbag.teacherlogin.model.ChapterCacheBean;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 首页，获取上一次做课界面
 */
public class ChapterCachePresenter extends BasePresenter<ChapterCacheMvpView> {

    private static final String TAG = ChapterCachePresenter.class.getName();

    /**
     * context and showProgress are handed to BaseSubscriber, which decides how progress is shown.
     * Nothing is sent when no view is attached or no user is logged in, and in the no-user case
     * the view gets no callback.
     */
    public void loadLastChapter(Context context, boolean showProgress) {
        try {
            checkViewAttached();
        } catch (MvpViewNotAttachedException e) {
            Log.e(TAG, e.getMessage());
            return;
        }
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSessionId", userInfo.getUsessionid());
        map.put("userId", userInfo.getPersonid());
        map.put("platformCode", userInfo.getPlatformCode());
        map.put("loginPlatformCode", userInfo.getLoginPlatformCode());
        // bType is fixed to chapter, so only chapter records are requested.
        map.put("bType", "chapter");
        HttpApi.Instanse().getJxzsService("https://exam.cloud-b.example")
                .getLastChapter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<ChapterCacheBean>>(context, showProgress) {
                    @Override
                    public void doOnNext(BaseResult<ChapterCacheBean> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        try {
                            // Code "000000" passes the data on, which may be null, and "000002"
                            // means no record. Any other code, or a null result or result code
                            // throwing here, falls through to the failure callback with an empty
                            // message.
                            if (result.getResult().equals("000000")) {
                                //获取成功
                                ChapterCacheBean chapterCacheBean = result.getData();
                                getMvpView().onGetChapterCacheSuccess(chapterCacheBean);
                                return;
                            } else if (result.getResult().equals("000002")) {
                                //没有记录
                                getMvpView().onGetChapterCacheEmpty();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after an unknown code or a caught exception. The early returns
                        // above keep the success and empty cases from also reporting failure.
                        getMvpView().onGetChapterCacheFail("");
                    }

                    @Override
                    public void doOnError(Throwable e, String errorMsg) {
                        // Transport errors pass BaseSubscriber's message through to the view.
                        if (isViewAttached()) {
                            getMvpView().onGetChapterCacheFail(errorMsg);
                        }
                    }
                });
    }

}

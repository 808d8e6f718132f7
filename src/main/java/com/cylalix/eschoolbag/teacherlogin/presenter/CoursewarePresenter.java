/*
 * Loads the first page of the teacher's cloud courseware for the home screen and passes it to
 * CoursewareMvpView with paging flags. The request uses fields from the application-wide UserInfo,
 * a two-entry file filter and a fixed page of four items. It runs on the io scheduler and is
 * handled on the main thread. The reply is already typed as a BaseResult8 of CloudResponse, and
 * its resCode decides between the data callback and the error callback.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.util.Log;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult8;
import com.cylalix.eschoolbag.teacherlogin.model.CloudResponse;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页，我的课件
 */
public class CoursewarePresenter extends BasePresenter<CoursewareMvpView> {

    private static final String TAG = CoursewarePresenter.class.getName();

    /**
     * Does nothing when no view is attached, and reports onNotLogin when no user is logged in.
     */
    public void loadData() {
        try {
            checkViewAttached();
        } catch (MvpViewNotAttachedException e) {
            Log.e(TAG, e.getMessage());
            return;
        }
        //获取登录信息
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo == null) {
            if (isViewAttached()) {
                getMvpView().onNotLogin();
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userInfo.getPersonid());
        map.put("platformCode", userInfo.getPlatformCode());
        map.put("loginPlatformCode", userInfo.getLoginPlatformCode());
        map.put("orgId", userInfo.getOrgaid());
        // type, from and classfiitonTypeId are sent as fixed values. The empty strings go out as
        // present but blank fields rather than being omitted.
        map.put("type", "0");
        map.put("from", "");
        map.put("classfiitonTypeId", "");
        // The filter list holds exactly two entries, tir and npc.
        List<String> fileFitlers = new ArrayList<>();
        fileFitlers.add("tir");
        fileFitlers.add("npc");
        map.put("fileFilters", fileFitlers);
        HashMap<String, Object> pageInfo = new HashMap<>();
        // Always requests page 1 with four items, so the first-page flag below is true whenever
        // the server echoes page 1.
        pageInfo.put("currPage", 1);
        pageInfo.put("pageSize", 4);
        map.put("pageInfo", pageInfo);
        HttpApi.Instanse().getTeacherClassService("https://gateway.cloud-a.example")
                .queryCloudList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult8<CloudResponse>>() {
                    @Override
                    public void doOnNext(BaseResult8<CloudResponse> result) {
                        // A null view means it was detached while waiting, so the reply is
                        // dropped.
                        if (getMvpView() == null) {
                            return;
                        }
                        try {
                            if (result != null && result.getResCode().equals("000000")) {
                                //获取数据成功
                                CloudResponse data = result.getData();
                                CloudResponse.PageInfo pageInfo = data.getPageInfo();
                                int currPage = pageInfo.getCurrPage();
                                int totalPage = pageInfo.getTotalPage();
                                List<CloudResponse.CloudBean> dataList = data.getList();
                                // Example: currPage 1 with totalPage 2 gives isFirstPage true and
                                // hasNextPage true. With totalPage 0 or 1, hasNextPage is false.
                                getMvpView().onGetData(dataList, currPage == 1, currPage < totalPage);
                            } else {
                                //加载失败
                                if (result != null) {
                                    // A non-success code passes the server's resMsg text, while a
                                    // null result gets the fixed failure message.
                                    getMvpView().onError(result.getResMsg());
                                } else {
                                    getMvpView().onError("加载失败");
                                }
                            }
                        } catch (Exception e) {
                            // Null data, pageInfo or resCode throws inside the try and is reported
                            // with the fixed failure message.
                            e.printStackTrace();
                            getMvpView().onError("加载失败");
                        }
                    }

                    @Override
                    public void doOnError(Throwable e, String errorMsg) {
                        // Transport errors pass BaseSubscriber's message to the view when one is
                        // attached.
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().onError(errorMsg);
                    }
                });
    }

}

/*
 * Loads the first page of the teacher's courseware list for the home review section and hands it
 * to CommentMvpView. The request is built from the application-wide UserInfo, with one class and
 * subject pair for each subject the user holds, plus a fixed page of four items. The raw response
 * body is decoded with Gson into a BaseResult of CoursewareResponse. The paging fields in the
 * reply become the first-page and next-page flags passed to the view.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult;
import com.cylalix.eschoolbag.teacherlogin.model.CoursewareResponse;
import com.cylalix.eschoolbag.teacherlogin.model.SubjectInfo;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 首页，我的评课
 */
public class CommentPresenter extends BasePresenter<CommentMvpView> {

    private static final String TAG = CommentPresenter.class.getName();
    /**
     * Every call asks for this page, so isFirstPage is true whenever the server echoes page 1
     * back.
     */
    private static final int CUR_PAGE = 1;
    /**
     * Sent as pageSize in pageInfo, so at most this many items are requested per call.
     */
    private static final int PAGE_SIZE = 4;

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
            // A missing login is reported through onNotLogin instead of sending a request.
            if (isViewAttached()) {
                getMvpView().onNotLogin();
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("model", "courseware");
        map.put("creatorId", userInfo.getPersonid());
        map.put("loginPlatformCode", userInfo.getLoginPlatformCode());
        map.put("orgId", userInfo.getOrgaid());
        //科目信息
        List<SubjectInfo> subjectInfoList = userInfo.getSubjectInfoList();
        // When the user has no subject list, subjectList is left out of the request. An empty
        // subject list still adds an empty subjectList entry.
        if (subjectInfoList != null) {
            List<HashMap<String, Object>> subjectList = new ArrayList<>();
            for (SubjectInfo subjectInfo : subjectInfoList) {
                HashMap<String, Object> subject = new HashMap<>();
                subject.put("classId", subjectInfo.getClassId());
                subject.put("subjectId", subjectInfo.getSubjectId());
                subjectList.add(subject);
            }
            map.put("subjectList", subjectList);
        }
        //分页
        HashMap<String, Object> pageInfo = new HashMap<>();
        pageInfo.put("currPage", CUR_PAGE);
        pageInfo.put("pageSize", PAGE_SIZE);
        map.put("pageInfo", pageInfo);
        HttpApi.Instanse().getTeacherClassService("https://class-service.cloud-b.example")
                .queryCoursewareList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void doOnNext(ResponseBody responseBody) {
                        // A null view means it was detached while waiting, so the reply is
                        // dropped.
                        if (getMvpView() == null) {
                            return;
                        }
                        try {
                            // An anonymous TypeToken subclass keeps the generic type, so Gson can
                            // fill CoursewareResponse inside BaseResult.
                            Type type = new TypeToken<BaseResult<CoursewareResponse>>(){}.getType();
                            BaseResult<CoursewareResponse> result = new Gson().fromJson(responseBody.string(), type);
                            // Any result code other than "000000" reports the server's desc text.
                            // A null parse result gets a fixed message instead.
                            if (result != null && result.getResult().equals("000000")) {
                                //获取数据成功
                                CoursewareResponse data = result.getData();
                                CoursewareResponse.PageInfo pageInfo = data.getPageInfo();
                                int currPage = pageInfo.getCurrPage();
                                int totalPage = pageInfo.getTotalPage();
                                List<CoursewareResponse.CoursewareBean> dataList = data.getList();
                                // Example: currPage 1 and totalPage 3 give isFirstPage true and
                                // hasNextPage true. currPage 1 and totalPage 1 give hasNextPage
                                // false.
                                getMvpView().onGetData(dataList, currPage == CUR_PAGE, currPage < totalPage);
                            } else {
                                //加载失败
                                if (result != null) {
                                    getMvpView().onError(result.getDesc());
                                } else {
                                    getMvpView().onError("加载课件列表失败");
                                }
                            }
                        } catch (Exception e) {
                            // Null data or pageInfo, a null result code, or malformed JSON all end
                            // here with the fixed failure message.
                            e.printStackTrace();
                            getMvpView().onError("加载课件列表失败");
                        }
                    }

                    @Override
                    public void doOnError(Throwable e, String errorMsg) {
                        // Transport errors pass BaseSubscriber's message to the view unchanged
                        // when a view is attached.
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().onError(errorMsg);
                    }
                });
    }

}

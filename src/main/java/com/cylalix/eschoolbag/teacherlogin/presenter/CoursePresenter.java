/*
 * Queries the teacher's courses for the home screen and passes both the full list and the
 * collected ones to CourseMvpView. The UserInfo is supplied by the caller rather than read from
 * the application. The reply arrives already parsed as a BaseResult4, whose retCode decides the
 * outcome and whose result holds the course list. The collected subset is filtered out on the main
 * thread before the view is called.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.util.Log;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult4;
import com.cylalix.eschoolbag.teacherlogin.model.CourseBean;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页，教学班
 */
public class CoursePresenter extends BasePresenter<CourseMvpView> {

    private static final String TAG = CoursePresenter.class.getName();

    /**
     * An unattached view stops the call first. After that, a null userInfo means no login and is
     * reported through onNotLogin.
     */
    public void loadData(UserInfo userInfo) {
        try {
            checkViewAttached();
        } catch (BasePresenter.MvpViewNotAttachedException e) {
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
        String teacherCode = userInfo.getPersonid();
        // The person id is sent as userId, and the login platform code, not the platform code, is
        // sent as platformCode.
        map.put("userId", teacherCode);
        map.put("platformCode", userInfo.getLoginPlatformCode());
        map.put("schoolId", userInfo.getOrgaid());
        HttpApi.Instanse().getXuebanApiService("https://course-service.cloud-b.example")
                .queryCourse(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult4<List<CourseBean>>>() {
                    @Override
                    public void doOnNext(BaseResult4<List<CourseBean>> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        try {
                            // A null result or retCode throws here and, like any code other than
                            // "000000", ends in the fixed failure message below.
                            if (result.getRetCode().equals("000000")) {
                                //获取数据成功
                                List<CourseBean> courseList = result.getResult();
                                List<CourseBean> collectCourseList = new ArrayList<>(); //收藏课程列表
                                // Example: courses with collectStatus 1, 0 and 1 give a collected
                                // list of the first and third, while the full list keeps all
                                // three. A null course list passes null as all courses and an
                                // empty collected list.
                                if (courseList != null) {
                                    for (CourseBean courseBean : courseList) {
                                        if (courseBean.getCollectStatus() == 1) {
                                            collectCourseList.add(courseBean);
                                        }
                                    }
                                }
                                getMvpView().onGetCourseSuccess(courseList, collectCourseList);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getMvpView().onGetCourseFail("加载失败");
                    }

                    @Override
                    public void doOnError(Throwable e, String errorMsg) {
                        // Transport errors pass BaseSubscriber's message through when a view is
                        // still attached.
                        if (isViewAttached()) {
                            getMvpView().onGetCourseFail(errorMsg);
                        }
                    }
                });
    }

}

/*
 * Fetches learning info for one class subject and hands it to the attached view. getXueqingInfo
 * first checks that a view is attached and a user is logged in. It then builds request parameters
 * from the user and the subject, runs the call on an IO thread and delivers the result on the main
 * thread. Each response reaches the view through at most one onGetXueqingInfoFinish call, guarded
 * by a new attach check because the view can detach while the request is running.
 */
package com.cylalix.eschoolbag.teacherlogin.learning.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult;
import com.cylalix.eschoolbag.teacherlogin.model.SubjectInfo;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.model.XueqingInfo;
import com.cylalix.eschoolbag.utils.VersionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LearningAnalysisPresenter extends BasePresenter<LearningAnalysisMvpView> {

    /**
     * The tag is the fully qualified class name.
     */
    private static final String TAG = LearningAnalysisPresenter.class.getName();

    public void getXueqingInfo(Context context, SubjectInfo subjectInfo, boolean showProgress){
        try {
            // With no view there is nowhere to deliver a result, so the request is logged and
            // dropped without any callback.
            checkViewAttached();
        } catch (BasePresenter.MvpViewNotAttachedException e) {
            Log.e(TAG, e.getMessage());
            return;
        }

        UserInfo userInfo = BaseApplication.getUserInfo();
        // With no logged-in user the method also returns without a callback to the view.
        if (userInfo == null){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginPlatformCode", userInfo.getLoginPlatformCode());//登录平台编码
        map.put("orgId", userInfo.getOrgaid());//组织机构ID
        // subjectInfo must be non-null; a null value throws here, before any request is sent.
        map.put ("gradeId", subjectInfo.getGrade());//年级ID
        map.put ("classId", subjectInfo.getClassId());//班级id
        map.put ("subjectId", subjectInfo.getSubjectId());//科目ID
        // The app's version name is read using the calling context's own package name.
        map.put ("version", VersionUtil.getVersionName(context, context.getPackageName()));//版本号

        // Subscribing on IO and observing on the main thread means doOnNext and doOnError run
        // where view updates are allowed. showProgress is passed to BaseSubscriber to control its
        // progress display.
        HttpApi.Instanse().getJxzsService("https://statistic.gateway.example").getXueqingInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<XueqingInfo>>(context, showProgress) {
                    @Override
                    public void doOnNext(BaseResult<XueqingInfo> info) {
                        if (isViewAttached()){
                            try {
                                // Data is delivered with true only when result equals "000000".
                                // Any exception here, such as a null result, is caught and falls
                                // through to the failure paths below.
                                if (info.getResult().equals("000000")){
                                    XueqingInfo xueqingInfo = info.getData();
                                    getMvpView().onGetXueqingInfoFinish(true, xueqingInfo, "");
                                    return;
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            try {
                                String msg = info.getDesc();
                                // An empty or null desc is skipped so the view never receives a
                                // blank message; the fixed fallback text below is sent instead.
                                if (!TextUtils.isEmpty(msg)){
                                    getMvpView().onGetXueqingInfoFinish(false, null, msg);
                                    return;
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            getMvpView().onGetXueqingInfoFinish(false, null,"加载失败");
                        }
                    }

                    @Override
                    public void doOnError(Throwable e,String errorMsg) {
                        if (isViewAttached()){
                            // The message passed on is whatever BaseSubscriber produced for this
                            // error.
                            getMvpView().onGetXueqingInfoFinish(false, null, errorMsg);
                        }
                    }
                });
    }

    private XueqingInfo createTestData(XueqingInfo xueqingInfo){
        XueqingInfo.Data item1 = new XueqingInfo.Data();
        item1.setDateStr("07-28");
        item1.setClassScoreRate(0.091);
        item1.setGradeScoreRate(0.222);

        XueqingInfo.Data item2 = new XueqingInfo.Data();
        item2.setDateStr("07-29");
        item2.setClassScoreRate(0.291);
        item2. setGradeScoreRate(0.322);

        XueqingInfo.Data item3 = new XueqingInfo.Data();
        item3.setDateStr("07-30");
        item3. setClassScoreRate(0.691);
        item3. setGradeScoreRate(0.722);

        XueqingInfo.Data item4 = new XueqingInfo.Data();
        item4.setDateStr("07-31");
        item4.setClassScoreRate(0.891);
        item4. setGradeScoreRate(0.922);

        XueqingInfo.Data item5 = new XueqingInfo.Data();
        item5.setDateStr("08-01");
        item5. setClassScoreRate(0.391);
        item5. setGradeScoreRate(0.422);

        XueqingInfo.Data item6 = new XueqingInfo.Data();
        item6.setDateStr("08-02");
        item6. setClassScoreRate(0.02);
        item6. setGradeScoreRate(0.02);

        XueqingInfo.Data item7 = new XueqingInfo.Data();
        item7.setDateStr("08-03");
        item7. setClassScoreRate(0.01);
        item7. setGradeScoreRate(0.01);

        List<XueqingInfo.Data> list = new ArrayList<XueqingInfo.Data>();
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        list.add(item6);
        list.add(item7);

        xueqingInfo.setDateList(list);
        return xueqingInfo;
    }
}

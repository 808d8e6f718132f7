/*
 * Retrofit contract for the last-chapter lookup and the statistics endpoints. Every call posts a
 * map and gets a BaseResult envelope whose payload type differs per endpoint. getTaskInfo returns
 * one XueqingTaskInfo while getTaskInfoDay returns a list of them, so the two are not
 * interchangeable for a caller.
 */
package com.cylalix.eschoolbag.http.api;

import com.cylalix.eschoolbag.teacherlogin.model.BaseResult;
import com.cylalix.eschoolbag.teacherlogin.model.ChapterCacheBean;
import com.cylalix.eschoolbag.teacherlogin.model.XueqingInfo;
import com.cylalix.eschoolbag.teacherlogin.model.XueqingTaskInfo;
import com.cylalix.eschoolbag.teacherlogin.model.XueqingTaskResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JxzsApiService {

    /**
     * Reads a common user setting from the exam service, typed as ChapterCacheBean.
     */
    @POST("exam/userCommonSetting/find")
    Flowable<BaseResult<ChapterCacheBean>> getLastChapter(@Body Map<String, Object> map);

    @POST("zx-statistic/pad/homePage")
    Flowable<BaseResult<XueqingInfo>> getXueqingInfo(@Body Map<String, Object> map);

    /**
     * tabletTaskInfo answers with XueqingTaskResponse, a different shape from the taskInfo
     * endpoint below.
     */
    @POST("zx-statistic/holisticTask/tabletTaskInfo")
    Flowable<BaseResult<XueqingTaskResponse>> getTabletTaskInfo(@Body Map<String, Object> map);

    @POST("zx-statistic/holisticTask/taskInfo")
    Flowable<BaseResult<XueqingTaskInfo>> getTaskInfo(@Body Map<String, Object> map);

    @POST("zx-statistic/holisticTask/taskInfoDay")
    Flowable<BaseResult<List<XueqingTaskInfo>>> getTaskInfoDay(@Body Map<String, Object> map);
}

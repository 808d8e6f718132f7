/*
 * Retrofit contract for marking and statistics endpoints; each posts a map and returns a
 * BaseResult4 envelope. Only queryReview has a typed payload, a list of ReviewBean, while the
 * analysis and report calls leave their data as Object for the caller to convert.
 */
package com.cylalix.eschoolbag.http.api;

import com.cylalix.eschoolbag.teacherlogin.model.BaseResult4;
import com.cylalix.eschoolbag.teacherlogin.model.ReviewBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface XueqingApiService {
    @POST("normal-exam-service/exam/selectRecentToMarkExamList")
    Flowable<BaseResult4<List<ReviewBean>>> queryReview(@Body Map<String, Object> map);
    @POST("normal-sta-service/staService/pad/rageResult")
    Flowable<BaseResult4<Object>> queryLearningAnalysis(@Body Map<String, Object> paramsTmp);
    @POST("normal-marking-service/scoringMark/generateReportPost")
    Flowable<BaseResult4<Object>> createXueqingReport(@Body Map<String, Object> param);
}

/*
 * Retrofit contract for the paper and course list endpoints. Both post a map and return the
 * BaseResult4 envelope: a single PaperRespose for papers and a list of CourseBean for courses.
 */
package com.cylalix.eschoolbag.http.api;

import com.cylalix.eschoolbag.teacherlogin.model.BaseResult4;
import com.cylalix.eschoolbag.teacherlogin.model.CourseBean;
import com.cylalix.eschoolbag.teacherlogin.model.PaperRespose;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface XuebanApiService {
    @POST("tk-api/api/paper/person/myPaperList")
    Flowable<BaseResult4<PaperRespose>> queryPaper(@Body Map<String, Object> param);
    @POST("course/api/book/topList")
    Flowable<BaseResult4<List<CourseBean>>> queryCourse(@Body Map<String, Object> param);
}

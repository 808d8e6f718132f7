/*
 * Retrofit contract for courseware and cloud lists. The courseware call returns the raw body for
 * the caller to parse, while the cloud list is parsed into BaseResult8<CloudResponse>.
 */
package com.cylalix.eschoolbag.http.api;

import com.cylalix.eschoolbag.teacherlogin.model.BaseResult8;
import com.cylalix.eschoolbag.teacherlogin.model.CloudResponse;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TeacherClassApiService {
    @POST("zx-res/preparationComment/queryList")
    Flowable<ResponseBody> queryCoursewareList(@Body Map<String, Object> param);
    @POST("rrtbk-api/cloud/cloudList")
    Flowable<BaseResult8<CloudResponse>> queryCloudList(@Body Map<String, Object> hashMap);
}

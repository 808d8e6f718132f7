/*
 * Retrofit contract for teacher-assistant endpoints. modelList comes in reactive and blocking
 * form, both typed as a list of strings in BaseResult2. There is also a login-flag post with a
 * Gson JsonObject body, and a config call whose raw body is left to the caller.
 */
package com.cylalix.eschoolbag.http.api;

import com.google.gson.JsonObject;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult2;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JxzsAssistantApiService {
    @POST("teacher-assistant/api/sq4/modelList")
    Flowable<BaseResult2<List<String>>> checkAuth(@Body Map<String, Object> param);

    @POST("teacher-assistant/api/sq4/modelList")
    Call<BaseResult2<List<String>>> checkAuthSync(@Body Map<String, Object> paramsTmp);
    /**
     * The body is a JsonObject, so the caller builds the JSON tree directly instead of passing a
     * map.
     */
    @POST("teacher-assistant/api/qrCode/addLoginFlag")
    Flowable<BaseResult<String>> addLoginFlag(@Body JsonObject addLoginFlagParam);
    @POST("teacher-assistant/api/helpCenter/softConfigAes")
    Flowable<ResponseBody> softConfigAes(@Body Map<String, Object> getSoftConfigAesParam);
}

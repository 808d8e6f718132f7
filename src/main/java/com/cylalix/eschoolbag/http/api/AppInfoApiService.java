/*
 * Retrofit contract for the app-list and device-check endpoints. Each call posts a map as the JSON
 * body. checkDevice exists both as a Flowable for reactive callers and as a Call for callers that
 * block.
 */
package com.cylalix.eschoolbag.http.api;

import com.cylalix.eschoolbag.teacherlogin.appdownload.bean.DownloadAppResponse;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult21;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppInfoApiService {

    /**
     * 查询教学一体机应用列表
     */
    @POST("terminalMApi/api/user/getTeachingPadAppList")
    Flowable<DownloadAppResponse> queryAppInfo(@Body Map<String, Object> map);

    /**
     * 校验用户一体机 sn 及 授权状态
     */
    @POST("terminalMApi/api/device/checkDevice")
    Flowable<BaseResult21<Object>> checkDevice(@Body Map<String, Object> map);

    /**
     * 校验用户一体机 sn 及 授权状态
     */
    @POST("terminalMApi/api/device/checkDevice")
    Call<BaseResult21<Object>> checkDeviceSync(@Body Map<String, Object> map);
}

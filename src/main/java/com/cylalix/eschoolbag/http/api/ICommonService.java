/*
 * Retrofit contract for a heartbeat endpoint whose raw body is left to the caller; TIME_HOST is
 * exposed as a public static final host string.
 */
package com.cylalix.eschoolbag.http.api;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ICommonService {

     String TIME_HOST = "https://time-api.example";
     /**
      * 获取服务器时间接口
      */
     @GET("hdcourse/heartbeat")
     Flowable<ResponseBody> getServerTime(@Query("aa") long iComingTime);
}

/*
 * Generic GET and POST against URLs supplied at call time: an absolute @Url overrides the base
 * host, a relative one resolves against it, and the raw body is returned unparsed.
 */
package com.cylalix.eschoolbag.http.api;

import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface H5ApiService {
    @POST
    Flowable<ResponseBody> h5Post(@Url String url, @Body JsonObject body);

    @GET
    Flowable<ResponseBody> h5Get(@Url String url);
}

/*
 * Retrofit contract for login-server endpoints. The msscy calls post an EncryptModel body with a
 * token in the "s" header, and each login variant comes in both reactive and blocking form. The
 * two edu_messenger calls post plain maps. Every method returns a raw ResponseBody, so callers
 * parse the result themselves.
 */
package com.cylalix.eschoolbag.http.api;

import com.cylalix.eschoolbag.entity.EncryptModel;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IJxbService {

    /**
     * Interface fields are implicitly public static final, so this code string is shared with
     * everything that uses the interface.
     */
    String RESPONSE_OK = "000000";

    /**
     * The cache-clear call exists only in blocking form.
     */
    @POST("msscy/user/cacheclear")
    Call<ResponseBody> clear_login_server_cache_sync(@Body EncryptModel encryptModel, @Header("s") String token);

    @POST("msscy/user/login")
    Flowable<ResponseBody> safe_login(@Body EncryptModel encryptModel, @Header("s") String token);

    @POST("msscy/user/third-mocklogin")
    Flowable<ResponseBody> safe_third_mocklogin(@Body EncryptModel encryptModel, @Header("s") String token);

    @POST("msscy/user/shlogin")
    Flowable<ResponseBody> shanghai_ticket_login(@Body EncryptModel encryptModel, @Header("s") String token);

    @POST("msscy/user/login")
    Call<ResponseBody> safe_login_sync(@Body EncryptModel encryptModel, @Header("s") String token);

    @POST("msscy/user/third-mocklogin")
    Call<ResponseBody> safe_third_mocklogin_sync(@Body EncryptModel encryptModel, @Header("s") String token);

    @POST("msscy/user/shlogin")
    Call<ResponseBody> shanghai_ticket_login_sync(@Body EncryptModel encryptModel, @Header("s") String token);

    /**
     * Bind and unbind take plain maps and no "s" header, unlike the msscy calls above.
     */
    @POST("edu_messenger/account/unbindThirdAccount")
    Flowable<ResponseBody> unbindEduAccount(@Body Map<String, Object> params);
    @POST("edu_messenger/account/thirdAccountBind")
    Flowable<ResponseBody> bindEduAccount(@Body Map<String, Object> params);
}

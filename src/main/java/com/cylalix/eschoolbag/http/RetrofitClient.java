/*
 * Builds the Retrofit instances behind HttpApi: one shared OkHttpClient (timeouts and
 * HeaderInterceptor) and one Retrofit per base URL, cached, each with the Gson converter for the
 * typed beans and Map/JsonObject bodies and the RxJava2 call adapter for the Flowable methods.
 */
package com.cylalix.eschoolbag.http;

import com.cylalix.eschoolbag.http.converter.HeaderInterceptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static final int TIMEOUT_SECONDS = 15;

    private static volatile RetrofitClient instance;

    private final OkHttpClient okHttpClient;
    private final Map<String, Retrofit> retrofitMap = new ConcurrentHashMap<>();

    private RetrofitClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
    }

    public static RetrofitClient getInstanse() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * baseUrl must end with "/" (HttpApi adds it).
     */
    public Retrofit initRetrofitModule(String baseUrl) {
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}

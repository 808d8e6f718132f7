/*
 * Singleton factory that turns a server host into typed Retrofit service proxies, plus helpers
 * that run a Flowable on the io scheduler, deliver results on the Android main thread and end it
 * when an activity or fragment is destroyed. Every getter adds a trailing slash to the host if it
 * lacks one, asks RetrofitClient for a Retrofit bound to that host, and creates the requested
 * interface. Callers get the instance through Instanse(), build a service, then pass its Flowable
 * through bindLifeCycle before subscribing.
 */
package com.cylalix.eschoolbag.http.api;

import android.text.TextUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.RxFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.cylalix.eschoolbag.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class HttpApi {
    /**
     * Lazily created shared instance, set by Instanse() and cleared by resetInstanse().
     */
    private static HttpApi httpApi;

    public IJxbService getJxbService(String serverHost) {
        if (!TextUtils.isEmpty(serverHost) && !serverHost.endsWith("/")) {
            serverHost = serverHost + "/";
        }
        // Nothing is cached here, so every getter call asks RetrofitClient again and creates a new
        // service proxy.
        Retrofit retrofit = RetrofitClient.getInstanse().initRetrofitModule(serverHost);
        IJxbService jxbService = retrofit.create(IJxbService.class);
        return jxbService;
    }

    /**
     * Same host normalization and creation as getJxbService, applied to the eduopen account and
     * organization endpoints.
     */
    public IEduopenService getEduopenService(String serverHost) {
        if (!TextUtils.isEmpty(serverHost) && !serverHost.endsWith("/")) {
            serverHost = serverHost + "/";
        }
        Retrofit retrofit = RetrofitClient.getInstanse().initRetrofitModule(serverHost);
        IEduopenService eduopenService = retrofit.create(IEduopenService.class);
        return eduopenService;
    }

    public JxzsAssistantApiService getJxzsAssistantService(String serverHost) {
        if (!TextUtils.isEmpty(serverHost) && !serverHost.endsWith("/")) {
            serverHost = serverHost + "/";
        }
        Retrofit retrofit = RetrofitClient.getInstanse().initRetrofitModule(serverHost);
        JxzsAssistantApiService jxzsAssistantApiService = retrofit.create(JxzsAssistantApiService.class);
        return jxzsAssistantApiService;
    }

    public JxzsApiService getJxzsService(String serverHost) {
        if (!TextUtils.isEmpty(serverHost) && !serverHost.endsWith("/")) {
            serverHost = serverHost + "/";
        }
        Retrofit retrofit = RetrofitClient.getInstanse().initRetrofitModule(serverHost);
        JxzsApiService jxzsApiService = retrofit.create(JxzsApiService.class);
        return jxzsApiService;
    }

    public TeacherClassApiService getTeacherClassService(String serverHost) {
        if (!TextUtils.isEmpty(serverHost) && !serverHost.endsWith("/")) {
            serverHost = serverHost + "/";
        }
        Retrofit retrofit = RetrofitClient.getInstanse().initRetrofitModule(serverHost);
        TeacherClassApiService jxzsApiService = retrofit.create(TeacherClassApiService.class);
        return jxzsApiService;
    }

    public AppInfoApiService getAppInfoApiService(String serverHost) {
        if (!TextUtils.isEmpty(serverHost) && !serverHost.endsWith("/")) {
            serverHost = serverHost + "/";
        }
        Retrofit retrofit = RetrofitClient.getInstanse().initRetrofitModule(serverHost);
        AppInfoApiService infoApiService = retrofit.create(AppInfoApiService.class);
        return infoApiService;
    }

    public XueqingApiService getXueqingApiService(String serverHost) {
        if (!TextUtils.isEmpty(serverHost) && !serverHost.endsWith("/")) {
            serverHost = serverHost + "/";
        }
        Retrofit retrofit = RetrofitClient.getInstanse().initRetrofitModule(serverHost);
        XueqingApiService xueqingApiService = retrofit.create(XueqingApiService.class);
        return xueqingApiService;
    }

    public XuebanApiService getXuebanApiService(String serverHost) {
        if (!TextUtils.isEmpty(serverHost) && !serverHost.endsWith("/")) {
            serverHost = serverHost + "/";
        }
        Retrofit retrofit = RetrofitClient.getInstanse().initRetrofitModule(serverHost);
        XuebanApiService xueqingApiService = retrofit.create(XuebanApiService.class);
        return xueqingApiService;
    }

    /**
     * H5ApiService methods take their URL per call, so this host only matters for relative URLs
     * passed to them.
     */
    public H5ApiService getH5ApiService(String serverHost) {
        if (!TextUtils.isEmpty(serverHost) && !serverHost.endsWith("/")) {
            serverHost = serverHost + "/";
        }
        Retrofit retrofit = RetrofitClient.getInstanse().initRetrofitModule(serverHost);
        H5ApiService h5ApiService = retrofit.create(H5ApiService.class);
        return h5ApiService;
    }

    public ICommonService getCommonService(String serverHost) {
        if (!TextUtils.isEmpty(serverHost) && !serverHost.endsWith("/")) {
            serverHost = serverHost + "/";
        }
        Retrofit retrofit = RetrofitClient.getInstanse().initRetrofitModule(serverHost);
        ICommonService commonService = retrofit.create(ICommonService.class);
        return commonService;
    }


    /**
     * Private so instances come only from Instanse().
     */
    private HttpApi() {

    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static HttpApi Instanse() {
        if (httpApi == null) {
            synchronized (HttpApi.class) {
                if (httpApi == null) {
                    httpApi = new HttpApi();
                }
            }
        }
        return httpApi;
    }

    /**
     * Drops the shared instance so the next Instanse() call builds a new one. HttpApi holds no
     * fields besides this one, so only the object identity changes.
     */
    public static void resetInstanse() {
        if (httpApi != null) {
            httpApi = null;
        }
    }

    public static <T> Flowable<T> bindLifeCycle(LifecycleProvider provider, Flowable<T> observable) {
        // Schedulers are applied before any branch below, so the upstream request always runs on
        // the io pool and items always reach subscribers on the main thread.
        Flowable<T> onSubscribeFlowable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (provider != null) {
            if (provider instanceof RxAppCompatActivity) {
                // Activities end the stream at DESTROY rather than at the event opposite to the
                // one where subscription happened, so a request started in onResume survives
                // onPause.
                return onSubscribeFlowable.compose(provider.bindUntilEvent(ActivityEvent.DESTROY));
            } else if (provider instanceof RxFragment || provider instanceof com.trello.rxlifecycle2.components.support.RxFragment) {
                // The framework RxFragment and the support-library RxFragment both end at
                // FragmentEvent.DESTROY.
                return onSubscribeFlowable.compose(provider.bindUntilEvent(FragmentEvent.DESTROY));
            } else {
                // Any other provider uses bindToLifecycle, which ends the stream at the lifecycle
                // event that corresponds to the one during subscription.
                return onSubscribeFlowable.compose(provider.bindToLifecycle());
            }
        } else {
            // With a null provider nothing ends the stream early, so the caller must dispose it.
            return onSubscribeFlowable;
        }
    }

    /**
     * Entry point for untyped references. Anything that is not a LifecycleProvider, including
     * null, gets only the scheduler switch.
     */
    public static <T> Flowable<T> bindLifeCycle(Object provider, Flowable<T> observable) {
        if (provider != null && provider instanceof LifecycleProvider) {
            return bindLifeCycle((LifecycleProvider) provider, observable);
        } else {
            return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}

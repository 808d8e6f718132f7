/*
 * Subscriber for the app's Flowable requests. Subclasses get each item in doOnNext and a failure
 * in doOnError together with a message for the user (time-out, no connection, HTTP status, bad
 * data). Given a context and showProgress (true unless passed), it shows a LoadingDialog while the
 * request runs, when the context is a live Activity.
 */
package com.cylalix.eschoolbag.http.subscriber;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonParseException;
import com.cylalix.eschoolbag.teacherlogin.dialog.LoadingDialog;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {

    private final Context context;
    private final boolean showProgress;
    private LoadingDialog loadingDialog;

    public BaseSubscriber() {
        this(null, false);
    }

    public BaseSubscriber(Context context) {
        this(context, true);
    }

    public BaseSubscriber(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    public abstract void doOnNext(T t);

    public abstract void doOnError(Throwable e, String errorMsg);

    @Override
    protected void onStart() {
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        doOnError(e, errorMessage(e));
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    private static String errorMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后再试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return "数据解析错误";
        }
        return "请求失败";
    }
}

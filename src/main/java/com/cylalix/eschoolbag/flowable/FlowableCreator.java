/*
 * Runs work off the main thread with RxJava and hands results back on the Android main thread.
 * Every helper builds a Flowable that emits at most one item, subscribes on the io scheduler and
 * observes on the main thread. The Flowable-returning helpers leave subscribing to the caller,
 * while the OnWork overloads subscribe at once and report through OnWork.onResult. The lifecycle
 * overloads all funnel into the four-argument method, which also cuts the stream when the given
 * Activity or Fragment reaches DESTROY.
 */
package com.cylalix.eschoolbag.flowable;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.RxFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.zenbetro.filepicker.util.LogUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class FlowableCreator {
    /**
     * 统一处理异步操作，线程切换
     * 
     * @param run
     */
    public static <T> Flowable<T> create(final OnFlowableRun<T> run) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                // Runs on the io thread. A null result becomes an error, since RxJava streams
                // cannot carry null; the onComplete after onError is ignored by the emitter.
                T result = run.run();
                if (result != null) {
                    emitter.onNext(result);
                }
                else {
                    emitter.onError(new Throwable("result is null"));
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> void create(final OnWork<T> work) {
        Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                // A null from doWork is turned into an error by the emitter, and an exception
                // thrown here is passed on as an error by Flowable.create, so both reach the
                // subscriber's error path rather than doOnNext.
                emitter.onNext(work.doWork());
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<T>() {
                    @Override
                    public void doOnNext(T result) {
                        work.onResult(result);
                    }

                    @Override
                    public void doOnError(Throwable e, String tag) {
                        work.onResult(null);
                    }
                });
    }

    /**
     * Callback pair for the OnWork overloads: doWork runs on the io thread, onResult on the main
     * thread with the value or null.
     */
    public static abstract class OnWork<T> {
        public abstract T doWork();

        public abstract void onResult(T result);

        /**
         * Shows a fixed network-error toast through the application context held by
         * BaseApplication; subclasses may override it.
         */
        public void showError(Throwable e){
            ToastUtil.showToast(BaseApplication.mBase, "当前网络异常，请稍后再试");
        }
    }

    /**
     * 统一处理异步操作，自动Subscriber,线程切换，自动在OnDestroy的时候进行断开
     *
     * @param work
     * @param provider
     * @param <T>
     */
    public static <T> void create(LifecycleProvider provider, OnWork<T> work) {
        create(provider, null, work);
    }

    /**
     * 统一处理异步操作，自动Subscriber,线程切换，自动在OnDestroy的时候进行断开
     *
     * @param work
     * @param context
     * @param provider
     * @param <T>
     */
    public static <T> void create(LifecycleProvider provider, Context context, OnWork<T> work) {
        create(provider, "", context, work);
    }

    /**
     * 统一处理异步操作，自动Subscriber,线程切换，自动在OnDestroy的时候进行断开
     *
     * @param work
     * @param tag
     * @param context
     * @param provider
     * @param <T>
     */
    public static <T> void create(final LifecycleProvider provider, String tag, Context context, final OnWork<T> work) {
        Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) {
                try {
                    LogUtil.d("peng", "create, subscribe");
                    // Any exception from doWork is caught and sent as an error; the finally block
                    // still calls onComplete, which the emitter ignores once an error has been
                    // sent.
                    emitter.onNext(work.doWork());
                }
                catch (Exception e) {
                    emitter.onError(e);
                }
                finally {
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.ERROR).compose(new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // apply runs once while the chain is assembled, before subscribe runs, so this log
                // line appears before the one in subscribe.
                LogUtil.d("peng", "create, apply");
                // unsubscribeOn moves cancellation, including the one triggered by the lifecycle
                // binding, onto the io scheduler.
                Flowable<T> boundFlow = upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                
                // Only these three provider types are bound to their DESTROY event; any other
                // provider, including null, gets an unbound stream that runs to completion even
                // after the screen is gone.
                if (provider instanceof RxAppCompatActivity)
                    return boundFlow.compose(((RxAppCompatActivity) provider).<T> bindUntilEvent(ActivityEvent.DESTROY));
                else if (provider instanceof RxFragment)
                    return boundFlow.compose(((RxFragment) provider).<T> bindUntilEvent(FragmentEvent.DESTROY));
                else if (provider instanceof com.trello.rxlifecycle2.components.support.RxFragment)
                    return boundFlow.compose(((com.trello.rxlifecycle2.components.support.RxFragment) provider).<T> bindUntilEvent(FragmentEvent.DESTROY));
                else
                    return boundFlow;
            }
        }).subscribe(new BaseSubscriber<T>() {
            @Override
            public void doOnNext(T result) {
                LogUtil.d("peng", "create, doOnNext");
                work.onResult(result);
            }

            @Override
            public void doOnError(Throwable e, String tag) {
                LogUtil.d("peng", "create, onError");
                // Errors reach onResult as null; since the emitter never passes null through
                // onNext, null here always stands for a failure.
                work.onResult(null);
            }
        });
    }

    public interface OnFlowableRun<T> {
        /**
         * Runs on the io thread; returning null makes the Flowable fail with "result is null".
         */
        T run();
    }

    public static <T> Flowable<T> createEmptyFlowable(){
        // Completes without emitting any item, on the same io and main-thread schedulers as the
        // other helpers.
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> e) throws Exception {
                e.onComplete();
            }
        }, BackpressureStrategy.ERROR)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }
}

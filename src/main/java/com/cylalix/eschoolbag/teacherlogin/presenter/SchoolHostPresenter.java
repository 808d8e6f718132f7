/*
 * Looks up campus host data for a deploy code and reports it to the attached SchoolHostMvpView.
 * The request runs on an IO thread and results are delivered on the main thread. A code of "0"
 * counts as success. Any other code, a thrown exception or a transport error becomes
 * onGetSchoolHostFail.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult22;
import com.cylalix.eschoolbag.teacherlogin.model.SchoolHost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchoolHostPresenter extends BasePresenter<SchoolHostMvpView> {

    private static final String TAG = SchoolHostPresenter.class.getName();


    public void getCampusInfo(String deployCode) {

        try {
            // Without an attached view the lookup is skipped and only logged, so no callback
            // fires.
            checkViewAttached();
        } catch (MvpViewNotAttachedException e) {
            Log.e(TAG, e.getMessage());
            return;
        }

        String url = "https://campus.gateway.example";
        HttpApi.Instanse().getEduopenService(url).getCampusInfo(deployCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult22<SchoolHost>>() {

                    @Override
                    public void doOnNext(BaseResult22<SchoolHost> baseResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        try {
                            if (baseResult.getCode().equals("0")) {
                                SchoolHost data = baseResult.getData();
                                // A host with an empty inner IP is reported as success with null,
                                // so the view must treat null as having no usable host. A null
                                // data object throws here and is caught, which turns it into the
                                // failure callback.
                                if (TextUtils.isEmpty(data.getInnerIp()))
                                    getMvpView().onGetSchoolHostSuccess(null);
                                else
                                    getMvpView().onGetSchoolHostSuccess(data);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getMvpView().onGetSchoolHostFail("获取校园主机数据失败");
                    }

                    @Override
                    public void doOnError(Throwable e, String message) {
                        if (isViewAttached()) {
                            getMvpView().onGetSchoolHostFail(message);
                        }
                    }
                });
    }
}

/*
 * Fetches the downloadable-app list from a remote service, compares it with the packages installed
 * on the device, and reports the results to an attached AppInfoMvpView. queryAppInfo builds
 * request parameters from the logged-in user and the device, runs the call on an IO thread and
 * handles the response on the main thread. When the result code matches, it calls the view four
 * times in a fixed order: the full list, the apps not installed, whether any installed app has a
 * newer server version, and the forced-update list. Each helper scans the whole list again against
 * the installed packages through VersionUtil, using the context given at construction.
 */
package com.cylalix.eschoolbag.teacherlogin.appdownload.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.appdownload.bean.DownloadAppBean;
import com.cylalix.eschoolbag.teacherlogin.appdownload.bean.DownloadAppResponse;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.utils.SystemPropertiesProxy;
import com.cylalix.eschoolbag.utils.VersionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppInfoPresenter extends BasePresenter<AppInfoMvpView> {
    private static final String TAG = AppInfoPresenter.class.getName();

    private Context mContext;
    public AppInfoPresenter(Context context){
        this.mContext = context;
    }

    /**
     * Returns without sending any request when no view is attached. showLoading only decides
     * whether BaseSubscriber receives a context for its loading dialog.
     */
    public void queryAppInfo(boolean showLoading){

        try {
            checkViewAttached();
        } catch (MvpViewNotAttachedException e) {
            Log.e(TAG, e.getMessage());
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        UserInfo userInfo = BaseApplication.getUserInfo();
        // With no logged-in user, orgId and personId are sent as empty strings, so the request
        // always carries both keys.
        if(userInfo != null){
            params.put("orgId",userInfo.getOrgaid());
            params.put("personId",userInfo.getPersonid());
        }else {
            params.put("orgId","");
            params.put("personId","");
        }
        params.put("brand",Build.BRAND);
        params.put("model",Build.MODEL);
        // A missing or empty value of this system property is sent as an empty deviceName rather
        // than null.
        String series = SystemPropertiesProxy.get(mContext, "ro.odm.lenovo.series");
        if(TextUtils.isEmpty(series)){
            series = "";
        }
        params.put("deviceName",series);

        // Stays null when showLoading is false, so BaseSubscriber is given no context.
        Context loadingDialogContext = null;
        if(showLoading){
            loadingDialogContext = mContext;
        }

        HttpApi.Instanse().getAppInfoApiService("https://app-store-api.example").queryAppInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<DownloadAppResponse>(loadingDialogContext) {
                    @Override
                    public void doOnNext(DownloadAppResponse baseResult) {
                        // The view is checked again here because it may have detached while the
                        // request was in flight.
                        if(isViewAttached()){
                            // All four callbacks share one try block, so an exception in a later
                            // helper sends a failure callback after the success callback has
                            // already run. A null result code also lands in the catch and is
                            // reported as a failure.
                            try {
                                if(baseResult.getResult().equals("000000")){
                                    List<DownloadAppBean> appList = baseResult.getAppList();
                                    getMvpView().onGetAppInfoSuccess(appList);
                                    List<DownloadAppBean> noInstallList = checkAppInstall(appList);
                                    getMvpView().onCheckNoInstallAppList(noInstallList);
                                    boolean hasUpdate = checkAppUpdate(appList);
                                    getMvpView().onCheckAppUpdate(hasUpdate);
                                    List<DownloadAppBean> updateAppList = loadForceUpdateApp(appList);
                                    getMvpView().onLoadUpdateAppList(updateAppList);
                                }else {
                                    getMvpView().onGetAppInfoFail("获取应用失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getMvpView().onGetAppInfoFail("获取应用失败");
                            }

                        }
                    }

                    @Override
                    public void doOnError(Throwable t, String errorMsg) {

                        // Network and parsing errors produce the same fixed message as a
                        // non-matching result code; errorMsg is not passed to the view.
                        if(isViewAttached()){
                            getMvpView().onGetAppInfoFail("获取应用失败");
                        }
                    }
                });
    }

    /**
     * Builds a new list of the beans whose package is not installed, keeping server order. A null
     * input gives an empty list, never null.
     */
    private List<DownloadAppBean> checkAppInstall(List<DownloadAppBean> appList) {
        List<DownloadAppBean> noInstallAppList = new ArrayList<>();
        if(appList == null){
            return noInstallAppList;
        }

        for(DownloadAppBean appBean: appList){
            String package_name = appBean.getPackage_name();
            boolean isInstall = VersionUtil.checkAPKInstalled(mContext, package_name);
            if(!isInstall){
                noInstallAppList.add(appBean);
            }
        }
        return noInstallAppList;
    }

    /**
     * Returns true at the first installed app whose server version_code parses to an integer
     * greater than the local version code. For example, server "12" against local 10 gives true;
     * an equal or lower value, or a non-numeric string (logged and skipped), moves on to the next
     * app.
     */
    private boolean checkAppUpdate(List<DownloadAppBean> appList) {
        if(appList == null){
            return false;
        }

        for(DownloadAppBean appBean: appList){
            String package_name = appBean.getPackage_name();
            boolean isInstall = VersionUtil.checkAPKInstalled(mContext, package_name);
            if(isInstall){
                int versionCode = VersionUtil.getAPKVersionCode(mContext, package_name);
                String versionCodeService = appBean.getVersion_code();
                try {
                    if(Integer.parseInt(versionCodeService) > versionCode){ //服务器versionCode 大于本地versionCode, 说明要更新
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Applies the same version comparison as checkAppUpdate, but collects every match instead of
     * stopping at the first, and considers only installed apps whose is_install is "1". With
     * server "5" against local 3 and is_install "1", the bean is added; with is_install "0", it is
     * skipped whatever the versions.
     */
    private List<DownloadAppBean> loadForceUpdateApp(List<DownloadAppBean> appList) {

        List<DownloadAppBean> updateAppList = new ArrayList<>();
        if(appList != null) {

            int versionCode;
            for (DownloadAppBean appBean : appList) {
                String package_name = appBean.getPackage_name();
                boolean isInstall = VersionUtil.checkAPKInstalled(mContext, package_name);
                if(isInstall && appBean.getIs_install().equals("1")){ //强制更新
                    versionCode = VersionUtil.getAPKVersionCode(mContext, package_name);
                    String versionCodeService = appBean.getVersion_code();
                    try {
                        if (Integer.parseInt(versionCodeService) > versionCode) { //服务器versionCode 大于本地versionCode, 说明要更新

                            updateAppList.add(appBean);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return updateAppList;
    }
}

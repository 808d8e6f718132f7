/*
 * View callbacks that AppInfoPresenter drives after an app-list query: the list or a failure
 * message, then uninstalled apps, update availability and forced updates.
 */
package com.cylalix.eschoolbag.teacherlogin.appdownload.presenter;

import com.cylalix.eschoolbag.teacherlogin.appdownload.bean.DownloadAppBean;
import com.cylalix.eschoolbag.teacherlogin.base.MvpView;

import java.util.List;

public interface AppInfoMvpView extends MvpView {

    void onGetAppInfoSuccess(List<DownloadAppBean> appList);
    void onGetAppInfoFail(String msg);
    void onCheckNoInstallAppList(List<DownloadAppBean> noInstallAppList);
    void onCheckAppUpdate(boolean hasUpdate);
    void onLoadUpdateAppList(List<DownloadAppBean> updateAppList);
}

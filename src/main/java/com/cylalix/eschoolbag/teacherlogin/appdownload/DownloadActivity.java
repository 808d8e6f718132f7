/*
 * Shows the list of downloadable apps with each app's download state, and starts downloads through
 * DownloadService. onCreate binds the service and registers a package-install listener. Once the
 * service connects, the activity registers its download callback and asks the presenter for app
 * info. The success result is merged with the running tasks held by DownloadManager before it
 * fills the adapter. Service callbacks and package-added broadcasts then update single rows, and
 * onDestroy removes the listener, the callback and the binding and detaches the presenter.
 */
package com.cylalix.eschoolbag.teacherlogin.appdownload;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.cylalix.eschoolbag.receiver.InstallBroadcastReceiver;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.appdownload.adapter.RecyclerAdapter;
import com.cylalix.eschoolbag.teacherlogin.appdownload.bean.DownloadAppBean;
import com.cylalix.eschoolbag.teacherlogin.appdownload.presenter.AppInfoMvpView;
import com.cylalix.eschoolbag.teacherlogin.appdownload.presenter.AppInfoPresenter;
import com.cylalix.eschoolbag.teacherlogin.base.BaseActivity;
import com.cylalix.eschoolbag.teacherlogin.databinding.ActivityDownloadBinding;
import com.cylalix.eschoolbag.utils.ClickUtil;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.VersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: APP下载管理页面
 */
public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> {
    private static final String TAG = "DownloadActivity";

    private RecyclerAdapter mAdapter;
    private AppInfoPresenter mAppInfoPresenter;

    /**
     * Set only in onServiceConnected, so it stays null if the service never connects; onDestroy
     * null-checks it for that reason.
     */
    private DownloadService mSubDownloadService;

    /**
     * When the ARouter injector runs, it reads the "AutoDownload" boolean extra and keeps the
     * current value (false by default) if the extra is absent. It decides whether
     * onCheckNoInstallAppList starts downloads.
     */
    @Autowired(name = "AutoDownload")
    boolean mAutoDownload;

    @Override
    protected ActivityDownloadBinding getViewBinding() {
        return ActivityDownloadBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app list is only queried from onServiceConnected, so the list stays on its empty
        // view until this binding succeeds.
        DownloadService.bindDownloadService(this, mDownloadServiceConnection);
        InstallBroadcastReceiver.addListener(mOnPackageChangeListener);

        // The presenter must exist before onServiceConnected calls queryAppInfo; connection
        // callbacks are delivered later on the main thread, after onCreate returns.
        mAppInfoPresenter = new AppInfoPresenter(this);
        mAppInfoPresenter.attachView(mAppInfoMvpView);

        initViews();
    }

    @Override
    protected void onDestroy() {
        InstallBroadcastReceiver.removeListener(mOnPackageChangeListener);
        DownloadService.unBindDownloadService(this, mDownloadServiceConnection);
        // Null when the service never connected, so there is no callback to remove.
        if(mSubDownloadService != null) {
            mSubDownloadService.removeCallback(mOnDownloadServiceCallback);
        }
        mAppInfoPresenter.detachView();

        super.onDestroy();
    }

    private void initViews() {
        mAdapter = new RecyclerAdapter(this);

        // Inflated without a parent and shown by the adapter while it holds no rows, for example
        // before the first query returns.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_download_empty, null);

        mAdapter.setEmptyView(emptyView);

        binding.viewList.setLayoutManager(new LinearLayoutManager(this));
        binding.viewList.setAdapter(mAdapter);
        binding.viewTop.setRightBtnText("一键更新");
        binding.viewTop.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickUtil rejects under the "allUpdate" key with a 2000 ms window
                // are dropped, so quick repeated taps do not send the same batch of download
                // requests twice.
                if (!ClickUtil.getInstance().isValidClick("allUpdate", 2000)) {
                    return;
                }
                allUpdate();
            }
        });
    }

    /**
     * Queues every listed app that is either not installed or installed with a lower version code
     * than the server's. Example: installed 5 and server "7" is queued; server "5" is skipped;
     * server "abc" throws NumberFormatException, is logged and skipped.
     */
    private void allUpdate() {
        List<DownloadAppBean> downloadAppBeans = mAdapter.getData();

        List<DownloadAppBean> needUpdateDownloadAppBeans = new ArrayList<>();
        for (DownloadAppBean appBean : downloadAppBeans) {
            String apkPackageName = appBean.getPackage_name();
            if (!VersionUtil.checkAPKInstalled(this, apkPackageName)) {
                needUpdateDownloadAppBeans.add(appBean);

            } else {

                int apkVersionCode = VersionUtil.getAPKVersionCode(this, apkPackageName);
                String versionCode = appBean.getVersion_code();
                try {
                    int version = Integer.parseInt(versionCode);
                    if (version > apkVersionCode) {

                        needUpdateDownloadAppBeans.add(appBean);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }
        LogUtil.i(TAG, "一键更新size: " + needUpdateDownloadAppBeans.size());
        for (DownloadAppBean appBean : needUpdateDownloadAppBeans) {
            // Each request goes to the service, which reports progress back through
            // mOnDownloadServiceCallback.
            DownloadService.launchDownloadStart(this, appBean.getDown_url(), appBean.getTargetPath(),
                    appBean.getMd5(), appBean.getFile_length(), appBean.getPackage_name(),
                    true, false);
        }
    }


    private final AppInfoMvpView mAppInfoMvpView = new AppInfoMvpView() {
        @Override
        public void onLoadUpdateAppList(List<DownloadAppBean> data) {

        }

        @Override
        public void onGetAppInfoSuccess(List<DownloadAppBean> data) {
            // Restores row state for tasks that are still registered, such as ones started before
            // this screen opened. Example: a task for package p, cancelled at 40%, makes p's row
            // downloading, paused and at progress 40. The break means only the first bean with
            // that package is marked.
            for (DownloadManager.DownloadInfo downloadInfo : DownloadManager.getInstance().getDownloadInfo()) {
                String packageName = downloadInfo.getPackageName();
                for (DownloadAppBean datum : data) {
                    if (datum.getPackage_name().equals(packageName)) {
                        datum.setDownloading(true);
                        // A cancelled task stays in DownloadManager's list, because cancel() does
                        // not remove it, so it is shown as paused rather than gone.
                        if (downloadInfo.getCancelable().isCancelled()) {
                            datum.setPaused(true);
                        } else {
                            datum.setPaused(false);
                        }
                        datum.setProgress(downloadInfo.getPercentage());
                        break;
                    }
                }
            }
            mAdapter.setNewData(data);
        }

        @Override
        public void onGetAppInfoFail(String tip) {

        }

        @Override
        public void onCheckAppUpdate(boolean hasNewVersion) {

        }

        @Override
        public void onCheckNoInstallAppList(List<DownloadAppBean> list) {
            // Without the AutoDownload extra the list of apps that are not installed is ignored.
            if (mAutoDownload) {
                for (DownloadAppBean appBean : list) {
                    DownloadService.launchDownloadStart(DownloadActivity.this, appBean.getDown_url(), appBean.getTargetPath(),
                            appBean.getMd5(), appBean.getFile_length(), appBean.getPackage_name(),
                            true, false);
                }
            }
        }
    };


    private final ServiceConnection mDownloadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i("appdownload", "DownloadActivity, Download Service onServiceConnected");
            // If the binder is of another type, no callback is registered and the app list is
            // never queried.
            if(service instanceof DownloadService.Binder) {
                DownloadService.Binder binder = (DownloadService.Binder) service;
                mSubDownloadService = binder.getService();
                mSubDownloadService.addCallback(mOnDownloadServiceCallback);
                mAppInfoPresenter.queryAppInfo(true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i("appdownload", "DownloadActivity, Download Service onServiceDisconnected");
        }
    };

    /**
     * Forwards service events to the adapter by package name. Cancellation carries no package
     * name, so the adapter decides which row it affects.
     */
    private final OnDownloadServiceCallback mOnDownloadServiceCallback = new OnDownloadServiceCallback() {
        @Override
        public void onDonwloadStart(String packageName) {
            LogUtil.d("appdownload", "DownloadActivity, onDonwloadStart, packageName = " + packageName);
            if(mAdapter != null) {
                mAdapter.downloadStart(packageName);
            }
        }

        @Override
        public void onDonwloadCancelled(String packageName) {
            LogUtil.d("appdownload", "DownloadActivity, onDonwloadCancelled, packageName = " + packageName);
            if(mAdapter != null) {
                mAdapter.downloadCancelled();
            }
        }

        @Override
        public void onDonwloadLoading(String packageName, long total, long current, boolean isDownloading) {
            if(mAdapter != null) {
                mAdapter.downloadLoading(packageName, total, current, isDownloading);
            }
        }

        @Override
        public void onDonwloadSuccess(String packageName, String targetPath) {
            LogUtil.d("appdownload", "DownloadActivity, onDonwloadSuccess, packageName = " + packageName + ", localPath = " + targetPath);
            if(mAdapter != null) {
                mAdapter.downloadSuccess(packageName);
            }
        }

        @Override
        public void onDonwloadFailure(String packageName, String error) {
            // The package name is not logged here; it still goes to the adapter along with the
            // error.
            LogUtil.d("appdownload", "DownloadActivity, onDonwloadFailure, s = " + error);
            if(mAdapter != null) {
                mAdapter.downloadFailure(packageName, error);
            }
        }
    };

    private final InstallBroadcastReceiver.OnPackageChangeListener mOnPackageChangeListener = new InstallBroadcastReceiver.OnPackageChangeListener() {
        @Override
        public void onPackageAdded(Intent intent) {
            LogUtil.d("appdownload", "DownloadActivity, onPackageAdded, thread = " + Thread.currentThread());

            // The package-added broadcast carries a "package:" URI whose scheme-specific part is
            // the package name.
            Uri uri = intent.getData();
            if(uri != null && mAdapter != null) {
                String packageName = uri.getSchemeSpecificPart();
                mAdapter.packageInstalled(packageName);
            }
        }

        // Removal and replacement broadcasts leave the rows unchanged.
        @Override
        public void onPackageRemoved(Intent intent) {

        }

        @Override
        public void onPackageReplaced(Intent intent) {

        }
    };
}

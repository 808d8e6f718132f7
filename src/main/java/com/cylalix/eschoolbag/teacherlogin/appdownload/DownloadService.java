/*
 * Runs app-package downloads as an Android service and reports their progress to registered
 * listeners. Callers either send start, pause or cancel intents through the static launch methods,
 * or bind to the service to add listeners. A start command first checks the file already on disk.
 * If that check fails, it passes the request to DownloadManager with a DownloadRequestCallBack,
 * keyed by package name. That callback verifies the file's MD5 on an io thread, retries or reports
 * failure, and installs the package unless the request is download-only. The one piece of shared
 * state is mCallbackList, which every notify, add and remove call guards with its own lock.
 */
package com.cylalix.eschoolbag.teacherlogin.appdownload;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import cn.com.superLei.aoparms.common.permission.AopPermissionUtils;

import com.cylalix.count.util.InterfaceException;
import com.cylalix.eschoolbag.teacherlogin.appdownload.bean.DownloadBean;
import com.cylalix.eschoolbag.utils.CheckAppUtil;
import com.cylalix.eschoolbag.utils.CommonUtil;
import com.cylalix.eschoolbag.utils.FileUtil;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.ServiceNotificationBuilder2;
import com.zenbetro.filepicker.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class DownloadService extends Service {


    /**
     * Listeners added by bound clients; every access locks on the list itself, so client
     * add/remove calls and download notifications never touch it at the same time.
     */
    private final List<OnDownloadServiceCallback> mCallbackList = new ArrayList<>();

    /*******************************************************************************************************************************************************************************************************************************************************************************
     * 绑定服务
     *
     * @param context
     * @param conn
     */
    public static void bindDownloadService(Context context, ServiceConnection conn) {
        // BIND_AUTO_CREATE creates the service if it is not running; the connection then receives
        // the Binder from onBind, whose getService() gives clients access to addCallback and
        // removeCallback.
        Intent intent = new Intent(context, DownloadService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public static void unBindDownloadService(Context context, ServiceConnection conn) {
        // Android requires the same ServiceConnection that was passed to bindDownloadService; an
        // unregistered connection makes unbindService throw.
        context.unbindService(conn);
    }

    //打开下载任务服务
    private static final String ACTION_DOWNLOAD_START = "com.cylalix.eschoolbag.teacherlogin.appdownload.DownloadService.ACTION_DOWNLOAD_START";
    //暂停下载任务服务
    private static final String ACTION_DOWNLOAD_PAUSE = "com.cylalix.eschoolbag.teacherlogin.appdownload.DownloadService.ACTION_DOWNLOAD_PAUSE";
    //关闭下载任务服务
    private static final String ACTION_DOWNLOAD_CANCEL = "com.cylalix.eschoolbag.teacherlogin.appdownload.DownloadService.ACTION_DOWNLOAD_CANCEL";

    /**
     * Extra keys shared by the launch methods and onStartCommand; a key changed on only one side
     * makes the service read the defaults (null, 0 or false).
     */
    private static final String PARAM_DOWNLOAD_URL = "DownloadUrl";
    private static final String PARAM_SAVE_LOACL_PATH = "SaveLocalPath";
    private static final String PARAM_FILE_MD5 = "FileMD5";
    private static final String PARAM_FILE_LENHTH = "FileLength";
    private static final String PARAM_APP_PACKAGE_NAME = "PackageName";
    //是否在下载完成后显示系统安装界面
    private static final String PARAM_SHOW_INSTALL_UI = "ShowInstallUI";
    //是否只进行下载操作，不进行后续安装操作
    private static final String PARAM_ONLY_DOWNLOAD = "OnlyDownload";

    /**
     * 打开下载服务
     *
     * @param context
     * @param downloadUrl
     * @param saveLocalPath
     * @param fileMD5
     */
    public static void launchDownloadStart(Context context, String downloadUrl, String saveLocalPath, String fileMD5, long fileLength, String packageName, boolean showInstallUI, boolean onlyDownloadTask) {

        // packageName becomes the key passed to DownloadManager for download, cancel and remove,
        // so two requests with the same package name address the same task.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_DOWNLOAD_START);
        intent.putExtra(PARAM_DOWNLOAD_URL, downloadUrl);
        intent.putExtra(PARAM_SAVE_LOACL_PATH, saveLocalPath);
        intent.putExtra(PARAM_FILE_MD5, fileMD5);
        intent.putExtra(PARAM_FILE_LENHTH, fileLength);
        intent.putExtra(PARAM_APP_PACKAGE_NAME, packageName);
        intent.putExtra(PARAM_SHOW_INSTALL_UI, showInstallUI);
        intent.putExtra(PARAM_ONLY_DOWNLOAD, onlyDownloadTask);
        CommonUtil.startService(context, intent);
    }

    /**
     * 暂停下载服务
     *
     * @param context
     */
    public static void launchDownloadPause(Context context, String packageName) {
        // Pause only asks DownloadManager to cancel the transfer and keeps its entry, unlike
        // launchDownloadCancel, which also removes it.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_DOWNLOAD_PAUSE);
        intent.putExtra(PARAM_APP_PACKAGE_NAME, packageName);
        CommonUtil.startService(context, intent);
    }

    /**
     * 关闭下载服务
     *
     * @param context
     */
    public static void launchDownloadCancel(Context context, String packageName) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_DOWNLOAD_CANCEL);
        intent.putExtra(PARAM_APP_PACKAGE_NAME, packageName);
        CommonUtil.startService(context, intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored and the superclass result is returned unchanged.
        if (intent != null) {
            final String action;
            action = intent.getAction();
            LogUtil.i("dlog", "DownloadService, onStartCommand, action = " + action);
            if (action != null) {
                if (ACTION_DOWNLOAD_START.equals(action)) {
                    String downloadUrl = intent.getStringExtra(PARAM_DOWNLOAD_URL);
                    String saveLocalPath = intent.getStringExtra(PARAM_SAVE_LOACL_PATH);
                    String fileMD5 = intent.getStringExtra(PARAM_FILE_MD5);
                    // Missing extras default to a length of 0 and false for both flags; a length
                    // of 0 turns off the size-based delete in onError.
                    long fileLength = intent.getLongExtra(PARAM_FILE_LENHTH, 0);
                    String packageName = intent.getStringExtra(PARAM_APP_PACKAGE_NAME);
                    boolean showInstallUI = intent.getBooleanExtra(PARAM_SHOW_INSTALL_UI, false);
                    boolean onlyDownload = intent.getBooleanExtra(PARAM_ONLY_DOWNLOAD, false);
                    // If the saved file already passes checkLocalFile against fileMD5, nothing is
                    // downloaded: listeners get an immediate success with no start or loading
                    // events, and the package is installed unless onlyDownload is set.
                    if (CheckAppUtil.checkLocalFile(saveLocalPath, fileMD5)) {
                        //若文件已下载完成,并校验通过
                        notifyDownloadSuccess(packageName, saveLocalPath);
                        if (!onlyDownload) {
                            CheckAppUtil.commonInstall(this, saveLocalPath);
                        }
                    } else {
                        //开始下载App
                        DownloadBean downloadBean = new DownloadBean(downloadUrl, saveLocalPath, fileMD5, fileLength, packageName, onlyDownload);
                        LogUtil.i("dlog", "DownloadService, downloadUrl = " + downloadUrl + ", saveLocalPath = " + saveLocalPath + ", fileMD5 = " + fileMD5);
                        // The bean carries everything the callback needs later for verification,
                        // retry and install, because the callback outlives this command.
                        DownloadManager.getInstance().download(packageName, downloadUrl, saveLocalPath, new DownloadRequestCallBack(downloadBean, showInstallUI));
                    }
                } else if (ACTION_DOWNLOAD_PAUSE.equals(action)) {
                    String packageName = intent.getStringExtra(PARAM_APP_PACKAGE_NAME);
                    DownloadManager.getInstance().cancel(packageName);
                } else if (ACTION_DOWNLOAD_CANCEL.equals(action)) {
                    String packageName = intent.getStringExtra(PARAM_APP_PACKAGE_NAME);
                    DownloadManager.getInstance().cancel(packageName);
                    // Cancel stops the transfer first and then drops the package's entry from
                    // DownloadManager.
                    DownloadManager.getInstance().remove(packageName);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startFG() {
        ServiceNotificationBuilder2 notificationBuilder = new ServiceNotificationBuilder2(this);
        Notification notification = notificationBuilder.buildNotification();
        // startForeground needs a non-zero notification id; the notification is built fresh on
        // each creation.
        startForeground(54881, notification);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("dlog", "DownloadService, onCreate");
        // The service is put in the foreground only on Android 8.0 (API 26) and later, once per
        // creation, before any command is handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startFG();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("dlog", "DownloadService, onDestroy");
    }


    public class Binder extends android.os.Binder {

        public DownloadService getService() {
            return DownloadService.this;
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.d("dlog", "DownloadService, onBind");
        // Each bind gets a new Binder, but every one of them returns this same service instance.
        return new Binder();
    }


    public void addCallback(OnDownloadServiceCallback callback) {
        LogUtil.d("dlog", "DownloadService, addCallback");
        synchronized (mCallbackList) {
            // Null listeners and ones already registered (compared with equals) are ignored, so
            // adding twice does not double the events.
            if (callback != null && !mCallbackList.contains(callback)) {
                mCallbackList.add(callback);
            }
        }
    }

    public void removeCallback(OnDownloadServiceCallback callback) {
        synchronized (mCallbackList) {
            // Removing a listener that is not registered changes nothing.
            if (callback != null) {
                mCallbackList.remove(callback);
            }
        }
    }

    private void notifyDownloadStart(String packageName) {
        // Listeners are called in registration order, on the caller's thread, while the lock is
        // held; a handler that adds or removes listeners would change the list during this loop.
        synchronized (mCallbackList) {
            for (OnDownloadServiceCallback callback : mCallbackList) {
                callback.onDonwloadStart(packageName);
            }
        }
    }

    private void notifyDownloadCancelled(String packageName) {
        synchronized (mCallbackList) {
            for (OnDownloadServiceCallback callback : mCallbackList) {
                callback.onDonwloadCancelled(packageName);
            }
        }
    }


    /**
     * Reached from onStartCommand when the file was already valid, and from onSuccess after
     * verification passes.
     */
    private void notifyDownloadSuccess(String packageName, String localFilePath) {
        synchronized (mCallbackList) {
            for (OnDownloadServiceCallback callback : mCallbackList) {
                callback.onDonwloadSuccess(packageName, localFilePath);
            }
        }
    }

    private void notifyDownloadFailed(String packageName, String ex) {
        synchronized (mCallbackList) {
            for (OnDownloadServiceCallback callback : mCallbackList) {
                callback.onDonwloadFailure(packageName, ex);
            }
        }
    }

    private void notifyDownloadLoading(String packageName, long total, long current, boolean isDownloading) {
        synchronized (mCallbackList) {
            for (OnDownloadServiceCallback callback : mCallbackList) {
                callback.onDonwloadLoading(packageName, total, current, isDownloading);
            }
        }
    }


    //取文件名中第一个"_"之前的部分作为应用名字
    private String getAppName(File file) {
        // Example: a file named "Reader_x.apk" gives "Reader"; a name with no underscore is
        // returned whole, and any exception leaves the empty string.
        String appName = "";
        try {
            appName = file.getName().split("_")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    private boolean isLauncherApp(String packageName) {
        String localAppPackageName = getPackageName();
        return localAppPackageName.equals(packageName);
    }

    /**
     * One instance is created per start request and reused for automatic retries, so
     * downloadBean.retryTimes accumulates across attempts. onSuccess and onError hash the file on
     * an io thread, then act on the main thread, where toasts and installs run.
     */
    public class DownloadRequestCallBack implements Callback.ProgressCallback<File> {

        private DownloadBean downloadBean;
        private boolean showInstallUI;

        DownloadRequestCallBack(DownloadBean downloadBean, boolean showInstallUI) {
            this.downloadBean = downloadBean;
            this.showInstallUI = showInstallUI;
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
            LogUtil.e("dlogdlog", "onStarted");
            notifyDownloadStart(downloadBean.getPackageName());
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            LogUtil.d("dlogdlog", "onLoading");
            // The guard avoids division by zero when the total is unknown, and the multiplication
            // is done in long before the cast. Example: current 512, total 2048 gives 25.
            if (total > 0) DownloadManager.getInstance().setPercent(downloadBean.getPackageName(), (int) (current * 100 / total));
            notifyDownloadLoading(downloadBean.getPackageName(), total, current, isDownloading);
        }

        @Override
        public void onSuccess(File result) {
            LogUtil.e("dlogdlog", "onSuccess");
            File destFile = new File(downloadBean.getLocalPath());
            // An empty string stands for a missing or non-regular file, so it never equals a real
            // remote MD5.
            Observable
                    .fromCallable(() -> destFile.exists() && destFile.isFile() ? FileUtil.md5(destFile) : "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileMd5 -> {
                        // The entry is removed before either outcome; a retry below calls download
                        // again for the same package.
                        DownloadManager.getInstance().remove(downloadBean.getPackageName());
                        String remoteFileMD5 = downloadBean.getFileMD5();
                        // Verification runs only when a remote MD5 is known: then a missing file
                        // or a case-insensitive hash mismatch counts as failure. With an empty
                        // remote MD5, any finished download is accepted.
                        if (!TextUtils.isEmpty(remoteFileMD5) && (
                                !destFile.exists() || !destFile.isFile() ||
                                        !remoteFileMD5.equalsIgnoreCase(fileMd5))) {
                            // If the counter starts at 0, values 0, 1 and 2 each trigger a
                            // re-download, so the file is fetched at most four times before
                            // failure is reported.
                            if (downloadBean.retryTimes < 3) {
                                LogUtil.e("dlog", "onSuccess, 下载校验失败, file = " + destFile + ", fileMd5 = " + fileMd5 + ", 自动重新下载: " + downloadBean.retryTimes);
                                downloadBean.retryTimes++;
                                // Inside the lambda, `this` is this callback, so the retry reuses
                                // the same bean and counter.
                                DownloadManager.getInstance().download(downloadBean.getPackageName(), downloadBean.getDownloadUrl(), downloadBean.getLocalPath(), this);
                            } else {
                                LogUtil.e("dlog", "onSuccess, 下载校验失败, file = " + destFile + ", fileMd5 = " + fileMd5);
                                String fileName = getAppName(destFile);
                                ToastUtil.showShort(DownloadService.this, fileName + "下载完成,校验失败,请重新下载");
                                notifyDownloadFailed(downloadBean.getPackageName(), "下载校验失败");
                                InterfaceException.getInstance().exceptionReport(downloadBean.getDownloadUrl(), "", fileName + "下载完成,校验失败,请重新下载" + ", fileMd5 = " + fileMd5 + ", remoteFileMD5 = " + remoteFileMD5);
                            }
                            return;
                        }
                        //下载完成
                        notifyDownloadSuccess(downloadBean.getPackageName(), downloadBean.getLocalPath());
                        // The install starts only after listeners have been told of the success.
                        if (!downloadBean.isOnlyDownload()) {
                            //非只下载的任务,自动调用安装
                            CheckAppUtil.commonInstall(DownloadService.this, downloadBean.getLocalPath());
                        }
                    });

        }


        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtil.e("dlogdlog", "onError");
            File destFile = new File(downloadBean.getLocalPath());
            Observable
                    .fromCallable(() -> destFile.exists() && destFile.isFile() ? FileUtil.md5(destFile) : "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileMd5 -> {
                        // An error can still leave a usable file, so the file on disk is examined
                        // before the error is reported.
                        File file = new File(downloadBean.getLocalPath());
                        if (file.exists() && file.isFile()) {
                            if (TextUtils.isEmpty(downloadBean.getFileMD5())) {
                                //若没有服务器的MD5码数据，则不校验，直接认为已下载完成
                                LogUtil.d("dlog", "DownloadService, onFailure, 若没有服务器的MD5码数据，则不校验");
                                // onSuccess ignores its argument and reads the file from
                                // downloadBean, so null is enough; with no remote MD5 it skips
                                // verification and reports success.
                                onSuccess(null);
                                return;
                            } else {
                                LogUtil.d("dlog", "DownloadService, onFailure, 有服务器的MD5码数据，需要校验");
                                //有服务器的MD5码数据，需要校验
                                if (fileMd5.equalsIgnoreCase(downloadBean.getFileMD5())) {
                                    //若文件已下载完成,并校验通过
                                    LogUtil.d("dlog", "DownloadService, onFailure, 本地已有安装包，校验通过");
                                    onSuccess(null);
                                    return;
                                } else if (downloadBean.getFileLength() > 0 && file.length() >= downloadBean.getFileLength() && !fileMd5.equalsIgnoreCase(downloadBean.getFileMD5())) {
                                    //文件下载完成，但校验不通过，则删除该文件
                                    LogUtil.e("dlog", "DownloadService, onFailure, 文件下载完成，校验不通过，删除本地文件");
                                    // The file is deleted only when a positive expected length is
                                    // known, the file is at least that long and its hash differs.
                                    // Example: expected 1000 bytes, file of 1000 bytes with the
                                    // wrong hash gives a delete; a 600-byte file is kept.
                                    FileUtil.delete(file);
                                }
                            }
                        }


                        File failFile = new File(downloadBean.getLocalPath());
                        String fileName = getAppName(failFile);

                        // The toast is chosen by testing in order: pool timeout in the exception
                        // text, unknown host, missing WRITE_EXTERNAL_STORAGE permission, then a
                        // generic message; only the first match is shown.
                        if (ex.toString().contains("org.apache.http.conn.ConnectionPoolTimeoutException")) {
                            LogUtil.e("dlog", "DownloadService, onFailure, 连接超时,请重新下载," + fileName + ", exception: " + ex.getMessage());
                            ToastUtil.showShort(DownloadService.this, fileName + "连接超时，请检查网络连接情况");
                        } else if (ex.toString().contains("UnknownHostException")) {
                            LogUtil.e("dlog", "DownloadService, onFailure, 应用下载失败,请重新下载," + fileName + ", exception: " + ex.getMessage());
                            ToastUtil.showShort(DownloadService.this, fileName + "无法访问外部网络，请检查网络情况");
                        } else if (!AopPermissionUtils.hasSelfPermissions(DownloadService.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            LogUtil.e("dlog", "DownloadService, onFailure, 没有存储权限，应用下载失败，" + fileName + ", exception: " + ex.getMessage());
                            ToastUtil.showShort(DownloadService.this, fileName + "下载失败\n应用未能获取文件读写权限，请在系统授权询问时选择“允许”。若无法解决，请联系驻校人员");
                        } else {
                            LogUtil.e("dlog", "DownloadService, onFailure, 应用下载失败,请重新下载," + fileName + ", exception: " + ex.getMessage());
                            ToastUtil.showShort(DownloadService.this, fileName + "下载失败，请重新下载");
                        }
                        // Whatever the cause, the failure is reported, the manager entry is
                        // removed and listeners get the exception message.
                        InterfaceException.getInstance().exceptionReport(downloadBean.getDownloadUrl(), ex.toString(), "【" + fileName + "】下载失败");
                        ex.printStackTrace();
                        DownloadManager.getInstance().remove(downloadBean.getPackageName());
                        notifyDownloadFailed(downloadBean.getPackageName(), ex.getMessage());
                    });

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            LogUtil.e("dlogdlog", "onCancelled");
            // Only listeners are told here; the DownloadManager entry is left to the pause and
            // cancel actions.
            notifyDownloadCancelled(downloadBean.getPackageName());
        }

        @Override
        public void onFinished() {
            LogUtil.e("dlogdlog", "onFinished");
        }

    }
}

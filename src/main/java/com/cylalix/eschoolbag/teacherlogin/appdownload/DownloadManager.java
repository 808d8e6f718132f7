/*
 * Keeps a process-wide registry of xUtils file downloads, each identified by package name.
 * download() starts an HTTP GET that saves to a target path with resume enabled, records a
 * DownloadInfo holding the request's Cancelable, and cancels and drops any earlier record for the
 * same URL.
 * cancel stops a request but keeps its record, remove drops a record without stopping its request,
 * and cancelAll stops every request and starts a fresh list. getDownloadInfo returns the live
 * list, which DownloadActivity reads to restore row state.
 */
package com.cylalix.eschoolbag.teacherlogin.appdownload;

import com.zenbetro.filepicker.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadManager {

    private static final int MAX_DOWNLOAD_THREAD = 2;

    private static final String TAG = "appdownload";

    //单例

    private static volatile DownloadManager instance;

    private DownloadManager() {
    }

    //任务集合

    private List<DownloadInfo> mDownloadInfos = new ArrayList<>();

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock ensures only one instance is created.
     */
    public static DownloadManager getInstance() {

        if (instance == null) {

            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the list itself, not a copy. After cancelAll swaps in a new list, a reference taken
     * earlier still holds the old entries.
     */
    public List<DownloadInfo> getDownloadInfo() {
        return mDownloadInfos;
    }

    /**
     * 下载任务
     */

    public synchronized void download(String packageName, String url, String target, Callback.ProgressCallback<File> callback) {
        LogUtil.i("appdownload", "download, url: " + url + ", target: " + target);
        // An existing record for the same URL has its request cancelled and that record removed
        // before the new request starts.
        for (DownloadInfo downloadInfo : mDownloadInfos) {
            if (downloadInfo.url.equals(url)) {
                downloadInfo.cancelable.cancel();
                mDownloadInfos.remove(downloadInfo);
                break;
            }
        }
        RequestParams params = new RequestParams(url);

        //设置断点续传
        params.setSaveFilePath(target);
        params.setAutoRename(true);
        params.setAutoResume(true);

        // The GET runs asynchronously. Progress and the result go only to the caller's callback,
        // so this class learns a percentage only when setPercent is called.
        Callback.Cancelable cancelable = x.http().get(params, callback);

        DownloadInfo info = new DownloadInfo();
        info.packageName = packageName;
        info.url = url;
        info.target = target;
        info.setCancelable(cancelable);
        LogUtil.i(TAG, "download, 新的下载, target = " + target + ", packageName = " + packageName);
        mDownloadInfos.add(info);
    }

    /**
     * 取消下载任务
     */

    public synchronized void cancel(String packageName) {
        // Only the first record with that package is cancelled, and it stays in the list, so
        // getCancelable().isCancelled() later reads as paused.
        for (DownloadInfo downloadInfo : mDownloadInfos) {
            if (packageName.equals(downloadInfo.packageName)) {
                downloadInfo.cancelable.cancel();
                break;
            }
        }
    }

    /**
     * 取消所有下载任务
     */

    public synchronized void cancelAll() {
        for (DownloadInfo downloadInfo : mDownloadInfos) {
            downloadInfo.cancelable.cancel();
        }
        // Replaces the list instead of clearing it, leaving any list already handed out by
        // getDownloadInfo untouched.
        mDownloadInfos = new ArrayList<>();
    }

    /**
     * 删除下载任务
     */

    public synchronized void remove(String packageName) {
        // Removing through the iterator avoids a ConcurrentModificationException that list.remove
        // would cause during the loop.
        Iterator<DownloadInfo> iterator = mDownloadInfos.iterator();
        while (iterator.hasNext()) {
            if (packageName.equals(iterator.next().packageName)) {
                iterator.remove();
                break;
            }
        }
    }

    public synchronized void setPercent(String packageName, int percent) {
        for (int i = 0; i < mDownloadInfos.size(); i++) {
            DownloadInfo downloadInfo = mDownloadInfos.get(i);
            if (packageName.equals(downloadInfo.packageName)) {
                downloadInfo.percentage = percent;
                break;
            }
        }
    }

    /**
     * Returns 0 when no record matches, which cannot be told apart from a task at 0%.
     */
    public synchronized int getPercent(String packageName) {
        int percent = 0;
        for (int i = 0; i < mDownloadInfos.size(); i++) {
            DownloadInfo downloadInfo = mDownloadInfos.get(i);
            if (packageName.equals(downloadInfo.packageName)) {
                percent = downloadInfo.percentage;
                return percent;
            }
        }
        return percent;
    }

    public static class DownloadInfo {

        /**
         * Package-private and written by setPercent; it stays 0 until a caller reports progress.
         */
        int percentage;

        private String url;

        private String target;

        private String packageName;

        private Callback.Cancelable cancelable;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public int getPercentage() {
            return percentage;
        }

        public void setPercentage(int percentage) {            this.percentage = percentage;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public Callback.Cancelable getCancelable() {
            return cancelable;
        }

        public void setCancelable(Callback.Cancelable cancelable) {
            this.cancelable = cancelable;
        }
    }
}

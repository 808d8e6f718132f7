/*
 * One app of the teaching-pad app list (terminalMApi/api/user/getTeachingPadAppList): the server's
 * name, icon, package, version, file size and length, MD5, download URL and forced-install flag,
 * plus the download state the list keeps while a download runs. The APK is saved at getTargetPath,
 * a file named by app name, package and version code in the app's download folder on external
 * storage.
 */
package com.cylalix.eschoolbag.teacherlogin.appdownload.bean;

import android.os.Environment;

import java.io.File;

public class DownloadAppBean {

    private String name;
    private String icon;
    private String package_name;
    private String version;
    private String version_code;
    private String file_size;
    private long file_length;
    private String md5;
    private String down_url;
    /**
     * "1" = the update must be installed.
     */
    private String is_install;

    // Local download state, not part of the server data.
    private transient boolean downloading;
    private transient boolean paused;
    private transient int progress;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getVersion() {
        return version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getFile_size() {
        return file_size;
    }

    public long getFile_length() {
        return file_length;
    }

    public String getMd5() {
        return md5;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getIs_install() {
        return is_install;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * For example eschoolbag/apk/高效课堂_com.cylalix.eschoolbag.teach_120.apk under external storage:
     * DownloadService names the app in its toasts by the part before the first "_".
     */
    public String getTargetPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "eschoolbag/apk");
        return new File(dir, name + "_" + package_name + "_" + version_code + ".apk").getAbsolutePath();
    }
}

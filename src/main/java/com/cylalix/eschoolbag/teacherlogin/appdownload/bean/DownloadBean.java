/*
 * Holds the parameters of one download request: source URL, local destination path, expected MD5
 * and byte length, the app's package name and an onlyDownload flag, plus a public retry counter.
 */
package com.cylalix.eschoolbag.teacherlogin.appdownload.bean;

public class DownloadBean {
    private String downloadUrl;
    private String localPath;
    private String fileMD5;
    private long fileLength;
    private String packageName;
    private boolean onlyDownload;
    /**
     * This field is public and mutable, starts at 0 and is not set by the constructor, so callers
     * count retries on the instance directly.
     */
    public int retryTimes = 0;

    /**
     * The targetLocalPath argument is stored as localPath; every field except retryTimes comes
     * from the arguments.
     */
    public DownloadBean(String downloadUrl, String targetLocalPath, String fileMD5,
                        long fileLength, String packageName, boolean onlyDownload) {
        this.downloadUrl = downloadUrl;
        this.localPath = targetLocalPath;
        this.fileMD5 = fileMD5;
        this.fileLength = fileLength;
        this.packageName = packageName;
        this.onlyDownload = onlyDownload;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isOnlyDownload() {
        return onlyDownload;
    }

    public void setOnlyDownload(boolean onlyDownload) {
        this.onlyDownload = onlyDownload;
    }
}

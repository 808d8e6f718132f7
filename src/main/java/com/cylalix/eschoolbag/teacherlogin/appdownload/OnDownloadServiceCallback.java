/*
 * Listener contract for DownloadService events, each identified by package name, with progress
 * given as total and current counts.
 */
package com.cylalix.eschoolbag.teacherlogin.appdownload;

public interface OnDownloadServiceCallback {
    void onDonwloadStart(String packageName);

    void onDonwloadCancelled(String packageName);

    void onDonwloadSuccess(String packageName, String localFilePath);

    void onDonwloadFailure(String packageName, String ex);

    void onDonwloadLoading(String packageName, long total, long current, boolean isDownloading);

}

/*
 * Answer of the teaching-pad app list: a result code ("000000" is success) and the apps.
 */
package com.cylalix.eschoolbag.teacherlogin.appdownload.bean;

import java.util.List;

public class DownloadAppResponse {

    private String result;
    private List<DownloadAppBean> appList;

    public String getResult() {
        return result;
    }

    public List<DownloadAppBean> getAppList() {
        return appList;
    }
}

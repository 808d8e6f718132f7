/*
 * Response envelope of the terminal API device check (terminalMApi/api/device/checkDevice): the
 * same result code as the app list of that service ("000000" means the device is authorized), a
 * desc that says why not, and an optional data payload.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseResult21<T> {

    private String result;
    private String desc;
    private T data;

    public String getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }
}

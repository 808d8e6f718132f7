/*
 * Response envelope of the campus host lookup: code ("0" is success), msg and the payload under
 * data.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseResult22<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

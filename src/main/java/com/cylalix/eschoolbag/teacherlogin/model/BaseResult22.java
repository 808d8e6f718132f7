/*
 * Response envelope of the campus host lookup: code ("0" is success) and the payload under data.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseResult22<T> {

    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

/*
 * Response envelope of the teaching-assistant services: a result code ("000000" is success,
 * "000002" means no data), a description and a typed data payload. Gson fills the fields from the
 * JSON keys result, desc and data.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseResult<T> {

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

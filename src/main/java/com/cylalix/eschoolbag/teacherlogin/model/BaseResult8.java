/*
 * Response envelope of the cloud resource list (rrtbk-api): resCode ("000000" is success), resMsg
 * and the payload under data.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseResult8<T> {

    private String resCode;
    private String resMsg;
    private T data;

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public T getData() {
        return data;
    }
}

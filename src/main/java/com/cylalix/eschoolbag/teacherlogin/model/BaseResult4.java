/*
 * Response envelope of the marking, course and learning-situation services: a retCode ("000000" is
 * success) and the payload under the key result.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseResult4<T> {

    private String retCode;
    private T result;

    public String getRetCode() {
        return retCode;
    }

    public T getResult() {
        return result;
    }
}

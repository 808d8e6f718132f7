/*
 * Response envelope of the 7.0 open platform (eduopen): a code ("000000" is success), a message
 * and the payload under the key result. TicketPresenter and LoginPresenter read the same three
 * keys by hand from raw bodies.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseOpenResult<T> {

    private String code;
    private String message;
    private T result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}

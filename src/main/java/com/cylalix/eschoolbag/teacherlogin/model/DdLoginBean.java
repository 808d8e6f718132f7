/*
 * Answer of the DingTalk code exchange (ddp/auth/app/ddlogin): a code ("000000" is success), a
 * message, the access token for the following open-platform calls and the DingTalk user id.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class DdLoginBean {

    private String code;
    private String message;
    private String access_token;
    private String user_id;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_id() {
        return user_id;
    }
}

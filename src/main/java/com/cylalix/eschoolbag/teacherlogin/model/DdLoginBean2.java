/*
 * Holds usession_id, user_id, account_id and a nested Other record of top_org_id, source, login_ip
 * and platform_code. All of it is read and written only through plain getters and setters, with no
 * checks.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.io.Serializable;

public class DdLoginBean2 implements Serializable {

    private String usession_id;
    private String user_id;
    private String account_id;
    /**
     * Starts as null until setOther is called, so callers must check it before reading the nested
     * values.
     */
    private Other other;

    public String getUsession_id() {
        return usession_id;
    }

    public void setUsession_id(String usession_id) {
        this.usession_id = usession_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }


    /**
     * A static nested class, so an Other can exist without any DdLoginBean2.
     */
    public static class Other implements Serializable {

        private String top_org_id;
        /**
         * A primitive int, so it reads 0 until set, while the String fields read null; an unset
         * source can't be told apart from an explicit 0.
         */
        private int source;
        private String login_ip;
        private String platform_code;

        public String getTop_org_id() {
            return top_org_id;
        }

        public void setTop_org_id(String top_org_id) {
            this.top_org_id = top_org_id;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getLogin_ip() {
            return login_ip;
        }

        public void setLogin_ip(String login_ip) {
            this.login_ip = login_ip;
        }

        public String getPlatform_code() {
            return platform_code;
        }

        public void setPlatform_code(String platform_code) {
            this.platform_code = platform_code;
        }
    }
}

/*
 * Result of the 7.0 user lookup (user/api/user/get-user-info): avatar URLs by size ("1", "2",
 * "3"), the user's own subject and school period, and the roles. A role entry has the same shape as
 * the user_role entries of the login answer, so it uses UserInfo.UserRole.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.util.List;
import java.util.Map;

public class User7Info {

    private Map<String, String> avatar;
    private String subject_id;
    private String subject_name;
    private String subject_period;
    private List<UserInfo.UserRole> user_role;

    public Map<String, String> getAvatar() {
        return avatar;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getSubject_period() {
        return subject_period;
    }

    public List<UserInfo.UserRole> getUser_role() {
        return user_role;
    }
}

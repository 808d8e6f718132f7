/*
 * Result of the 7.0 avatar lookup (user/api/common/get-avatar): the avatar URL in three sizes.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class User7Photo {

    private String mini;
    private String small;
    private String middle;

    public String getMini() {
        return mini;
    }

    public String getSmall() {
        return small;
    }

    public String getMiddle() {
        return middle;
    }
}

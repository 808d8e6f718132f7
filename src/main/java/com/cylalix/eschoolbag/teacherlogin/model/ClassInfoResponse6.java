/*
 * Answer of the 6.0 class list (aamif/rest/classInfo/manage/liveClassList): a result code
 * ("000000" is success) and the classes. The entries have the 6.0 class shape (classId, className,
 * grade) that UserInfo.ClassEntitys already holds, so the list uses that class.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.util.List;

public class ClassInfoResponse6 {

    private String result;
    private List<UserInfo.ClassEntitys> list;

    public String getResult() {
        return result;
    }

    public List<UserInfo.ClassEntitys> getList() {
        return list;
    }
}

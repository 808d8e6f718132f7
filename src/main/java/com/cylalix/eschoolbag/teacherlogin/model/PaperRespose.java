/*
 * Result of the teacher's paper list (tk-api/api/paper/person/myPaperList).
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.util.List;

public class PaperRespose {

    private List<PaperBean> list;

    public List<PaperBean> getList() {
        return list;
    }
}

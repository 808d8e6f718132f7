/*
 * The teacher's last chapter setting (exam/userCommonSetting/find with bType "chapter"); the
 * setting itself sits under jsonObj with the subject and period it belongs to.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class ChapterCacheBean {

    private JsonObj jsonObj;

    public JsonObj getJsonObj() {
        return jsonObj;
    }

    public static class JsonObj {
        private String subjectId;
        private String periodId;

        public String getSubjectId() {
            return subjectId;
        }

        public String getPeriodId() {
            return periodId;
        }
    }
}

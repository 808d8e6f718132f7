/*
 * Answer of the 6.0 teacher subject list (aamif/rest/school/queryTeacherSchoolSubjectList): a
 * result code ("000000" is success), desc, and one member per organisation with the class and
 * subject pairs the teacher teaches there.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.util.List;

public class Subject6Response {

    private String result;
    private String desc;
    private List<Member> list;

    public String getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }

    public List<Member> getList() {
        return list;
    }

    public static class Member {
        private String orgaId;
        private List<Subject> subjectList;

        public String getOrgaId() {
            return orgaId;
        }

        public List<Subject> getSubjectList() {
            return subjectList;
        }
    }

    public static class Subject {
        private String classId;
        private String className;
        private String subjectId;
        private String subjectName;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}

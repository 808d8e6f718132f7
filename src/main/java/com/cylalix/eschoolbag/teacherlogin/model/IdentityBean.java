/*
 * One working identity of a teacher for the learning panel: teacher ("1") or head teacher ("202")
 * of a class, grade leader ("225") or subject leader ("226"), with the organisation, class, grade,
 * area and subject it covers. The identity presenters build the list, which is kept in UserInfo
 * (Java-serialized and as Gson JSON in the USER_INFO table), so this class and its nested beans
 * are Serializable and their field names are the JSON keys.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Built up field by field through the setters; only classId and the three grade fields have
 * getters, so the other values leave the object only through Java serialization or Gson, both of
 * which read the fields directly.
 */
public class IdentityBean implements Serializable {

    /**
     * Kept fixed so that identities serialized earlier still deserialize; changing it, or the type
     * of a field, makes reading the old data throw InvalidClassException.
     */
    private static final long serialVersionUID = 6150243117318457215L;

    /**
     * Role codes are Strings, so compare them with equals, not ==.
     */
    private String userRole;
    private String orgId;
    private String classId;
    private String className;
    private String gradeId;
    /**
     * gradeNum is kept as text like gradeId, so any numeric use needs parsing first.
     */
    private String gradeNum;
    private String gradeName;
    private String areaName;
    private String subjectId;
    /**
     * The three lists stay null until their setters run, and default Gson leaves null fields out
     * of the JSON. Renaming any field changes its JSON key, so rows stored under the old key would
     * load with that field null.
     */
    private List<SubjectBean> subjectList;
    private List<GradeBean> gradeList;
    private List<ClassBean> classList;

    /**
     * Each setter stores the value as given, with no checks, and accepts null.
     */
    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeNum() {
        return gradeNum;
    }

    public void setGradeNum(String gradeNum) {
        this.gradeNum = gradeNum;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectList(List<SubjectBean> subjectList) {
        this.subjectList = subjectList;
    }

    public void setGradeList(List<GradeBean> gradeList) {
        this.gradeList = gradeList;
    }

    public void setClassList(List<ClassBean> classList) {
        this.classList = classList;
    }

    /**
     * It is static, so it serializes without an enclosing IdentityBean, and it carries its own
     * serialVersionUID for the same reason as the outer class.
     */
    public static class SubjectBean implements Serializable {

        private static final long serialVersionUID = -5702785384123581013L;

        private String subjectId;
        private String subjectName;
        private String subjectPeriod;

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSubjectPeriod(String subjectPeriod) {
            this.subjectPeriod = subjectPeriod;
        }
    }

    /**
     * Repeats the outer bean's grade and area fields for each list entry. It has setters only, so
     * its values are read back through serialization or Gson.
     */
    public static class GradeBean implements Serializable {

        private static final long serialVersionUID = 2718203961153090448L;

        private String gradeId;
        private String gradeNum;
        private String gradeName;
        private String areaName;

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public void setGradeNum(String gradeNum) {
            this.gradeNum = gradeNum;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    /**
     * The only nested bean with a getter, getClassId.
     */
    public static class ClassBean implements Serializable {

        private static final long serialVersionUID = -1690533587330520357L;

        private String classId;
        private String className;
        private String gradeId;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }
    }
}

/*
 * Result of the 7.0 school teacher list (user/api/org/get-school-teacher-list): per member the
 * classes a teacher works in, whether they are head teacher there, and the subjects they teach.
 * Field names follow the platform's snake_case JSON.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.util.List;

public class Subject7Response {

    private List<Member> member_list;

    public List<Member> getMember_list() {
        return member_list;
    }

    public static class Member {
        private List<ClassInfo> class_list;

        public List<ClassInfo> getClass_list() {
            return class_list;
        }
    }

    public static class ClassInfo {
        private String org_id;
        private String class_id;
        private String class_name;
        /**
         * 0 = teacher of the class, 1 = head teacher.
         */
        private int class_header_teacher;
        private List<Subject> subject_list;

        public String getOrg_id() {
            return org_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public int getClass_header_teacher() {
            return class_header_teacher;
        }

        public List<Subject> getSubject_list() {
            return subject_list;
        }
    }

    public static class Subject {
        private String subject_id;
        private String subject_name;
        private String school_period;
        private String class_id;

        public String getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getSchool_period() {
            return school_period;
        }

        public String getClass_id() {
            return class_id;
        }
    }
}

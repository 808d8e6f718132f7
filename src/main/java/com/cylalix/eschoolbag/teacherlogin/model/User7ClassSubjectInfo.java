/*
 * Wraps a string-keyed map of subject entries, each naming an organization, a subject and a
 * teaching item. The outer class and its nested type are both Serializable.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.io.Serializable;
import java.util.Map;

public class User7ClassSubjectInfo implements Serializable {

    /**
     * Despite its name this is a Map, not a list. The getter and setter share the same map
     * reference, so callers that change the map change this object.
     */
    private Map<String,SubjectInfo> list;

    public Map<String, SubjectInfo> getList() {
        return list;
    }

    public void setList(Map<String, SubjectInfo> list) {
        this.list = list;
    }

    /**
     * Must stay Serializable because it is serialized as a value of the outer map. subject_type
     * reads 0 when never set.
     */
    public static class SubjectInfo implements Serializable {
        private String org_id;
        private String subject_id;
        private int subject_type;
        private String subject_name;
        private String teaching_id;
        private String teaching_name;

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public int getSubject_type() {
            return subject_type;
        }

        public void setSubject_type(int subject_type) {
            this.subject_type = subject_type;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getTeaching_id() {
            return teaching_id;
        }

        public void setTeaching_id(String teaching_id) {
            this.teaching_id = teaching_id;
        }

        public String getTeaching_name() {
            return teaching_name;
        }

        public void setTeaching_name(String teaching_name) {
            this.teaching_name = teaching_name;
        }
        
    }
}

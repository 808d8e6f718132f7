/*
 * Models one page of organization records: paging numbers plus a list of EduInfo entries. Each
 * entry describes an organization with its parent, class number and grade data. Everything is
 * plain state with accessors. Nothing here checks that page, page_size, count and the list size
 * agree.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.io.Serializable;
import java.util.List;

public class User7EduInfo implements Serializable {

    /**
     * These ints default to 0, so an unset page cannot be told apart from a page numbered 0.
     */
    private int page;
    private int page_size;
    private int count;
    /**
     * Stays null until set. getLists returns the stored list itself, not a copy, so check for null
     * before iterating.
     */
    private List<EduInfo> lists;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<EduInfo> getLists() {
        return lists;
    }

    public void setLists(List<EduInfo> lists) {
        this.lists = lists;
    }

    /**
     * Implements Serializable because the outer object serializes its list of these entries.
     */
    public static class EduInfo implements Serializable{

        private String org_id;
        private String org_name;
        /**
         * org_type and class_number are ints that read 0 when unset, while the grade fields are
         * strings that stay null. Absence therefore looks different across these fields.
         */
        private int org_type;
        private String parent_id;
        /**
         * wps_dept_id is kept as an opaque string that this class never reads or transforms.
         */
        private String wps_dept_id;
        private int class_number;
        private String grade_year;
        private String grade_system;
        private String grade_system_name;
        /**
         * grade_number and grade_rule_number are separate strings. No link is enforced between
         * them or to grade_year.
         */
        private String grade_number;
        private String grade_rule_number;
        private String period_type;
        /**
         * graduation_year is a String, like grade_year, so comparing years needs parsing first.
         */
        private String graduation_year;

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public int getOrg_type() {
            return org_type;
        }

        public void setOrg_type(int org_type) {
            this.org_type = org_type;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getWps_dept_id() {
            return wps_dept_id;
        }

        public void setWps_dept_id(String wps_dept_id) {
            this.wps_dept_id = wps_dept_id;
        }

        public int getClass_number() {
            return class_number;
        }

        public void setClass_number(int class_number) {
            this.class_number = class_number;
        }

        public String getGrade_year() {
            return grade_year;
        }

        public void setGrade_year(String grade_year) {
            this.grade_year = grade_year;
        }

        public String getGrade_system() {
            return grade_system;
        }

        public void setGrade_system(String grade_system) {
            this.grade_system = grade_system;
        }

        public String getGrade_system_name() {
            return grade_system_name;
        }

        public void setGrade_system_name(String grade_system_name) {
            this.grade_system_name = grade_system_name;
        }

        public String getGrade_number() {
            return grade_number;
        }

        public void setGrade_number(String grade_number) {
            this.grade_number = grade_number;
        }

        public String getGrade_rule_number() {
            return grade_rule_number;
        }

        public void setGrade_rule_number(String grade_rule_number) {
            this.grade_rule_number = grade_rule_number;
        }

        public String getPeriod_type() {
            return period_type;
        }

        public void setPeriod_type(String period_type) {
            this.period_type = period_type;
        }

        public String getGraduation_year() {
            return graduation_year;
        }

        public void setGraduation_year(String graduation_year) {
            this.graduation_year = graduation_year;
        }
    }
}

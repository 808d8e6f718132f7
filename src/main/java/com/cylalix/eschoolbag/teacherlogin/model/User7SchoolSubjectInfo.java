/*
 * Models a paged subject catalogue split into two groups, system_list and custom_list, each with
 * its own count stored next to the overall count. Custom entries also carry organization, parent
 * subject, status and timestamps. The outer class and both nested types are Serializable, so the
 * whole tree serializes together. Only state and accessors live here, and no totals are computed.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.io.Serializable;
import java.util.List;

public class User7SchoolSubjectInfo implements Serializable {

    /**
     * count, system_count and custom_count are stored separately. Nothing here keeps count equal
     * to their sum, or either count equal to its list size.
     */
    private int count;
    private int page;
    private int page_size;
    private int system_count;
    private int custom_count;
    /**
     * Both lists stay null until set and are returned without copying. Callers should handle null
     * and know that edits go straight into this object.
     */
    private List<SystemBean> system_list;
    private List<CustomBean> custom_list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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

    public int getSystem_count() {
        return system_count;
    }

    public void setSystem_count(int system_count) {
        this.system_count = system_count;
    }

    public int getCustom_count() {
        return custom_count;
    }

    public void setCustom_count(int custom_count) {
        this.custom_count = custom_count;
    }

    public List<SystemBean> getSystem_list() {
        return system_list;
    }

    public void setSystem_list(List<SystemBean> system_list) {
        this.system_list = system_list;
    }

    public List<CustomBean> getCustom_list() {
        return custom_list;
    }

    public void setCustom_list(List<CustomBean> custom_list) {
        this.custom_list = custom_list;
    }

    /**
     * Holds subject id, type, school period, name and alias. Unlike CustomBean, it has no
     * organization id, parent or status.
     */
    public static class SystemBean implements Serializable{

        private String subject_id;
        /**
         * subject_type is an int here and in CustomBean, so a missing value reads as 0.
         */
        private int subject_type;
        private String school_period;
        private String subject_name;
        /**
         * subject_alias sits beside subject_name. This class has no fallback from one to the
         * other.
         */
        private String subject_alias;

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

        public String getSchool_period() {
            return school_period;
        }

        public void setSchool_period(String school_period) {
            this.school_period = school_period;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getSubject_alias() {
            return subject_alias;
        }

        public void setSubject_alias(String subject_alias) {
            this.subject_alias = subject_alias;
        }
    }

    /**
     * Adds parent_subject_id, org_id, introduction, status and two timestamps to the fields it
     * shares with SystemBean. The shared fields keep the same names and types in both.
     */
    public static class CustomBean implements Serializable{

        private String subject_id;
        /**
         * parent_subject_id is only a string reference. Nothing here resolves it to another entry
         * or checks for cycles.
         */
        private String parent_subject_id;
        private String org_id;
        private String school_period;
        private String subject_name;
        private String subject_alias;
        private int subject_type;
        private String introduction;
        /**
         * status is an int with no named constants here, so its values are whatever the source
         * supplies. It reads 0 when unset.
         */
        private int status;
        /**
         * createtime and updatetime are longs, read back exactly as stored, with no unit or
         * conversion applied. Both are 0 when unset.
         */
        private long createtime;
        private long updatetime;

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getParent_subject_id() {
            return parent_subject_id;
        }

        public void setParent_subject_id(String parent_subject_id) {
            this.parent_subject_id = parent_subject_id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getSchool_period() {
            return school_period;
        }

        public void setSchool_period(String school_period) {
            this.school_period = school_period;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getSubject_alias() {
            return subject_alias;
        }

        public void setSubject_alias(String subject_alias) {
            this.subject_alias = subject_alias;
        }

        public int getSubject_type() {
            return subject_type;
        }

        public void setSubject_type(int subject_type) {
            this.subject_type = subject_type;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }
    }
}

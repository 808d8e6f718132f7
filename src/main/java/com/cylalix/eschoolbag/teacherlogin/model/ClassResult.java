/*
 * Holds a user_id, a name and a list of ClassInfo records, and can be written whole with Java
 * serialization. ClassInfo is thirteen String fields that also implement Parcelable. writeToParcel
 * flattens them in one fixed order, and CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back in that same order. The getters and setters only expose the
 * fields and add no checks, so any field can be null.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ClassResult implements Serializable{

    /**
     * Fixed stream version; changing it makes objects serialized under the current value fail to
     * read back with InvalidClassException.
     */
    private static final long serialVersionUID = 9075431260377839188L;

    private String user_id;
    private String name;
    /**
     * Serializing a ClassResult also serializes this list, so its elements must stay Serializable,
     * which ClassInfo is; a null list stays null.
     */
    private List<ClassInfo> class_list;


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassInfo> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<ClassInfo> class_list) {
        this.class_list = class_list;
    }

    /**
     * Nested and static, so a ClassInfo can be created, serialized or parcelled without any outer
     * ClassResult.
     */
    public static class ClassInfo implements Parcelable, Serializable {

        /**
         * ClassInfo's own stream version, separate from the outer class's value, because the
         * nested class is serialized as its own class.
         */
        private static final long serialVersionUID = 7491505754841239086L;
        private String top_org_id;
        private String top_school_id;
        private String top_school_name;
        private String class_id;
        private String class_name;
        private String class_number;
        private String school_period;
        private String grade_number;
        private String grade_rule_number;
        private String grade_system;
        private String org_coding;
        private String grade_year;
        private String graduation_year;

        /**
         * This is the only constructor. Each readString consumes the next value in the parcel, so
         * these reads must follow writeToParcel's order exactly; swapping only class_id and
         * class_name here would silently put the name into class_id.
         */
        protected ClassInfo(Parcel in) {
            top_org_id = in.readString();
            top_school_id = in.readString();
            top_school_name = in.readString();
            class_id = in.readString();
            class_name = in.readString();
            class_number = in.readString();
            school_period = in.readString();
            grade_number = in.readString();
            grade_rule_number = in.readString();
            grade_system = in.readString();
            org_coding = in.readString();
            grade_year = in.readString();
            graduation_year = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order defines the parcel layout. Add a new field at the same position here
            // and in the Parcel constructor, or every later field shifts by one when read.
            dest.writeString(top_org_id);
            dest.writeString(top_school_id);
            dest.writeString(top_school_name);
            dest.writeString(class_id);
            dest.writeString(class_name);
            dest.writeString(class_number);
            dest.writeString(school_period);
            dest.writeString(grade_number);
            dest.writeString(grade_rule_number);
            dest.writeString(grade_system);
            dest.writeString(org_coding);
            dest.writeString(grade_year);
            dest.writeString(graduation_year);
        }


        /**
         * Android looks up this public static field by name when unparcelling. createFromParcel
         * hands off to the Parcel constructor, and newArray lets typed arrays of ClassInfo be
         * read.
         */
        public static final Creator<ClassInfo> CREATOR = new Creator<ClassInfo>() {
            @Override
            public ClassInfo createFromParcel(Parcel in) {
                return new ClassInfo(in);
            }

            @Override
            public ClassInfo[] newArray(int size) {
                return new ClassInfo[size];
            }
        };


        public String getTop_org_id() {
            return top_org_id;
        }

        public void setTop_org_id(String top_org_id) {
            this.top_org_id = top_org_id;
        }

        public String getTop_school_id() {
            return top_school_id;
        }

        public void setTop_school_id(String top_school_id) {
            this.top_school_id = top_school_id;
        }

        public String getTop_school_name() {
            return top_school_name;
        }

        public void setTop_school_name(String top_school_name) {
            this.top_school_name = top_school_name;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getClass_number() {
            return class_number;
        }

        public void setClass_number(String class_number) {
            this.class_number = class_number;
        }

        public String getSchool_period() {
            return school_period;
        }

        public void setSchool_period(String school_period) {
            this.school_period = school_period;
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

        public String getGrade_system() {
            return grade_system;
        }

        public void setGrade_system(String grade_system) {
            this.grade_system = grade_system;
        }

        public String getOrg_coding() {
            return org_coding;
        }

        public void setOrg_coding(String org_coding) {
            this.org_coding = org_coding;
        }

        public String getGrade_year() {
            return grade_year;
        }

        public void setGrade_year(String grade_year) {
            this.grade_year = grade_year;
        }

        public String getGraduation_year() {
            return graduation_year;
        }

        public void setGraduation_year(String graduation_year) {
            this.graduation_year = graduation_year;
        }

        @Override
        public int describeContents() {
            // Zero means the flattened form holds no file descriptors, which holds because only
            // strings are written.
            return 0;
        }

    }
}

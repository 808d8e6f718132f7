/*
 * One subject a teacher teaches in one class, built after login from the 6.0 or 7.0 subject lists
 * with the grade taken from the matching ClassInfo. Like ClassInfo it is parcelled and serialized
 * inside UserInfo and kept as Gson JSON, which UserProvider also hands to other apps as
 * "subjectInfos", so the field names are the JSON keys.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SubjectInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -2419386612871040558L;

    private String schoolId;
    private String classId;
    private String className;
    private String subjectId;
    private String subjectName;
    /**
     * 0 = teacher of the class, 1 = head teacher (7.0 only).
     */
    private int class_header_teacher;
    private int grade;

    public SubjectInfo() {
    }

    protected SubjectInfo(Parcel in) {
        schoolId = in.readString();
        classId = in.readString();
        className = in.readString();
        subjectId = in.readString();
        subjectName = in.readString();
        class_header_teacher = in.readInt();
        grade = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schoolId);
        dest.writeString(classId);
        dest.writeString(className);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeInt(class_header_teacher);
        dest.writeInt(grade);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubjectInfo> CREATOR = new Creator<SubjectInfo>() {
        @Override
        public SubjectInfo createFromParcel(Parcel in) {
            return new SubjectInfo(in);
        }

        @Override
        public SubjectInfo[] newArray(int size) {
            return new SubjectInfo[size];
        }
    };

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setClass_header_teacher(int class_header_teacher) {
        this.class_header_teacher = class_header_teacher;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}

/*
 * One class the teacher can work with, built at login from the server's class entries (kind 0) and
 * walking groups (kind 1, grade -1). It travels in three ways: as a Parcel inside UserInfo, by Java
 * serialization together with UserInfo, and as Gson JSON in the USER_INFO table and in what
 * UserProvider hands to other apps, so the field names are also the JSON keys.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ClassInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 3197531240921775162L;

    /**
     * 0 = administrative class, 1 = walking group.
     */
    private int kind;
    private String classId;
    private String className;
    private String classCode;
    private String period;
    private int grade;
    private String gradeName;
    private String orgId;

    public ClassInfo(int kind, String classId, String className, String classCode, String period, int grade, String gradeName, String orgId) {
        this.kind = kind;
        this.classId = classId;
        this.className = className;
        this.classCode = classCode;
        this.period = period;
        this.grade = grade;
        this.gradeName = gradeName;
        this.orgId = orgId;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ClassInfo(Parcel in) {
        kind = in.readInt();
        classId = in.readString();
        className = in.readString();
        classCode = in.readString();
        period = in.readString();
        grade = in.readInt();
        gradeName = in.readString();
        orgId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind);
        dest.writeString(classId);
        dest.writeString(className);
        dest.writeString(classCode);
        dest.writeString(period);
        dest.writeInt(grade);
        dest.writeString(gradeName);
        dest.writeString(orgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getGrade() {
        return grade;
    }
}

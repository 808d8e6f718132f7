/*
 * Carries one organization entry with its top-level parent, a user type and a name. It can travel
 * as an Android Parcel and through Java serialization. The Parcel constructor and writeToParcel
 * must agree on field order, and CREATOR is how the platform rebuilds instances from a Parcel.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SchoolInfo implements Parcelable,Serializable {
    /**
     * Fixed so that Java-serialized copies still match after fields are added. Removing or
     * retyping a field can still break old data.
     */
    private static final long serialVersionUID = -4754603444137086271L;

    private int org_type;
    private String org_id;
    private String top_org_id;
    private String org_name;
    private String top_org_name;
    private int user_type;
    private String name;

    /**
     * Reads in exactly the order writeToParcel writes: int, four strings, int, string. A new field
     * must go in at the same position in both methods, or every later value shifts.
     */
    protected SchoolInfo(Parcel in) {
        org_type = in.readInt();
        org_id = in.readString();
        top_org_id = in.readString();
        org_name = in.readString();
        top_org_name = in.readString();
        user_type = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(org_type);
        dest.writeString(org_id);
        dest.writeString(top_org_id);
        dest.writeString(org_name);
        dest.writeString(top_org_name);
        dest.writeInt(user_type);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform calls createFromParcel to rebuild one entry and newArray to size arrays of
     * entries.
     */
    public static final Creator<SchoolInfo> CREATOR = new Creator<SchoolInfo>() {
        @Override
        public SchoolInfo createFromParcel(Parcel in) {
            return new SchoolInfo(in);
        }

        @Override
        public SchoolInfo[] newArray(int size) {
            return new SchoolInfo[size];
        }
    };

    /**
     * getSchoolId and getSchoolName return org_id and org_name, the same values as getOrg_id and
     * getOrg_name.
     */
    public String getSchoolId() {
        return org_id;
    }

    public String getSchoolName() {
        return org_name;
    }


    public int getOrg_type() {
        return org_type;
    }

    public void setOrg_type(int org_type) {
        this.org_type = org_type;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getTop_org_id() {
        return top_org_id;
    }

    public void setTop_org_id(String top_org_id) {
        this.top_org_id = top_org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getTop_org_name() {
        return top_org_name;
    }

    public void setTop_org_name(String top_org_name) {
        this.top_org_name = top_org_name;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}

/*
 * Holds the evaluation display settings (whether evaluation is shown, the ranking score type, the
 * list type, the sort order and whether a group is added by default) and carries them between
 * components through Java serialization or an Android Parcel. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them: the show flag byte, three ints, then the
 * add-group byte.
 */
package com.cylalix.eschoolbag.teacherlogin.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AppraiseSettingBean implements Serializable, Parcelable {
    /**
     * 是否展示评价
     */
    private boolean isShow;
    /**
     * 排名显示（总分0/本课程1）
     */
    private int scoreType;
    /**
     * 列表类型（学生列表0/小组列表1）
     */
    private int listType;
    /**
     * 排序0按拼音，1按组名，2按得分
     */
    private int sortType;
    /**
     * 默认添加小组
     */
    private boolean addGroup;

    public AppraiseSettingBean() {
    }

    protected AppraiseSettingBean(Parcel in) {
        // Each boolean travels as one byte, and any nonzero byte reads back as true, which matches
        // the 1 or 0 that writeToParcel writes.
        isShow = in.readByte() != 0;
        scoreType = in.readInt();
        listType = in.readInt();
        sortType = in.readInt();
        addGroup = in.readByte() != 0;
    }

    /**
     * The platform uses CREATOR to rebuild instances from a Parcel; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<AppraiseSettingBean> CREATOR = new Creator<AppraiseSettingBean>() {
        @Override
        public AppraiseSettingBean createFromParcel(Parcel in) {
            return new AppraiseSettingBean(in);
        }

        @Override
        public AppraiseSettingBean[] newArray(int size) {
            return new AppraiseSettingBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (isShow ? 1 : 0));
        parcel.writeInt(scoreType);
        parcel.writeInt(listType);
        parcel.writeInt(sortType);
        parcel.writeByte((byte) (addGroup ? 1 : 0));
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public boolean isAddGroup() {
        return addGroup;
    }

    public void setAddGroup(boolean addGroup) {
        this.addGroup = addGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds whiteboard and screen-projection preferences and moves them between components as
 * Serializable or as a Parcel. These cover two-finger paging, mouse mode, background colour, save
 * interval, fetching the latest board content, write mode, auto join, projection quality and
 * audio, sharing, screen notes and tablet control. Parcelling writes twelve values in a fixed
 * order, and the Parcel constructor must mirror that order exactly. The getters and setters store
 * and return values as given, with no range checks.
 */
package com.cylalix.eschoolbag.teacherlogin.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BoardSettingBean implements Serializable, Parcelable {
    /**
     * 双指翻页
     */
    private boolean isDoubleFinger;
    /**
     * 翻页操作界面显示鼠标模式
     */
    private boolean isMouse;
    /**
     * 背景颜色
     */
    private int bgColor;
    /**
     * 定时保存
     */
    private int saveTime;
    /**
     * 自动获取白板最新消息
     */
    private boolean isGetBoard;
    /**
     * 写字模式
     */
    private int writeMode = 0;
    /**
     * 自动加入组织
     */
    private boolean isAutoJoin;
    /**
     * 同屏画质
     */
    private int projectionVideoSize = 1;
    /**
     * 是否发送音频
     */
    private boolean projectionAudioEnable;
    /**
     * 分享上课内容
     */
    private boolean shareBoardEnable;
    /**
     * 屏幕批注
     */
    private boolean screenNoteEnable;
    /**
     * 一体机可控制平板
     */
    private boolean controlEnable;

    /**
     * A bean built here keeps the field initialisers: every flag is false, bgColor, saveTime and
     * writeMode are 0, and projectionVideoSize is 1, so a fresh bean already carries quality level
     * 1 rather than 0.
     */
    public BoardSettingBean() {
    }

    /**
     * Reads twelve values in writeToParcel's order: eight flags as single bytes and four ints
     * (bgColor, saveTime, writeMode, projectionVideoSize) at fixed positions. Reading one value
     * out of place shifts every field after it.
     */
    protected BoardSettingBean(Parcel in) {
        isDoubleFinger = in.readByte() != 0;
        isMouse = in.readByte() != 0;
        bgColor = in.readInt();
        saveTime = in.readInt();
        isGetBoard = in.readByte() != 0;
        // The field initialisers run before this body, so the defaults 0 and 1 are overwritten
        // here and a parcelled bean always carries the sender's values.
        writeMode = in.readInt();
        isAutoJoin = in.readByte() != 0;
        projectionVideoSize = in.readInt();
        projectionAudioEnable = in.readByte() != 0;
        shareBoardEnable = in.readByte() != 0;
        screenNoteEnable = in.readByte() != 0;
        controlEnable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isDoubleFinger ? 1 : 0));
        dest.writeByte((byte) (isMouse ? 1 : 0));
        dest.writeInt(bgColor);
        dest.writeInt(saveTime);
        dest.writeByte((byte) (isGetBoard ? 1 : 0));
        dest.writeInt(writeMode);
        dest.writeByte((byte) (isAutoJoin ? 1 : 0));
        dest.writeInt(projectionVideoSize);
        dest.writeByte((byte) (projectionAudioEnable ? 1 : 0));
        dest.writeByte((byte) (shareBoardEnable ? 1 : 0));
        dest.writeByte((byte) (screenNoteEnable ? 1 : 0));
        dest.writeByte((byte) (controlEnable ? 1 : 0));
    }

    /**
     * Returns 0 because the bean holds no file descriptors, so no special marshalling flags are
     * reported to the platform.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform calls createFromParcel to rebuild a bean through the Parcel constructor;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<BoardSettingBean> CREATOR = new Creator<BoardSettingBean>() {
        @Override
        public BoardSettingBean createFromParcel(Parcel in) {
            return new BoardSettingBean(in);
        }

        @Override
        public BoardSettingBean[] newArray(int size) {
            return new BoardSettingBean[size];
        }
    };

    public boolean isDoubleFinger() {
        return isDoubleFinger;
    }

    public void setDoubleFinger(boolean doubleFinger) {
        isDoubleFinger = doubleFinger;
    }

    public boolean isMouse() {
        return isMouse;
    }

    public void setMouse(boolean mouse) {
        isMouse = mouse;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(int saveTime) {
        this.saveTime = saveTime;
    }

    public boolean isGetBoard() {
        return isGetBoard;
    }

    public void setGetBoard(boolean getBoard) {
        isGetBoard = getBoard;
    }

    public int getWriteMode() {
        return writeMode;
    }

    public void setWriteMode(int writeMode) {
        this.writeMode = writeMode;
    }

    public boolean isAutoJoin() {
        return isAutoJoin;
    }

    public void setAutoJoin(boolean autoJoin) {
        isAutoJoin = autoJoin;
    }

    public int getProjectionVideoSize() {
        return projectionVideoSize;
    }

    public void setProjectionVideoSize(int projectionVideoSize) {
        this.projectionVideoSize = projectionVideoSize;
    }

    public boolean isProjectionAudioEnable() {
        return projectionAudioEnable;
    }

    public void setProjectionAudioEnable(boolean projectionAudioEnable) {
        this.projectionAudioEnable = projectionAudioEnable;
    }

    public boolean isShareBoardEnable() {
        return shareBoardEnable;
    }

    public void setShareBoardEnable(boolean shareBoardEnable) {
        this.shareBoardEnable = shareBoardEnable;
    }

    public boolean isScreenNoteEnable() {
        return screenNoteEnable;
    }

    public void setScreenNoteEnable(boolean screenNoteEnable) {
        this.screenNoteEnable = screenNoteEnable;
    }

    public boolean isControlEnable() {
        return controlEnable;
    }

    public void setControlEnable(boolean controlEnable) {
        this.controlEnable = controlEnable;
    }
}

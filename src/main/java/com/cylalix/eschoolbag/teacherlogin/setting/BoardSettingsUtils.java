/*
 * Keeps the board, writing and projection options in the preference store through PreferencesUtil
 * and BaseApplication.mBase, each under one key shared by its getter and setter. Getters return a
 * fixed default when nothing is stored, except projection audio, whose default comes from the
 * device. The setters for get-board, auto-join, shared board, screen note and remote control also
 * broadcast the new value, which is why they take a Context; the other setters only store.
 * loadSettingData gathers every current value into a BoardSettingBean and returns it as JSON.
 */
package com.cylalix.eschoolbag.teacherlogin.setting;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.setting.bean.BoardSettingBean;
import com.cylalix.eschoolbag.utils.DeviceUtil;
import com.zenbetro.filepicker.util.PreferencesUtil;

public class BoardSettingsUtils {

    private static final String TAG = "BoardSettingsUtils";

    /* 白板颜色 */
    public static final int BOARD_BGCOLOR_WRITE = 0xFFFFFFFF;
    public static final int BOARD_BGCOLOR_GREEN = 0xFF003300;

    /* 双指书写参数 */
    private static final String WRITINGDOUBLEFINGER = "tc_penwritingdoublefinger";
    /* 显示鼠标参数 */
    private static final String WRITINGMOUSE = "tc_penwritingmouse";
    /* 白板背景参数 */
    private static final String BOARDBGCOLOR = "tc_boardbgcolor";
    /* 白板自动保存时间 */
    private static final String BOARDSAVETIME = "tc_boardsavetime";
    /* 获取白板 */
    private static final String GETBOARD = "tc_getboard";
    /**
     * Broadcast actions for the options that announce changes; a receiver must match the action
     * and read the flag under State for get-board and auto-join, or under Enable for shared board,
     * screen note and control.
     */
    private static final String RECEIVER_GET_BOARD_MSG = "com.cylalix.eschoolbag.teacherlogin.RECEIVER_GET_BOARD_MSG";
    /* 自动加入 */
    private static final String ATUO_JOIN = "tc_auto_join";
    private static final String RECEIVER_AUTO_JOIN_MSG = "com.cylalix.eschoolbag.teacherlogin.RECEIVER_AUTO_JOIN_MSG";
    /* 共享白板开关 */
    private static final String SHARE_BOARD_ENABLE = "tc_share_board_enable";
    private static final String RECEIVER_SHARE_BOARD_ENABLE = "com.cylalix.eschoolbag.teacherlogin.RECEIVER_SHARE_BOARD_ENABLE";
    /* 屏幕笔记开关 */
    private static final String SCREEN_NOTE_ENABLE = "tc_screen_note_enable";
    private static final String RECEIVER_SCREEN_NOTE_ENABLE = "com.cylalix.eschoolbag.teacherlogin.RECEIVER_SCREEN_NOTE_ENABLE";
    /* 投影画质 */
    private static final String PROJECTION_VIDEOSIZE = "tc_projection_videosize";
    /* 投影音频 */
    private static final String PROJECTION_AUDIOENABLE = "tc_projection_audioenable";
    /* 投影远程控制 */
    private static final String PROJECTION_CONTROL_ENABLE = "tc_projection_control";
    private static final String RECEIVER_CONTROL_ENABLE = "com.cylalix.eschoolbag.teacherlogin.RECEIVER_CONTROL_ENABLE";
    /* 书写模式参数 */
    private static final String WRITEMODE = "writemode";
    /* -------------- flag setting ---------- */
    /* 笔和手写模式 */
    public static final int WRITE_MODE_PENANDHAND = 0;
    /* 只有笔模式 */
    public static final int WRITE_MODE_PEN = 1;


    /**
     * Takes a snapshot by calling all twelve getters, so unset options appear with their defaults,
     * and Gson serialises the bean; a change made after this call is not in the returned string.
     */
    public static String loadSettingData() {
        BoardSettingBean boardSettingBean = new BoardSettingBean();
        boardSettingBean.setDoubleFinger(getDoublefingerEnable());
        boardSettingBean.setMouse(getCursorEnable());
        boardSettingBean.setBgColor(getBoardBackgroundColor());
        boardSettingBean.setSaveTime(getBoardAutoSaveTime());
        boardSettingBean.setGetBoard(getGetBoardEnable());
        boardSettingBean.setWriteMode(getWriteMode());
        boardSettingBean.setAutoJoin(getAutoJoin());
        boardSettingBean.setProjectionVideoSize(getVideoSize());
        boardSettingBean.setProjectionAudioEnable(getAudioEnable());
        boardSettingBean.setShareBoardEnable(getShareBoardEnable());
        boardSettingBean.setScreenNoteEnable(getScreenNoteEnable());
        boardSettingBean.setControlEnable(getControlEnable());
        return new Gson().toJson(boardSettingBean);
    }

    public static boolean getDoublefingerEnable() {
        // Two-finger writing defaults to on, and cursor display defaults to off.
        return PreferencesUtil.getBoolean(BaseApplication.mBase, WRITINGDOUBLEFINGER, true);
    }

    public static void setDoublefingerEnable(boolean enable) {
        PreferencesUtil.putBoolean(BaseApplication.mBase, WRITINGDOUBLEFINGER, enable);
    }

    public static boolean getCursorEnable() {
        return PreferencesUtil.getBoolean(BaseApplication.mBase, WRITINGMOUSE, false);
    }

    public static void setCursorEnable(boolean enable) {
        PreferencesUtil.putBoolean(BaseApplication.mBase, WRITINGMOUSE, enable);
    }

    public static int getBoardBackgroundColor() {
        return PreferencesUtil.getInt(BaseApplication.mBase, BOARDBGCOLOR, BOARD_BGCOLOR_WRITE);
    }

    public static void setBoardBackgroundColor(int bgColor) {
        PreferencesUtil.putInt(BaseApplication.mBase, BOARDBGCOLOR, bgColor);
    }

    public static int getBoardAutoSaveTime() {
        // The auto-save time and the video size both default to 1 when unset; their setters store
        // any int with no range check.
        return PreferencesUtil.getInt(BaseApplication.mBase, BOARDSAVETIME, 1);
    }

    public static void setBoardAutoSaveTime(int savetime) {
        PreferencesUtil.putInt(BaseApplication.mBase, BOARDSAVETIME, savetime);
    }

    public static boolean getGetBoardEnable() {
        return PreferencesUtil.getBoolean(BaseApplication.mBase, GETBOARD, true);
    }

    /**
     * Stores the flag first, then broadcasts RECEIVER_GET_BOARD_MSG with the flag under the extra
     * State. Storage always uses BaseApplication.mBase, and the passed context only sends the
     * broadcast, so a null context fails after the value is already stored.
     */
    public static void setGetBoardEnable(Context context, boolean enable) {
        PreferencesUtil.putBoolean(BaseApplication.mBase, GETBOARD, enable);
        Intent intent = new Intent(RECEIVER_GET_BOARD_MSG);
        intent.putExtra("State", enable);
        context.sendBroadcast(intent);
    }

    public static int getWriteMode() {
        // Defaults to WRITE_MODE_PENANDHAND; setWriteMode stores any int, so values other than the
        // two WRITE_MODE constants are kept as given.
        return PreferencesUtil.getInt(BaseApplication.mBase, WRITEMODE, WRITE_MODE_PENANDHAND);
    }

    public static void setWriteMode(int mode) {
        PreferencesUtil.putInt(BaseApplication.mBase, WRITEMODE, mode);
    }

    public static boolean getAutoJoin() {
        return PreferencesUtil.getBoolean(BaseApplication.mBase, ATUO_JOIN, true);
    }

    public static void setAutoJoin(Context context, boolean enable) {
        // Same order as setGetBoardEnable, storing and then broadcasting with the extra State, so
        // a failed send still leaves the new value stored.
        PreferencesUtil.putBoolean(BaseApplication.mBase, ATUO_JOIN, enable);
        Intent intent = new Intent(RECEIVER_AUTO_JOIN_MSG);
        intent.putExtra("State", enable);
        context.sendBroadcast(intent);
    }

    public static boolean getShareBoardEnable() {
        return PreferencesUtil.getBoolean(BaseApplication.mBase, SHARE_BOARD_ENABLE, false);
    }

    public static void setShareBoardEnable(Context context, boolean enable) {
        PreferencesUtil.putBoolean(BaseApplication.mBase, SHARE_BOARD_ENABLE, enable);
        Intent intent = new Intent(RECEIVER_SHARE_BOARD_ENABLE);
        // These broadcasts put the flag under Enable, not State; a receiver that reads the other
        // key sees only its own default.
        intent.putExtra("Enable", enable);
        context.sendBroadcast(intent);
    }

    public static boolean getScreenNoteEnable() {
        return PreferencesUtil.getBoolean(BaseApplication.mBase, SCREEN_NOTE_ENABLE, false);
    }

    public static void setScreenNoteEnable(Context context, boolean enable) {
        PreferencesUtil.putBoolean(BaseApplication.mBase, SCREEN_NOTE_ENABLE, enable);
        Intent intent = new Intent(RECEIVER_SCREEN_NOTE_ENABLE);
        intent.putExtra("Enable", enable);
        context.sendBroadcast(intent);
    }

    public static int getVideoSize() {
        return PreferencesUtil.getInt(BaseApplication.mBase, PROJECTION_VIDEOSIZE, 1);
    }

    public static void setVideoSize(int vs) {
        PreferencesUtil.putInt(BaseApplication.mBase, PROJECTION_VIDEOSIZE, vs);
    }

    public static boolean getAudioEnable() {
        // The default is worked out again on every read from DeviceUtil.isSupportSign, so the
        // result follows the device until setAudioEnable stores a value, and after that the stored
        // value is returned.
        boolean signEnable = DeviceUtil.isSupportSign(BaseApplication.mBase);
        return PreferencesUtil.getBoolean(BaseApplication.mBase, PROJECTION_AUDIOENABLE, signEnable);
    }

    public static void setAudioEnable(boolean enable) {
        PreferencesUtil.putBoolean(BaseApplication.mBase, PROJECTION_AUDIOENABLE, enable);
    }

    public static boolean getControlEnable() {
        // Remote control is off by default, like shared board and screen note.
        return PreferencesUtil.getBoolean(BaseApplication.mBase, PROJECTION_CONTROL_ENABLE, false);
    }

    public static void setControlEnable(Context context, boolean enable) {
        PreferencesUtil.putBoolean(BaseApplication.mBase, PROJECTION_CONTROL_ENABLE, enable);
        // The broadcast goes out after the value is stored, with the flag under the Enable extra.
        Intent intent = new Intent(RECEIVER_CONTROL_ENABLE);
        intent.putExtra("Enable", enable);
        context.sendBroadcast(intent);
    }
}

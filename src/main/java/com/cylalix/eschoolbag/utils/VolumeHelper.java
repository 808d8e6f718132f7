/*
 * Media volume for the web apps' JavaScript bridge: the current and maximum index of the music
 * stream, and setting it. One instance on the application context.
 */
package com.cylalix.eschoolbag.utils;

import android.content.Context;
import android.media.AudioManager;

import com.cylalix.eschoolbag.teacherlogin.BaseApplication;

public class VolumeHelper {

    private static VolumeHelper sInstance;

    private final AudioManager mAudioManager;

    private VolumeHelper(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized VolumeHelper getInstance() {
        if (sInstance == null) {
            sInstance = new VolumeHelper(BaseApplication.mBase);
        }
        return sInstance;
    }

    public void setMusicVolume(int volume) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public int getMusicVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxMusicVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}

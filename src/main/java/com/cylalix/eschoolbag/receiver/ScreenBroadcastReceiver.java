/*
 * Registered by BaseApplication for screen on and off. When the screen comes on it posts
 * Constants.EVENT_SCREEN_ON_REFRESH_USESSIONID on EventBus; BaseApplication then logs in again in
 * the background if the last background login is more than half an hour old. Screen off only
 * logs.
 */
package com.cylalix.eschoolbag.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylalix.eschoolbag.http.Constants;
import com.zenbetro.filepicker.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class ScreenBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "ScreenBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.d(TAG, "onReceive: " + action);
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            EventBus.getDefault().post(Constants.EVENT_SCREEN_ON_REFRESH_USESSIONID);
        }
    }
}

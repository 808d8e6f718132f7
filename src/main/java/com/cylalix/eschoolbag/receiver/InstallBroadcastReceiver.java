/*
 * Relays package install, removal and replacement broadcasts to listeners held in a static list
 * shared by every receiver instance. For install and removal only, it also posts the string
 * event_package_changed on the default EventBus. Listeners should be removed when no longer
 * needed, since the static list keeps a reference to each one until removeListener is called.
 */
package com.cylalix.eschoolbag.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenbetro.filepicker.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 安装卸载APP广播
 *
 */
public class InstallBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "InstallBroadcastReceiver";

    private static List<OnPackageChangeListener> mListeners = new ArrayList<>();

    public static void addListener(OnPackageChangeListener listener) {
        // Duplicate registrations are ignored by the listener's equals, so each listener is called
        // once per broadcast.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public static void removeListener(OnPackageChangeListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        LogUtil.d(TAG, "onReceive: ====>" + action);
        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:
                EventBus.getDefault().post("event_package_changed");
                // Callbacks must not add or remove listeners, since changing the list during this
                // for-each loop can throw ConcurrentModificationException.
                for (OnPackageChangeListener listener : mListeners) {
                    if (listener != null) {
                        listener.onPackageAdded(intent);
                    }
                }
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                EventBus.getDefault().post("event_package_changed");
                for (OnPackageChangeListener listener : mListeners) {
                    if (listener != null) {
                        listener.onPackageRemoved(intent);
                    }
                }
                break;
            // Replacement posts no EventBus event, so only registered listeners hear of it.
            case Intent.ACTION_PACKAGE_REPLACED:
                for (OnPackageChangeListener listener : mListeners) {
                    if (listener != null) {
                        listener.onPackageReplaced(intent);
                    }
                }
                break;
        }
    }

    public interface OnPackageChangeListener {

        void onPackageAdded(Intent intent);

        void onPackageRemoved(Intent intent);

        void onPackageReplaced(Intent intent);
    }

}

/*
 * The ongoing notification that DownloadService shows while it runs as a foreground service. On
 * Android 8 and later it first creates its low-importance channel.
 */
package com.cylalix.eschoolbag.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class ServiceNotificationBuilder2 {

    /**
     * The id is fixed, and creating a channel that already exists does not add a second one, so
     * running this on every build is harmless.
     */
    private static final String CHANNEL_ID = "download_service";
    /**
     * The channel name is what the user sees for this channel in the system notification settings.
     */
    private static final String CHANNEL_NAME = "应用下载";

    private final Context mContext;

    public ServiceNotificationBuilder2(Context context) {
        mContext = context;
    }

    public Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Low importance shows the notification without sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(channel);
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            // Before Android 8 there are no channels, so the builder's own low priority takes the
            // channel's place.
            builder = new Notification.Builder(mContext).setPriority(Notification.PRIORITY_LOW);
        }
        // The title and small icon come from the app's own label and icon in its application info.
        CharSequence appName = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager());
        // Ongoing keeps the user from swiping the notification away while the foreground service
        // runs.
        return builder.setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setContentText("正在下载应用")
                .setOngoing(true)
                .build();
    }
}

/*
 * Sends system broadcasts under Robolectric and checks what the application's registered receivers
 * do with them. One test installs a package in the shadow package manager and expects an activity
 * started in a new task. Another sends boot completed and reads the analytics SDK's log for the
 * upload and its answer. Two tests check EventBus posts: one refresh after two connectivity
 * broadcasts, and a chapter-changed event. Posted records every String posted on EventBus. Each
 * broadcast is delivered only when the main looper is idled.
 */
package com.cylalix.eschoolbag.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import com.cylalix.count.Count;
import com.cylalix.count.util.InterfaceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** System broadcasts reaching the receivers BaseApplication registers: installs and boot. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * The application Robolectric creates for the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installedAppraiseAppIsStarted() {
        PackageInfo appraise = new PackageInfo();
        appraise.packageName = "com.cylalix.eschoolbag.appraise";
        // The package is added to the shadow package manager before the broadcast.
        Shadows.shadowOf(app.getPackageManager()).installPackage(appraise);

        // The package name travels in the intent's data as a package: Uri.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.cylalix.eschoolbag.appraise")));
        ShadowLooper.idleMainLooper();

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.cylalix.eschoolbag.appraise.MainActivity", started.getComponent().getClassName());
        // An activity started from a non-activity context is expected to carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void bootIsCountedAndUploaded() throws InterruptedException {
        // External storage is reported as mounted while the boot is counted and uploaded.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Logging is switched off again in finally, so other tests run without it.
        Count.openLog = true; // the analytics SDK's own log shows what it uploads and the answer
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            ShadowLooper.idleMainLooper();
            // This waits up to ten seconds (100 rounds of 100 ms) while startReportRunnable is
            // non-null.
            for (int i = 0; i < 100 && InterfaceException.getInstance().startReportRunnable != null; i++) {
                Thread.sleep(100);
            }
        } finally {
            Count.openLog = false;
        }
        StringBuilder log = new StringBuilder();
        ShadowLog.getLogsForTag("InterfaceException").forEach(l -> log.append(l.msg).append('\n'));
        // The log must show the uploaded JSON with the boot function point and the reply with
        // result "000000".
        assertTrue(log.toString(), log.toString().contains("\"functionPoint\":\"教师平板开机\""));
        assertTrue(log.toString(), log.toString().contains("resultStr:{\"result\":\"000000\""));
    }

    @Test
    public void networkBackAsksOnceForTheHomeDataAgain() {
        Posted listener = new Posted();
        org.greenrobot.eventbus.EventBus.getDefault().register(listener);
        try {
            // Two connectivity broadcasts are sent, but exactly one refresh request is expected.
            app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
            app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
            ShadowLooper.idleMainLooper();
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(listener);
        }
        assertEquals(1, java.util.Collections.frequency(listener.strings, "event_refresh_main_data"));
    }

    @Test
    public void chapterChangeAsksTheToDoListsToReload() {
        Posted listener = new Posted();
        org.greenrobot.eventbus.EventBus.getDefault().register(listener);
        try {
            // The chapter extra is sent along with the ACTION_CHAPTER_CHANGED action.
            app.sendBroadcast(new Intent(ReceiveMsg.ACTION_CHAPTER_CHANGED).putExtra("chapter", "ch-0701"));
            ShadowLooper.idleMainLooper();
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(listener);
        }
        assertTrue(listener.strings.contains("event_chapter_changed"));
    }

    /** Records the strings posted on EventBus. */
    public static class Posted {
        /**
         * EventBus's default thread mode calls the subscriber on the posting thread.
         */
        final java.util.List<String> strings = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onEventMsg(String msg) {
            strings.add(msg);
        }
    }
}

package com.cylalix.eschoolbag.teacherlogin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.activity.MainActivity;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.utils.ObjectUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Page 1's tiles: the install check for companion apps, their start, and the same-screen status. */
@RunWith(RobolectricTestRunner.class)
public class MainFirstFragmentTest {

    private static MainFirstFragment firstPage() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the tiles' 1 s click filter
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFirstFragment) {
                return (MainFirstFragment) f;
            }
        }
        throw new AssertionError("page 1 not shown");
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void missingCompanionAppOffersInstallThroughDownloadActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.isClassConnected = false;
        MainFirstFragment page = firstPage();
        page.binding.layoutAttendClass.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("未安装【高效课堂】应用", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        TextView install = dialog.findViewById(R.id.btn_right);
        assertEquals("立即安装", install.getText().toString());
        shadowOf(app).clearNextStartedActivities();
        install.performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.cylalix.eschoolbag.teacherlogin.appdownload.DownloadActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("AutoDownload", false));
    }

    @Test
    public void installedCompanionAppStartsWithItsExtras() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName teach = new ComponentName("com.cylalix.eschoolbag.teach", "com.cylalix.eschoolbag.teach.activity.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(teach);
        MainFirstFragment page = firstPage();
        UserInfo user = new UserInfo();
        user.setPersonid("p1");
        user.setName("Li");
        ObjectUtil.saveUserInfo(app, user);
        BaseApplication.refreshUserInfo();
        shadowOf(app).clearNextStartedActivities();

        page.binding.layoutPrepareLessons.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(teach, started.getComponent());
        assertEquals(2, started.getIntExtra("PageType", 0));
    }

    @Test
    public void projectionStatusBroadcastShowsOnFirstPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainFirstFragment page = firstPage();
        app.sendBroadcast(new Intent("action_projectionstatus").putExtra("projection_status", true));
        idle();
        assertEquals("同屏中 ···", page.binding.tvAttendClass.getText().toString());
        assertTrue(BaseApplication.isClassConnected);

        app.sendBroadcast(new Intent("action_projectionstatus").putExtra("projection_status", false));
        idle();
        assertEquals("同屏上课", page.binding.tvAttendClass.getText().toString());
    }
}

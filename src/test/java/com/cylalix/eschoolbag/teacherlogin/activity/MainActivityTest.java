/*
 * Drives MainActivity under Robolectric through a launcher intent and checks its pager, its header
 * and the device check it runs. Each test builds the activity with launch(), and the asynchronous
 * test pumps the main looper with idleUntil until the expected activity has been started. State is
 * shared through the Robolectric application, through the user saved by ObjectUtil and through
 * BaseApplication's cached user, which is refreshed after saving so the activity starts with that
 * user. The last test first gives this app, the system package and the projection service one
 * shared signature on the shadow package manager, so the launch asks the projection service for a
 * result instead.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.fragment.MainFirstFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.MainSecondFragment;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.third.MainThirdFragment;
import com.cylalix.eschoolbag.utils.ObjectUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.BooleanSupplier;

/**
 * The home screen as the tablet starts it (the manifest's BaseApplication, then the launcher
 * MainActivity with its pages from their routes) and the device check that runs on every resume
 * against the school-cloud stand-in, which refuses every device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Robolectric's application is shared with every activity built here and with ObjectUtil's
     * storage, so a user saved through it is the one the activity sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        // The launcher action and category make the intent look like a home-screen start, and
        // setClass pins the component to MainActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class);
        // setup() takes the activity through create, start and resume, so checks after launch see
        // a resumed activity together with any activities or permission requests it started on the
        // way.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Lets the main looper run the network callbacks until done holds, for up to five seconds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each pass idles the main looper and then sleeps 100 ms, so 50 passes cap the wait at
        // about five seconds; on time-out it returns quietly and leaves the failure to the
        // caller's assertion.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    /**
     * A null intent or a null component both give false, so an empty started-activity queue reads
     * as no match rather than throwing.
     */
    private static boolean opensDeviceAuth(Intent intent) {
        return intent != null && intent.getComponent() != null
                && DeviceAuthActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    @Test
    public void startShowsTheThreePagesFromTheirRoutes() {
        MainActivity activity = launch();

        // Every item is asserted to be resumed, so getItem has to hand back the fragments the
        // pager attached during setup, not fresh instances.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        assertEquals(3, pages.getCount());
        Class<?>[] expected = {MainFirstFragment.class, MainSecondFragment.class, MainThirdFragment.class};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], pages.getItem(i).getClass());
            assertTrue(pages.getItem(i).isResumed());
        }
    }

    @Test
    public void headerAsksToLogInWhenNobodyIsLoggedIn() {
        MainActivity activity = launch();

        // No user is saved in this test, so the header TextView holds the prompt text instead of a
        // name.
        assertEquals("请点击这里登录", ((TextView) activity.findViewById(R.id.tv_user)).getText().toString());
    }

    @Test
    public void refusedDeviceCheckClearsTheUserAndOpensDeviceAuth() throws InterruptedException {
        UserInfo user = new UserInfo();
        user.setName("王老师");
        user.setAccount("t001");
        // Saving alone is not enough: refreshUserInfo makes BaseApplication reload the stored
        // user, so MainActivity starts with someone logged in.
        ObjectUtil.saveUserInfo(app, user);
        BaseApplication.refreshUserInfo();
        ShadowActivity shadow = Shadows.shadowOf(launch());

        // The launch also asks for permissions; the device check's answer comes later.
        idleUntil(() -> opensDeviceAuth(shadow.peekNextStartedActivity()));

        // The peek is repeated so that a time-out in idleUntil fails here with a message;
        // peekNextStartedActivity leaves the intent in the queue.
        assertTrue("the refused device check opens no DeviceAuthActivity", opensDeviceAuth(shadow.peekNextStartedActivity()));
        // Both the cached user and the stored one must be gone, otherwise a later refreshUserInfo
        // would bring the user back.
        assertNull(BaseApplication.getUserInfo());
        assertNull(ObjectUtil.readUserInfo(app));
    }

    @Test
    public void deviceAuthShowsTheSnThatTheProjectionServiceReturned() {
        // The host's part: this app carries the platform key, and the projection service is installed.
        PackageManager pm = app.getPackageManager();
        ShadowPackageManager packages = Shadows.shadowOf(pm);
        // Only equality matters here: the system package, the projection service and this app must
        // all carry this same signature.
        Signature platform = new Signature("0a0b0c0d");
        for (String name : new String[]{"android", "com.cylalix.eschoolbag.projectionservice"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.signatures = new Signature[]{platform};
            packages.installPackage(info);
        }
        // getInternalMutablePackageInfo edits this app's own installed entry in place, giving it
        // the signature the other two packages carry.
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{platform};
        ShadowActivity shadow = Shadows.shadowOf(launch());

        // This removes the request from the queue; its intent and request code are what the answer
        // is delivered against.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(1099, asked.requestCode);
        assertEquals("com.cylalix.eschoolbag.projectionservice", asked.intent.getComponent().getPackageName());
        // receiveResult hands RESULT_OK and the serialno extra to MainActivity's onActivityResult
        // for the request made with this intent.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("serialno", "TP20240017"));

        // DeviceAuthActivity is built with no extras, so the serial number it shows must come from
        // what MainActivity kept from the result.
        DeviceAuthActivity auth = Robolectric.buildActivity(DeviceAuthActivity.class).setup().get();
        assertEquals("设备码：TP20240017", ((TextView) auth.findViewById(R.id.tv_sn)).getText().toString());
    }
}

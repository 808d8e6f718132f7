/*
 * Drives the launcher's first page in Robolectric by clicking its tiles and checking what each
 * click produces: the started intent with its extras, an install dialog, a broadcast, or a changed
 * text or badge. Every test gets the fragment from firstPage, which sets up MainActivity, drains
 * the main looper and moves the shadow clock past the tiles' click filter. Static state that
 * outlives a test sits in BaseApplication and saved preferences: isClassConnected, the saved
 * UserInfo reloaded by refreshUserInfo, and the homework type. Each test sets that state just
 * before its click. It also clears the started-activity queue, so getNextStartedActivity returns
 * the intent that click produced.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.activity.MainActivity;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.setting.HomeworkSettingUtils;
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

    /**
     * Counts firstPage calls across the whole JVM, so it is never reset between tests; test n
     * moves the clock by 2n seconds. For example, the third page opened moves it 6 s while the
     * second clicked at about 4 s, a gap over the 1 s filter.
     */
    private static int pagesOpened;

    /**
     * setup() runs the activity through create, start and resume, so the pager has attached its
     * first page by the time the looper is drained.
     */
    private static MainFirstFragment firstPage() throws InterruptedException {
        return firstPage(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * Takes the controller rather than the activity, so a caller can drive later lifecycle steps
     * on the same screen, as signedInHeaderNamesTheTeacher does with pause and resume.
     */
    private static MainFirstFragment firstPage(org.robolectric.android.controller.ActivityController<MainActivity> home) throws InterruptedException {
        MainActivity activity = home.get();
        // Drained before searching, so posted fragment transactions and the launch's own startup
        // work have run before the fragment list is read.
        idle();
        // Past the tiles' 1 s click filter, whose last clicks (kept per view id) outlive a test while
        // the clock starts anew: each test clicks later than the one before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2L * ++pagesOpened));
        // Returns the first MainFirstFragment in the activity's fragment manager; with none
        // attached the test fails with an AssertionError instead of a null dereference later.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFirstFragment) {
                return (MainFirstFragment) f;
            }
        }
        throw new AssertionError("page 1 not shown");
    }

    /**
     * Ten rounds of running the main looper with a 50 ms real sleep in between, about half a
     * second in all. This lets work on other threads post its results back to the main thread, but
     * it does not wait for any particular result.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void missingCompanionAppOffersInstallThroughDownloadActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The connected flag is static, so it is set to false here so that the tile takes the
        // not-connected path. With no companion activity registered, that path must end in the
        // install dialog.
        BaseApplication.isClassConnected = false;
        MainFirstFragment page = firstPage();
        page.binding.layoutAttendClass.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("未安装【高效课堂】应用", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        TextView install = dialog.findViewById(R.id.btn_right);
        assertEquals("立即安装", install.getText().toString());
        // Cleared after the dialog is open so that the next started activity can only come from
        // the install button.
        shadowOf(app).clearNextStartedActivities();
        install.performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.cylalix.eschoolbag.teacherlogin.appdownload.DownloadActivity", started.getComponent().getClassName());
        // The default of false means the assertion only passes when the extra is present and true.
        assertTrue(started.getBooleanExtra("AutoDownload", false));
    }

    @Test
    public void installedCompanionAppStartsWithItsExtras() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName teach = new ComponentName("com.cylalix.eschoolbag.teach", "com.cylalix.eschoolbag.teach.activity.MainActivity");
        // Registering the main activity makes the package manager report the teach app as present,
        // so the tile launches it instead of offering an install.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(teach);
        MainFirstFragment page = firstPage();
        UserInfo user = new UserInfo();
        user.setPersonid("p1");
        user.setName("Li");
        ObjectUtil.saveUserInfo(app, user);
        // Saving alone leaves BaseApplication's cached user unchanged; refreshUserInfo reloads it
        // so the click sees the saved teacher.
        BaseApplication.refreshUserInfo();
        shadowOf(app).clearNextStartedActivities();

        page.binding.layoutPrepareLessons.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(teach, started.getComponent());
        // The prepare-lessons tile starts the same component as the attend-class check but must
        // pass PageType 2; the default of 0 exposes a missing extra.
        assertEquals(2, started.getIntExtra("PageType", 0));
    }

    @Test
    public void projectionStatusBroadcastShowsOnFirstPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainFirstFragment page = firstPage();
        // One broadcast both updates the tile text and sets the static isClassConnected flag. The
        // false broadcast afterwards shows that the text follows each status change, not just the
        // first.
        app.sendBroadcast(new Intent("action_projectionstatus").putExtra("projection_status", true));
        idle();
        assertEquals("同屏中 ···", page.binding.tvAttendClass.getText().toString());
        assertTrue(BaseApplication.isClassConnected);

        app.sendBroadcast(new Intent("action_projectionstatus").putExtra("projection_status", false));
        idle();
        assertEquals("同屏上课", page.binding.tvAttendClass.getText().toString());
    }

    /** Saved the way a finished login saves it (after the launch's device check has answered). */
    private static void signIn() {
        UserInfo user = new UserInfo();
        user.setPersonid("p-hn-7001");
        user.setName("王芳");
        user.setOrgaid("sch-hn-002");
        ObjectUtil.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        // Called after firstPage, so the device check run at launch has already answered;
        // otherwise that check could sign out the user saved here.
        BaseApplication.refreshUserInfo();
    }

    @Test
    public void assignHomeworkOpensTheReviewAppWithTheSavedType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("net.whty.app.review", "net.whty.app.review.Main"));
        // Besides the activity, the package gets a MAIN/LAUNCHER filter, so a launcher-intent
        // query for the review package also finds an entry.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("net.whty.app.review", "net.whty.app.review.Main"),
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        MainFirstFragment page = firstPage();
        signIn();
        // The stored type decides the homeworkType extra; TYPE_CARD must arrive as the topic-card
        // value asserted below.
        HomeworkSettingUtils.setHomeworkType(HomeworkSettingUtils.TYPE_CARD);
        shadowOf(app).clearNextStartedActivities();

        page.binding.layoutAssignHomework.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("net.whty.app.review.ACTION_HOMEWORK", started.getAction());
        assertEquals("homework_topic_card", started.getStringExtra("homeworkType"));
    }

    @Test
    public void headerOpensTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainFirstFragment page = firstPage();
        shadowOf(app).clearNextStartedActivities();
        page.binding.layoutUser.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cylalix.eschoolbag.teacherlogin.LoginActivity", started.getComponent().getClassName());
        // A default of true means this passes only if the extra is explicitly put as false.
        assertEquals(false, started.getBooleanExtra("isFromTYApp", true));
    }

    @Test
    public void errorBookOpensWithTheTeachersSavedChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainFirstFragment page = firstPage();
        signIn();
        shadowOf(app).clearNextStartedActivities();
        page.binding.layoutErrorBook.performClick();
        Intent started = null;
        // The error-book URL arrives only after background work, so this polls up to 50 idle
        // rounds, roughly 25 s, stopping as soon as an activity was started.
        for (int i = 0; i < 50 && (started = shadowOf(app).getNextStartedActivity()) == null; i++) {
            idle();
        }
        String url = started.getStringExtra("Url");
        assertTrue(url, url.startsWith("https://ebook.school.example/index.html#/?ptoken="));
        // Both the subject and the period parameters must be present in the URL; their order and
        // the token value are not checked.
        assertTrue(url, url.contains("subjectId=02") && url.contains("periodId=1"));
    }

    @Test
    public void helpOpensTheHelpPageAndSettingsTakeTheUpdateBadge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainFirstFragment page = firstPage();
        shadowOf(app).clearNextStartedActivities();
        page.binding.ivHelp.performClick();
        assertEquals("https://help.school.example/", shadowOf(app).getNextStartedActivity().getStringExtra("Url"));

        // The badge is shown by hand, so the test does not depend on an update check. The settings
        // click must then forward it as AppUpdateTag and hide it on the page.
        page.binding.ivUpdate.setVisibility(View.VISIBLE);
        page.binding.layoutSetting.performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("AppUpdateTag", false));
        assertEquals(View.GONE, page.binding.ivUpdate.getVisibility());
    }

    @Test
    public void sameScreenStartsTheTeachApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.cylalix.eschoolbag.teach", "com.cylalix.eschoolbag.teach.activity.MainActivity"));
        BaseApplication.isClassConnected = false;
        MainFirstFragment page = firstPage();
        signIn();
        shadowOf(app).clearNextStartedActivities();
        page.binding.layoutAttendClass.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cylalix.eschoolbag.teach.activity.ProjectionActivitty", started.getComponent().getClassName());
        // The flag is checked with a bit mask, so other flags on the intent do not affect the
        // result.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void connectedSameScreenIsClosedByBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.cylalix.eschoolbag.teach", "com.cylalix.eschoolbag.teach.activity.MainActivity"));
        MainFirstFragment page = firstPage();
        // Set after the page is open, so the click takes the connected branch; there the tile asks
        // for confirmation, and tvok confirms it.
        BaseApplication.isClassConnected = true;
        page.binding.layoutAttendClass.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvok).performClick();
        // Reset at once because the flag is static and would otherwise start later tests in this
        // JVM in the connected state.
        BaseApplication.isClassConnected = false;
        java.util.List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the most recent broadcast is checked, so earlier broadcasts from startup do not
        // matter.
        assertEquals("action_projection_stoprecord", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void olderRequiredAppShowsTheBadgeAndIsFetchedInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo teach = new PackageInfo();
        teach.packageName = "com.cylalix.eschoolbag.teach";
        teach.versionCode = 310000; // the school's list has 320100, to be installed ("is_install" 1)
        shadowOf(app.getPackageManager()).installPackage(teach);
        MainFirstFragment page = firstPage();
        // The version comparison runs in the background after launch, so this polls until the
        // badge shows or 50 idle rounds have passed.
        for (int i = 0; i < 50 && page.binding.ivUpdate.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, page.binding.ivUpdate.getVisibility());
        java.util.List<Intent> services = shadowOf(app).getAllStartedServices();
        // The last started service is taken as the download request; OnlyDownload true means the
        // fetch happens without an install prompt.
        Intent download = services.get(services.size() - 1);
        assertEquals("com.cylalix.eschoolbag.teach", download.getStringExtra("PackageName"));
        assertTrue(download.getBooleanExtra("OnlyDownload", false));
    }

    @Test
    public void signedInHeaderNamesTheTeacher() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainFirstFragment page = firstPage(home);
        signIn();
        // Sign-in happened after the screen was built, so the header only shows the teacher after
        // a resume; the expected text is the name, two spaces, then the title.
        home.pause().resume(); // back from another screen

        assertEquals("王芳  老师", page.binding.tvUser.getText().toString());
    }

    @Test
    public void signedTabletWithoutProjectionServiceIsOfferedItAtLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: this app carries the platform key; the projection service is not installed.
        android.content.pm.Signature platform = new android.content.pm.Signature("0a0b0c0d");
        PackageInfo system = new PackageInfo();
        system.packageName = "android";
        system.signatures = new android.content.pm.Signature[]{platform};
        shadowOf(app.getPackageManager()).installPackage(system);
        // This app's own package info gets the same signature array as the system package, so a
        // signature comparison between them matches. No projection service package is registered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = system.signatures;
        MainFirstFragment page = firstPage();
        shadowOf(app).clearNextStartedActivities();
        page.binding.layoutUser.performClick();
        // The login screen is built from the intent the header actually started, so it receives
        // the same extras the page sent.
        android.app.Activity login = Robolectric.buildActivity(com.cylalix.eschoolbag.teacherlogin.LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.btn_login).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未安装【同屏授课】应用", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        // In this dialog the install action is the left button, whereas the first page's install
        // dialog uses the right one.
        TextView install = dialog.findViewById(R.id.btn_left);
        assertEquals("立即安装", install.getText().toString());
        install.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cylalix.eschoolbag.teacherlogin.appdownload.DownloadActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("AutoDownload", false));
    }
}

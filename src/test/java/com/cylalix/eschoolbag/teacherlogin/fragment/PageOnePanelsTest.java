/*
 * Checks the two panels hosted inside the first page on a landscape 960x540 screen: the to-do
 * panel with its commentary list and "more" link, and the learning-analysis panel. signedInPageOne
 * launches the home screen and signs a teacher in through LoginActivityTest.signedIn. It then
 * posts the two EventBus strings that trigger a reload, and the panels are reached as child
 * fragments. Asynchronous loads are awaited with LoginActivityTest.idleUntil, and the expected
 * list sizes, totals and URLs depend on the data the sign-in produced. The last test recreates the
 * activity and counts the child panels.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalix.eschoolbag.teacherlogin.LoginActivityTest;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Page 1's right-hand panels, hosted by MainFirstFragment: the to-do panel and the learning
 * analysis, with teacher t7001 signed in after the launch's device check has answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class PageOnePanelsTest {

    /**
     * The same application instance that the shadows record started activities on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Launches the home screen, lets the device check answer, then signs t7001 in the background
     * (the sign-in saves the teacher before the edition licence refuses) and posts what the app
     * posts when a background sign-in has finished and when the network is back.
     */
    private static MainFirstFragment signedInPageOne() throws InterruptedException {
        // setup() plus the looper rounds below let the launch's device check answer before anyone
        // is signed in, so its refusal cannot sign out the teacher saved next.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        LoginActivityTest.signedIn("t7001", "Teach@7001");
        // Both events are posted after the sign-in, so any subscriber reloads with the saved
        // teacher in place.
        EventBus.getDefault().post("event_background_login_finish");
        EventBus.getDefault().post("event_refresh_main_data");
        return pageOne(home);
    }

    /**
     * Looks only at the activity's top-level fragments; the panels themselves are children of the
     * page, found with child.
     */
    private static MainFirstFragment pageOne(MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFirstFragment) {
                return (MainFirstFragment) f;
            }
        }
        throw new AssertionError("page 1 not shown");
    }

    /**
     * Returns the first child of the requested type in the parent's child fragment manager. The
     * test calls it twice to go page, then task panel, then comment list.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void toDoPanelListsTheTeachersCommentariesAndOpensTheReport() throws Exception {
        ComponentName browser = new ComponentName("net.whty.app.review", "net.whty.app.review.ui.BrowserAcitvity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        MainCommentFragment comments = child(child(signedInPageOne(), MainTaskFragment.class), MainCommentFragment.class);
        RecyclerView list = comments.binding.viewList;
        // Waits both for four items and for at least one laid-out row, because the next step
        // clicks a button inside row 0.
        LoginActivityTest.idleUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);

        assertEquals(4, list.getAdapter().getItemCount());
        shadowOf(app).clearNextStartedActivities();
        list.getChildAt(0).findViewById(R.id.btn_report).performClick();
        // The report URL is built asynchronously, so this waits until some activity has been
        // started before taking it.
        LoginActivityTest.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(browser, started.getComponent());
        String url = started.getStringExtra("url");
        assertTrue(url, url.startsWith("https://report.example/login/ssoLogon?modelName=jxzs_toReportPage&source=pad&ticket="));
        // The exam, class and school ids at the end come from the first commentary in the list.
        assertTrue(url, url.endsWith("&examId=ex-0701-04&classId=cls-hn-0701&orgId=sch-hn-001"));
    }

    @Test
    public void moreFollowsTheTab() throws Exception {
        ComponentName paperApp = new ComponentName("com.cylalix.eschoolbag.teacherpaper", "com.cylalix.eschoolbag.teacherpaper.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(paperApp);
        MainTaskFragment task = child(signedInPageOne(), MainTaskFragment.class);
        // On the first tab the link text refers to homework. After the pager moves to tab 3 the
        // text changes, and the click opens the paper app with PageType 1.
        assertEquals("全部作业", task.binding.tvMore.getText().toString());

        task.binding.viewPager.setCurrentItem(3);
        assertEquals("全部课程", task.binding.tvMore.getText().toString());
        shadowOf(app).clearNextStartedActivities();
        task.binding.tvMore.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(paperApp, started.getComponent());
        assertEquals(1, started.getIntExtra("PageType", 0));
    }

    @Test
    public void learningPanelShowsTheClassTotalsAndOpensTheReport() throws Exception {
        MainLearningAnalysisFragment learning = child(signedInPageOne(), MainLearningAnalysisFragment.class);
        // Waits until the content layout is shown, which happens only after the class totals have
        // loaded.
        LoginActivityTest.idleUntil(() -> learning.binding.layoutContent.isShown());

        assertEquals("七年级(1)班  数学", learning.binding.tvClass.getText().toString());
        assertEquals("95.6%", learning.binding.tvFinishRate.getText().toString());
        assertEquals("82.0%", learning.binding.tvScoreRate.getText().toString());
        assertEquals("2", learning.binding.tvWorkCount.getText().toString());
        assertEquals("2", learning.binding.tvExamCount.getText().toString());
        assertEquals("110", learning.binding.tvWrongCount.getText().toString());

        shadowOf(app).clearNextStartedActivities();
        learning.binding.tvMore.performClick();
        LoginActivityTest.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        String url = shadowOf(app).getNextStartedActivity().getStringExtra("Url");
        assertTrue(url, url.startsWith("https://learning-report.example/index.html?personId=p-hn-7001&orgId=sch-hn-001"));
        assertTrue(url, url.contains("&classId=cls-hn-0701&gradeId=7&subjectId=02&isWeb=padm"));
        // The report URL ends with a start and end date taken from the loaded data.
        assertTrue(url, url.endsWith("&startDate=2024-11-11&endDate=2024-11-14"));
    }

    @Test
    public void recreatedHomeHoldsOnePanelOfEach() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreation restores the page's child fragments from saved state; exactly one of each
        // panel shows none were added a second time on top of the restored ones.
        home.recreate();
        ShadowLooper.idleMainLooper();
        int tasks = 0;
        int learning = 0;
        for (Fragment f : pageOne(home.get()).getChildFragmentManager().getFragments()) {
            tasks += f instanceof MainTaskFragment ? 1 : 0;
            learning += f instanceof MainLearningAnalysisFragment ? 1 : 0;
        }
        assertEquals(1, tasks);
        assertEquals(1, learning);
    }
}

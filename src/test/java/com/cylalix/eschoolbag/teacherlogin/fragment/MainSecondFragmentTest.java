/*
 * Opens MainActivity, swipes its pager to index 1 and drives the second page's tiles in
 * Robolectric. secondPage drains the main looper after launch, optionally saves a teacher with
 * given auth codes, then moves the shadow clock past the tiles' click filter. The tests check the
 * not-signed-in toast, the full-screen URL and extras of the listening tool, and that the licensed
 * AI tile is shown and starts its web activity.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Page 2's learning tools: H5 apps opened with the teacher's parameters, and the YQ AI app for its licence holders. */
@RunWith(RobolectricTestRunner.class)
public class MainSecondFragmentTest {

    /**
     * Static and never reset, like the first page's counter: the nth page opened moves the clock
     * 2n seconds, so every test clicks over a second after the previous one.
     */
    private static int pagesOpened;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the launcher; once its device check has refused (which signs out whoever is saved),
     * saves the user and swipes to page 2. The tiles' click filter outlives a test, so each test clicks later.
     */
    private MainSecondFragment secondPage(String... authList) throws InterruptedException {
        // Ten rounds of looper draining with 50 ms sleeps let the launch's device check answer
        // first, since its refusal signs out whoever is saved.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Without auth codes no user is saved here, so the test decides the sign-in state itself.
        if (authList.length > 0) {
            signIn(authList);
        }
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2L * ++pagesOpened));
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainSecondFragment) {
                return (MainSecondFragment) f;
            }
        }
        throw new AssertionError("page 2 not shown");
    }

    private void signIn(String... authList) {
        UserInfo user = new UserInfo();
        user.setPersonid("p-hn-7001");
        user.setName("王芳");
        user.setOrganame("一中");
        // The auth codes are stored as given; the second test passes "80301" and expects the AI
        // tile to become visible.
        user.setAuthList(java.util.Arrays.asList(authList));
        ObjectUtil.saveUserInfo(app, user);
        BaseApplication.refreshUserInfo();
    }

    @Test
    public void listeningOpensFullScreenWithTheTeachersParamsAfterLogin() throws Exception {
        // Saving null and reloading leaves nobody signed in, so the first listening click must end
        // in the login toast.
        ObjectUtil.saveUserInfo(app, null);
        BaseApplication.refreshUserInfo();
        MainSecondFragment page = secondPage();
        // With no user and so no auth codes, the AI tile stays hidden.
        assertEquals(View.GONE, page.binding.layoutYqai.getVisibility());
        page.binding.layoutListen.performClick();
        assertEquals("您还没有登录哦,请先登录!", ShadowToast.getTextOfLatestToast());

        signIn();
        // The same tile is clicked a second time, so the clock is moved 2 s to get past the 1 s
        // filter.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(app).clearNextStartedActivities();
        page.binding.layoutListen.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        String url = started.getStringExtra("url");
        assertTrue(url, url.startsWith("https://learning.example/listen/index.html#/index?bg=false&ptype=yqpad&userId=p-hn-7001"));
        // Only the URL's start and end are fixed; the middle parameters may vary.
        assertTrue(url, url.endsWith("&userVersion=6"));
        assertTrue(started.getBooleanExtra("bg", false));
    }

    @Test
    public void yqAiTileShowsForItsLicenceAndStartsItsWebActivity() throws Exception {
        ComponentName main = new ComponentName("com.cylalix.eschoolbag.yqai.teach", "com.cylalix.eschoolbag.yqai.Launcher");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        // The AI package needs its launcher activity and a MAIN/LAUNCHER filter before the tile
        // can treat it as installed.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        MainSecondFragment page = secondPage("80301");
        assertEquals(View.VISIBLE, page.binding.layoutYqai.getVisibility());

        shadowOf(app).clearNextStartedActivities();
        page.binding.layoutYqai.performClick();
        assertEquals("com.cylalix.eschoolbag.yqai.ui.activity.MainWebActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Opens the web activities the way the app does, through ARouter routes or WebAppActivity.launch,
 * then startRouted takes the started intent off the shadow application and builds that activity.
 * Each test inspects the AgentWeb's WebView through its Robolectric shadow: loaded URLs, history,
 * evaluated JavaScript and the interface registered as jslistener, which the tests call directly
 * in place of page script. The last test also saves a user and registers an EventBus subscriber,
 * so the bridge's session getter and its publish call can be checked against them.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.utils.ObjectUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The web pages: routed title-bar pages, the spoken-English pages and the full-screen H5 app with its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity the last ARouter navigation asked for. */
    private <T extends android.app.Activity> T startRouted(Class<T> type) {
        // navigation() only queues the intent on the application, so it is taken from there and
        // its component checked before the activity is built.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ShadowWebView web(com.just.agentweb.AgentWeb agentWeb) {
        // The shadow exposes what the real WebView records, such as the last loaded URL and the
        // registered JavaScript interfaces.
        return Shadows.shadowOf(agentWeb.getWebCreator().getWebView());
    }

    @Test
    public void webPageLoadsTheRoutedUrlAndBackStepsThroughHistoryBeforeClosing() {
        ARouter.getInstance().build("/app/WebActivity").withString("Url", "https://help.school.example/")
                .withBoolean("LoadWithOverviewMode", false).navigation();
        WebActivity activity = startRouted(WebActivity.class);
        WebView webView = activity.mAgentWeb.getWebCreator().getWebView();
        assertEquals("https://help.school.example/", webView.getUrl());
        assertFalse(webView.getSettings().getLoadWithOverviewMode());
        assertEquals(View.VISIBLE, activity.binding.llTop.getVisibility());

        // Two history entries give goBack somewhere to go, so the back button should step back
        // instead of closing.
        Shadows.shadowOf(webView).pushEntryToHistory("https://help.school.example/");
        Shadows.shadowOf(webView).pushEntryToHistory("https://help.school.example/faq");
        activity.binding.backLyt.performClick();
        // Exactly one goBack and no finish: while there is history, back moves through it.
        assertEquals(1, Shadows.shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The close icon finishes the page even with history left.
        activity.binding.ivClose.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noTitlePageHidesTheTitleBar() {
        ARouter.getInstance().build("/app/WebNoTitleActivity").withString("Url", "https://ebook.school.example/index.html").navigation();
        WebNoTitleActivity activity = startRouted(WebNoTitleActivity.class);
        assertEquals("https://ebook.school.example/index.html", web(activity.mAgentWeb).getLastLoadedUrl());
        assertEquals(View.GONE, activity.binding.llTop.getVisibility());
        // With no history pushed, back closes the page straight away.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushHomeworkFromTheBridgeOpensSpokenPagesThatSwitchAndCloseOnBack() {
        WebAppActivity.launch(app, "https://learning.example/listen/index.html", true);
        WebAppActivity h5 = startRouted(WebAppActivity.class);
        ((WebAppActivity.MyJSInterface) web(h5.mAgentWeb).getJavascriptInterface("jslistener"))
                .pushHomework("https://spoken-teacher.example/sync.php?c=1", "https://spoken-teacher.example/list.php?c=1");

        // pushHomework starts SpokenWebActivity, which opens on the second URL it was given.
        SpokenWebActivity spoken = startRouted(SpokenWebActivity.class);
        ShadowWebView page = web(spoken.mAgentWeb);
        assertEquals("https://spoken-teacher.example/list.php?c=1", page.getLastLoadedUrl());
        assertEquals("口语练习", spoken.binding.tvTitle.getText().toString());

        page.performSuccessfulPageLoadClientCallbacks(); // later loads report their start to the page's client
        // Tapping the toggle loads the first URL; after the looper runs, the title and the button
        // text switch to the other pair.
        spoken.binding.tvNormalBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://spoken-teacher.example/sync.php?c=1", page.getLastLoadedUrl());
        assertEquals("布置作业", spoken.binding.tvTitle.getText().toString());
        assertEquals("检查作业", spoken.binding.tvNormalBtn.getText().toString());

        // Back closes the spoken page rather than stepping back to the list URL.
        spoken.onBackPressed();
        assertTrue(spoken.isFinishing());
    }

    @Test
    public void fullScreenAppAsksThePageOnBackInRoomsAndOpensThePickerForUploads() {
        // The hash route names a room, and in a room back is handed to the page instead of closing
        // the screen.
        WebAppActivity.launch(app, "https://learning.example/listen/index.html#/room?id=7", true);
        WebAppActivity activity = startRouted(WebAppActivity.class);
        ShadowWebView page = web(activity.mAgentWeb);
        assertEquals(View.GONE, activity.binding.llTop.getVisibility());

        activity.onBackPressed();
        // The activity asks the page by evaluating goBackCase() and stays open, leaving the
        // decision to the script.
        assertEquals("goBackCase()", page.getLastEvaluatedJavascript());
        assertFalse(activity.isFinishing());

        // A minimal params object: multiple selection, audio only, no capture, and createIntent
        // returns null, so the picker intent has to be built by the activity itself.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            public String[] getAcceptTypes() { return new String[]{"audio/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        List<Object> answers = new ArrayList<>();
        // answers::add serves as the ValueCallback; a true return means the activity took over the
        // request.
        assertTrue(page.getWebChromeClient().onShowFileChooser(activity.mAgentWeb.getWebCreator().getWebView(), answers::add, params));
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("audio/*", picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        // Cancelling the picker answers the page with no files, so its input can open again.
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // The callback is answered exactly once, with null.
        assertEquals(Collections.singletonList(null), answers);
    }

    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            seen.add(event);
        }
    }

    @Test
    public void bridgeGivesTheSessionAndPublishingRefreshesHomeAndCloses() {
        UserInfo user = new UserInfo();
        user.setPersonid("p-hn-7001");
        user.setUsessionid("sess-42");
        ObjectUtil.saveUserInfo(app, user);
        // The refresh makes BaseApplication hold the saved session id, which the bridge later
        // hands to the page.
        BaseApplication.refreshUserInfo();
        Events events = new Events();
        EventBus.getDefault().register(events);

        WebAppActivity.launch(app, "https://learning.example/ty-selfLearning-spa/index.html", false);
        WebAppActivity activity = startRouted(WebAppActivity.class);
        ShadowWebView page = web(activity.mAgentWeb);
        WebAppActivity.MyJSInterface bridge = (WebAppActivity.MyJSInterface) page.getJavascriptInterface("jslistener");
        // Launched with false, this page keeps the title bar visible, unlike the room page above.
        assertEquals(View.VISIBLE, activity.binding.llTop.getVisibility());
        page.performSuccessfulPageLoadClientCallbacks(); // later loads report their start to the page's client
        WebView webView = activity.mAgentWeb.getWebCreator().getWebView();
        // A second load on the same site; once the looper has run, the bridge still gives the
        // saved session id.
        webView.loadUrl("https://learning.example/ty-selfLearning-spa/task.html");
        ShadowLooper.idleMainLooper();
        assertEquals("sess-42", bridge.getUsessionid());
        // A link that leads the page to another site does not take the session along.
        webView.loadUrl("https://ads.example/landing.html");
        ShadowLooper.idleMainLooper();
        // After the page moves to another site the getter returns an empty string, not null.
        assertEquals("", bridge.getUsessionid());

        bridge.publishSuccess();
        // Unregistering before the assertions keeps a failure from leaving this subscriber on the
        // default bus for later tests.
        EventBus.getDefault().unregister(events);
        // publishSuccess both posts the refresh event for the home screen and closes the web page.
        assertTrue(events.seen.contains("event_refresh_main_data"));
        assertTrue(activity.isFinishing());
    }
}

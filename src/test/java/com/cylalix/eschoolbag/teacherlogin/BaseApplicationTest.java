/*
 * Checks how the app keeps a teacher's session alive after sign-in, driving it through broadcasts
 * to the application and reading back the stored and cached user records. Each test first builds a
 * signed-in user with LoginActivityTest.signedIn and then changes the record through save. It then
 * triggers one path: a ticket request that finds the session expired, a direct UID_VERIFY_FAIL
 * broadcast, a screen-on broadcast, a token sign-in, or a pushed session. Background sign-ins only
 * run once the main looper clock has moved past their delay, so the tests first deliver the
 * broadcast, then advance the clock, then poll until the stored record changes.
 */
package com.cylalix.eschoolbag.teacherlogin;

import static com.cylalix.eschoolbag.teacherlogin.LoginActivityTest.idleUntil;
import static com.cylalix.eschoolbag.teacherlogin.LoginActivityTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.LoginPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.MainPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.TicketMvpView;
import com.cylalix.eschoolbag.teacherlogin.presenter.TicketPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.TokenLoginPresenter;
import com.cylalix.eschoolbag.utils.ObjectUtil;
import com.zenbetro.filepicker.util.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Keeping the session alive: the app's background sign-in, started by other apps' broadcasts and
 * the screen coming on, against the school-cloud stand-in (whose edition licence refuses, so a
 * background sign-in ends after the new session is saved).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /**
     * One Robolectric application for the test, used to send broadcasts and read shadow state such
     * as sent broadcasts and started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedOut() {
        // Saving null clears the stored user, and refreshUserInfo reloads BaseApplication's cached
        // copy, so getUserInfo agrees with storage before each test.
        ObjectUtil.saveUserInfo(app, null);
        BaseApplication.refreshUserInfo();
    }

    private static void save(UserInfo user) {
        // Writes through BaseApplication.mBase and then refreshes, so the cached user the
        // background code reads is the edited one, not a stale copy.
        ObjectUtil.saveUserInfo(BaseApplication.mBase, user);
        BaseApplication.refreshUserInfo();
    }

    /** backgroundLogin waits two seconds before it signs in again. */
    private static void afterTheDelay() {
        // Idling with a duration moves the fake main-looper clock forward, running every task
        // posted with a delay of up to two seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void expiredSessionFoundByATicketRequestIsRenewedInTheBackground() throws Exception {
        UserInfo user = signedIn("t7001", "Teach@7001");
        // The stored record now carries a session id that the ticket request will send.
        user.setUsessionid("expired-session");
        save(user);
        TicketPresenter tickets = new TicketPresenter(app);
        // Both callbacks ignore the result; the test only watches the broadcast and the stored
        // record.
        tickets.attachView(new TicketMvpView() {
            @Override public void onGetTicketSuccess(String ticket) { }
            @Override public void onGetTicketError(String msg) { }
        });
        tickets.getTicket(user, false); // the cloud answers 301999, the presenter broadcasts UID_VERIFY_FAIL
        // The order matters: the broadcast must arrive first, because the delayed background
        // sign-in is only scheduled once it is handled.
        idleUntil(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        afterTheDelay();
        // Polls until a new session id has been saved over the stale one.
        idleUntil(() -> !"expired-session".equals(ObjectUtil.readUserInfo(app).getUsessionid()));

        assertEquals("com.cylalix.eschoolbag.teacherlogin.UID_VERIFY_FAIL", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertNotEquals("expired-session", ObjectUtil.readUserInfo(app).getUsessionid());
    }

    @Test
    public void passwordChangedElsewhereSignsOutAndOpensTheLoginScreen() throws Exception {
        UserInfo user = signedIn("t7001", "Teach@7001");
        // The cloud no longer accepts the stored password, so the background sign-in it triggers
        // fails.
        user.setPassword("changed-on-another-device");
        save(user);
        app.sendBroadcast(new Intent("com.cylalix.eschoolbag.teacherlogin.UID_VERIFY_FAIL"));
        // Delivers the broadcast so the receiver schedules the delayed sign-in before the clock is
        // advanced.
        ShadowLooper.idleMainLooper();
        afterTheDelay();
        // A failed background sign-in clears the cached user, which is the signal that the run has
        // finished.
        idleUntil(() -> BaseApplication.getUserInfo() == null);

        assertNull(ObjectUtil.readUserInfo(app));
        assertEquals("账号或密码输入错误", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(app).getNextStartedActivity();
        // After the failure the app opens LoginActivity and shows the wrong-credentials toast.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void screenOnRenewsATicketSignInThroughTheLoginToken() throws Exception {
        String session = signedIn("t7001", "Teach@7001").getUsessionid();
        // A one-element array so the anonymous listener can write the result. It stays null while
        // the request is pending, and the failure path stores "" so the wait below still ends.
        final String[] token = new String[1];
        new MainPresenter(app).getLoginTokenByUsessionId(new MainPresenter.OnGetLoginTokenListener() {
            @Override public void onGetLoginTokenSuccess(String t) { token[0] = t; }
            @Override public void onGetLoginTokenFail() { token[0] = ""; }
        });
        idleUntil(() -> token[0] != null);
        // Stores the token and platform 1 under the keys a ticket sign-in uses, so the screen-on
        // path signs in with the token rather than the password.
        PreferencesUtil.putString(app, "pref_login_token", token[0]); // as a ticket sign-in stores it
        PreferencesUtil.putInt(app, "pref_login_platform", 1);

        // A screen-on broadcast goes through the same delayed background renewal; success is seen
        // when the stored session id changes.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        afterTheDelay();
        idleUntil(() -> !session.equals(ObjectUtil.readUserInfo(app).getUsessionid()));
        assertNotEquals(session, ObjectUtil.readUserInfo(app).getUsessionid());
    }

    @Test
    public void tokenSignInThatGetsNoSessionTellsItsListener() throws Exception {
        UserInfo user = signedIn("t7001", "Teach@7001");
        PreferencesUtil.putString(app, "pref_login_token", "revoked-token");
        // Stays null until a callback runs; success writes "success" instead of a reason, so the
        // assertion catches an unexpected success.
        final String[] failure = new String[1];
        // No view is attached to this presenter; the listener passed in must still hear the outcome.
        new TokenLoginPresenter(app).loginByTokenSync(user, new LoginPresenter.ILoginListener() {
            @Override public void onLoginSuccess(UserInfo u, boolean manual, boolean save) { failure[0] = "success"; }
            @Override public void onLoginFailed(String reason, int type) { failure[0] = reason; }
        });
        idleUntil(() -> failure[0] != null);
        // A token the cloud does not accept gives no session, and the listener receives this
        // reason.
        assertEquals("获取usessionId失败", failure[0]);
    }

    @Test
    public void sessionPushedByAnotherAppIsKept() throws Exception {
        signedIn("t7001", "Teach@7001");
        // The REFRESH_UID broadcast carries the new session id in the "uid" extra. No delay is
        // involved, so one idle is enough.
        app.sendBroadcast(new Intent("com.cylalix.eschoolbag.teacherlogin.REFRESH_UID").putExtra("uid", "pushed-session"));
        ShadowLooper.idleMainLooper();

        // Both the cached user and the stored record must hold the pushed id.
        assertEquals("pushed-session", BaseApplication.getUserInfo().getUsessionid());
        assertEquals("pushed-session", ObjectUtil.readUserInfo(app).getUsessionid());
    }
}

package com.cylalix.eschoolbag.teacherlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.eschoolbag.teacherlogin.activity.DeviceAuthActivity;
import com.cylalix.eschoolbag.teacherlogin.dialog.DemoLoginDialog;
import com.cylalix.eschoolbag.teacherlogin.dialog.LoginErrorDialog;
import com.cylalix.eschoolbag.teacherlogin.dialog.PlatformChooseDialog;
import com.cylalix.eschoolbag.teacherlogin.dialog.SchoolChooseDialog;
import com.cylalix.eschoolbag.teacherlogin.fragment.ChoosePlatformFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoggedFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginNormalFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginShangHaiFragment;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.LoginPresenter;
import com.cylalix.eschoolbag.teacherlogin.presenter.TicketPresenter;
import com.cylalix.eschoolbag.teacherlogin.view.WheelView;
import com.cylalix.eschoolbag.utils.AccountHistory;
import com.cylalix.eschoolbag.utils.CommonUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;
import com.zenbetro.filepicker.util.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The login and account screen against the school-cloud stand-in. Its device check and edition
 * licence refuse everyone, so sign-ins end at the licence ("没有中学版平板授权"); what lies behind
 * them starts from a user saved the way the sign-in saves it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static final String NO_LICENCE = "没有中学版平板授权";
    /**
     * The Robolectric application, used for preferences, stored objects and shadow lookups of
     * broadcasts and started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The user database outlives a test (BaseApplication keeps it in a static map): start signed out. */
    @Before
    public void signedOut() {
        ObjectUtil.saveUserInfo(app, null);
        BaseApplication.refreshUserInfo();
        // Clears earlier toasts so awaitToast only returns a toast raised in this test.
        ShadowToast.reset();
    }

    /** Lets the main looper run the network callbacks until done holds, for up to five seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 50 rounds of idling plus a 100 ms sleep, about five seconds, stopping early once
        // done holds. A timeout does not throw, so callers assert the outcome themselves.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // One more idle after the loop runs whatever the last callback posted, for example a toast
        // shown right after the state the test waited for.
        ShadowLooper.idleMainLooper();
    }

    static String awaitToast() throws InterruptedException {
        // Returns the text of the first toast that appears. A test that already has a toast must
        // reset it first, or this returns the old text at once.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Signs in in the background as the session refresh does: the sign-in saves the user it parsed
     * before the licence refuses, and a background sign-in keeps it.
     */
    public static UserInfo signedIn(String account, String password) throws InterruptedException {
        // Both callbacks set done, so the wait ends whichever way the sign-in goes. The return
        // value is the cached user, which is null if nothing was saved.
        final boolean[] done = {false};
        new LoginPresenter(BaseApplication.mBase).login(account, password, null, false, false, false,
                new LoginPresenter.ILoginListener() {
                    @Override public void onLoginSuccess(UserInfo u, boolean manual, boolean save) { done[0] = true; }
                    @Override public void onLoginFailed(String reason, int type) { done[0] = true; }
                }, null, null);
        idleUntil(() -> done[0]);
        return BaseApplication.getUserInfo();
    }

    /** A fresh one-time ticket of the account, as a regional portal hands it over; leaves nobody signed in. */
    private String ticketOf(String account, String password) throws Exception {
        UserInfo user = signedIn(account, password);
        String[] ticket = new String[1];
        // Runs the blocking getTicketSync on its own thread, and join waits for it, so ticket[0]
        // is set before it is read.
        Thread t = new Thread(() -> ticket[0] = new TicketPresenter(app).getTicketSync(user, 0));
        t.start();
        t.join();
        // Clears the user the ticket was fetched with, so the regional sign-in under test starts
        // from no user.
        signedOut();
        return ticket[0];
    }

    private static LoginActivity open() {
        // setup() runs the activity through create, start and resume; the idle then runs posted
        // work such as the first fragment transaction.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment shown(LoginActivity activity) {
        // Whatever fragment currently sits in fragment_container, used to see which screen is
        // shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String title(LoginActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void show(LoginActivity activity, String route) {
        // ARouter's navigation returns a new fragment instance for the route. Idling afterwards
        // lets the replacement commit before the test reads the screen.
        activity.replaceFragment((Fragment) ARouter.getInstance().build(route).navigation());
        ShadowLooper.idleMainLooper();
    }

    /** Signs in on the form behind its device check and waits for a dialog of the given type. */
    private static Dialog loginUntilDialog(String account, String password, Class<?> type) throws InterruptedException {
        ((LoginNormalFragment) shown(open())).login(account, password);
        // Polls until the newest dialog has the wanted type. The assertion that follows fails
        // clearly if the wait timed out.
        idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()));
        assertTrue(type.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void choosePlatformLeadsToTheRegionalLoginAndBackWalksBack() {
        LoginActivity activity = open();
        assertTrue(shown(activity) instanceof LoginNormalFragment);
        assertEquals("登录", title(activity));

        show(activity, "/app/ChoosePlatformFragment"); // the tile asks the device check first, which refuses
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out the grid makes it create its child views; without this
        // getChildAt returns nothing to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 960, 300);
        assertEquals(5, grid.getAdapter().getItemCount());
        // Clicks the second tile, index 1, which matches the platform value 1 read back from
        // preferences below.
        grid.getChildAt(1).findViewById(R.id.item).performClick();
        activity.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, PreferencesUtil.getInt(app, "pref_login_platform"));
        assertTrue(shown(activity) instanceof LoginShangHaiFragment);
        assertEquals("上海登录", title(activity));
        // The regional fragment loads the portal page; only the path part of the URL is checked.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl().contains("/account/link/shanghai?"));
        // Back walks the fragment stack in reverse: the regional login, then the platform chooser,
        // then the normal form, and a final back finishes the activity.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof ChoosePlatformFragment);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof LoginNormalFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherAppAskingWhileSignedInGetsTheUserAtOnce() throws Exception {
        UserInfo user = signedIn("t7001", "Teach@7001");
        // With PARAM_FROM_TY_APP set and a user already saved, the activity does not show a form.
        // It finishes during setup and returns the user as result extras.
        Intent call = new Intent(app, LoginActivity.class).putExtra(LoginActivity.PARAM_FROM_TY_APP, true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, call).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        assertEquals("p-hn-7001", result.getString("userId"));
        assertEquals(user.getUsessionid(), result.getString("userSessionId"));
        assertEquals("长沙市第一中学", result.getString("schoolName"));
        assertEquals("Teach@7001", result.getString("password"));
        assertTrue(result.getString("userLogo2").endsWith("/p-hn-7001/2.png"));
        assertTrue(result.getBoolean("isOpen7"));
    }

    @Test
    public void loginButtonAsksTheDeviceCheckWhichRefuses() throws Exception {
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_account)).setText("t7001");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("Teach@7001");
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals("设备未授权", awaitToast());
        assertEquals(DeviceAuthActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(BaseApplication.getUserInfo());
    }

    @Test
    public void finishedLoginIsBroadcastAndReturnedToTheCaller() throws Exception {
        UserInfo user = signedIn("t7001", "Teach@7001");
        LoginActivity activity = open();
        List<Intent> heardWithoutPermission = new ArrayList<>();
        // This receiver is registered with no permission. The assertion below requires that it
        // hears nothing, while the shadow still records the broadcast as sent.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heardWithoutPermission.add(intent);
            }
        }, new IntentFilter(Actions.ACTION_LOGIN));
        activity.loginSuccess(user, true, true); // what the form does once the licence is granted

        ShadowLooper.idleMainLooper();
        assertTrue("the password reached an app without the permission", heardWithoutPermission.isEmpty());
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.cylalix.eschoolbag.teacherlogin.login", broadcast.getAction());
        assertEquals("p-hn-7001", broadcast.getStringExtra("userId"));
        // The activity is not finished straight after the broadcast; it finishes once the looper
        // clock moves on by 500 ms, and only then is the result set.
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(user.getUsessionid(), shadowOf(activity).getResultIntent().getStringExtra("userSessionId"));
    }

    @Test
    public void rememberedAccountsFillThePasswordAndCanBeForgotten() {
        AccountHistory history = new AccountHistory();
        history.save(app, "t7001", "Teach@7001");
        history.save(app, "t7002", "Teach@7002");
        LoginActivity activity = open();
        EditText account = activity.findViewById(R.id.et_account);
        EditText password = activity.findViewById(R.id.et_pwd);
        // The most recently saved account fills the form, together with its password.
        assertEquals("t7002", account.getText().toString());
        assertEquals("Teach@7002", password.getText().toString());

        activity.findViewById(R.id.login_arrow).performClick();
        // Moves the clock 200 ms so the dropdown popup shown after the arrow click is open.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView rows = popup.getContentView().findViewById(R.id.poplist);
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 400);
        // Rows are listed newest first, so t7002 is at index 0 and t7001 at index 1. Picking a row
        // fills both fields.
        assertEquals("t7001", rows.getAdapter().getItem(1));
        shadowOf(rows).performItemClick(1);
        assertEquals("t7001", account.getText().toString());
        assertEquals("Teach@7001", password.getText().toString());

        rows.getChildAt(0).findViewById(R.id.move).performClick(); // forget t7002
        assertEquals(1, rows.getAdapter().getCount());
        // After the row is forgotten, the stored history gives an empty password for that account.
        assertEquals("", ((AccountHistory) ObjectUtil.readObject(app, "acc.history")).getPassword("t7002"));
    }

    @Test
    public void seventhTryAfterSixWrongPasswordsIsLockedOut() throws Exception {
        PreferencesUtil.putInt(app, "pref_login_error_count", 6);
        // Six recorded errors stamped with the current server time count as recent.
        PreferencesUtil.putLong(app, "pref_login_last_stamp", CommonUtil.getServerTimeMillis());
        LoginNormalFragment form = (LoginNormalFragment) shown(open());

        form.login("t7001", "Teach@7001");
        // The seventh try is refused at once with the error dialog, and a lock stamp is written.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginErrorDialog);
        assertTrue(PreferencesUtil.getLong(app, "pref_login_error_lock_stamp") > 0);
        // Resetting dialogs proves that the next attempt opens a new error dialog instead of
        // finding the old one.
        ShadowDialog.reset();
        form.login("t7001", "Teach@7001"); // still locked: no sign-in is sent
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginErrorDialog);
    }

    @Test
    public void accountOnTwoPlatformsChoosesOneAndSignsInThere() throws Exception {
        Dialog choose = loginUntilDialog("t8001", "Teach@8001", PlatformChooseDialog.class);
        assertEquals("存在多平台信息", ShadowToast.getTextOfLatestToast());
        // The platform-choice toast is still the latest, so it must be cleared before awaitToast
        // waits for the licence toast.
        ShadowToast.reset();
        choose.findViewById(R.id.confirm).performClick();
        assertEquals(NO_LICENCE, awaitToast());
    }

    @Test
    public void teacherOfTwoSchoolsChoosesOneAndSignsInThere() throws Exception {
        Dialog choose = loginUntilDialog("t7002", "Teach@7002", SchoolChooseDialog.class);
        WheelView wheel = choose.findViewById(R.id.wheelview);
        // Scrolls the wheel down a third of its height before confirming.
        wheel.scrollTo(0, wheel.getHeight() / 3);
        choose.findViewById(R.id.confirm).performClick(); // switch school, clear the login cache, sign in again
        assertEquals(NO_LICENCE, awaitToast());
    }

    @Test
    public void demoSchoolAccountIsOfferedTheDemoAccount() throws Exception {
        Dialog offer = loginUntilDialog("demo01", "Demo@2024", DemoLoginDialog.class);
        offer.findViewById(R.id.btn_demo).performClick(); // fetch the demo account, then sign in with it
        assertEquals(NO_LICENCE, awaitToast());
    }

    /** The portal's redirect carries a ticket (or a DingTalk code): the fragment signs in with it. */
    private void regionalLogin(String route, String redirect) throws Exception {
        LoginActivity activity = open();
        show(activity, route);
        WebView page = activity.findViewById(R.id.webview);
        // Calls the page's WebViewClient directly with the portal's redirect URL, as if the page
        // had navigated there. The fragment takes the ticket or code from that URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect);
        assertEquals(NO_LICENCE, awaitToast());
    }

    @Test
    public void shanghaiTicketSignsIn() throws Exception {
        // A ticket is one-time, so each regional test fetches a fresh one.
        regionalLogin("/app/LoginShangHaiFragment", "https://www.eduportal.example/?ticket=" + ticketOf("t7001", "Teach@7001"));
    }

    @Test
    public void baoshanDingTalkCodeSignsIn() throws Exception {
        regionalLogin("/app/LoginSHBaoshanFragment", "https://www.eduportal.example/?authCode=3b9f1c2d4e5a6b7c8d9e0f1a2b3c4d5e&state=dddd");
    }

    @Test
    public void anhuiTicketSignsIn() throws Exception {
        regionalLogin("/app/LoginAnhuiFragment", "https://www.jxzs.eduportal.example/?ticket=" + ticketOf("t6001", "Teach@6001") + "&platformCode=330000");
    }

    @Test
    public void songjiangTicketSignsIn() throws Exception {
        regionalLogin("/app/LoginSongjiangFragment", "https://www.eduportal.example/login?ticket=" + ticketOf("t7001", "Teach@7001")
                + "&loginPlatformCode=430000&platformCode=430000");
    }

    @Test
    public void accountPageShowsTheUserAndLogsOut() throws Exception {
        UserInfo user = signedIn("t7002", "Teach@7002"); // the school it acts in depends on earlier switches
        LoginActivity activity = open();
        // With a user saved, the activity opens on the account page instead of the form.
        assertTrue(shown(activity) instanceof LoggedFragment);
        assertEquals("账号信息", title(activity));
        assertEquals("李明", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_school)).getText().toString().startsWith("长沙市"));
        assertEquals(user.getCurClassInfo().getClassName(), ((TextView) activity.findViewById(R.id.tv_class)).getText().toString());
        // The school-switch icon is visible because this account belongs to two schools.
        assertTrue(activity.findViewById(R.id.iv_school_chage).isShown()); // two schools

        // Logout clears the stored user, sends the logout broadcast and puts the normal form back.
        activity.findViewById(R.id.btn_logout).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(ObjectUtil.readUserInfo(app));
        assertEquals("com.cylalix.eschoolbag.teacherlogin.logout", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(shown(activity) instanceof LoginNormalFragment);
    }

    @Test
    public void switchingSchoolOnTheAccountPageAsksThatSchoolsLicence() throws Exception {
        String school = signedIn("t7002", "Teach@7002").getOrgaid();
        LoginActivity activity = open();
        activity.findViewById(R.id.ll_school).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        WheelView wheel = choose.findViewById(R.id.wheelview);
        wheel.scrollTo(0, wheel.getHeight() / 3);
        choose.findViewById(R.id.confirm).performClick();

        // The licence for the chosen school is refused, so the switch is abandoned and the user
        // keeps the school it had before.
        assertEquals("没有中学版平板授权，无法切换到该学校", awaitToast());
        assertEquals(school, BaseApplication.getUserInfo().getOrgaid());
    }

    @Test
    public void classGroupPageOpensWithTheUsersCodes() throws Exception {
        signedIn("t7001", "Teach@7001");
        // The class-group entry opens WebActivity with a URL built from the signed-in user's ids,
        // names and platform codes.
        open().findViewById(R.id.layout_class_setting).performClick();

        Intent web = shadowOf(app).getNextStartedActivity();
        assertTrue(web.getComponent().getClassName().endsWith(".WebActivity"));
        assertEquals("https://jxzs-comment.eduportal.example/GroupManage/zu.html?platformCode=430000&loginPlatformCode=430000"
                + "&userId=p-hn-7001&userName=t7001&userRealName=王芳&orgId=sch-hn-001&authPlatformCode=430000", web.getStringExtra("Url"));
    }
}

package com.cylalix.eschoolbag.teacherlogin.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.utils.ObjectUtilTest;
import com.zenbetro.filepicker.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Password sign-in against the school cloud: the RSA-wrapped request, the password check, the edition licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ObjectUtilTest.App.class)
public class LoginPresenterTest {

    /** Signs in by hand and waits for the outcome: {message, type} of a failure, or the user's name. */
    private static Object[] login(String account, String password) throws InterruptedException {
        final Object[] outcome = new Object[2];
        new LoginPresenter(RuntimeEnvironment.getApplication()).login(account, password, null, true, false, false,
                new LoginPresenter.ILoginListener() {
                    @Override
                    public void onLoginSuccess(UserInfo userInfo, boolean isManualLogin, boolean saveAccount) {
                        outcome[0] = userInfo.getName();
                        outcome[1] = -100;
                    }

                    @Override
                    public void onLoginFailed(String failReason, int errorType) {
                        outcome[0] = failReason;
                        outcome[1] = errorType;
                    }
                }, null, null);
        for (long end = System.currentTimeMillis() + 30_000; outcome[1] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void wrongPasswordIsRefusedAndCounted() throws Exception {
        Object[] outcome = login("t7001", "not-the-password");
        assertEquals(LoginPresenter.LOGIN_FAIL_ACCOUNT_ERROR, outcome[1]);
        assertTrue(((String) outcome[0]).contains("账号或密码输入错误"));
        assertEquals(1, PreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "pref_login_error_count"));
    }

    @Test
    public void rightPasswordReachesTheEditionLicenceWhichRefuses() throws Exception {
        Object[] outcome = login("t7001", "Teach@7001");
        // the cloud opened the request and accepted the password; the 7.0 user lookups went
        // through; the edition licence ("30002") is granted to nobody, so the sign-in ends there
        assertEquals(LoginPresenter.LOGIN_FAIL_NO_JXZS_AUTH, outcome[1]);
        assertNull(BaseApplication.getUserInfo()); // a failed manual sign-in leaves nobody signed in
        assertEquals(0, PreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "pref_login_error_count"));
    }

    @Test
    public void teacherSignedInUnderAnotherIdentityIsSwitchedToTheTeacherOne() throws Exception {
        // t7003 acts as a parent at one school and teaches at another: the presenter switches the
        // session's school, clears the login cache and signs in again, now as a teacher (else type 8)
        assertEquals(LoginPresenter.LOGIN_FAIL_NO_JXZS_AUTH, login("t7003", "Teach@7003")[1]);
    }
}

/*
 * Signs in through LoginActivityTest.signedIn, opens ScanLoginActivity with a code and its type,
 * presses confirm and waits for the toast that reports the outcome. confirm ties these steps
 * together and each test compares the toast text: both code types succeed, and an empty code gets
 * the failure text ending with the server's result code.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.LoginActivityTest;
import com.cylalix.eschoolbag.teacherlogin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Confirming a scanned code: a ticket of the signed-in teacher goes, encrypted, to the assistant gateway. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginActivityTest {

    /**
     * Up to 50 passes of idling the main looper 100 ms apart, about five seconds; it stops as soon
     * as done holds and returns quietly on time-out.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    /** Signs in as t7001, confirms the code of the given type and returns the toast that follows. */
    private static String confirm(String token, int type) throws Exception {
        // A background sign-in saves the user before the edition licence refuses.
        LoginActivityTest.signedIn("t7001", "Teach@7001");
        // Resetting here makes sure the toast found later comes from the confirm and not from the
        // sign-in.
        ShadowToast.reset();
        // The code goes in the qrcode extra and its kind in the type extra, the same extras
        // ScanActivity puts on its intent.
        Intent intent = new Intent(BaseApplication.mBase, ScanLoginActivity.class).putExtra("qrcode", token).putExtra("type", type);
        ScanLoginActivity activity = Robolectric.buildActivity(ScanLoginActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_confirm).performClick();
        // The answer arrives off the main thread, so the loop keeps running the looper until some
        // toast has been posted.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // One more second of looper time lets delayed work after the toast run, such as finishing
        // the activity on success.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Only success has to close the screen; a failure toast leaves it open, so the finishing
        // check depends on the text.
        if ("登录成功".equals(ShadowToast.getTextOfLatestToast())) {
            assertTrue(activity.isFinishing());
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void interactiveClassCodeSignsInWithTheDaysSharedKey() throws Exception {
        assertEquals("登录成功", confirm("room_ab12cd", ScanLoginActivity.FLAG_HUDONGCLASS));
    }

    @Test
    public void teachingAssistantCodeSignsInWithThePlatformsAppId() throws Exception {
        assertEquals("登录成功", confirm("t-42", ScanLoginActivity.FLAG_EDUCATION_ASSISTANT));
    }

    @Test
    public void refusedCodeEndsTheWaitWithTheServersResult() throws Exception {
        // An empty token is refused, and the toast ends with the result code the server returned.
        assertEquals("登录失败:100001", confirm("", ScanLoginActivity.FLAG_EDUCATION_ASSISTANT));
    }
}

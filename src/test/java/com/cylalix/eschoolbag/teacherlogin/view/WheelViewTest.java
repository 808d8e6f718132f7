/*
 * Opens PlatformChooseDialog for a user whose multi-platform result lists three platforms, then
 * scrolls its WheelView near the third row. It checks that confirm hands the listener a user
 * carrying that platform's code and the original account.
 */
package com.cylalix.eschoolbag.teacherlogin.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.dialog.PlatformChooseDialog;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PlatformChooseDialog's confirm relogins with the platform the wheel was scrolled to. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void confirmUsesThePlatformScrolledTo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = new UserInfo();
        user.setAccount("t01");
        user.setPassword("pw");
        user.setMutiPlatformResult("{\"data\":[{\"platformName\":\"A\",\"platformCode\":\"a\"},"
                + "{\"platformName\":\"B\",\"platformCode\":\"b\"},{\"platformName\":\"C\",\"platformCode\":\"c\"}]}");
        // A one-slot array lets the anonymous listener hand the relogin user back to the test.
        final UserInfo[] chosen = new UserInfo[1];
        PlatformChooseDialog dialog = new PlatformChooseDialog(activity, user,
                new PlatformChooseDialog.OnPlantformChooseListener() {
                    @Override public void cancel() { }
                    @Override public void relogin(UserInfo userInfo) { chosen[0] = userInfo; }
                });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        WheelView wheel = dialog.findViewById(R.id.wheelview);
        // The wheel's height is taken as three rows: with a height of 300, a row is 100 and the
        // scroll goes to 200 - 25 = 175, which is 1.75 rows and settles on index 2.
        int row = wheel.getHeight() / 3;
        // A bit short of the third entry still settles on it: the nearest row wins.
        wheel.scrollTo(0, 2 * row - row / 4);
        assertEquals(2, wheel.getSeletedIndex());
        dialog.findViewById(R.id.confirm).performClick();

        // Index 2 is the third JSON entry, so the code is c, and the account set before showing is
        // carried over.
        assertEquals("c", chosen[0].getLoginPlatformCode());
        assertEquals("t01", chosen[0].getAccount());
    }
}

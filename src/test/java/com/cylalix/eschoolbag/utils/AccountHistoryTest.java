package com.cylalix.eschoolbag.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Remembered passwords of the login screen: the Base64 prefix is taken off once, plain entries stay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountHistoryTest {

    @Test
    public void passwordWhoseBase64HoldsThePrefixComesBackWhole() {
        Application app = RuntimeEnvironment.getApplication();
        // This password's Base64 is "IMacchty1IAg": it holds the prefix "acchty1" itself.
        String tricky = " \u019cr\u001br\u0500 ";
        AccountHistory history = new AccountHistory();
        history.save(app, "t1002", tricky);
        assertEquals(tricky, history.getPassword("t1002"));

        // An entry stored without the prefix is taken as plain text.
        history.getPwdMap().put("t1003", "plain");
        assertEquals("plain", history.getPassword("t1003"));
    }
}

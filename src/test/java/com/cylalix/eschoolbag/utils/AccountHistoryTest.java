package com.cylalix.eschoolbag.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Remembered accounts of the login screen: saved, read back from "acc.history", passwords restored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountHistoryTest {

    @Test
    public void rememberedPasswordsComeBackFromTheSavedFile() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(ObjectUtil.readObject(app, AccountHistory.key));
        // This password's Base64 is "IMacchty1IAg": it holds the prefix "acchty1" itself.
        String tricky = " \u019cr\u001br\u0500 ";
        AccountHistory history = new AccountHistory();
        history.save(app, "t1001", "pw-1");
        history.save(app, "t1002", tricky);
        assertFalse(history.getPwdMap().get("t1001").contains("pw-1"));

        AccountHistory read = (AccountHistory) ObjectUtil.readObject(app, AccountHistory.key);
        assertEquals("t1002", read.read());
        assertEquals("pw-1", read.getPassword("t1001"));
        assertEquals(tricky, read.getPassword("t1002"));

        // An entry stored without the prefix is taken as plain text.
        read.getPwdMap().put("t1003", "plain");
        assertEquals("plain", read.getPassword("t1003"));

        assertTrue(read.remove(app, "t1001"));
        AccountHistory again = (AccountHistory) ObjectUtil.readObject(app, AccountHistory.key);
        assertEquals("", again.getPassword("t1001"));
        assertEquals(1, again.getAccount().size());
    }
}

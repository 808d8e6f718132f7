/*
 * Reads the app's content provider through a ContentResolver the way another app would, using the
 * authority the manifest declares. One test saves a user record directly and checks the "user/1"
 * row, returned in the caller's own column order. It also checks that unknown columns throw, that
 * a query naming no columns gives no cursor, and that after sign-out there is no row at all. The
 * other test changes two settings through their utility classes and reads each settings path back
 * as one JSON string in its "value" column.
 */
package com.cylalix.eschoolbag.teacherlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.setting.AppraiseSettingUtils;
import com.cylalix.eschoolbag.teacherlogin.setting.BoardSettingsUtils;
import com.cylalix.eschoolbag.utils.ObjectUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What another app reads through the provider the manifest declares, with a ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class UserProviderTest {

    /**
     * The provider authority; each test appends a path such as "user/1", "setting" or
     * "setting_appraise".
     */
    private static final Uri BASE = Uri.parse("content://com.cylalix.eschoolbag.teacherlogin.provider");
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Reads the first row and returns each column as a string by position, in the order asked. The
     * cursor is closed afterwards; a null cursor makes moveToFirst throw a NullPointerException.
     */
    private String[] row(String path, String... columns) {
        try (Cursor c = resolver.query(Uri.withAppendedPath(BASE, path), columns, null, null, null)) {
            c.moveToFirst();
            String[] values = new String[columns.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = c.getString(i);
            }
            return values;
        }
    }

    @Test
    public void signedInTeacherIsOneRowInTheCallersColumns() {
        // Saved the way a finished login saves it; a 6.0 account (msconfig digit 19 is 0).
        UserInfo user = new Gson().fromJson("{personid:p1,usessionid:u1,name:'王芳',account:t7001,userType:'1',"
                + "msconfig:'00000000000000000000',orgaIdentityList:['3'],userlogolist:[{logotype:'2',logourl:'https://x/2.png'}]}", UserInfo.class);
        // Saves the record and refreshes the cached copy so the provider serves this user.
        ObjectUtil.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        BaseApplication.refreshUserInfo();

        String[] values = row("user/1", "usessionid", "name", "userLogo2", "isOrgAdmin", "isOpen7", "status");
        // Values come back in the requested order, with the flag columns as 1 or 0.
        assertEquals("[u1, 王芳, https://x/2.png, 1, 1, 0]", java.util.Arrays.toString(values));
        // Asking for columns the provider does not offer ends in a RuntimeException from the
        // query.
        assertThrows(RuntimeException.class, () -> row("user", "personid", "nickname"));
        assertNull(resolver.query(Uri.withAppendedPath(BASE, "user"), null, null, null, null)); // no columns named: no cursor

        // Signed out (the way logout clears the record): no row at all.
        ObjectUtil.saveUserInfo(RuntimeEnvironment.getApplication(), null);
        // After the record is cleared, the query returns no cursor even when a column is named.
        assertNull(resolver.query(Uri.withAppendedPath(BASE, "user"), new String[]{"personid"}, null, null, null));
    }

    @Test
    public void settingsAreOneJsonValueWithTheLatestChoices() {
        // Changes one setting in each group so the JSON read below must show the latest choices.
        BoardSettingsUtils.setWriteMode(BoardSettingsUtils.WRITE_MODE_PEN);
        AppraiseSettingUtils.setSortType(AppraiseSettingUtils.TYPE_SORT_TOTAL);

        // The "setting" row's single "value" column holds the whole board settings object as JSON.
        JsonObject board = new Gson().fromJson(row("setting", "value")[0], JsonObject.class);
        assertEquals(1, board.get("writeMode").getAsInt());
        assertEquals(true, board.get("isDoubleFinger").getAsBoolean());
        // Twelve keys in all, so no setting is missing and none extra appears.
        assertEquals(12, board.size());
        JsonObject appraise = new Gson().fromJson(row("setting_appraise", "value")[0], JsonObject.class);
        // The total-score sort type is stored as 2, next to the isShow flag.
        assertEquals(2, appraise.get("sortType").getAsInt());
        assertEquals(true, appraise.get("isShow").getAsBoolean());
    }
}

/*
 * Opens SettingActivity through its ARouter route and checks what its rows, the homework-type
 * choice and the three embedded panels write to storage or broadcast. open replays the route,
 * takes the intent the navigation started from the shadow application, and builds the activity
 * from it, so route extras such as AppUpdateTag reach the screen. Stored values are read back
 * through the setting utility classes, and lastBroadcast returns the most recent announcement
 * sent. Further tests cover the About screen's version text and closing from the title bar.
 */
package com.cylalix.eschoolbag.teacherlogin.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.appdownload.DownloadActivity;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.utils.ObjectUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.List;

/** Settings opened by its route: the rows, the homework type, the three embedded panels, and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The same application instance on which the shadows record started activities and sent
     * broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Navigation only records the started intent; the activity is then built and set up from that
     * intent by hand.
     */
    private SettingActivity open(boolean updateTag) {
        ARouter.getInstance().build("/app/SettingActivity").withBoolean("AppUpdateTag", updateTag).navigation();
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * Returns the newest broadcast sent in this test's application; each check is made just after
     * the click that should have sent it.
     */
    private Intent lastBroadcast() {
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void updateBadgeShowsUntilTheDownloadCentreIsOpened() {
        SettingActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.binding.tvUpdate.getVisibility());

        // The badge is hidden by the same click that opens the download centre.
        activity.binding.layoutApp.performClick();
        assertEquals(DownloadActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.binding.tvUpdate.getVisibility());
    }

    @Test
    public void downloadFolderRowOpensTheFilePickerForTheOpenFileResult() {
        SettingActivity activity = open(false);
        activity.binding.layoutDownloadPath.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The file picker is started for a result with request code 3000, which is what the
        // activity will receive back.
        assertEquals(3000, picker.requestCode);
    }

    @Test
    public void homeworkTypeFollowsTheUsersAuthCodes() {
        UserInfo user = new UserInfo();
        user.setPersonid("p-hn-7001");
        // Only the code "30302" is granted. Opening settings must then replace the stored
        // personalized type with the book type, and hide the rows the user holds no code for.
        user.setAuthList(Collections.singletonList("30302"));
        ObjectUtil.saveUserInfo(app, user);
        BaseApplication.refreshUserInfo();
        HomeworkSettingUtils.setHomeworkType(HomeworkSettingUtils.TYPE_PERSONALIZED);

        SettingActivity activity = open(false);
        assertEquals(HomeworkSettingUtils.TYPE_BOOK, HomeworkSettingUtils.getHomeworkType());
        assertTrue(activity.binding.tvHomeworkBook.isSelected());
        assertEquals(View.VISIBLE, activity.binding.layoutHomeworkPractice.getVisibility());
        assertEquals(View.GONE, activity.binding.layoutHomeworkPersonalized.getVisibility());
        assertEquals(View.GONE, activity.binding.layoutHomeworkIntelligentHierarchical.getVisibility());

        // Choosing practice stores the new type and moves the selected state from the book row to
        // the practice row.
        activity.binding.layoutHomeworkPractice.performClick();
        assertEquals(HomeworkSettingUtils.TYPE_PRACTICE, HomeworkSettingUtils.getHomeworkType());
        assertTrue(activity.binding.tvHomeworkPractice.isSelected());
        assertFalse(activity.binding.tvHomeworkBook.isSelected());
    }

    @Test
    public void boardPanelStoresSaveTimeBackgroundWriteModeAndTouchOptions() {
        SettingActivity activity = open(false);
        activity.findViewById(R.id.tv_five_min).performClick();
        activity.findViewById(R.id.characters_green_tv).performClick();
        // One option from each group is chosen in the board panel before reading back; each
        // checkbox click toggles its stored value.
        activity.findViewById(R.id.tv_pen).performClick();
        ((CheckBox) activity.findViewById(R.id.checbox_double_finger)).performClick();
        ((CheckBox) activity.findViewById(R.id.checbox_cursor)).performClick();

        // The five-minute option is stored as 5, and its tick icon becomes visible.
        assertEquals(5, BoardSettingsUtils.getBoardAutoSaveTime());
        assertEquals(BoardSettingsUtils.BOARD_BGCOLOR_GREEN, BoardSettingsUtils.getBoardBackgroundColor());
        assertEquals(BoardSettingsUtils.WRITE_MODE_PEN, BoardSettingsUtils.getWriteMode());
        // After one click the double-finger option reads false and the cursor option reads true,
        // so each was stored with the opposite value before.
        assertFalse(BoardSettingsUtils.getDoublefingerEnable());
        assertTrue(BoardSettingsUtils.getCursorEnable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_five_min).getVisibility());
    }

    @Test
    public void projectionPanelStoresAndAnnouncesEachSwitch() {
        SettingActivity activity = open(false);
        // The auto-join click stores false and at once broadcasts the new state; the default of
        // true makes the extra check meaningful.
        activity.findViewById(R.id.checbox_auto_join).performClick();
        assertFalse(BoardSettingsUtils.getAutoJoin());
        assertEquals("com.cylalix.eschoolbag.teacherlogin.RECEIVER_AUTO_JOIN_MSG", lastBroadcast().getAction());
        assertFalse(lastBroadcast().getBooleanExtra("State", true));

        activity.findViewById(R.id.checbox_control).performClick();
        assertTrue(BoardSettingsUtils.getControlEnable());
        assertEquals("com.cylalix.eschoolbag.teacherlogin.RECEIVER_CONTROL_ENABLE", lastBroadcast().getAction());
        assertTrue(lastBroadcast().getBooleanExtra("Enable", false));

        activity.findViewById(R.id.tv_video_size_3).performClick();
        // The third video-size option is stored as 2.
        assertEquals(2, BoardSettingsUtils.getVideoSize());
    }

    @Test
    public void appraisePanelStoresChoicesAndAnnouncesTheChange() {
        SettingActivity activity = open(false);
        activity.findViewById(R.id.checbox_show).performClick();
        activity.findViewById(R.id.layout_group_list).performClick();
        // Each click stores its choice; only the last broadcast, the appraise-changed action, is
        // checked.
        activity.findViewById(R.id.layout_sort_total).performClick();

        assertFalse(AppraiseSettingUtils.getAppraiseShow());
        assertEquals(AppraiseSettingUtils.TYPE_LIST_GROUP, AppraiseSettingUtils.getListType());
        assertEquals(AppraiseSettingUtils.TYPE_SORT_TOTAL, AppraiseSettingUtils.getSortType());
        assertEquals("com.cylalix.eschoolbag.teacherlogin.ACTION_SETTING_APPRAISE_CHANGED", lastBroadcast().getAction());
        assertTrue(activity.findViewById(R.id.tv_sort_total).isSelected());
    }

    @Test
    public void aboutRowShowsTheInstalledVersion() {
        SettingActivity activity = open(false);
        activity.binding.aboutLyt.performClick();
        Intent about = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The version text is a fixed string compared with what the About screen shows.
        assertEquals("版本V2.1.7.251124", page.binding.versionTv.getText().toString());
    }

    @Test
    public void titleBarBackClosesTheScreen() {
        SettingActivity activity = open(false);
        activity.findViewById(R.id.layout_back).performClick();
        // Back only finishes the activity; isFinishing shows it has been asked to close.
        assertTrue(activity.isFinishing());
    }
}

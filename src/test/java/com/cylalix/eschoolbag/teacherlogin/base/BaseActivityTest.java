/*
 * Builds MainActivity, which asks for storage and phone-state permissions at setup, and feeds
 * denials back through onRequestPermissionsResult. rationale sets what
 * shouldShowRequestPermissionRationale answers for both permissions, and that decides the path:
 * true leads to a fresh request, false to a dialog that opens the app's settings page. The second
 * test then grants the permissions and pauses and resumes the activity to check that the dialog
 * closes.
 */
package com.cylalix.eschoolbag.teacherlogin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;

/** Every screen asks for storage and phone state; a plain denial asks again, a permanent one offers the settings page. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The order matters: requests are compared as lists in exactly this order.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    /**
     * Sets the same rationale answer for both permissions on the package manager's shadow.
     */
    private static void rationale(MainActivity activity, boolean show) {
        ShadowApplicationPackageManager pm = (ShadowApplicationPackageManager) shadowOf(activity.getPackageManager());
        for (String p : PERMS) {
            pm.setShouldShowRequestPermissionRationale(p, show);
        }
    }

    @Test
    public void plainDenialAsksAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMS), Arrays.asList(first.requestedPermissions));

        rationale(activity, true);
        // The callback is called directly with the first request's code and both permissions
        // denied, as the system would after a refusal.
        activity.onRequestPermissionsResult(first.requestCode, PERMS, DENIED);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A different request object is what shows the activity asked again, not just that the old
        // request is still the last one.
        assertNotSame(first, again);
        assertEquals(Arrays.asList(PERMS), Arrays.asList(again.requestedPermissions));
        // A plain denial brings up no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void permanentDenialOffersSettingsUntilGranted() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();

        rationale(activity, false);
        activity.onRequestPermissionsResult(first.requestCode, PERMS, DENIED);
        // The last request is still the first one, so a permanent denial asks nothing new.
        assertEquals(first, shadowOf(activity).getLastRequestedPermission());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog message names the permissions that are missing.
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString().contains("存储空间、电话"));
        TextView change = dialog.findViewById(R.id.btn_right);
        assertEquals("去修改", change.getText().toString());

        change.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opens on this app's own details through a package URI.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());

        shadowOf(activity.getApplication()).grantPermissions(PERMS);
        // Pausing and resuming makes the activity check again; with the permissions now granted
        // the dialog is dismissed.
        controller.pause().resume();
        assertFalse(dialog.isShowing());
    }
}

/*
 * Renders text as QR codes with ZXing and feeds the bitmaps to the ScanView of a ScanActivity as
 * if they were camera frames, then checks which activity was started. Only the code with the
 * assistant prefix leads to ScanLoginActivity, carrying the text after the prefix and type 1; the
 * URL-shaped code starts nothing.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zbar.core.ScanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Scan-code login: a code the camera sees becomes a login on ScanLoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    private static Bitmap qr(String text) throws Exception {
        // The encoder is asked for a 240 by 240 matrix, so every index the copy loop reads lies
        // inside it.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Set bits become black and the rest white, giving the decoder a plain two-colour
                // frame.
                frame.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }

    @Test
    public void assistantCodeOpensScanLoginAndOtherCodesDoNot() throws Exception {
        // Camera permission is granted before the activity is built, so setup runs with camera
        // access already in place.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ScanView scanner = activity.findViewById(R.id.scanner_view);

        // onPreviewFrame returns true for both frames, so the difference between the codes shows
        // only in what gets started.
        assertTrue(scanner.onPreviewFrame(qr("https://example/login?1?abc")));
        assertNull(shadow.getNextStartedActivity());

        assertTrue(scanner.onPreviewFrame(qr("TyEduTeachingAssistant:t-42")));
        Intent login = shadow.getNextStartedActivity();
        assertEquals(ScanLoginActivity.class.getName(), login.getComponent().getClassName());
        // Only the part after the prefix and its colon is passed on: "TyEduTeachingAssistant:t-42"
        // gives "t-42".
        assertEquals("t-42", login.getStringExtra("qrcode"));
        assertEquals(1, login.getIntExtra("type", -1));
        // After handing the code over, the scanner screen finishes itself.
        assertTrue(activity.isFinishing());
    }
}

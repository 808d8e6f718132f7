/*
 * Starts the app the way a device launcher would, under Robolectric with native graphics and a 960
 * by 540 landscape mdpi screen. It finds the launcher activity by resolving a MAIN/LAUNCHER intent
 * in the app's own package and loads that class by name. It then starts the activity, lets the
 * main looper run for about two seconds, and lays the window out at the full screen size. Finally
 * it prints every visible non-empty text and draws the window into a PNG file.
 */
package com.cylalix.eschoolbag.teacherlogin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start: boots the app as the tablet does. Robolectric creates the manifest's
 * Application; the launcher activity is the one that answers the manifest's MAIN/LAUNCHER intent.
 * Prints the texts the screen shows and writes target/start.png. The school-cloud stand-in is
 * started by the surefire run listener before this runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // setPackage limits the query to this app's activities, so only its manifest entry can
        // answer.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match; with no launcher activity declared, get(0) throws.
        String name = found.get(0).activityInfo.name;
        System.out.println("Launcher: " + name);
        // Names the class explicitly so the intent given to buildActivity matches the activity
        // being built.
        launcher.setClassName(app, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Twenty rounds of idling with 100 ms sleeps give startup callbacks, including network
        // replies, about two seconds to arrive before the screen is captured.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // Exactly 960 by 540 pixels, which matches the 960dp by 540dp mdpi qualifiers, where one
        // dp is one pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 960, 540);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
        // Native graphics mode makes draw produce real pixels in the bitmap.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * Walks the view tree depth first and skips an invisible or gone view together with everything
     * under it. Subclasses of TextView such as buttons and edit fields are printed too, labelled
     * with their class name.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Drives the launcher's third page end to end. Apps are registered with Robolectric's package
 * manager, MainActivity is started, and the drawer grid is polled until its loader has filled it.
 * The tests then read the tile labels, the list written to AppInfo.SAVE_FILE through ObjectUtil,
 * and the intents started when a tile's content or check box is clicked. Each test installs its
 * apps and seeds any saved list before calling drawer(), so they are in place before the activity
 * starts.
 */
package com.cylalix.eschoolbag.teacherlogin.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalix.eschoolbag.teacherlogin.activity.MainActivity;
import com.cylalix.eschoolbag.teacherlogin.databinding.ItemIReaderFolderBinding;
import com.cylalix.eschoolbag.teacherlogin.third.model.AppInfo;
import com.cylalix.eschoolbag.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Page 3, the app drawer: launchable apps from the PackageManager, kept in app.file; open and uninstall. */
@RunWith(RobolectricTestRunner.class)
public class MainThirdFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Does the host's part: an installed app with a launcher activity. */
    private void install(String pkg, String label) {
        // The activity is named after the package with a .Main suffix, which is the component the
        // launch test expects; the label set here becomes the tile text.
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn).nonLocalizedLabel = label;
        // A MAIN action with the LAUNCHER category makes the activity match launcher queries
        // against the shadow package manager.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, launcher);
    }

    private static AppInfo app(String name, String pkg) {
        AppInfo info = new AppInfo();
        info.setAppName(name);
        info.setPackageName(pkg);
        return info;
    }

    /** Starts the launcher and waits (bounded) for the drawer's loader thread; returns the tiles' grid. */
    private static RecyclerView drawer() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainThirdFragment) {
                RecyclerView grid = (RecyclerView) ((MainThirdFragment) f).binding.classifyView.getChildAt(0);
                // Polls at most 40 times at 50 ms, about two seconds, idling the main looper each
                // round so results the loader posts back are delivered; if the adapter stays empty
                // the loop just ends and the assertions fail.
                for (int i = 0; i < 40 && grid.getAdapter().getItemCount() == 0; i++) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper();
                }
                // A fixed 960 by 540 measure and layout makes rows for freshly loaded items exist
                // as child views before labels() and the clicks read them.
                grid.measure(0, 0);
                grid.layout(0, 0, 960, 540);
                return grid;
            }
        }
        throw new AssertionError("page 3 not shown");
    }

    private static List<String> labels(RecyclerView grid) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(ItemIReaderFolderBinding.bind(grid.getChildAt(i)).tvApp.getText().toString());
        }
        return labels;
    }

    @Test
    public void drawerListsLaunchableAppsButNotItselfAndSavesThem() throws Exception {
        install("org.example.notes", "Notes");
        RecyclerView grid = drawer();

        // Only the installed Notes app appears, and that single entry is also what reads back from
        // the save file.
        assertEquals(Arrays.asList("Notes"), labels(grid));
        @SuppressWarnings("unchecked")
        List<AppInfo> saved = (List<AppInfo>) ObjectUtil.readObject(app, AppInfo.SAVE_FILE);
        assertEquals(Arrays.asList(app("Notes", "org.example.notes")), saved);
    }

    @Test
    public void savedOrderReadsBackAndNewAppsFollow() throws Exception {
        install("org.example.alpha", "Alpha");
        install("org.example.beta", "Beta");
        install("org.example.gamma", "Gamma");
        // The saved order is Gamma, Alpha, then a package that is not installed; the drawer keeps
        // Gamma and Alpha in that order, drops Gone, and appends the newly found Beta after them.
        ObjectUtil.saveObject(app, AppInfo.SAVE_FILE, new ArrayList<>(Arrays.asList(
                app("Gamma", "org.example.gamma"), app("Alpha", "org.example.alpha"), app("Gone", "org.example.gone"))));

        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), labels(drawer()));
    }

    @Test
    public void tapLaunchesAppAndDeleteAsksToUninstall() throws Exception {
        install("org.example.notes", "Notes");
        ItemIReaderFolderBinding tile = ItemIReaderFolderBinding.bind(drawer().getChildAt(0));

        // Clicking the tile body starts the app's launcher component.
        tile.iReaderFolderContent.performClick();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.notes", "org.example.notes.Main"), launched.getComponent());

        // The check box starts an ACTION_DELETE request whose data is that app's package: URI.
        tile.iReaderFolderCheckBox.performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:org.example.notes"), uninstall.getData());
    }
}

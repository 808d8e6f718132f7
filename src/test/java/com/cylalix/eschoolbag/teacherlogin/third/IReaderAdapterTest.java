/*
 * Checks that IReaderAdapter, set on an IReaderClassifyView in a bare activity, lays out a source
 * of one app and one two-app folder on the main grid. It also checks that tapping the folder tile
 * opens a dialog listing that folder's apps. The source goes in through setMockSource. The main
 * looper is idled after that call and after the click, so posted layout and dialog work has run
 * before any view is counted. Both grids are read through ItemIReaderFolderBinding, so app and
 * folder tiles share one layout.
 */
package com.cylalix.eschoolbag.teacherlogin.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.databinding.ItemIReaderFolderBinding;
import com.cylalix.eschoolbag.teacherlogin.third.model.AppInfo;
import com.cylalix.eschoolbag.teacherlogin.third.model.AppInfoGroup;
import com.cylalix.eschoolbag.teacherlogin.third.widget.IReaderClassifyView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app drawer binds apps and folders on the main grid, and a folder's apps in its dialog. */
@RunWith(RobolectricTestRunner.class)
public class IReaderAdapterTest {

    /**
     * Builds an AppInfo with only its name and package set.
     */
    private static AppInfo app(String name, String pkg) {
        AppInfo app = new AppInfo();
        app.setAppName(name);
        app.setPackageName(pkg);
        return app;
    }

    @Test
    public void bindsMainGridAndOpenFolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IReaderClassifyView classifyView = new IReaderClassifyView(activity);
        activity.setContentView(classifyView);
        IReaderAdapter adapter = new IReaderAdapter(activity);
        classifyView.setAdapter(adapter);
        AppInfoGroup folder = new AppInfoGroup();
        folder.setCategory("分类1");
        folder.addChild(app("Beta", "pkg.b"));
        folder.addChild(app("Gamma", "pkg.c"));
        adapter.setMockSource(new ArrayList<>(Arrays.asList(app("Alpha", "pkg.a"), folder)));
        shadowOf(Looper.getMainLooper()).idle();

        // The classify view's first child is the main RecyclerView; its two children are the Alpha
        // tile and then the folder tile, in source order.
        RecyclerView main = (RecyclerView) classifyView.getChildAt(0);
        assertEquals(2, main.getChildCount());
        ItemIReaderFolderBinding folderTile = ItemIReaderFolderBinding.bind(main.getChildAt(1));
        assertEquals("分类1", folderTile.iReaderFolderTag.getText().toString());
        // A folder tile carries its own small grid with one child per app in the folder, here Beta
        // and Gamma.
        assertEquals(2, folderTile.iReaderFolderGrid.getChildCount());

        main.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("分类1", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        // The dialog's sub_container holds the folder's RecyclerView as its first child; its
        // second row is Gamma, the folder's second child.
        RecyclerView sub = (RecyclerView) ((ViewGroup) dialog.findViewById(R.id.sub_container)).getChildAt(0);
        assertEquals(2, sub.getChildCount());
        assertEquals("Gamma", ItemIReaderFolderBinding.bind(sub.getChildAt(1)).tvApp.getText().toString());
    }
}

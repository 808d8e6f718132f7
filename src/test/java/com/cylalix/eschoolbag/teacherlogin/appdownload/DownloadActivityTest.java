/*
 * Builds DownloadActivity through its ARouter route for a saved teacher of school sch-hn-002, with
 * three of the four listed apps registered on the shadow package manager, then reads each row's
 * visible buttons and state text. The @Before method creates one DownloadService and registers its
 * binder for bindService, while the start requests the activity sends stay queued on the shadow
 * application; serviceRequests drains that queue, and one test hands a request to onStartCommand
 * itself to run a real download. row finds a package's row by name after forcing a layout, and
 * click reuses that lookup to press a button.
 */
package com.cylalix.eschoolbag.teacherlogin.appdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.appdownload.adapter.RecyclerAdapter;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.utils.ObjectUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app download centre against the school-cloud stand-in's app list (school sch-hn-002: teach,
 * teacherpaper, review, projectionservice), with DownloadService bound and started the way the
 * system would, and companion apps installed by registering them with the package manager.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    private static final String TEACH = "com.cylalix.eschoolbag.teach";
    private static final String PROJECTION = "com.cylalix.eschoolbag.projectionservice";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The single service instance the activity binds to; queued start requests are not run on it
     * automatically, so only the test calls onStartCommand.
     */
    private DownloadService service;
    private DownloadActivity activity;
    private RecyclerView list;

    /**
     * Registers a package with the given version codes, which the activity compares against each
     * app's online version.
     */
    private void install(String pkg, int versionCode, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.versionName = versionName;
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Before
    public void teacherOfASchoolWithSomeAppsInstalled() {
        // Granting both permissions up front keeps the screens from stopping to ask for them.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        UserInfo user = new UserInfo();
        user.setPersonid("p-hn-7001");
        user.setOrgaid("sch-hn-002");
        ObjectUtil.saveUserInfo(app, user);
        // The refresh makes BaseApplication hold the organisation id, the school whose app list is
        // fetched.
        BaseApplication.refreshUserInfo();
        install(TEACH, 310000, "3.1.0");                                  // older than online 320100
        install("com.cylalix.eschoolbag.teacherpaper", 260000, "2.6.0");  // newer than online 250000
        install("net.whty.app.review", 208220706, "2.8.3");              // same as online
        service = Robolectric.buildService(DownloadService.class).create().get();
        // Any bindService to DownloadService then receives this service's own binder, so the
        // activity and the test share one instance.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
    }

    private RecyclerAdapter open(boolean autoDownload) throws InterruptedException {
        ARouter.getInstance().build("/app/DownloadActivity").withBoolean("AutoDownload", autoDownload).navigation();
        activity = Robolectric.buildActivity(DownloadActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        list = activity.findViewById(R.id.view_list);
        RecyclerAdapter adapter = (RecyclerAdapter) list.getAdapter();
        // The list fills asynchronously; this polls up to 50 times, 100 ms apart, and a time-out
        // shows up as a wrong count in the size check.
        for (int i = 0; i < 50 && adapter.getData().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(4, adapter.getData().size());
        return adapter;
    }

    /** The visible buttons of a package's row, and its state text, e.g. "更新 线上版本 3.2.1". */
    private String row(String pkg) {
        RecyclerAdapter adapter = (RecyclerAdapter) list.getAdapter();
        int position = 0;
        // A linear search by package name; a package missing from the list runs past the end and
        // throws.
        while (!adapter.getData().get(position).getPackage_name().equals(pkg)) {
            position++;
        }
        // Measuring and laying out at 1000 by 3000 px makes the RecyclerView bind views for its
        // rows, so findViewByPosition returns them; the height has to fit all four.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.getLayoutManager().findViewByPosition(position);
        StringBuilder sb = new StringBuilder();
        // Buttons are checked in this fixed order, so the result lists the visible ones in it,
        // followed by the state text.
        for (int id : new int[]{R.id.btn_open, R.id.btn_download, R.id.btn_update, R.id.btn_install, R.id.btn_start, R.id.btn_pause}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                sb.append(((TextView) row.findViewById(id)).getText()).append(' ');
            }
        }
        return sb.append(((TextView) row.findViewById(R.id.tv_state)).getText()).toString();
    }

    private void click(String pkg, int button) {
        // row is called for its layout side effect, so the row's view exists before it is looked
        // up and clicked.
        row(pkg);
        RecyclerAdapter adapter = (RecyclerAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getPackage_name().equals(pkg)) {
                list.getLayoutManager().findViewByPosition(i).findViewById(button).performClick();
            }
        }
    }

    /** Download requests sent to DownloadService since the last call, as "ACTION package". */
    private List<String> serviceRequests() {
        List<String> out = new ArrayList<>();
        // getNextStartedService removes each intent it returns, so the loop empties the queue and
        // the next call sees only newer requests.
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getAction() != null) {
                // Only the action text after its last underscore is kept, so an action ending in
                // _PAUSE is reported as "PAUSE".
                out.add(i.getAction().substring(i.getAction().lastIndexOf('_') + 1) + " " + i.getStringExtra("PackageName"));
            }
        }
        return out;
    }

    @Test
    public void listShowsEachAppsStateAgainstWhatIsInstalled() throws Exception {
        open(false);
        // teach is installed at 310000, below the online 320100, so its row offers an update.
        assertEquals("更新 线上版本 3.2.1", row(TEACH));
        // teacherpaper is installed newer than the online build, which gets its own text and
        // neither update nor open.
        assertEquals("开发包 线上版本 2.5.0", row("com.cylalix.eschoolbag.teacherpaper"));
        assertEquals("打开 已是最新版本", row("net.whty.app.review"));
        // projectionservice is not installed at all, so its row offers a download.
        assertEquals("下载 线上版本 1.9.2", row(PROJECTION));
        assertTrue(serviceRequests().isEmpty());
    }

    @Test
    public void autoDownloadQueuesOnlyTheAppsThatAreNotInstalled() throws Exception {
        open(true);
        // Only the missing projectionservice is queued; the older teach is not updated by auto
        // download.
        assertEquals(List.of("START " + PROJECTION), serviceRequests());
    }

    @Test
    public void oneTapUpdateQueuesMissingAndOlderApps() throws Exception {
        open(false);
        activity.findViewById(R.id.view_top).findViewById(R.id.tv_normal_btn).performClick();
        // The top button queues both the older teach and the missing projectionservice, in list
        // order.
        assertEquals(List.of("START " + TEACH, "START " + PROJECTION), serviceRequests());
    }

    @Test
    public void pausedDownloadResumesAndTheFileMatchingItsMd5IsInstalled() throws Exception {
        open(false);
        click(TEACH, R.id.btn_update);
        // The update tap starts a download, so the first visible button in the row becomes the
        // pause button.
        assertTrue(row(TEACH).startsWith("暂停 "));
        click(TEACH, R.id.btn_pause);
        assertEquals(List.of("START " + TEACH, "PAUSE " + TEACH), serviceRequests());
        assertTrue(row(TEACH).startsWith("继续 "));

        click(TEACH, R.id.btn_start);
        // The resume request is taken off the queue and run on the service by hand, since queued
        // starts are not delivered by themselves.
        Intent start = Shadows.shadowOf(app).getNextStartedService();
        service.onStartCommand(start, 0, 1);
        Intent installer = null;
        for (int i = 0; i < 50 && installer == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            // Each pass drains every started activity and keeps the last ACTION_VIEW one, which is
            // the installer request.
            for (Intent started; (started = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                installer = Intent.ACTION_VIEW.equals(started.getAction()) ? started : installer;
            }
        }
        assertNotNull(installer);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The package is handed over through the app's FileProvider authority, not as a plain file
        // URI.
        assertEquals("com.cylalix.eschoolbag.teacherlogin.fileProvider", installer.getData().getAuthority());
        // The file at the path named in the start request has to exist once installation is
        // offered.
        assertTrue(new File(start.getStringExtra("SaveLocalPath")).isFile());
        assertEquals("安装 线上版本 3.2.1", row(TEACH));
    }

    @Test
    public void installedPackageTurnsItsRowIntoOpen() throws Exception {
        open(false);
        install(PROJECTION, 190200, "1.9.2");
        // The PACKAGE_ADDED broadcast with the package URI lets the activity notice the newly
        // registered package.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PROJECTION)));
        ShadowLooper.idleMainLooper();
        // With the installed version equal to the online one, the row shows only the state text
        // and no buttons.
        assertEquals("已是最新版本", row(PROJECTION));
    }
}

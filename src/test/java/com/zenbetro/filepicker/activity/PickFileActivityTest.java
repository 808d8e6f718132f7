/*
 * Runs the four file pickers the way a caller does: launchFromActivity on a host activity, then
 * each picker is built from the intent it started for a result. Files are written under external
 * storage with set modification times, and each ordering check follows those times. MediaIndex
 * serves the document and audio pickers; StorageDocs serves document-tree queries for the
 * QQ-folder picker. pick() taps rows and OK, waits for the picker to finish, and decodes its
 * result with PickFileActivity.obtainMultipleResult.
 */
package com.zenbetro.filepicker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.model.DocBean;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * The four pickers launched for a result, as a caller does, over small files on the device's
 * external storage. The device's parts (its media index and its storage document provider) are
 * played by the two providers below.
 */
@RunWith(RobolectricTestRunner.class)
public class PickFileActivityTest {

    /** The device's media index: MediaStore's files table on SQLite, answering queries as asked. */
    public static class MediaIndex extends ContentProvider {
        /**
         * An in-memory database, created with a null path, so each provider instance starts with
         * an empty table.
         */
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER)");
            return true;
        }
        /**
         * Projection, selection, arguments and sort order pass straight to SQLite, so the picker's
         * own where clause and ordering decide which rows come back and in what order.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return db.query("files", p, s, a, null, null, o); }
        @Override public Uri insert(Uri uri, ContentValues v) { return Uri.withAppendedPath(uri, "" + db.insert("files", null, v)); }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The device's storage documents: document "primary:x" is the file x on external storage. */
    public static class StorageDocs extends ContentProvider {
        private static File root() { return Environment.getExternalStorageDirectory(); }
        /**
         * substring(8) removes the eight-character "primary:" prefix, leaving the path relative to
         * external storage.
         */
        private static File file(Uri uri) { return new File(root(), DocumentsContract.getDocumentId(uri).substring(8)); }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            File f = file(uri);
            // A URI ending in /children lists the directory's entries; any other URI describes
            // just the one document.
            for (File x : uri.getPath().endsWith("/children") ? f.listFiles() : new File[]{f}) {
                Object[] row = new Object[p.length];
                for (int i = 0; i < p.length; i++) {
                    // Each requested column is filled by name. The document ID is rebuilt as
                    // primary: plus the path relative to the root, with the +1 skipping the
                    // separator. Directories get the directory MIME type and files a generic
                    // binary one, and any other column gets the last-modified time.
                    row[i] = p[i].equals(Document.COLUMN_DOCUMENT_ID) ? "primary:" + x.getPath().substring(root().getPath().length() + 1)
                            : p[i].equals(Document.COLUMN_DISPLAY_NAME) ? x.getName()
                            : p[i].equals(Document.COLUMN_MIME_TYPE) ? (x.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                            : p[i].equals(Document.COLUMN_SIZE) ? x.length() : x.lastModified();
                }
                c.addRow(row);
            }
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Documents open read-only from the backing file, which is how a file in the granted
            // tree can be read for copying.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Built anew for every test, since JUnit creates a new instance per test method; its started
     * intents are what launch() reads.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private static File file(String path, String text, long modifiedMillis) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes());
        f.setLastModified(modifiedMillis);
        return f;
    }

    /** A file and its row in the media index (which keeps times in seconds). */
    private void media(String path, String text, long modifiedSeconds) throws Exception {
        ContentValues v = new ContentValues();
        // The file's own time is the same moment in milliseconds, so 1000 s becomes 1,000,000 ms.
        v.put("_data", file(path, text, modifiedSeconds * 1000).getPath());
        v.put("_size", text.length());
        v.put("date_added", modifiedSeconds);
        v.put("date_modified", modifiedSeconds);
        // MediaStore's authority is "media", so this insert reaches MediaIndex once a test has
        // registered it under that name.
        host.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
    }

    private <T extends Activity> T launch(Class<T> type) {
        // The picker is built from the exact intent launchFromActivity handed to the host, so
        // whatever extras it put in arrive as a real caller would send them.
        return Robolectric.buildActivity(type, Shadows.shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 50 rounds of 100 ms, about five seconds, each idling the main looper so work
        // posted from background threads runs; it stops early once done is true and does not fail
        // on time-out.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    private static String[] rows(Activity picker) {
        RecyclerView rv = picker.findViewById(R.id.rv);
        String[] names = new String[rv.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
        }
        return names;
    }

    private static List<DocBean> pick(Activity picker, int... rows) throws InterruptedException {
        RecyclerView rv = picker.findViewById(R.id.rv);
        for (int row : rows) {
            // Rows are tapped in the given order, and the first test shows the returned list
            // follows that order.
            rv.getChildAt(row).performClick();
        }
        picker.findViewById(R.id.btn_ok).performClick();
        idleUntil(picker::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return PickFileActivity.obtainMultipleResult(shadow.getResultIntent());
    }

    @Test
    public void documentsNewestFirstFilteredAndPickedUpToTheLimit() throws Exception {
        // Seconds are plan 1000, song 3000, notes 2000 and readme 500; song.mp3 is left out, and
        // the rest sort newest first as notes, plan, readme.
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        media("Download/plan.docx", "plan", 1000);
        media("Download/song.mp3", "song", 3000);
        media("Documents/notes.pdf", "notes", 2000);
        media("Download/readme.txt", "readme", 500);
        PickFileActivity.launchFromActivity(host, 2, PickFileActivity.PICK_FILE_REQUEST_CODE);
        PickFileActivity picker = launch(PickFileActivity.class);
        assertArrayEquals(new String[]{"notes.pdf", "plan.docx", "readme.txt"}, rows(picker));

        picker.findViewById(R.id.iv_filter).performClick();
        ShadowLooper.idleMainLooper();
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView types = filter.findViewById(R.id.rv_type);
        types.getChildAt(3).findViewById(R.id.tv).performClick(); // PDF
        filter.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{"notes.pdf"}, rows(picker));
        picker.findViewById(R.id.iv_filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();

        // The third pick is over the limit of 2 and is refused.
        List<DocBean> picked = pick(picker, 0, 2, 1);
        // Rows 0 and 2 are notes.pdf and readme.txt, so those two come back in tap order;
        // plan.docx at row 1 was the refused third tap.
        assertEquals(2, picked.size());
        assertEquals("notes.pdf", picked.get(0).getName());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download/readme.txt").getPath(), picked.get(1).getPath());
        // The size is a string of the byte count: "readme" is six bytes.
        assertEquals("6", picked.get(1).getSize());
    }

    @Test
    public void audioOnlyNewestFirst() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        media("Music/a.mp3", "a", 1000);
        media("Music/b.m4a", "b", 3000);
        media("Documents/notes.pdf", "notes", 2000);
        // Limit 1 and request code 7; notes.pdf is left out of the audio list, and b.m4a (3000)
        // precedes a.mp3 (1000).
        PickAudioActivity.launchFromActivity(host, 1, 7);
        PickAudioActivity picker = launch(PickAudioActivity.class);
        assertArrayEquals(new String[]{"b.m4a", "a.mp3"}, rows(picker));
        assertEquals("b.m4a", pick(picker, 0).get(0).getName());
    }

    @Test
    public void weChatFilesAfterTheOverlayAndFolderRequestsAreAnswered() throws Exception {
        // Times in milliseconds: homework 2,000,000, board 1,000,000, and the .nomedia marker
        // newest at 3,000,000 but never listed.
        file("Download/WeiXin/homework.docx", "doc", 2_000_000L);
        file("Pictures/WeiXin/board.png", "png", 1_000_000L);
        file("Download/WeiXin/.nomedia", "", 3_000_000L);
        PickWXFileActivity.launchFromActivity(host, 1, 5);
        PickWXFileActivity picker = launch(PickWXFileActivity.class);
        ShadowActivity shadow = Shadows.shadowOf(picker);

        // No folder grant yet: the overlay permission is asked first, then the folder tree.
        Intent overlay = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadow.receiveResult(overlay, Activity.RESULT_OK, null);
        Intent tree = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, tree.getAction());
        // Cancelling the tree request does not stop the scan: both WeiXin files still appear,
        // homework first as the newer.
        shadow.receiveResult(tree, Activity.RESULT_CANCELED, null);

        idleUntil(() -> rows(picker).length > 0);
        assertArrayEquals(new String[]{"homework.docx", "board.png"}, rows(picker));
        assertEquals("homework.docx", pick(picker, 0).get(0).getName());
    }

    @Test
    public void qqDataFolderFileIsCopiedOutThroughTheGrantedTree() throws Exception {
        // StorageDocs takes the external storage documents authority, so queries against the
        // granted tree map to files under external storage.
        Robolectric.setupContentProvider(StorageDocs.class, "com.android.externalstorage.documents");
        file("tencent/QQ_Images/photo.jpg", "jpg", 1_000_000L);
        file("Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/lesson.pptx", "slides", 3_000_000L);
        // setup.exe, with the middle time, is left out; lesson.pptx (3,000,000) precedes photo.jpg
        // (1,000,000).
        file("Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/setup.exe", "exe", 2_000_000L);
        PickQQFileActivity.launchFromActivity(host, 3, 5);
        PickQQFileActivity picker = launch(PickQQFileActivity.class);

        // The tree is readable, so the scan starts at once.
        assertNull(Shadows.shadowOf(picker).getNextStartedActivityForResult());
        idleUntil(() -> rows(picker).length > 0);
        assertArrayEquals(new String[]{"lesson.pptx", "photo.jpg"}, rows(picker));

        List<DocBean> picked = pick(picker, 0, 1);
        File copy = new File(picked.get(0).getPath());
        // The file from the data folder is copied to eschoolbag/upload under its own name with its
        // bytes intact, while the tencent/QQ_Images file keeps its original path.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "eschoolbag/upload/lesson.pptx"), copy);
        assertEquals("slides", new String(Files.readAllBytes(copy.toPath())));
        assertTrue(picked.get(1).getPath().endsWith("tencent/QQ_Images/photo.jpg"));
    }
}

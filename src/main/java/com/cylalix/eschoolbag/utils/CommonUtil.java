/*
 * Small app-wide helpers: the server clock (local time plus the offset kept under
 * PrefConstant.SERVER_JETLAG), whether a context can still show UI, starting a service (in the
 * foreground form on Android 8 and later, where DownloadService then calls startForeground),
 * and the settings' file browsing: openFolder lets the user pick a file with the system picker,
 * whose result BaseActivity turns into a path and hands to openFile, which opens it with an app
 * that can show its type through the app's FileProvider.
 */
package com.cylalix.eschoolbag.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.PrefConstant;
import com.zenbetro.filepicker.util.LogUtil;
import com.zenbetro.filepicker.util.PreferencesUtil;

import java.io.File;
import java.util.Locale;

public class CommonUtil {

    private static final String TAG = "CommonUtil";
    private static final String FILE_PROVIDER = "com.cylalix.eschoolbag.teacherlogin.fileProvider";

    /**
     * Server time in milliseconds: the local clock plus the stored server-minus-local offset
     * (0 until one is stored).
     */
    public static long getServerTimeMillis() {
        return System.currentTimeMillis() + PreferencesUtil.getLong(BaseApplication.mBase, PrefConstant.SERVER_JETLAG);
    }

    public static boolean isContextExisted(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void openFolder(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "openFolder: no file picker, " + e);
        }
    }

    /**
     * Returns false when the path is empty, the file is missing, the FileProvider does not cover
     * it, or no installed app handles its type.
     */
    public static boolean openFile(Activity activity, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        if (TextUtils.isEmpty(type)) {
            type = "*/*";
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, type);
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return false;
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "openFile: " + e);
            return false;
        }
    }
}

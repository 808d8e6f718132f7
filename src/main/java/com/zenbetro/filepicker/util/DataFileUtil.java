/*
 * Copies the content behind a Uri into a file in a fixed folder on external storage, named after
 * the last segment of the Uri path. It returns that file, or null when any step throws.
 */
package com.zenbetro.filepicker.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uri转本地文件
 */

public class DataFileUtil
{
    /**
     * Built once when the class loads, from the external storage root plus a fixed subfolder.
     */
    public final static String DATA_TEMP_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/eschoolbag/upload/"; // 临时文件路径

    public static File copyFileByUri(Context context, Uri uri)
    {
        File file = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try
        {
            is = context.getContentResolver().openInputStream(uri);
            String originFileName = uri.getPath();
            // Example: path "/document/report.pdf" gives "report.pdf"; a path with no slash gives
            // lastIndexOf −1, so the whole path is used; a null path throws and the method returns
            // null.
            String fileName = originFileName.substring(originFileName.lastIndexOf("/") + 1);

            String instanceDirPath = DATA_TEMP_PATH;
            File instanceDir = new File(instanceDirPath);
            if (!instanceDir.exists())
            {
                instanceDir.mkdirs();
            }
            file = new File(instanceDirPath, fileName);
            // FileOutputStream truncates, so an earlier copy with the same name is overwritten.
            fos = new FileOutputStream(file);
            byte[] buf = new byte[2048];
            int len;
            // Copies in 2048-byte chunks until read returns −1 at end of stream.
            while (-1 != (len = is.read(buf)))
            {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (Exception e)
        {
            e.printStackTrace();
            // Any failure yields null, but a partly written file stays in the folder.
            file = null;
        } finally
        {
            closeQuietly(is);
            closeQuietly(fos);
        }
        return file;
    }

    private static void closeQuietly(Closeable c)
    {
        if (c == null)
        {
            return;
        }
        try
        {
            c.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}

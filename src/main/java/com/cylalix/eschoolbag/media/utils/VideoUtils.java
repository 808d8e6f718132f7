/*
 * Queries the shared video store, ordered by title, and returns the .mp4 videos whose files still
 * exist on disk.
 */
package com.cylalix.eschoolbag.media.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频工具类
 *
 */
public class VideoUtils {

    public static List<VideoItem> getItems(Context context) {
        List<VideoItem> list = new ArrayList<VideoItem>();
        Cursor cursor = null;
        // Any failure while querying or reading rows, including a null cursor, is caught below.
        // Callers then get whatever was collected so far, possibly an empty list.
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, MediaStore.Video.Media.TITLE);
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // Rows whose file is gone from disk are skipped before any other column is read.
                if (!(new File(path).exists())) {
                    continue;
                }
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                // The suffix check ignores case, so a name such as clip.MP4 matches. Names shorter
                // than four characters fail because the start offset is negative.
                if (name.regionMatches(true, name.length() - 4, ".mp4", 0, 4)) {
                    list.add(new VideoItem(path, name, duration, size));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}

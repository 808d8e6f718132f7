/*
 * Reads the device's pictures from MediaStore and groups them into albums by bucket, in the order
 * the buckets first appear; files that no longer exist are skipped.
 */
package com.cylalix.eschoolbag.media.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the device's picture albums from MediaStore: each image row whose path exists becomes an
 * ImageItem in the Album of its bucket, and one Album is made the first time its bucket ID
 * appears. Any exception is printed, the cursor is closed either way, and the albums gathered up
 * to that point are returned.
 */
public class ImageUtils {

    public static List<Album> getAlbums(Context context) {
        // Insertion order keeps albums in the order their buckets first appear, and the query
        // passes no sort order.
        Map<String, Album> albums = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    null, null, null);
            // A null cursor skips the loop, so the result is an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                Album album = albums.get(bucketId);
                if (album == null) {
                    album = new Album();
                    album.setId(bucketId);
                    album.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                    albums.put(bucketId, album);
                }
                ImageItem item = new ImageItem(path,
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                item.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
                // addImage takes a list, so each image goes in wrapped in a one-element list.
                List<ImageItem> one = new ArrayList<>();
                one.add(item);
                album.addImage(one);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list is a new ArrayList, so callers can change it without touching the map.
        return new ArrayList<>(albums.values());
    }
}

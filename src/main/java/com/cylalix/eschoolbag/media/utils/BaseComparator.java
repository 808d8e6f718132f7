/*
 * Orders media items newest first by the last-modified time of the file at each item's path,
 * reading the file system on every comparison.
 */
package com.cylalix.eschoolbag.media.utils;

import java.io.File;
import java.util.Comparator;

/**
 * 通用排序，按日期降序
 *
 */
public class BaseComparator implements Comparator<BaseItem> {

    @Override
    public int compare(BaseItem item, BaseItem item2) {
        return sortByNameUp(item, item2);
    }

    private int sortByNameUp(BaseItem item, BaseItem item2) {
        File f1 = new File(item.getPath());
        File f2 = new File(item2.getPath());
        // A missing file reports a time of zero, so such items sort after all existing ones.
        if (f1.lastModified() > f2.lastModified()) {
            return -1;
        } else if (f1.lastModified() < f2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}

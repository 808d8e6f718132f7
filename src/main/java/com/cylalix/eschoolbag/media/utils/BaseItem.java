/*
 * A media file found on the device: its path, display name and size in bytes. ImageItem and
 * VideoItem extend it, and BaseComparator orders items by the path's modification time.
 */
package com.cylalix.eschoolbag.media.utils;

public class BaseItem {

    private String path;
    private String name;
    private long size;

    public BaseItem() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

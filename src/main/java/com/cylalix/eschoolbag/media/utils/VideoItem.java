/*
 * Video entry that adds a duration to the path, name and size fields kept by BaseItem. The
 * four-argument constructor fills all of them.
 */
package com.cylalix.eschoolbag.media.utils;

/**
 * 视频Bean对象
 *
 */
public class VideoItem extends BaseItem {

    public VideoItem(String path, String name, long duration,long size) {
        setPath(path);
        setName(name);
        setDuration(duration);
        setSize(size);
    }

    public VideoItem() {
        super();
    }

    public VideoItem(String name) {
        this.setName(name);
    }

    private long duration;                  //视频时长

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

}

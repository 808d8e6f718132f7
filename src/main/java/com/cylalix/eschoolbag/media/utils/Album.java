/*
 * A picture album: the bucket id and name MediaStore gives it, whether it is the selected one, and
 * its pictures. LoadDataTask adds an "all albums" entry built from every album's pictures.
 */
package com.cylalix.eschoolbag.media.utils;

import java.util.ArrayList;
import java.util.List;

public class Album {

    private String id;
    private String name;
    private boolean check;
    private final List<ImageItem> images = new ArrayList<>();

    public Album() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public void addImage(List<ImageItem> list) {
        images.addAll(list);
    }
}

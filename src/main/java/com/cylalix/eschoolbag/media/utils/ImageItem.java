/*
 * Image media entry whose two-argument constructor sets the path and display name.
 */
package com.cylalix.eschoolbag.media.utils;

public class ImageItem extends BaseItem {

    public ImageItem() {

    }

    public ImageItem(String path,String name){
        setPath(path);
        setName(name);
    }
}

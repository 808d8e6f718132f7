/*
 * Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan:autosize), which no registry serves.
 * Here it only reports the screen size in pixels, read from the system display metrics at each
 * call so that it follows rotation.
 */
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

/*
 * Stand-in for MagicIndicator's IPagerIndicator: the mark (e.g. a line) that CommonNavigator draws
 * under its titles. It receives where the titles are and the pager's page events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    /**
     * Where each title sits, in the indicator's coordinates: the whole title, and its content
     * centred in it.
     */
    void onTitlesPlaced(List<Rect> titleBounds, List<Rect> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

/*
 * Stand-in for MPAndroidChart's BarData: the bar series of one chart and the bar width (in x
 * units). groupBars puts the i-th bars of all series side by side: group i starts at
 * fromX + i * groupWidth, where groupWidth = groupSpace + series * (barWidth + barSpace), and
 * inside it the bars follow one another after half the group space.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<BarDataSet> mDataSets;
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public List<BarDataSet> getDataSets() {
        return mDataSets;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int groups = 0;
        for (BarDataSet set : mDataSets) {
            groups = Math.max(groups, set.getEntries().size());
        }
        float slot = mBarWidth + barSpace;
        float groupWidth = groupSpace + mDataSets.size() * slot;
        for (int i = 0; i < groups; i++) {
            float start = fromX + i * groupWidth + groupSpace / 2f;
            for (int j = 0; j < mDataSets.size(); j++) {
                List<BarEntry> entries = mDataSets.get(j).getEntries();
                if (i < entries.size()) {
                    entries.get(i).setX(start + j * slot + slot / 2f);
                }
            }
        }
    }

    /** {xMin, xMax, yMin, yMax} over all bars, or null when there are none. */
    public float[] getBounds() {
        float[] bounds = null;
        for (BarDataSet set : mDataSets) {
            for (BarEntry e : set.getEntries()) {
                if (bounds == null) {
                    bounds = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                } else {
                    bounds[0] = Math.min(bounds[0], e.getX());
                    bounds[1] = Math.max(bounds[1], e.getX());
                    bounds[2] = Math.min(bounds[2], e.getY());
                    bounds[3] = Math.max(bounds[3], e.getY());
                }
            }
        }
        return bounds;
    }
}

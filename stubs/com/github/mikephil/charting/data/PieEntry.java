/*
 * Stand-in for MPAndroidChart's PieEntry: one slice value of a pie chart.
 */
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float mValue;

    public PieEntry(float value) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}

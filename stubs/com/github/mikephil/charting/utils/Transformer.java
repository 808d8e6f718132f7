/*
 * Stand-in for MPAndroidChart's Transformer: maps chart values to pixels, linearly from the
 * visible x and y value ranges onto the view port's content area (y grows upwards).
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void setRanges(float xMin, float xMax, float yMin, float yMax) {
        mXMin = xMin;
        mXRange = xMax > xMin ? xMax - xMin : 1f;
        mYMin = yMin;
        mYRange = yMax > yMin ? yMax - yMin : 1f;
    }

    public float xToPixel(float x) {
        RectF content = mViewPortHandler.getContentRect();
        return content.left + (x - mXMin) / mXRange * content.width();
    }

    public float yToPixel(float y) {
        RectF content = mViewPortHandler.getContentRect();
        return content.bottom - (y - mYMin) / mYRange * content.height();
    }
}

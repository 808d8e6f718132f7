/*
 * Stand-in for MPAndroidChart's AxisBase: an axis's value range (fixed by the app or taken from
 * the data), its labels - every `granularity` from the minimum, widened so that no more than
 * labelCount are shown, optionally centred between two steps - and whether its grid lines (plain
 * or dashed, in pixels) and axis line are drawn.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private Float mCustomMin;
    private Float mCustomMax;
    private float mGranularity;
    private int mLabelCount = 6;
    private boolean mCenterAxisLabels;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private DashPathEffect mGridDashPathEffect;
    private ValueFormatter mValueFormatter;

    private float mMin;
    private float mMax = 1f;

    public void setAxisMinimum(float min) {
        mCustomMin = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = max;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /** At most `count` labels are shown; the stand-in always spaces them by the granularity. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Sets the shown range: the app's fixed ends where given, else the data's. */
    public void calculateRange(float dataMin, float dataMax) {
        mMin = mCustomMin != null ? mCustomMin : dataMin;
        mMax = mCustomMax != null ? mCustomMax : dataMax;
        if (mMax <= mMin) {
            mMax = mMin + 1f;
        }
    }

    public float getAxisMinimum() {
        return mMin;
    }

    public float getAxisMaximum() {
        return mMax;
    }

    /** Label step in values. */
    public float getLabelStep() {
        float range = mMax - mMin;
        float step = mGranularity > 0 ? mGranularity : range / (mLabelCount - 1);
        while (Math.floor(range / step + 0.001f) + (mCenterAxisLabels ? 0 : 1) > mLabelCount) {
            step += mGranularity > 0 ? mGranularity : step;
        }
        return step;
    }

    /** Values that get a label; centred labels leave out the maximum. */
    public List<Float> getLabelValues() {
        List<Float> values = new ArrayList<>();
        float step = getLabelStep();
        float end = mCenterAxisLabels ? mMax - step / 2f : mMax + step / 1000f;
        for (float v = mMin; v <= end; v += step) {
            values.add(v);
        }
        return values;
    }

    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value);
        }
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}

/*
 * Stand-in for MPAndroidChart's ValueFormatter: turns chart values (axis labels, pie labels) into
 * text. By default a value prints with at most one decimal.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    private final DecimalFormat mDefaultFormat = new DecimalFormat("#.#");

    public String getFormattedValue(float value) {
        return mDefaultFormat.format(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}

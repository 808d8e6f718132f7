/*
 * Formats chart values as whole-number text with digit grouping, adding " %" to pie labels only
 * when the bound pie chart shows percent values. The pattern has no fraction digits, so 12.6
 * prints as "13".
 */
package com.cylalix.eschoolbag.teacherlogin.learning;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class CustomPercentFormatter extends ValueFormatter {
    public DecimalFormat mFormat;
    /**
     * Null when the no-arg constructor is used; pie labels then never get the percent sign.
     */
    private PieChart pieChart;

    public CustomPercentFormatter(PieChart pieChart) {
        this();
        this.pieChart = pieChart;
    }

    public CustomPercentFormatter() {
        mFormat = new DecimalFormat("###,###,##0");
    }

    // can be used for decimal formatting
    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
            // Converted to percent
            return getFormattedValue(value);
        } else {
            // raw value, skip percent sign
            return mFormat.format(value);
        }
    }

}

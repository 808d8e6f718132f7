/*
 * Stand-in for MPAndroidChart's PieChart. The app only asks a pie chart whether its values are
 * shown as percentages (CustomPercentFormatter); no pie data is built, so it draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

public class PieChart extends View {

    public PieChart(Context context) {
        super(context);
    }

    /** Nothing in the app turns percent values on. */
    public boolean isUsePercentValuesEnabled() {
        return false;
    }
}

/*
 * Draws X-axis labels that contain newlines as several stacked lines instead of one line, and
 * otherwise keeps the default axis rendering.
 */
package com.cylalix.eschoolbag.teacherlogin.learning;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        super(viewPortHandler, xAxis, transformer);
    }

    // draws each line of a multi-line label below the previous one
    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] lines = formattedLabel.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Each line moves down by one text size, so with a 24px paint the second line is drawn
            // at y + 24. No extra spacing is added, and each line is rotated about its own anchor
            // point.
            float vOffset = i * mAxisLabelPaint.getTextSize();
            Utils.drawXAxisValue(c, lines[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
        }
    }


}

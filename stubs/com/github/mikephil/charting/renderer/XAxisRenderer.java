/*
 * Stand-in for MPAndroidChart's XAxisRenderer: draws the x axis labels of a chart, each one
 * centred on its value's pixel position, under (or above) the content area. Subclasses change how
 * one label is drawn by overriding drawLabel.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    private final ViewPortHandler mViewPortHandler;
    private final XAxis mXAxis;
    private final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = transformer;
    }

    /** Draws every label; textSizePx is the axis text size already turned into pixels. */
    public void renderAxisLabels(Canvas c, float textSizePx, float margin) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(textSizePx);
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        RectF content = mViewPortHandler.getContentRect();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? content.bottom + margin : content.top - margin;
        MPPointF anchor = new MPPointF(0.5f, bottom ? 0f : 1f);
        float offset = mXAxis.isCenterAxisLabelsEnabled() ? mXAxis.getLabelStep() / 2f : 0f;
        for (float value : mXAxis.getLabelValues()) {
            float x = mTrans.xToPixel(value + offset);
            if (x < content.left - 1 || x > content.right + 1) {
                continue;
            }
            drawLabel(c, mXAxis.getFormattedLabel(value), x, y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}

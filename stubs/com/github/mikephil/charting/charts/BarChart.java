/*
 * Stand-in for MPAndroidChart's BarChart: a view that keeps its BarData and draws it plainly -
 * optional grid background, y axis grid lines and labels, each bar as a rectangle in its series
 * colour (optionally over a full-height shadow, with its value above), the x labels through an
 * XAxisRenderer, and the legend. Text sizes are in dp, spacings given by the app in pixels. The
 * chart has no touch gestures, so the zoom, drag, scale and touch switches are only kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * A plain View here, whereas the library's BarChart descends from a Chart class that extends
 * ViewGroup; each onDraw pass recomputes the axis ranges, the content rectangle and the
 * transformer before drawing.
 */
public class BarChart extends View {

    private final float mDensity;
    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend;
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mTransformer = new Transformer(mViewPortHandler);
    private final XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTransformer);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mValueFormat = new DecimalFormat("#.#");

    private BarData mData;
    private boolean mDrawBarShadow;
    private boolean mDrawGridBackground;
    private boolean mTouchEnabled = true;
    private boolean mPinchZoom;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private float mExtraTopOffset;

    /**
     * Only the layout-inflation constructor exists in this stub; the library also has constructors
     * taking just a Context, or a Context, attributes and a style attribute.
     */
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mLegend = new Legend(mDensity);
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Stored and used as pixels here; the library's setExtraTopOffset converts its argument from
     * dp.
     */
    public void setExtraTopOffset(float offsetPx) {
        mExtraTopOffset = offsetPx;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getBarData() {
        return mData;
    }

    /**
     * With no data this does nothing, where the library throws a RuntimeException because data
     * must be set before grouping.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData != null) {
            mData.groupBars(fromX, groupSpace, barSpace);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] bounds = mData != null ? mData.getBounds() : null;
        // With no data (or no bounds) nothing at all is drawn, while the library writes its
        // no-data text in the middle of the chart.
        if (bounds == null) {
            return;
        }
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculateRange(bounds[0] - half, bounds[1] + half);
        mAxisLeft.calculateRange(Math.min(0f, bounds[2]), bounds[3]);
        mAxisRight.calculateRange(Math.min(0f, bounds[2]), bounds[3]);

        float margin = 4 * mDensity;
        float legendHeight = mLegend.isEnabled() ? legendHeight() + margin : 0f;
        float xLabelHeight = mXAxis.isEnabled() ? textHeight(mXAxis.getTextSize()) + margin : 0f;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float left = getPaddingLeft() + margin + yLabelWidth(mAxisLeft);
        float right = getWidth() - getPaddingRight() - margin - yLabelWidth(mAxisRight);
        float top = getPaddingTop() + margin + mExtraTopOffset + (legendTop ? legendHeight : 0f) + (xBottom ? 0f : xLabelHeight);
        float bottom = getHeight() - getPaddingBottom() - margin - (legendTop ? 0f : legendHeight) - (xBottom ? xLabelHeight : 0f);
        mViewPortHandler.setContent(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
        mTransformer.setRanges(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(),
                mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        RectF content = mViewPortHandler.getContentRect();

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawBars(canvas, half);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            float y = xBottom ? content.bottom : content.top;
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setPathEffect(null);
            canvas.drawLine(content.left, y, content.right, y, mPaint);
        }
        // The Description is never drawn in this stub; the library draws an enabled description in
        // the lower right corner.
        mXAxisRenderer.renderAxisLabels(canvas, mXAxis.getTextSize() * mDensity, margin);
        if (mLegend.isEnabled()) {
            drawLegend(canvas, legendTop ? getPaddingTop() + margin : getHeight() - getPaddingBottom() - legendHeight);
        }
    }

    private float textHeight(float sizeDp) {
        mPaint.setTextSize(sizeDp * mDensity);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        mPaint.setTextSize(axis.getTextSize() * mDensity);
        float width = 0f;
        for (float value : axis.getLabelValues()) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width + 4 * mDensity;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        mPaint.setStrokeWidth(Math.max(1f, mDensity / 2f));
        mPaint.setTextSize(axis.getTextSize() * mDensity);
        mPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = leftSide ? content.left - 4 * mDensity : content.right + 4 * mDensity;
        float centre = (mPaint.descent() + mPaint.ascent()) / 2f;
        for (float value : axis.getLabelValues()) {
            float y = mTransformer.yToPixel(value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                mPaint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, mPaint);
                mPaint.setPathEffect(null);
            }
            mPaint.setColor(axis.getTextColor());
            canvas.drawText(axis.getFormattedLabel(value), textX, y - centre, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (axis.isDrawAxisLineEnabled()) {
            float x = leftSide ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, mPaint);
        }
    }

    private void drawBars(Canvas canvas, float half) {
        RectF content = mViewPortHandler.getContentRect();
        float zero = mTransformer.yToPixel(0f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(9 * mDensity);
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                float left = mTransformer.xToPixel(entry.getX() - half);
                float right = mTransformer.xToPixel(entry.getX() + half);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, mPaint);
                }
                float y = mTransformer.yToPixel(entry.getY());
                mPaint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(y, zero), right, Math.max(y, zero), mPaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(mValueFormat.format(entry.getY()), (left + right) / 2f, Math.min(y, zero) - 2 * mDensity, mPaint);
                }
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private float legendEntryWidth(BarDataSet set) {
        String label = set.getLabel() != null ? set.getLabel() : "";
        return mLegend.getFormSize() + 4 * mDensity + mPaint.measureText(label);
    }

    private float legendHeight() {
        float line = Math.max(textHeight(mLegend.getTextSize()), mLegend.getFormSize());
        int rows = mData == null ? 0 : mData.getDataSets().size();
        return mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL ? line * rows : line;
    }

    private void drawLegend(Canvas canvas, float top) {
        float line = Math.max(textHeight(mLegend.getTextSize()), mLegend.getFormSize());
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        boolean alignRight = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT;
        float rowWidth = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            float w = legendEntryWidth(set);
            rowWidth = vertical ? Math.max(rowWidth, w) : rowWidth + w + mLegend.getXEntrySpace();
        }
        if (!vertical && rowWidth > 0) {
            rowWidth -= mLegend.getXEntrySpace();
        }
        float margin = 4 * mDensity;
        float x = alignRight ? getWidth() - getPaddingRight() - margin - rowWidth : getPaddingLeft() + margin;
        float y = top;
        float formSize = mLegend.getFormSize();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (BarDataSet set : mData.getDataSets()) {
            float cy = y + line / 2f;
            mPaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStrokeWidth(Math.max(1f, 3 * mDensity));
                canvas.drawLine(x, cy, x + formSize, cy, mPaint);
            } else {
                canvas.drawRect(x, cy - formSize / 2f, x + formSize, cy + formSize / 2f, mPaint);
            }
            mPaint.setColor(mLegend.getTextColor());
            String label = set.getLabel() != null ? set.getLabel() : "";
            canvas.drawText(label, x + formSize + margin, cy - (metrics.ascent + metrics.descent) / 2f, mPaint);
            if (vertical) {
                y += line;
            } else {
                x += legendEntryWidth(set) + mLegend.getXEntrySpace();
            }
        }
    }
}

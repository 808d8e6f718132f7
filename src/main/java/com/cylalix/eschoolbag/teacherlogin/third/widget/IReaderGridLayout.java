/*
 * The small grid inside a folder tile that shows the first children's icons: three columns by
 * three rows of equal cells with a thin gap, filled row by row. When the height is not fixed by
 * the layout, the cells are square.
 */
package com.cylalix.eschoolbag.teacherlogin.third.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class IReaderGridLayout extends ViewGroup {

    /**
     * Together these cap the grid at nine cells, which getMaxChildCount returns and IReaderFolder
     * uses to limit how many icons it asks for.
     */
    private static final int COLUMNS = 3;
    private static final int ROWS = 3;
    private static final int GAP_DP = 3;

    /**
     * Gap in pixels, converted once from GAP_DP at construction.
     */
    private final int mGap;
    private int mCellWidth;
    private int mCellHeight;

    public IReaderGridLayout(Context context) {
        this(context, null);
    }

    public IReaderGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IReaderGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The float result is truncated: 3dp at density 1.5 gives 4.5, stored as 4px.
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GAP_DP,
                context.getResources().getDisplayMetrics());
    }

    /**
     * How many children the grid can show.
     */
    public int getMaxChildCount() {
        return COLUMNS * ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width minus padding and the two gaps, split three ways: width 300, no padding, gap 6
        // gives (300 - 12) / 3 = 96; Math.max keeps it at 0 when padding and gaps exceed the
        // width.
        mCellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMNS - 1)) / COLUMNS);
        int height;
        // An exact height is split over the rows like the width; in any other mode the cells are
        // square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            mCellHeight = Math.max(0, (height - getPaddingTop() - getPaddingBottom() - mGap * (ROWS - 1)) / ROWS);
        } else {
            mCellHeight = mCellWidth;
            // With cells of 96 and gap 6 the wanted height is 96 * 3 + 12 = 300, which resolveSize
            // then limits by an AT_MOST bound.
            height = resolveSize(mCellHeight * ROWS + mGap * (ROWS - 1) + getPaddingTop() + getPaddingBottom(),
                    heightMeasureSpec);
        }
        // Each child is forced to exactly one cell, whatever its own layout params ask for.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children past the ninth are measured but never given a position here.
        int count = Math.min(getChildCount(), getMaxChildCount());
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Filled row by row: child 4 sits in column 1, row 1, so with the numbers above left =
            // paddingLeft + 102.
            int left = getPaddingLeft() + (i % COLUMNS) * (mCellWidth + mGap);
            int top = getPaddingTop() + (i / COLUMNS) * (mCellHeight + mGap);
            child.layout(left, top, left + mCellWidth, top + mCellHeight);
        }
    }
}

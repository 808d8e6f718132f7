/*
 * Places children left to right and wraps them onto new rows when they no longer fit. onMeasure
 * measures the children, then compute assigns each one a Rect stored in its tag and returns the
 * total size. onLayout only reads those tags, so it relies on a measure pass having run first.
 * Every child's LayoutParams must be MarginLayoutParams for the cast in compute.
 */
package com.cylalix.eschoolbag.teacherlogin.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The wrap limit is the given width minus the right padding.
        Map<String, Integer> map = compute(sizeWidth - getPaddingRight());
        int width = 0;
        int height = 0;
        // In UNSPECIFIED width mode the width switch does not match, so the width stays 0.
        switch (modeWidth) {
            case MeasureSpec.AT_MOST:
                width = map.get("allChildWidth");
                break;
            case MeasureSpec.EXACTLY:
                width = sizeWidth;
                break;
        }
        switch (modeHeight) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                height = map.get("allChildHeight");
                break;
            case MeasureSpec.EXACTLY:
                height = sizeHeight;
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childNum = getChildCount();
        View view;
        Rect rect;
        for (int i = 0; i < childNum; i++) {
            view = getChildAt(i);
            // The tag holds the Rect that compute stored during measuring; replacing a child's tag
            // elsewhere would break this cast.
            rect = (Rect) getChildAt(i).getTag();
            view.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * Returns the content extent under the keys allChildWidth and allChildHeight, and records each
     * child's bounds in its tag.
     */
    private Map<String, Integer> compute(int sizeWidth) {
        Map<String, Integer> result = new HashMap<>();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int lineHeight = 0;
        boolean oneLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
            int allViewWidth = childWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            int allViewHeight = childHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            // The row height is raised after the wrap test, so a child that wraps counts only
            // toward the height of the row it starts.
            // With a limit of 300, no padding and 120-wide children, the first two take x 0–120
            // and 120–240; the third would end at 360, so it wraps.
            if (paddingLeft + allViewWidth > sizeWidth) {
                // A wrapped row restarts at the left padding.
                paddingLeft = getPaddingLeft();
                paddingTop = paddingTop + lineHeight;
                lineHeight = allViewHeight;
                oneLine = false;
            }
            lineHeight = Math.max(lineHeight, allViewHeight);
            int l = paddingLeft + marginLayoutParams.leftMargin;
            int t = paddingTop + marginLayoutParams.topMargin;
            int r = paddingLeft + allViewWidth - marginLayoutParams.rightMargin;
            int b = paddingTop + allViewHeight - marginLayoutParams.bottomMargin;
            view.setTag(new Rect(l, t, r, b));
            paddingLeft = paddingLeft + allViewWidth;
        }
        // A single row reports its actual right edge. Once anything wraps, the full limit is
        // reported.
        if (oneLine) {
            result.put("allChildWidth", paddingLeft);
        } else {
            result.put("allChildWidth", sizeWidth);
        }

        // The height is the last row's top plus that row's height, plus the bottom padding.
        result.put("allChildHeight", paddingTop + lineHeight + getPaddingBottom());
        return result;
    }
}

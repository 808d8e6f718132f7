/*
 * Stand-in for MagicIndicator's LinePagerIndicator: a line under the current title, lineHeight
 * high and yOffset above the bottom. In MODE_WRAP_CONTENT it spans the title's text, in
 * MODE_MATCH_EDGE the whole title. While the pager scrolls, its left edge moves to the next title
 * along the start interpolator and its right edge along the end interpolator. With several
 * colours, page i uses colour i modulo their count.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode = MODE_MATCH_EDGE;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mLineHeight;
    private float mYOffset;
    private Integer[] mColors = {Color.BLACK};

    private List<Rect> mTitleBounds = new ArrayList<>();
    private List<Rect> mContentBounds = new ArrayList<>();
    private int mSelectedIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float mScrollPosition;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator != null ? startInterpolator : new LinearInterpolator();
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator != null ? endInterpolator : new LinearInterpolator();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors;
        }
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Rect> bounds = mMode == MODE_WRAP_CONTENT ? mContentBounds : mTitleBounds;
        if (bounds.isEmpty()) {
            return;
        }
        float position = mScrollState == ViewPager.SCROLL_STATE_IDLE ? mSelectedIndex : mScrollPosition;
        position = Math.max(0, Math.min(bounds.size() - 1, position));
        int index = (int) Math.floor(position);
        float fraction = position - index;
        Rect current = bounds.get(index);
        Rect next = bounds.get(Math.min(index + 1, bounds.size() - 1));
        float left = current.left + (next.left - current.left) * mStartInterpolator.getInterpolation(fraction);
        float right = current.right + (next.right - current.right) * mEndInterpolator.getInterpolation(fraction);
        float bottom = getHeight() - mYOffset;
        // With several colours, this stub jumps from one page's colour to the next once the scroll
        // passes halfway, because Math.round picks the page. MagicIndicator's LinePagerIndicator
        // instead blends the current and next page's colours by the scroll offset.
        mPaint.setColor(mColors[Math.round(position) % mColors.length]);
        // This stub always draws a plain rectangle. The library draws a rounded rectangle with a
        // settable corner radius, which this stub has no setter for.
        canvas.drawRect(left, bottom - mLineHeight, right, bottom, mPaint);
    }

    @Override
    public void onTitlesPlaced(List<Rect> titleBounds, List<Rect> contentBounds) {
        mTitleBounds = titleBounds;
        mContentBounds = contentBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        invalidate();
    }
}

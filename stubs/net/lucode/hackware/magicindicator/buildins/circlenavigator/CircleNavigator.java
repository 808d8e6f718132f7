/*
 * Stand-in for MagicIndicator's CircleNavigator: a row of outlined circles, one per page, with
 * the current page's circle filled. While the pager scrolls the filled circle slides between its
 * neighbours; when the pager rests it sits on the selected page. A tap reports the nearest
 * circle's index to the click listener.
 */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mStrokeWidth;
    private int mCircleCount;
    private int mRadius;
    private int mCircleSpacing;
    private int mCircleColor = Color.WHITE;
    private OnCircleClickListener mCircleClickListener;

    private int mSelectedIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float mScrollPosition;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = Math.round(3 * density);
        mCircleSpacing = Math.round(8 * density);
        mStrokeWidth = Math.max(1f, density);
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        requestLayout();
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    private float rowWidth() {
        return mCircleCount <= 0 ? 0 : mCircleCount * 2f * mRadius + (mCircleCount - 1) * mCircleSpacing + 2 * mStrokeWidth;
    }

    /** Centre x of circle `index` (fractional while scrolling), the row centred in the view. */
    private float circleX(float index) {
        // The row is centred between the paddings here, while the library's CircleNavigator starts
        // it at the left padding.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth()) / 2f;
        return left + mStrokeWidth + mRadius + index * (2f * mRadius + mCircleSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * (mRadius + mStrokeWidth)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCircleCount <= 0) {
            return;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(circleX(i), cy, mRadius, mPaint);
        }
        float position = mScrollState == ViewPager.SCROLL_STATE_IDLE ? mSelectedIndex : mScrollPosition;
        position = Math.max(0, Math.min(mCircleCount - 1, position));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(circleX(position), cy, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null || mCircleCount <= 0) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP reports the nearest circle here, so a drag that ends on the row also
        // counts as a click; the library reports a tap only when the finger moved less than the
        // touch slop since ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float pitch = 2f * mRadius + mCircleSpacing;
            int index = Math.round((event.getX() - circleX(0)) / pitch);
            index = Math.max(0, Math.min(mCircleCount - 1, index));
            performClick();
            mCircleClickListener.onClick(index);
        }
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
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

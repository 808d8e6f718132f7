/*
 * Vertical picker used by the class, school and platform choice dialogs. setItems lays the
 * entries out as equal rows in a ScrollView that is always three rows high, with one blank row
 * above and below so that every entry can reach the middle row. The entry in the middle row is
 * the selected one and is drawn darker; when a drag or fling comes to rest the wheel settles on
 * the nearest row. getSeletedIndex returns the index of that entry in the list given to setItems.
 */
package com.cylalix.eschoolbag.teacherlogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

    /**
     * Blank rows above the first and below the last entry.
     */
    private static final int OFFSET = 1;
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFAAAAAA;
    /**
     * How often the scroll position is polled after a touch ends, to find when it comes to rest.
     */
    private static final int SETTLE_CHECK_MS = 50;

    private final LinearLayout mContainer;
    private final List<String> mItems = new ArrayList<>();
    private final int mItemHeight;
    private int mSelectedIndex;
    private int mLastScrollY;

    private final Runnable mSettleCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY == mLastScrollY) {
                smoothScrollTo(0, mSelectedIndex * mItemHeight);
            } else {
                mLastScrollY = scrollY;
                postDelayed(this, SETTLE_CHECK_MS);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mContainer.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            addRow("");
        }
        for (String item : mItems) {
            addRow(item);
        }
        for (int i = 0; i < OFFSET; i++) {
            addRow("");
        }
        mSelectedIndex = 0;
        scrollTo(0, 0);
        refreshRows();
    }

    public int getSeletedIndex() {
        return mSelectedIndex;
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setGravity(Gravity.CENTER);
        row.setSingleLine(true);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setText(text);
        mContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
    }

    private void refreshRows() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView row = (TextView) mContainer.getChildAt(i);
            row.setTextColor(i - OFFSET == mSelectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel is always exactly 2 * OFFSET + 1 rows high, so the middle row is the selection.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int index = Math.round(t / (float) mItemHeight);
        index = Math.max(0, Math.min(index, mItems.size() - 1));
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            refreshRows();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLastScrollY = getScrollY();
            removeCallbacks(mSettleCheck);
            postDelayed(mSettleCheck, SETTLE_CHECK_MS);
        }
        return handled;
    }
}

/*
 * Stand-in for MagicIndicator's CommonNavigator: a horizontally scrollable tab row. When attached
 * to a MagicIndicator it asks its adapter for one title view per page (laid out in a horizontal
 * LinearLayout, the title container) and for an indicator drawn under them. Page events update
 * every title's selection fraction and the indicator, and the row scrolls to keep the selected
 * title in view. When the pager rests, the selected page decides; while it scrolls, the scroll
 * position does.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();

    private int mSelectedIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float mScrollPosition;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * The library's navigator observes its adapter and rebuilds on notifyDataSetChanged; here the
     * row changes only when setAdapter is called again after the navigator has been attached.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mTitleContainer != null) {
            build();
        }
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    private void build() {
        removeAllViews();
        mTitles.clear();
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator = null;
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                IPagerTitleView title = mAdapter.getTitleView(context, i);
                mTitles.add(title);
                if (title instanceof View) {
                    mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
            mIndicator = mAdapter.getIndicator(context);
        }
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateTitles();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        List<Rect> titleBounds = new ArrayList<>();
        List<Rect> contentBounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            titleBounds.add(bounds);
            int contentWidth = i < mTitles.size() ? Math.min(mTitles.get(i).getContentWidth(), bounds.width()) : bounds.width();
            int contentLeft = bounds.centerX() - contentWidth / 2;
            contentBounds.add(new Rect(contentLeft, bounds.top, contentLeft + contentWidth, bounds.bottom));
        }
        if (mIndicator != null) {
            mIndicator.onTitlesPlaced(titleBounds, contentBounds);
        }
        scrollToSelected();
    }

    private void updateTitles() {
        float position = mScrollState == ViewPager.SCROLL_STATE_IDLE ? mSelectedIndex : mScrollPosition;
        for (int i = 0; i < mTitles.size(); i++) {
            mTitles.get(i).onSelectionFraction(Math.max(0f, 1f - Math.abs(i - position)));
        }
    }

    private void scrollToSelected() {
        if (mScrollView == null || mSelectedIndex < 0 || mSelectedIndex >= mTitleContainer.getChildCount()) {
            return;
        }
        View title = mTitleContainer.getChildAt(mSelectedIndex);
        int target = (title.getLeft() + title.getRight()) / 2 - mScrollView.getWidth() / 2;
        mScrollView.smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    /**
     * The library, with its default follow-touch setting, also scrolls the title row during a
     * drag; here the row scrolls only on page selection and after layout.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position + positionOffset;
        updateTitles();
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        updateTitles();
        scrollToSelected();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        updateTitles();
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}

/*
 * Stand-in for MagicIndicator's BadgePagerTitleView: a frame that wraps an inner title view
 * (centred) and passes selection on to it. A badge would sit on top of the title; the app never
 * sets one, so only the auto-cancel setting (drop the badge once the page is selected) is kept.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView mInnerPagerTitleView;
    private boolean mAutoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView instanceof View) {
            removeView((View) mInnerPagerTitleView);
        }
        mInnerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, 0, new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelectionFraction(float fraction) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelectionFraction(fraction);
        }
    }

    @Override
    public int getContentWidth() {
        return mInnerPagerTitleView != null ? mInnerPagerTitleView.getContentWidth() : 0;
    }
}

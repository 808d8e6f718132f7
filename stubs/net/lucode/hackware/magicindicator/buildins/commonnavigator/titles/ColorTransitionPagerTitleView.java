/*
 * Stand-in for MagicIndicator's ColorTransitionPagerTitleView: a SimplePagerTitleView whose text
 * colour blends from the normal to the selected colour as its page scrolls into view.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    protected int colorAt(float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        return Color.argb(
                blend(Color.alpha(mNormalColor), Color.alpha(mSelectedColor), f),
                blend(Color.red(mNormalColor), Color.red(mSelectedColor), f),
                blend(Color.green(mNormalColor), Color.green(mSelectedColor), f),
                blend(Color.blue(mNormalColor), Color.blue(mSelectedColor), f));
    }

    private static int blend(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}

/*
 * Stand-in for MagicIndicator's SimplePagerTitleView: a centred one-line text title that shows
 * the selected colour when its page is (mostly) current and the normal colour otherwise.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    protected int mNormalColor;
    protected int mSelectedColor;
    private float mFraction;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        mNormalColor = getCurrentTextColor();
        mSelectedColor = mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(colorAt(mFraction));
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        setTextColor(colorAt(mFraction));
    }

    /** The text colour at a selection fraction (1 = current page). */
    protected int colorAt(float fraction) {
        return fraction >= 0.5f ? mSelectedColor : mNormalColor;
    }

    @Override
    public void onSelectionFraction(float fraction) {
        mFraction = fraction;
        setTextColor(colorAt(fraction));
    }

    @Override
    public int getContentWidth() {
        CharSequence text = getText();
        return text == null ? 0 : (int) Math.ceil(getPaint().measureText(text.toString()));
    }
}

/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter: the app supplies the page count, one title
 * view per page and the indicator; CommonNavigator builds its tab row from them.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}

/*
 * Stand-in for MagicIndicator's IPagerTitleView: a tab title that CommonNavigator shows for one
 * page. The navigator tells it how much it is the current page; indicators that wrap the title's
 * content ask for the content's width.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** 1 when this title's page is current, 0 when it is not, in between while the pager scrolls. */
    void onSelectionFraction(float fraction);

    /** Width in pixels of the visible content (the text), centred in the title. */
    int getContentWidth();
}

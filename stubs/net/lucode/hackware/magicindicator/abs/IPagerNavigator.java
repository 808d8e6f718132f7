/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the
 * contract between a MagicIndicator and the navigator view it shows. The indicator forwards the
 * pager's page events here.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called once the navigator has been added to its MagicIndicator. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

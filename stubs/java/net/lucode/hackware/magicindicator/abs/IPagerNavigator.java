/*
 * Stand-in for MagicIndicator's IPagerNavigator (see MagicIndicator).
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * The view a MagicIndicator shows, told of the pager's page events.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

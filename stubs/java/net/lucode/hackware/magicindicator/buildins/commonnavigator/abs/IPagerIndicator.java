/*
 * Stand-in for MagicIndicator's IPagerIndicator (see MagicIndicator).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The mark under a CommonNavigator's titles, which follows the pager between them.
 */
public interface IPagerIndicator {
    /** The title views, laid out in the same parent as the indicator. */
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}

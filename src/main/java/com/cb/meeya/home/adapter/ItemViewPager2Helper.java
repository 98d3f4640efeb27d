/*
 * Builds a MagicIndicator navigator that shows only a moving line across a given number of pages,
 * and wires a ViewPager2 so its paging events drive a MagicIndicator. getPopularItemNavigator
 * makes the navigator with one blank title slot per page and a white rounded line. bind forwards
 * every scroll, selection and scroll-state event from the pager to the indicator, and that is what
 * moves the line.
 */
package com.cb.meeya.home.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.meeya.home.R;
import com.library.common.utils.UIUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

public class ItemViewPager2Helper {


    public static CommonNavigator getPopularItemNavigator(Context context, ViewPager2 viewPage,int size) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the slots evenly across the available width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is fixed at the size passed in, so a change in page count needs a new
                // navigator; a size of 0 gives no slots.
                return size;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Blank title views give each page a slot with no visible text, leaving only the
                // line.
                return new DummyPagerTitleView(context);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 设置指示器的高度
                indicator.setLineHeight(UIUtils.dip2px(context, 3));
                indicator.setColors(ContextCompat.getColor(context, R.color.white));
                // The 4dp radius is more than half the 3dp line height, so both ends of the line
                // are fully rounded.
                indicator.setRoundRadius(UIUtils.dip2px(context, 4));
                return indicator;
            }
        });
        return commonNavigator;
    }



    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPage) {
        // Each call registers another callback and none is removed here, so binding the same pager
        // twice forwards every event twice.
        viewPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}

/*
 * Makes a pager title grow to SELECTED_SCALE and take selectTypeface when its page is selected,
 * then go back to full size and normalTypeface when it is deselected. The typefaces come from the
 * two setters and are applied at each selection change.
 */
package com.ui.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Pager title that grows and takes its own typeface while its page is selected.
 */
public class ScaleTitleView extends SimplePagerTitleView {

    private static final float SELECTED_SCALE = 1.2f;

    private Typeface selectTypeface;
    private Typeface normalTypeface;

    public ScaleTitleView(Context context) {
        super(context);
    }

    public void setSelectTypeface(Typeface typeface) {
        selectTypeface = typeface;
    }

    public void setNormalTypeface(Typeface typeface) {
        normalTypeface = typeface;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // super runs first, so the parent's own selection handling comes before the size and
        // typeface change.
        super.onSelected(index, totalCount);
        setTypeface(selectTypeface);
        setScaleX(SELECTED_SCALE);
        setScaleY(SELECTED_SCALE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(normalTypeface);
        setScaleX(1f);
        setScaleY(1f);
    }
}

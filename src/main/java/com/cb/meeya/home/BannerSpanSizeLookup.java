/*
 * Grid span lookup that gives one chosen adapter position the whole row (all mSpanCount spans) and
 * every other position a single span; the chosen position can be changed later.
 */
package com.cb.meeya.home;

import androidx.recyclerview.widget.GridLayoutManager;

public class BannerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final int mSpanCount;
    private int mPosition;

    public BannerSpanSizeLookup(int spanCount, int position) {
        this.mSpanCount = spanCount;
        this.mPosition = position;
    }

    @Override
    public int getSpanSize(int position) {
        return position == mPosition ? mSpanCount : 1;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}

/*
 * A SmartRefreshLayout footer that holds one progress bar. The layout reports drag progress
 * through onMoving, which rotates the bar. It reports state changes through onStateChanged, which
 * hides the bar at rest and shows it otherwise.
 */
package com.cb.meeya.baseres;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer of a paged list: a spinner that turns as the list is pulled up and spins while
 * the next page loads.
 */
public class RotatePagerFooter extends SimpleComponent implements RefreshFooter {

    /**
     * Added once in the constructor and hidden until the first state other than None.
     */
    private final ProgressBar progress;

    public RotatePagerFooter(Context context) {
        super(context, null, 0);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // percent is capped at 1, so overscroll stops the turn at a full circle; 0.5 gives 180
        // degrees.
        progress.setRotation(360 * Math.min(1f, percent));
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        progress.setVisibility(newState == RefreshState.None ? GONE : VISIBLE);
    }
}

package com.ui.view.cardstack;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for a {@link CardStackLayoutManager}. A fling does not scroll it: the layout manager
 * settles a dragged card when the finger lifts.
 */
public class CardStackView extends RecyclerView {

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return false;
    }
}

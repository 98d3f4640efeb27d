package com.ui.view.cardstack;

import android.view.View;

/**
 * Events of a card stack.
 */
public interface CardStackListener {
    /** The top card is being dragged; ratio is the share of the stack's width (or height) it moved. */
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    /** A drag ended short of a swipe and the card went back. */
    void onCardCanceled();

    /** The card at position became the top card. */
    void onCardAppeared(View view, int position);

    /** The card at position left the stack. */
    void onCardDisappeared(View view, int position);
}

package com.ui.view.cardstack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lays the adapter's items out as a stack of cards, the top one in front and the next ones smaller
 * behind it. The user drags the top card; let go past the swipe threshold in an allowed direction,
 * it flies off and the next card comes to the top, else it goes back.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private static final long SETTLE_MS = 200;

    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.Top;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20f;
    private List<Direction> directions = Direction.FREEDOM;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();

    private int topPosition;
    /** The top position last reported as appeared, or -1. */
    private int appearedPosition = -1;
    private float dragX;
    private float dragY;
    private ValueAnimator settling;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            restartIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            restartIfEmpty();
        }
    };
    private RecyclerView.Adapter<?> adapter;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    /** Offset, in dp, between a card and the one behind it. */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    /** Scale of a card against the one in front of it. */
    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    /** Share of the stack's width (or height) a card must be dragged to be swiped. */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    /** Tilt of the top card, in degrees, when dragged across the whole width. */
    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    /** Paces the cards behind moving up as the top card is dragged towards the threshold. */
    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    public View getTopView() {
        return findViewByPosition(topPosition);
    }

    public int getTopPosition() {
        return topPosition;
    }

    /** Emptied data starts the stack over from its first card. */
    private void restartIfEmpty() {
        if (adapter.getItemCount() == 0) {
            topPosition = 0;
            appearedPosition = -1;
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(dataObserver);
        }
        topPosition = 0;
        appearedPosition = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int last = Math.min(topPosition + visibleCount, state.getItemCount()) - 1;
        // Added from the back so that the top card is drawn last, in front.
        for (int position = last; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        applyDrag();
        View top = getTopView();
        if (top != null && appearedPosition != topPosition && !state.isPreLayout()) {
            appearedPosition = topPosition;
            int position = topPosition;
            postOnAnimation(() -> listener.onCardAppeared(top, position));
        }
    }

    /** Places the top card at the drag offset and the cards behind at their depth in the stack. */
    private void applyDrag() {
        float density = context.getResources().getDisplayMetrics().density;
        float advance = overlayInterpolator.getInterpolation(Math.min(1f, dragRatio() / swipeThreshold));
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            int depth = getPosition(card) - topPosition;
            if (depth == 0) {
                card.setTranslationX(dragX);
                card.setTranslationY(dragY);
                card.setRotation(maxDegree * dragX / getWidth());
                card.setScaleX(1f);
                card.setScaleY(1f);
            } else {
                float level = depth - advance;
                float scale = 1f - level * (1f - scaleInterval);
                // The scaled card keeps its centre; the shift shows its top edge above the one in front.
                float peek = level * translationInterval * density + (1f - scale) * card.getHeight() / 2;
                card.setTranslationX(0);
                card.setTranslationY(stackFrom == StackFrom.Top ? -peek : 0);
                card.setRotation(0);
                card.setScaleX(scale);
                card.setScaleY(scale);
            }
        }
    }

    private float dragRatio() {
        return Math.max(Math.abs(dragX) / getWidth(), Math.abs(dragY) / getHeight());
    }

    private Direction dragDirection() {
        if (Math.abs(dragX) / getWidth() >= Math.abs(dragY) / getHeight()) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && swipeableMethod == SwipeableMethod.AutomaticAndManual;
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && swipeableMethod == SwipeableMethod.AutomaticAndManual;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return drag(-dx, 0) ? dx : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return drag(0, -dy) ? dy : 0;
    }

    private boolean drag(float x, float y) {
        if (settling != null || getTopView() == null) {
            return false;
        }
        dragX += x;
        dragY += y;
        applyDrag();
        listener.onCardDragging(dragDirection(), dragRatio());
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && settling == null && (dragX != 0 || dragY != 0)) {
            Direction direction = dragDirection();
            boolean swiped = dragRatio() >= swipeThreshold && directions.contains(direction);
            float toX = 0;
            float toY = 0;
            if (swiped && (direction == Direction.Left || direction == Direction.Right)) {
                toX = Math.signum(dragX) * getWidth() * 1.5f;
                toY = dragY;
            } else if (swiped) {
                toX = dragX;
                toY = Math.signum(dragY) * getHeight() * 1.5f;
            }
            settle(toX, toY, swiped ? direction : null);
        }
    }

    /** Moves the top card to (toX, toY); then it is swiped to direction, or back in place if null. */
    private void settle(float toX, float toY, Direction direction) {
        float fromX = dragX;
        float fromY = dragY;
        settling = ValueAnimator.ofFloat(0f, 1f).setDuration(SETTLE_MS);
        settling.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            dragX = fromX + (toX - fromX) * f;
            dragY = fromY + (toY - fromY) * f;
            applyDrag();
        });
        settling.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settling = null;
                dragX = 0;
                dragY = 0;
                if (direction == null) {
                    applyDrag();
                    listener.onCardCanceled();
                    return;
                }
                View card = getTopView();
                int position = topPosition;
                topPosition++;
                requestLayout();
                listener.onCardSwiped(direction);
                listener.onCardDisappeared(card, position);
            }
        });
        settling.start();
    }
}

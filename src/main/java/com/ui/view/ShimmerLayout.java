/*
 * Draws a translucent white band over the children after they have been drawn. An endlessly
 * repeating 0-to-1 animator stores its value in progress and asks for a redraw on each frame. The
 * animator field also serves as the running flag, since dispatchDraw paints the band only while it
 * is set.
 */
package com.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that, while its shimmer runs, sweeps a soft band of light across its children from
 * left to right, again and again.
 */
public class ShimmerLayout extends FrameLayout {

    private static final long SWEEP_MS = 1500;

    private final Paint shimmerPaint = new Paint();
    private ValueAnimator animator;
    private float progress;

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmerAnimation() {
        // A second start while one is running does nothing, so only one animator ever drives
        // progress.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            // One more redraw removes the band left from the last frame, because dispatchDraw
            // skips it once animator is null.
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animator == null || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        // left runs from -band to the full width, so the band starts wholly off the left edge and
        // ends wholly off the right. With width 300, band is 100 and left goes from -100 to 300.
        float left = -band + progress * (getWidth() + band);
        shimmerPaint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + band, getHeight(), shimmerPaint);
    }
}

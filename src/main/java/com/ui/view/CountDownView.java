/*
 * Builds three digit TextViews separated by two colon TextViews in one horizontal row, and shows
 * 00:00:00 at the start. startCountDown cancels any running CountDownTimer, paints the full time
 * at once, then repaints on every tick and reports the remaining milliseconds to the listener; at
 * the end it shows zero and calls onFinish. Each styling setter changes either the digits or the
 * colons, never both.
 */
package com.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts a time down as HH:MM:SS, with the digits and the colons styled apart, and tells its
 * listener of every tick and of the end.
 */
public class CountDownView extends LinearLayout {

    private final TextView[] digits = new TextView[3];
    private final TextView[] colons = new TextView[2];
    private CountDownTimer timer;
    private OnTickListener onTickListener;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A colon goes before every group but the first, giving digit, colon, digit, colon, digit.
        for (int i = 0; i < digits.length; i++) {
            if (i > 0) {
                colons[i - 1] = new TextView(context);
                colons[i - 1].setText(":");
                addView(colons[i - 1]);
            }
            digits[i] = new TextView(context);
            addView(digits[i]);
        }
        show(0);
    }

    public void setOnTickListener(OnTickListener listener) {
        onTickListener = listener;
    }

    /** Counts down from remainingMs, ticking every intervalMs; a running count stops first. */
    public void startCountDown(long remainingMs, long intervalMs) {
        // Stopping first keeps two timers from writing to the same digits.
        stopCountDown();
        show(remainingMs);
        timer = new CountDownTimer(remainingMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
                if (onTickListener != null) {
                    onTickListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared so that a later stopCountDown has nothing left to cancel.
                timer = null;
                show(0);
                if (onTickListener != null) {
                    onTickListener.onFinish();
                }
            }
        }.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long ms) {
        // Whole seconds, truncated: 3,725,999 ms is 3725 s, split into 1 h, 2 min and 5 s and
        // shown as 01:02:05. Hours are not capped, so 100 hours shows as 100.
        long seconds = ms / 1000;
        long[] parts = {seconds / 3600, seconds / 60 % 60, seconds % 60};
        for (int i = 0; i < digits.length; i++) {
            // Locale.US keeps the digits ASCII whatever the device's language.
            digits[i].setText(String.format(Locale.US, "%02d", parts[i]));
        }
    }

    /** Size of the digits, in sp. */
    public void setTextSize(int sp) {
        for (TextView digit : digits) {
            digit.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setTextColor(int color) {
        for (TextView digit : digits) {
            digit.setTextColor(color);
        }
    }

    /** Size of the colons, in sp. */
    public void setTextColonSize(int sp) {
        // Sizes only the colons, since setTextSize leaves them at their own size.
        for (TextView colon : colons) {
            colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setTextColonColor(int color) {
        for (TextView colon : colons) {
            colon.setTextColor(color);
        }
    }

    public interface OnTickListener {
        void onTick(long remainingMs);

        void onFinish();
    }
}

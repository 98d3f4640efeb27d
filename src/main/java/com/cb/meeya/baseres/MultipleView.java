package com.cb.meeya.baseres;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * The state a list shows in place of its rows (nothing yet, or a failed load): a picture, a
 * notice and a retry button that asks the listener to load again, or without a listener clicks
 * this view.
 */
public class MultipleView extends LinearLayout {

    private final ImageView imageView;
    private final TextView noticeView;
    private final View retryButton;
    private ReFreshListener listener;

    public MultipleView(Context context) {
        this(context, null);
    }

    public MultipleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.layout_multiple_view, this, true);
        imageView = findViewById(R.id.iv_multiple_image);
        noticeView = findViewById(R.id.tv_multiple_notice);
        retryButton = findViewById(R.id.btn_multiple_retry);
        retryButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.doRefresh();
            } else {
                performClick();
            }
        });
    }

    public void setListener(ReFreshListener listener) {
        this.listener = listener;
    }

    public void setNoticeText(@StringRes int resId) {
        noticeView.setText(resId);
    }

    public void setImageViewResource(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    /** Hides the retry button, or shows it with false. */
    public void hidenBtn(boolean hide) {
        retryButton.setVisibility(hide ? GONE : VISIBLE);
    }

    public interface ReFreshListener {
        void doRefresh();
    }
}

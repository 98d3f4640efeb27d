package com.video.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player of an anchor's album video, with a loading spinner its owner shows while the video loads.
 */
public class AnchorHomeVideo extends StandardGSYVideoPlayer {

    private final ProgressBar loading;

    public AnchorHomeVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoad(boolean show) {
        loading.setVisibility(show ? VISIBLE : GONE);
    }
}

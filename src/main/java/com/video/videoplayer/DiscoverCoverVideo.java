package com.video.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player of a discover card, showing a cover loaded from a url until it plays.
 */
public class DiscoverCoverVideo extends StandardGSYVideoPlayer {

    public DiscoverCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the cover from url (an image, or a video's first frame), showing res (0 for none) meanwhile. */
    public void loadCoverImage(String url, int res) {
        Glide.with(this).load(url).placeholder(res).into(mThumbImageView);
    }
}

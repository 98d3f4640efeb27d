/*
 * Holds an AnchorHomeVideo player together with a new GSYVideoOptionBuilder created for it, and
 * has no behaviour of its own.
 */
package com.cb.meeya.home.adapter;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.video.videoplayer.AnchorHomeVideo;

public class AnchorImgHelper {
    public AnchorHomeVideo gsyVideoPlayer;

    public final GSYVideoOptionBuilder gsyVideoOptionBuilder;


    public AnchorImgHelper(AnchorHomeVideo gsyVideoPlayer) {
        this.gsyVideoPlayer = gsyVideoPlayer;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

}

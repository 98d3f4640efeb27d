/*
 * Binds one anchor's cover video to a DiscoverCoverVideo player in a list row. The holder creates
 * one GSYVideoOptionBuilder in its constructor and reuses it on each onBind, where it sets the
 * URL, looping, caching, play tag and position and then builds the options onto the player that
 * initView found. getPlayer exposes that player so callers can control playback for the row.
 */
package com.cb.meeya.home.holder;

import android.view.View;

import com.cb.meeya.home.R;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AnchorBean;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.video.videoplayer.DiscoverCoverVideo;

public class DiscoverHolder extends SuperViewHolder {

    public static final String TAG = "DiscoverHolder";
    /**
     * One builder per holder is reused on every rebind; onBind sets each option again before
     * build.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private DiscoverCoverVideo gsyVideoPlayer;

    public DiscoverHolder(View itemView) {
        super(itemView);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        initView();
    }

    private void initView() {
        // The player is looked up once; the row layout must contain video_player.
        gsyVideoPlayer = getView(R.id.video_player);
    }

    public void onBind(int position, AnchorBean anchorBean) {
        String videoSource = anchorBean.getCover_video();

        // TAG together with the adapter position identifies this row's player, and touch gestures
        // on the player are turned off.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(videoSource)
                .setLooping(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }
                }).build(gsyVideoPlayer);


        // The cover frame is loaded from the same video URL that is used for playback.
        gsyVideoPlayer.loadCoverImage(videoSource, 0);

        // GSYVideoType.setShowType is a static setting, so the full-screen scale type applies to
        // every GSY player in the process, not just this row.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
    }

    public DiscoverCoverVideo getPlayer() {
        return gsyVideoPlayer;
    }
}

/*
 * Binds one recommended video item in a list. Each onBind sets up the GSY player with the item's
 * URL, list position and a shared play tag, and hides the player's title, back and fullscreen
 * controls. The like, comment, play-count and share views only show an under-construction toast.
 * Playback callbacks turn sound back on when the video is prepared and when fullscreen is entered
 * or left. When playback ends, they send a "video_play_end" analytics event with durations in
 * seconds.
 */
package com.cb.meeya.imkit.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.meeya.imkit.R;
import com.cb.report.Analytics;
import com.cb.tools.ViewUtil;
import com.library.common.App;
import com.library.common.holder.SuperViewHolder;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.BlurMsgVideoEntity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.video.videoplayer.SampleCoverVideo;

import java.util.HashMap;
import java.util.Map;

public class VideoRecommendHolder extends SuperViewHolder {
    /**
     * Passed to setPlayTag. Together with the position from setPlayPosition, it lets the player
     * manager match playback to this list item.
     */
    public static final String TAG = "DiscoverHolder";
    private TextView tvShare;
    private TextView tvLike;
    private ImageView ivLike;
    private TextView tvPlayNum;
    private TextView tvComment;

    /**
     * One builder per holder, reused across binds. Each onBind sets every option again before
     * build, so a recycled holder picks up the new item's URL and position.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    private SampleCoverVideo gsyVideoPlayer;

    public VideoRecommendHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        gsyVideoPlayer = getView(R.id.video_player);
        tvShare = getView(R.id.tvShare);
        tvLike = getView(R.id.tvLike);
        ivLike = getView(R.id.ivLike);
        tvPlayNum = getView(R.id.tvPlayNum);
        tvComment = getView(R.id.tvComment);
    }

    public void onBind(int position, BlurMsgVideoEntity entity) {
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(entity.getUrl())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Both natural completion and onComplete send the event, so either way of
                        // ending reports play time for the entity bound at that moment.
                        trackEvent(entity, objects);
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                        trackEvent(entity, objects);
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }
                })
                .build(gsyVideoPlayer);

        // Hidden after build on every bind, because build applies the builder's options to the
        // player view.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // The click handler is attached again on every bind. All five views share it, and it only
        // shows a toast.
        ViewUtil.INSTANCE.setMultipartClick(new View[]{ivLike, tvLike, tvPlayNum, tvComment, tvShare},
                view -> {
                    CommonToast.makeText().show(App.getContext().getString(R.string.str_under_construction));
                });
    }

    private void trackEvent(BlurMsgVideoEntity entity, Object[] objects) {
        // Treats the callback's second extra argument as the player view. Any other type there
        // would throw ClassCastException.
        SampleCoverVideo player = (SampleCoverVideo) objects[1];

        Map<String, Object> map = new HashMap<>();
        map.put("anchor_id", entity.getAnchorId());
        map.put("video_id", String.valueOf(entity.getId()));
        // Integer division turns milliseconds into whole seconds and drops the fraction: 65400
        // becomes 65, and 999 becomes 0.
        map.put("video_duration", player.getDuration() / 1000);
        map.put("play_duration", player.getCurrentPositionWhenPlaying() / 1000);
        Analytics.INSTANCE.track("video_play_end", map);
    }

    /**
     * Exposes the player so list code can start or release playback for this item.
     */
    public SampleCoverVideo getPlayer() {
        return gsyVideoPlayer;
    }
}

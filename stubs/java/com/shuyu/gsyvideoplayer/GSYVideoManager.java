/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here serves: only the
 * members the app calls. There is no media on the JVM, so playing is state and a clock only.
 */
package com.shuyu.gsyvideoplayer;

import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The one media player shared by all player views: which view it plays for, whether it plays and
 * how far it has played.
 */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer listener;
    private boolean needMute;
    private boolean playing;
    private long playedMs;
    private long playingSince;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Gives the media to player from the start, ending the playback of any other view. */
    public void prepare(StandardGSYVideoPlayer player) {
        if (listener != player) {
            releaseAllVideos();
        }
        listener = player;
        releaseMediaPlayer();
    }

    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    public void start() {
        if (!playing) {
            playing = true;
            playingSince = SystemClock.uptimeMillis();
        }
    }

    /** Pauses the media and shows its view as paused. */
    public void pause() {
        if (playing) {
            playedMs = getCurrentPosition();
            playing = false;
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    public long getCurrentPosition() {
        return playing ? playedMs + SystemClock.uptimeMillis() - playingSince : playedMs;
    }

    /** Stops the media and forgets its position; the view keeps its state until it is released. */
    public void releaseMediaPlayer() {
        playing = false;
        playedMs = 0;
    }

    public static void onPause() {
        INSTANCE.pause();
    }

    /** Ends the playback of the current view, which then reports completion. */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.listener;
        INSTANCE.listener = null;
        INSTANCE.releaseMediaPlayer();
        if (player != null) {
            player.onCompletion();
        }
    }
}

/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (see GSYVideoManager).
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Playback events of a player view. objects holds the view's title and the view itself.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}

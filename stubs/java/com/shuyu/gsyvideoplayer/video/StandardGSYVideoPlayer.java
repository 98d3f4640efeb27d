/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (see GSYVideoManager). With no media on the
 * JVM the view shows its cover, title and controls while the shared manager keeps the play state.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * A player view: cover image, a top bar with back button and title, a play/pause button and a
 * fullscreen button. Its events reach the builder's callback as (url, title, this view).
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected final ImageView mThumbImageView;
    protected final TextView mTitleTextView;
    protected final ImageView mBackButton;
    protected final ImageView mStartButton;
    protected final ImageView mFullscreenButton;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    private boolean startAfterPrepared = true;
    private VideoAllCallBack videoAllCallBack = new GSYSampleCallBack();

    private boolean fullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mThumbImageView = new ImageView(context);
        addView(mThumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mBackButton.setVisibility(GONE);
        mBackButton.setOnClickListener(v -> quitFullscreen());
        topBar.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        topBar.addView(mTitleTextView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = new ImageView(context);
        mStartButton.setOnClickListener(v -> clickStart());
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setOnClickListener(v -> {
            if (fullscreen) {
                quitFullscreen();
            } else {
                enterFullscreen();
            }
        });
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        setState(CURRENT_STATE_NORMAL);
    }

    /** Takes a new source; a playback of the old one ends first. */
    public void setUp(String url, boolean startAfterPrepared, VideoAllCallBack callBack) {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.releaseAllVideos();
        }
        // The real player's setUp takes a URL, a cacheWithPlay flag and a title; this stub's takes
        // startAfterPrepared and a callback instead, and leaves the title text unchanged.
        mUrl = url;
        this.startAfterPrepared = startAfterPrepared;
        videoAllCallBack = callBack != null ? callBack : new GSYSampleCallBack();
    }

    /** Prepares the source in the shared manager; it plays once prepared, or fails without a source. */
    public void startPlayLogic() {
        GSYVideoManager.instance().prepare(this);
        mThumbImageView.setScaleType(GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        setState(CURRENT_STATE_PREPAREING);
        post(() -> {
            if (GSYVideoManager.instance().listener() != this) {
                return;
            }
            if (TextUtils.isEmpty(mUrl)) {
                setState(CURRENT_STATE_ERROR);
                videoAllCallBack.onPlayError(mUrl, title(), this);
                return;
            }
            if (startAfterPrepared) {
                GSYVideoManager.instance().start();
                setState(CURRENT_STATE_PLAYING);
            } else {
                setState(CURRENT_STATE_PAUSE);
            }
            videoAllCallBack.onPrepared(mUrl, title(), this);
        });
    }

    /** The manager paused the media. */
    public void onVideoPause() {
        setState(CURRENT_STATE_PAUSE);
    }

    /** The manager ended this view's playback. */
    public void onCompletion() {
        if (fullscreen) {
            quitFullscreen();
        }
        setState(CURRENT_STATE_NORMAL);
        videoAllCallBack.onComplete(mUrl, title(), this);
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            GSYVideoManager.instance().pause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().start();
            setState(CURRENT_STATE_PLAYING);
            videoAllCallBack.onClickResume(mUrl, title(), this);
        } else {
            startPlayLogic();
        }
    }

    /** Moves this view over the whole window. */
    private void enterFullscreen() {
        // For fullscreen the real player builds a second player of the same class in the window.
        // This stub moves the view itself into the window's content and puts it back at its old
        // index and layout params on quit.
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreen = true;
        mBackButton.setVisibility(VISIBLE);
        videoAllCallBack.onEnterFullscreen(mUrl, title(), this);
    }

    private void quitFullscreen() {
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        fullscreen = false;
        mBackButton.setVisibility(GONE);
        videoAllCallBack.onQuitFullscreen(mUrl, title(), this);
    }

    private void setState(int state) {
        mCurrentState = state;
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private String title() {
        return mTitleTextView.getText().toString();
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    /** The length of the media, which is unknown (0) with no media to read it from. */
    public int getDuration() {
        return 0;
    }

    public int getCurrentPositionWhenPlaying() {
        boolean started = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
        return started && GSYVideoManager.instance().listener() == this
                ? (int) GSYVideoManager.instance().getCurrentPosition() : 0;
    }
}

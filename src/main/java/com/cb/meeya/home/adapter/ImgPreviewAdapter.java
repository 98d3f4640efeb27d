/*
 * Feeds a banner pager with album pages. Each page shows a photo and, if the item has a video, a
 * play button that starts inline playback. Locked pages show the first two photos clearly, blur
 * the rest and offer no playback. Only one video plays at a time. The adapter keeps references to
 * the views of the last bound or played video page, which stopVideo resets, playVideo takes over
 * and its player callbacks update. arrPlay keeps each page's play button by position, and currentPlay
 * holds the page whose video has started.
 */
package com.cb.meeya.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.RequestOptions;
import com.cb.meeya.home.R;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.AlbumVideoBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.video.videoplayer.AnchorHomeVideo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImgPreviewAdapter extends BannerAdapter<AlbumVideoBean, SuperViewHolder> {

    private static final String TAG = "ImgPreviewAdapter";

    /**
     * When false, onBindView only loads photos and attaches no click handling.
     */
    private boolean mIsUnlock;

    public void setIsUnlock(boolean isUnlock) {
        mIsUnlock = isUnlock;
    }

    public ImgPreviewAdapter(List<AlbumVideoBean> datas) {
        super(datas);
        // One play-button slot per item, sized once from the initial list and indexed by position.
        arrPlay = new ImageView[datas.size()];
    }


    @Override
    public SuperViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_preview_list, parent, false);
        return new SuperViewHolder(view);
    }


    /**
     * Position whose video has prepared, or -1 when nothing plays. Binding hides the play button
     * on that page.
     */
    private int currentPlay = -1;

    /**
     * These refer to the views of the most recently bound or played video page, not to the page
     * being bound unless that page has a video.
     */
    private ImageView mIvPlay = null;
    private ImageView mIvPhoto = null;
    private ImageView mIvPause = null;
    private ProgressBar progressBar = null;
    private AnchorHomeVideo video_player_main = null;

    private ImageView arrPlay[];

    @Override
    public void onBindView(final SuperViewHolder holder, AlbumVideoBean data,final int position, int size) {
        ImageView photoView = holder.getView(R.id.photoView);
        AnchorHomeVideo videoPlayer = holder.getView(R.id.video_player_main);
        final ImageView iv_play = holder.getView(R.id.iv_play);
        final ProgressBar pbLoading = holder.getView(R.id.pb_loading);
        holder.itemView.setTag(position);
        if(mIsUnlock){
            ImageLoader.INSTANCE.loadImg(photoView.getContext(), data.getImg(), photoView, R.drawable.img_head_holder);
            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(holder.itemView, position);
                }
            });
            // Items without a video show only the photo. Their play button is stored in arrPlay
            // but stays hidden.
            if (TextUtils.isEmpty(data.getVideo())) {
                ZLog.e("data.getVideo",data.getVideo()+"84");
                photoView.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                iv_play.setVisibility(View.GONE);
                arrPlay[position] = iv_play;
            } else {
                if (currentPlay == position) {
                    iv_play.setVisibility(View.GONE);
                } else {
                    iv_play.setVisibility(View.VISIBLE);
                }
                arrPlay[position] = iv_play;
                ZLog.e("data.getVideo", data.getVideo()+"94");
                // Before the shared references are taken over, the page tracked so far is reset to
                // its photo and any playing video is paused. Binding a new video page therefore
                // stops current playback.
                stopVideo();
                mIvPlay = iv_play;
                iv_play.setTag(position);
                mIvPhoto = photoView;
                progressBar = pbLoading;
                video_player_main = videoPlayer;
            }
        }else{
            // Photos at positions 0 and 1 load normally. Later ones load through
            // BlurTransformation with radius 50 and sampling 3.
            if (position < 2) {
                ImageLoader.INSTANCE.loadImg(photoView.getContext(), data.getImg(), photoView, R.drawable.img_head_holder);
            }else{
                ImageLoader.INSTANCE.loadImg(photoView.getContext(), data.getImg(), photoView,
                        RequestOptions.bitmapTransform(new BlurTransformation(50, 3)));
            }
        }

    }

    /**
     * Restores the last tracked page to its photo with the play button showing, hides the spinner,
     * and pauses playback if something is playing. currentPlay is cleared only in that playing
     * case.
     */
    public void stopVideo() {
        if (mIvPlay != null) {
            ZLog.e("data.getVideo", "112");
            //清空上一个动画
            mIvPlay.setVisibility(View.VISIBLE);
            if (mIvPhoto != null)
                mIvPhoto.setVisibility(View.VISIBLE);
            if (video_player_main != null)
                video_player_main.setVisibility(View.GONE);
            if (mIvPlay != null)
                mIvPlay.setBackground(null);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.instance().pause();
            currentPlay = -1;
        }
    }


    /**
     * Same reset, but the play button comes from arrPlay at the given position and shows only if
     * that item has a video. The other views are still those of the last tracked page. The
     * position must be below the item count the adapter was built with.
     */
    public void stopVideo(int position) {
        if (arrPlay[position] != null) {
            ZLog.e("data.getVideo", "112");
            //清空上一个动画
            if(TextUtils.isEmpty(mDatas.get(position).getVideo())){
                arrPlay[position].setVisibility(View.GONE);
            }else{
                arrPlay[position].setVisibility(View.VISIBLE);
            }
            if (mIvPhoto != null)
                mIvPhoto.setVisibility(View.VISIBLE);
            if (video_player_main != null)
                video_player_main.setVisibility(View.GONE);
            if (mIvPlay != null)
                mIvPlay.setBackground(null);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.instance().pause();
            currentPlay = -1;
        }
    }


    /**
     * Starts the clicked page's video. Any existing player is released first, and the spinner
     * shows while the player is built on that page's view. The callbacks then swap between photo
     * and player as playback prepares, fails or ends.
     */
    public void playVideo(View itemView, int position) {
        //清空上一个的状态
        GSYVideoManager.instance().releaseMediaPlayer();
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();

        // The shared fields take over the given page's views, so the spinner, photo and player
        // changed below and in the callbacks are the tapped page's own.
        final AnchorHomeVideo videoView = itemView.findViewById(R.id.video_player_main);
        final ImageView playView = itemView.findViewById(R.id.iv_play);
        mIvPlay = playView;
        mIvPhoto = itemView.findViewById(R.id.photoView);
        progressBar = itemView.findViewById(R.id.pb_loading);
        video_player_main = videoView;
        AlbumVideoBean data = mDatas.get(position);
        mIvPhoto.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        playView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        video_player_main.setVisibility(View.VISIBLE);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        // Playback runs without touch gestures or looping, starts from the beginning, caches while
        // it plays and begins as soon as it is prepared.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(data.getVideo())
                .setLooping(false)
                .setCacheWithPlay(true)
                .setPlayTag(ImgPreviewAdapter.class.getSimpleName())
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setPlayPosition(0)
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        videoView.isIfCurrentIsFullscreen();
                        // Sound is turned on only once the video is ready. currentPlay marks this
                        // page so a rebind keeps its play button hidden.
                        GSYVideoManager.instance().setNeedMute(false);
                        currentPlay = position;
                        videoView.showLoad(false);
                        videoView.setVisibility(View.VISIBLE);
                        mIvPhoto.setVisibility(View.GONE);
                        mIvPlay.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        ZLog.e("data.getVideo", "onPlayError" + position);
                        // The play button comes back only if the item has a video. The photo
                        // replaces the player and the player is muted.
                        if(TextUtils.isEmpty(mDatas.get(position).getVideo())){
                            arrPlay[position].setVisibility(View.GONE);
                        }else{
                            arrPlay[position].setVisibility(View.VISIBLE);
                        }
                        mIvPhoto.setVisibility(View.VISIBLE);
                        video_player_main.setVisibility(View.GONE);
                        videoView.showLoad(false);
                        GSYVideoManager.instance().setNeedMute(true);
                        progressBar.setVisibility(View.GONE);
                        currentPlay = -1;
                    }

                    // Unlike onAutoComplete, this does not call the superclass method and does not
                    // hide the player view.
                    @Override
                    public void onComplete(String url, Object... objects) {
                        ZLog.e("data.getVideo", "onComplete" + position);
                        if(TextUtils.isEmpty(mDatas.get(position).getVideo())){
                            arrPlay[position].setVisibility(View.GONE);
                        }else{
                            arrPlay[position].setVisibility(View.VISIBLE);
                        }
                        mIvPhoto.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        playView.setVisibility(View.VISIBLE);
                        currentPlay = -1;
                    }


                    // Natural end of playback, which returns the page to its photo with the play
                    // button showing and the player hidden.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        ZLog.e("data.getVideo", "onAutoComplete" + position);
                        if(TextUtils.isEmpty(mDatas.get(position).getVideo())){
                            arrPlay[position].setVisibility(View.GONE);
                        }else{
                            arrPlay[position].setVisibility(View.VISIBLE);
                        }
                        mIvPhoto.setVisibility(View.VISIBLE);
                        playView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        video_player_main.setVisibility(View.GONE);
                        currentPlay = -1;
                    }
                }).build(videoView);

        // Render and show types are set on the GSYVideoType class itself rather than on this
        // player.
        GSYVideoType.setRenderType(0);
        GSYVideoType.setShowType(0);
        videoView.startPlayLogic();
        //设置播放状态
        progressBar.setVisibility(View.VISIBLE);
        // The spinner stays up and the play button stays hidden until onPrepared or onPlayError
        // changes them.
        mIvPlay.setVisibility(View.GONE);
    }


}

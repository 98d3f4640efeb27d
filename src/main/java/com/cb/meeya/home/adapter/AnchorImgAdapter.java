/*
 * Drives a strip of album thumbnails. Each row shows a photo and at most one overlay: a spinner
 * while its video loads, a play icon once it plays, or a video marker otherwise. Three index
 * fields hold the selected, loading and playing rows. startVideo and stopLoading move a row from
 * loading to playing, and stopVideo clears both states. The bind reads these indexes to pick the
 * overlay, while a click only moves the selection and passes the item on.
 */
package com.cb.meeya.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cb.meeya.home.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AlbumVideoBean;

public class AnchorImgAdapter extends BaseRVAdapter<AlbumVideoBean> {

    /**
     * The highlighted row, which is the first item until a click moves it.
     */
    private int selectPos = 0;
    /**
     * -1 here and in playPos means no row is in that state.
     */
    private int loadingPos = -1;
    private int playPos = -1;

    public AnchorImgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_anchor_img;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        AlbumVideoBean data = mList.get(position);
        ImageView photoView = holder.getView(R.id.iv_photo);
        ImageView videoMark = holder.getView(R.id.iv_loading);
        ProgressBar progressBar = holder.getView(R.id.progressBar);
        LinearLayout rootView = holder.getView(R.id.rootView);
        ImageView iv_play = holder.getView(R.id.iv_play);
        rootView.setSelected(position == selectPos);
        ImageLoader.INSTANCE.loadImg(mContext, data.getImg(), photoView, R.drawable.shape_placeholder);
        // playPos is checked before loadingPos, so a row that matches both shows the play icon.
        if (position == playPos) {
            progressBar.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
            videoMark.setVisibility(View.GONE);
        } else if (position == loadingPos) {
            progressBar.setVisibility(View.VISIBLE);
            videoMark.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
        } else {
            // Rows at rest show the marker only when the item has a non-empty video URL.
            if (!TextUtils.isEmpty(data.getVideo())) {
                videoMark.setVisibility(View.VISIBLE);
            } else {
                videoMark.setVisibility(View.GONE);
            }
            iv_play.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemViewClick(int clickPosition, AlbumVideoBean data) {
        selectPos = clickPosition;
        // Every row is rebound so the old highlight clears as the new one is set.
        notifyItemRangeChanged(0, getItemCount());
        if (mListener != null) {
            mListener.onItemClick(clickPosition, data);
        }
    }

    public void startVideo(int position) {
        // A row that is still loading is first passed to stopLoading, and playPos is then cleared
        // below, so only the new position is left in a loading or playing state.
        if (loadingPos != -1) {
            stopLoading(loadingPos);
        }
        if (playPos != -1) {
            playPos = -1;
        }
        loadingPos = position;
        notifyItemChanged(position);
    }

    public void stopLoading(int pos) {
        loadingPos = -1;
        playPos = pos;
        notifyItemChanged(pos);
    }

    /**
     * Only resets both indexes without notifying; rows show the change the next time they are
     * bound.
     */
    public void stopVideo(int position) {
        loadingPos = -1;
        playPos = -1;
    }
}

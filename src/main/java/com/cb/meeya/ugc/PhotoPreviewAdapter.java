/*
 * Banner adapter that loads each album photo into its page and blurs locked photos. The lock flag
 * is read only at bind time, so pages already shown need a rebind after setIsUnlock.
 */
package com.cb.meeya.ugc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AlbumBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PhotoPreviewAdapter extends BannerAdapter<AlbumBean, SuperViewHolder> {

    private boolean mIsUnlock;

    public PhotoPreviewAdapter(List<AlbumBean> list) {
        super(list);
    }

    public void setIsUnlock(boolean isUnlock) {
        // Does not refresh anything by itself; PhotoPreviewActivity calls notifyDataSetChanged
        // after setting it.
        mIsUnlock = isUnlock;
    }

    @Override
    public SuperViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_preview_list, parent, false);
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindView(SuperViewHolder holder, AlbumBean data, int position, int size) {
        ImageView photoView = holder.getView(R.id.photoView);
        if (mIsUnlock) {
            ImageLoader.INSTANCE.loadImg(photoView.getContext(), data.getResource(), photoView);
        } else {
            // the first two photos stay visible, the rest are blurred until unlocked
            if (position < 2) {
                ImageLoader.INSTANCE.loadImg(photoView.getContext(), data.getResource(), photoView);
            } else {
                // BlurTransformation(50, 3) applies a blur radius of 50 to the image after
                // downsampling it by a factor of 3.
                ImageLoader.INSTANCE.loadImg(photoView.getContext(), data.getResource(), photoView, RequestOptions.bitmapTransform(new BlurTransformation(50, 3)));
            }
        }
    }

}

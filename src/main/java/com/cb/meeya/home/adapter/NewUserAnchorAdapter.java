/*
 * Shows a list of SayHiBean items as avatar images and passes row clicks on to the listener held
 * by the base adapter.
 */
package com.cb.meeya.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cb.meeya.home.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.SayHiBean;

public class NewUserAnchorAdapter extends BaseRVAdapter<SayHiBean> {
    public NewUserAnchorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_new_user_anchor_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder superVH, int position) {
        ImageView ivAvatar = superVH.getView(R.id.iv_avatar);
        SayHiBean bean = mList.get(position);
        ImageLoader.INSTANCE.loadImg(mContext, bean.getAvatar(), ivAvatar, R.drawable.shape_placeholder);
    }


    @Override
    public void onItemViewClick(int position, SayHiBean bean) {
        // Clicks that arrive before a listener is set are dropped; the bean goes along with its
        // position, so the receiver need not look it up again.
        if (mListener != null) {
            mListener.onItemClick(position, bean);
        }
    }
}

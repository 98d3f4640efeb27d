/*
 * Binds a RecyclerView list of anchors into cards showing the avatar, country icon, a capped level
 * badge, the nickname and an online-state icon. Tapping the call button first writes the order
 * source and anchor details into the shared PayEvent, then starts a call through
 * CallingServiceProvider tagged "i_like_page". Tapping the row opens the anchor's home page with
 * "like".
 */
package com.cb.meeya.imkit.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.request.RequestOptions;
import com.cb.meeya.imkit.R;
import com.cb.router.RouteHelper;
import com.cb.router.provider.CallingServiceProvider;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.PayEvent;
import com.net.httpworker.entity.PayEventKt;

public class LikeAdapter extends BaseRVAdapter<AnchorBean> {
    public LikeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_like_visitor;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, final int position) {
        final AnchorBean bean = mList.get(position);
        RoundedImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ImageView ivVideoCall = holder.getView(R.id.iv_video_call);
        ImageView ivOnlineStatus = holder.getView(R.id.iv_online_status);
        ImageView ivLevel = holder.getView(R.id.iv_level);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivCountry = holder.getView(R.id.iv_country);


        // Avatar requests are sized to 400 by 500 pixels and show img_head while loading.
        RequestOptions mRequestOptions = RequestOptions.overrideOf(400, 500)
                .placeholder(R.drawable.img_head);
        ImageLoader.INSTANCE.loadImg(mContext, bean.getAvatar(), ivAvatar, mRequestOptions);
        ImageLoader.INSTANCE.loadImg(mContext, bean.getCountry_icon(), ivCountry, R.drawable.shape_placeholder);
        ivLevel.setImageResource(getLevelImageRes(bean.getLevels()));
        tvName.setText(bean.getNickname());
        // Online code 2 shows busy and 3 shows online; 1 and any other value fall through to
        // offline.
        switch (bean.getOnline()) {
            case 1:
            default:
                ivOnlineStatus.setImageResource(R.drawable.ic_offline);
                break;
            case 2:
                ivOnlineStatus.setImageResource(R.drawable.ic_busy);
                break;
            case 3:
                ivOnlineStatus.setImageResource(R.drawable.ic_online);
                break;
        }
        ivVideoCall.setOnClickListener(v -> {
            // The PayEvent fields are updated before the call is placed.
            setPaySource(bean);
            CallingServiceProvider.INSTANCE.call("i_like_page",bean.getId()+"");
        });


    }

    @Override
    public void onItemViewClick(int position, AnchorBean bean) {
        RouteHelper.INSTANCE.startAnchorHomeActivity(bean.getId(), "like",false);
    }



    @DrawableRes
    private int getLevelImageRes(int level) {
        try {
            // Levels above 10 are capped, so level 14 asks for ic_level_10 and level 3 for
            // ic_level_3. The ic_level_0 fallback is returned only when the lookup throws.
            int min = Math.min(level, 10);
            return mContext.getResources().getIdentifier("ic_level_" + min, "drawable", mContext.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.ic_level_0;
        }

    }

    private void setPaySource(AnchorBean bean) {
        // Reads the shared PayEvent and overwrites the source, anchor id and anchor type, with id
        // and sub_item turned into strings. It then stores the event back.
        PayEvent payEventValue = PayEventKt.getPayEventValue();
        payEventValue.setOrder_source("Like_list_call");
        payEventValue.setAnchor_id(bean.getId() + "");
        payEventValue.setAnchor_type(bean.getSub_item() + "");
        PayEventKt.setPayEventValue(payEventValue);
    }
}

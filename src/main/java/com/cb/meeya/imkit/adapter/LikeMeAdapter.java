/*
 * Lists the people who liked the current user in a RecyclerView, with one header row ahead of the
 * anchor cards. The header shows the like total in red plus a description. Content rows show a
 * normal card for VIP users and a blurred one for everyone else. isVip, totalCount and the
 * optional listener are set from outside and read at bind time and click time. VIP users can call
 * or open an anchor. For other users, taps notify the listener instead, and the call button also
 * records a pay source.
 */
package com.cb.meeya.imkit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.request.RequestOptions;
import com.cb.meeya.imkit.R;
import com.cb.router.RouteHelper;
import com.cb.router.provider.CallingServiceProvider;
import com.library.common.base.BaseRVAdapter;
import com.library.common.ext.ViewExtKt;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.library.common.utils.SpanUtils;
import com.library.common.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.PayEvent;
import com.net.httpworker.entity.PayEventKt;

import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LikeMeAdapter extends BaseRVAdapter<AnchorBean> {
    public static final int TYPE_HEADER = 0;  // 头布局
    public static final int TYPE_CONTENT = 1; // 普通布局

    /**
     * Read during binding and again inside the click handlers. A change therefore affects taps on
     * rows already bound at once, but images and the header change only when rows are bound again.
     */
    private boolean isVip = false;
    /**
     * Shown in the header; zero or a negative value hides both header texts.
     */
    private int totalCount = 0;
    /**
     * May stay null, in which case clicks skip the notification.
     */
    private onBlurAnchorClickListener listener;

    public LikeMeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // TYPE_HEADER gets the header layout; every other type gets the card layout.
        if (viewType == TYPE_HEADER) {
            return R.layout.item_like_me_header;
        } else {
            return R.layout.item_like_visitor;
        }
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, final int position) {
        int itemViewType = holder.getItemViewType();
        // Adapter positions count the header, so position 3 maps to mList.get(2).
        if (itemViewType == TYPE_CONTENT) {
            //注意!!此时position-1
            final AnchorBean bean = mList.get(position - 1);

            RoundedImageView ivAvatar = holder.getView(R.id.iv_avatar);
            ImageView ivVideoCall = holder.getView(R.id.iv_video_call);
            ImageView ivOnlineStatus = holder.getView(R.id.iv_online_status);
            ImageView ivLevel = holder.getView(R.id.iv_level);
            TextView tvName = holder.getView(R.id.tv_name);
            ImageView ivCountry = holder.getView(R.id.iv_country);


            // VIP rows load the plain avatar and the normal call icon. Other rows get a blur
            // transformation with radius 50 and sampling 1, and a faded call icon.
            if (isVip) {
                RequestOptions mRequestOptions = RequestOptions.overrideOf(400, 500)
                        .placeholder(R.drawable.img_head);
                ImageLoader.INSTANCE.loadImg(mContext, bean.getAvatar(), ivAvatar, mRequestOptions);
                ivVideoCall.setImageResource(R.drawable.ic_home_call);
            } else {
                ImageLoader.INSTANCE.loadImg(mContext, bean.getAvatar(), ivAvatar,
                        RequestOptions.overrideOf(400, 500)
                                .placeholder(R.drawable.img_head)
                                //模糊处理
                                .transform(new BlurTransformation(50, 1))
                );
                ivVideoCall.setImageResource(R.drawable.btn_discover_videocall_alpha);
            }
            ImageLoader.INSTANCE.loadImg(mContext, bean.getCountry_icon(), ivCountry, R.drawable.shape_placeholder);
            ivLevel.setImageResource(getLevelImageRes(bean.getLevels()));
            tvName.setText(bean.getNickname());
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
            // For VIP users the call button records Like_list_call and places the call. For others
            // it records click_like_me and only notifies the listener. The handler is set through
            // setThrottleListener with 1000 and returns null in place of Unit.
            ViewExtKt.setThrottleListener(ivVideoCall, 1000, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    if (isVip) {
                        setPaySource("Like_list_call", bean);
                        CallingServiceProvider.INSTANCE.call("i_like_page", bean.getId() + "");
                    } else {
                        setPaySource("click_like_me", bean);
                        if (listener != null) {
                            listener.onBlurClick();
                        }
                    }
                    return null;
                }
            });
            // A row tap opens the home page for VIP users. For others it only notifies the
            // listener, and no pay source is written.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isVip){
                        RouteHelper.INSTANCE.startAnchorHomeActivity(bean.getId(), "like", false);
                    }else {
                        if (listener != null) {
                            listener.onBlurClick();
                        }
                    }

                }
            });

        } else if (itemViewType == TYPE_HEADER) {
            // The count text is built as the number in red, three spaces, then the str_likes
            // label. With totalCount 12 it reads "12" followed by the spaces and the label.
            TextView tvLikeMeNum = holder.getView(R.id.tvLikeMeNum);
            TextView tvLikeDesc = holder.getView(R.id.tvLikeDesc);
            //标红
            SpanUtils.with(tvLikeMeNum)
                    .append(String.valueOf(totalCount))
                    .setForegroundColor(UIUtils.getColor(mContext, R.color.color_ff2d2b))
                    .appendSpace(3)
                    .append(mContext.getString(R.string.str_likes))
                    .create();

            // With zero or fewer likes both texts are hidden. Otherwise the count shows, and the
            // description shows only for non-VIP users.
            if (totalCount <= 0) {
                tvLikeDesc.setVisibility(View.GONE);
                tvLikeMeNum.setVisibility(View.GONE);
            } else {
                if (isVip) {
                    tvLikeDesc.setVisibility(View.GONE);
                } else {
                    tvLikeDesc.setVisibility(View.VISIBLE);
                }
                tvLikeMeNum.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Only stores the value; the header changes when it is next bound.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getItemCount() {
        // Always one more than the list size, so an empty list still shows the header.
        return mList.size() + 1;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }


    @DrawableRes
    private int getLevelImageRes(int level) {
        try {
            int min = Math.min(level, 10);
            return mContext.getResources().getIdentifier("ic_level_" + min, "drawable", mContext.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.ic_level_0;
        }

    }

    /**
     * Same shared PayEvent update as in the plain like list, except that the order source is
     * passed in.
     */
    private void setPaySource(String paySource, AnchorBean bean) {
        PayEvent payEventValue = PayEventKt.getPayEventValue();
        payEventValue.setOrder_source(paySource);
        payEventValue.setAnchor_id(bean.getId() + "");
        payEventValue.setAnchor_type(bean.getSub_item() + "");
        PayEventKt.setPayEventValue(payEventValue);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a card.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_CONTENT;
    }

    public void setListener(onBlurAnchorClickListener listener) {
        this.listener = listener;
    }

    /**
     * Notified when a non-VIP user taps a blurred row or its call button.
     */
    public interface onBlurAnchorClickListener {
        /*点击模糊的item*/
        void onBlurClick();
    }
}

/*
 * Binds discover cards for anchors: avatar, name, country flag, online state, location, call
 * price, a call button animated by free status, and a like toggle. A click starts a call, opens
 * the anchor's home page or sends a like request. A successful like flips the item's like_state
 * and rebinds the card with a payload. That payload takes the short path in onBindViewHolder,
 * which redraws only the online icon and the like view. likingIdList allows one like request per
 * anchor in flight.
 */
package com.cb.meeya.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.meeya.home.R;
import com.cb.meeya.home.holder.DiscoverHolder;
import com.cb.router.RouteHelper;
import com.cb.router.provider.CallingServiceProvider;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.LocationBean;
import com.net.httpworker.repository.ProfileRepo;

import java.util.ArrayList;
import java.util.List;

public class CardStackAdapter extends BaseRVAdapter<AnchorBean> {

    /**
     * Ids, stored as strings, of anchors whose like request has not yet returned.
     */
    private List<String> likingIdList = new ArrayList<>();

    public CardStackAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_discover_list;
    }

    /**
     * Creates a DiscoverHolder every time, so the cast in onBindItemView holds for every holder
     * this adapter binds.
     */
    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new DiscoverHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind. Any payload, such as the one doBeLikeAnchor sends, redraws
        // only the online icon and like state, without reloading images or restarting the call
        // animation.
        if (payloads.isEmpty()) {
            onBindItemView(holder, position);
        } else {
            ZLog.d("teddy", "refresh online");
            AnchorBean data = mList.get(position);
            ImageView online_status = holder.getView(R.id.iv_online_status);
            LottieAnimationView likeView = holder.getView(R.id.lottieLikeView);
            // Online values other than 1, 2 or 3 leave the background that the view had from its
            // last bind.
            switch (data.getOnline()) {
                case 1:  //offline
                    online_status.setBackgroundResource(R.drawable.icon_offline);
                    break;
                case 3:   //online
                    online_status.setBackgroundResource(R.drawable.icon_online);
                    break;
                case 2:   //busy
                    online_status.setBackgroundResource(R.drawable.icon_online_busy);
                    break;
            }

            if (data.isLike_state()) {
                likeView.setAnimation("aixin.json");
                likeView.playAnimation();
            } else {
                likeView.setImageResource(R.drawable.icon_anchor_unlike);
            }
        }
    }


    @Override
    public void onBindItemView(SuperViewHolder holder, final int position) {
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        View ll_video_call = holder.getView(R.id.ll_video_call);
        ImageView online_status = holder.getView(R.id.iv_online_status);
        TextView tv_location = holder.getView(R.id.tv_location);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_name = holder.getView(R.id.tv_name);
        LottieAnimationView likeView = holder.getView(R.id.lottieLikeView);
        ImageView iv_country = holder.getView(R.id.iv_country);
        LottieAnimationView callView = holder.getView(R.id.iv_call_lottieview);
        TextView tv_free_call = holder.getView(R.id.tv_free_text);
        AnchorBean data = mList.get(position);
        DiscoverHolder anchorHolder = (DiscoverHolder) holder;
        // The holder receives the position and item before the views below are filled in.
        anchorHolder.onBind(position, data);
        tv_name.setText(data.getNickname());
        ImageLoader.INSTANCE.loadImg(mContext, data.getAvatar(), iv_avatar, R.drawable.icon_refresh_placeholder);
        ImageLoader.INSTANCE.loadImg(mContext, data.getCountry_icon(), iv_country, R.drawable.shape_placeholder);
        // A liked anchor plays the like animation, and an unliked one shows the static unliked
        // icon.
        if (data.isLike_state()) {
            likeView.setAnimation("aixin.json");
            likeView.playAnimation();
        } else {
            likeView.setImageResource(R.drawable.icon_anchor_unlike);
        }


        switch (data.getOnline()) {
            case 1:  //offline
                online_status.setBackgroundResource(R.drawable.icon_offline);
                break;
            case 3:   //online
                online_status.setBackgroundResource(R.drawable.icon_online);
                break;
            case 2:   //busy
                online_status.setBackgroundResource(R.drawable.icon_online_busy);
                break;
        }
        // Only is_free == 1 counts as free. Any other value, 0 included, gets the normal call
        // animation and label.
        if (data.getIs_free() != 1) {
            callView.setAnimation("normal_call.json");
            callView.playAnimation();
            tv_free_call.setText(R.string.call);
        } else {
            callView.setAnimation("free_call.json");
            callView.playAnimation();
            tv_free_call.setText(R.string.free_call);
        }

        LocationBean locationBean = data.getLocation();
        // Location falls back from city to country name to the india string when the bean is null
        // or both fields are empty.
        if (locationBean != null) {
            if (!TextUtils.isEmpty(locationBean.getCity())) {
                tv_location.setText(locationBean.getCity());
            } else if (!TextUtils.isEmpty(locationBean.getCountry_name())) {
                tv_location.setText(locationBean.getCountry_name());
            } else {
                tv_location.setText(R.string.india);
            }
        } else {
            tv_location.setText(R.string.india);
        }
        // The price is turned into a string and put into the call_price format.
        tv_price.setText(mContext.getString(R.string.call_price, "" + data.getPrice()));

        // These listeners capture this bind's data and position, so each click acts on the item
        // the card showed when it was last bound.
        ll_video_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument tags where the call came from, and the anchor id is passed as
                // a string.
                CallingServiceProvider.INSTANCE.call("vcall_discover", String.valueOf(data.getId()));
            }
        });

        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelper.INSTANCE.startAnchorHomeActivity(data.getId(), "profile_discover", false);
            }
        });
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBeLikeAnchor(position, data);
            }
        });
    }

    private void doBeLikeAnchor(int position, AnchorBean data) {
        int likeId = data.getId();
        // Repeat taps are dropped while a request for the same anchor is still pending.
        if (likingIdList.contains("" + likeId)) return;
        likingIdList.add("" + likeId);
        // The id is removed on both success and failure, so a later tap can send the request
        // again.
        ProfileRepo.INSTANCE.likeAnchor(likeId, "discover", new BaseObserver<Object>() {
            @Override
            public void onSuccess(@NonNull BaseResponse<Object> response) {
                likingIdList.remove("" + likeId);
                // like_state is flipped locally rather than read back from the response. The empty
                // payload makes the rebind take the partial path.
                if (response.isSuccess()) {
                    data.setLike_state(!data.isLike_state());
                    notifyItemChanged(position, "");
                }
            }

            @Override
            public void onFailure(@NonNull Throwable e) {
                likingIdList.remove("" + likeId);
            }
        });
    }

}

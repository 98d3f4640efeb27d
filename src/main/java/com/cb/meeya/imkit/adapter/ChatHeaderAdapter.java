/*
 * Shows one header row in a vlayout chat screen for the peer anchor taken from the first list
 * entry: avatar, country icon, nickname, a fixed age badge style and a height/weight line. Tapping
 * the avatar opens the anchor's home page, unless the anchor id matches the configured office
 * account or the current user's own id.
 */
package com.cb.meeya.imkit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.cb.meeya.imkit.R;
import com.cb.router.RouteHelper;
import com.cb.tools.AgeUtil;
import com.library.common.base.BaseVLayoutAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.library.common.user.ConfigCenter;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.AnchorBean;

public class ChatHeaderAdapter extends BaseVLayoutAdapter<AnchorBean> {
    public ChatHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_chat_header;
    }

    // 绑定item
    @Override
    public void onBindItemView(SuperViewHolder holder, final int position) {
        // getItemCount always reports 1, so position is 0 here. An empty list skips binding and
        // leaves the views as inflated, which avoids an index error on mList.get.
        if (mList.size() == 0) return;
        final AnchorBean anchor = mList.get(position);

        ImageView mIvPeerAvatar = holder.getView(R.id.iv_peer_avatar);
        TextView mTvPeerName = holder.getView(R.id.tv_peer_name);
        TextView mTvRemoteAge = holder.getView(R.id.tv_remote_age);
        TextView mTvHeightWeight = holder.getView(R.id.tv_height_weight);
        ImageView mIvPeerCountry = holder.getView(R.id.iv_country);


        ImageLoader.INSTANCE.loadImg(mContext, anchor.getAvatar(), mIvPeerAvatar, R.drawable.shape_placeholder);
        ImageLoader.INSTANCE.loadImg(mContext, anchor.getCountry_icon(), mIvPeerCountry );
        mTvPeerName.setText(anchor.getNickname());
        // The age view always gets the same background and left drawable whatever the anchor is.
        mTvRemoteAge.setText(AgeUtil.getAge(anchor.getBirthday()));
        mTvRemoteAge.setBackgroundResource(R.drawable.shape_age_bg);
        mTvRemoteAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_chat_tag_girl, 0, 0, 0);

        // Only height is tested. With height "175cm" and weight "55kg" the text is "175cm/55kg".
        // An empty or null height shows 170cm/50kg instead, even if weight is present.
        if (!TextUtils.isEmpty(anchor.getHeight())) {
            mTvHeightWeight.setText(String.format("%s/%s", anchor.getHeight(), anchor.getWeight()));
        } else {
            mTvHeightWeight.setText(String.format("%s/%s", "170cm", "50kg"));
        }

        mIvPeerAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String officeAccount = ConfigCenter.Companion.get().getOfficeAccount();
                // The numeric id is turned into a string by concatenation so it can be compared
                // with the string account ids.
                String uid = anchor.getId() + "";
                //不是小秘书,也不是自己
                boolean isEnter = !officeAccount.equals(uid) && !uid.equals(UserManager.instance().getUid());
                if (isEnter) {
                    RouteHelper.INSTANCE.startAnchorHomeActivity(anchor.getId(), "chat", true);
                }
            }
        });
    }

    // 创建对应位置的布局管理器和Item数量
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}

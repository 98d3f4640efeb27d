/*
 * Shows blacklisted users, one AnchorBean per row, with avatar, country flag and name, nickname
 * and age. The remove button deletes the row from the list right away. If a presenter was given,
 * it then asks the presenter to unblock that user by id and shows a success toast. With a null
 * presenter, only the local row goes away and no toast appears.
 */
package com.cb.meeya.ugc;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cb.meeya.ugc.R;
import com.cb.tools.AgeUtil;
import com.cb.ugc.BlackListPresenter;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.library.common.view.CommonToast;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.httpworker.entity.AnchorBean;

public class BlackListAdapter extends BaseRVAdapter<AnchorBean> {

    private BlackListPresenter blackListPresenter;

    public BlackListAdapter(Context context,BlackListPresenter blacklistPresenter) {
        super(context);
        this.blackListPresenter = blacklistPresenter;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_blacklist;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        RoundedImageView iv_avatar = holder.getView(R.id.iv_avatar);
        TextView tv_name = holder.getView(R.id.tv_name);

        ImageView country_img = holder.getView(R.id.country_img);
        TextView tv_country_name = holder.getView(R.id.tv_country_name);

        AppCompatTextView remove_btn = holder.getView(R.id.remove_btn);
        AppCompatTextView tv_age = holder.getView(R.id.tv_anchor_age);
        // mList is the adapter's backing list, inherited from BaseRVAdapter.
        AnchorBean anchorBean = mList.get(position);
        ImageLoader.INSTANCE.loadImgCenterCrop(mContext,anchorBean.getAvatar(),iv_avatar, R.drawable.shape_placeholder);
        ImageLoader.INSTANCE.loadImgCenterCrop(mContext,anchorBean.getCountry_icon(),country_img,R.drawable.shape_placeholder);
        // A null location shows an empty country name.
        tv_country_name.setText(anchorBean.getLocation()==null? "":anchorBean.getLocation().getCountry_name());
        tv_name.setText(anchorBean.getNickname());
        // The age is computed from the birthday string by AgeUtil.
        tv_age.setText(AgeUtil.getAge(anchorBean.getBirthday()));
        remove_btn.setOnClickListener(view -> {
            // The row is removed locally before the presenter call, so the list changes whatever
            // the server later answers.
            remove(position);
            if(null != blackListPresenter){
                // The numeric id is turned into a string with + "".
                blackListPresenter.removeBlackList(anchorBean.getId() + "");
                CommonToast.makeText().show(R.string.remove_blacklist_success);
            }
        });
    }

    /**
     * Clicking a row does nothing.
     */
    @Override
    public void onItemViewClick(int position, AnchorBean anchorBean) {

    }
}

/*
 * Feeds a banner with ad images: each AdsBean's wide_pic is loaded into the item layout's topPic
 * view, and updateList swaps in new data and refreshes the whole banner, whatever the new size.
 */
package com.cb.meeya.imkit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cb.meeya.imkit.R
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.AdsBean
import com.youth.banner.adapter.BannerAdapter

class BannerMsgAdAdapter(mDatas: List<AdsBean>?, context: Context) :
    BannerAdapter<AdsBean, ImageTitleHolder3>(mDatas) {
    val mContext = context
    fun updateList(mDatas: List<AdsBean>?) {
        // A null or empty list is ignored, so the banner keeps the previous ads rather than going
        // blank.
        if (mDatas.isNullOrEmpty()) return
        this.mDatas = mDatas
        notifyDataSetChanged()
    }


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder3 {
        return ImageTitleHolder3(
            LayoutInflater.from(mContext)
                .inflate(R.layout.banner_ad_item_layout, parent, false)
        )
    }

    override fun onBindView(
        holder: ImageTitleHolder3?,
        data: AdsBean?,
        position: Int,
        size: Int
    ) {
        // Safe calls skip the view when the holder or its binding is null.
        ImageLoader.loadImg(mContext, data?.wide_pic, holder?.viewBinding?.topPic)
        holder?.viewBinding?.llBanner?.setOnClickListener {
        }

    }
}

/*
 * Shows advertisement entries as banner carousel pages. Each page inflates banner_ad_item_layout
 * and wraps it in ImageTitleHolder3. Binding loads the entry's wide_pic into the holder's topPic
 * view, showing a placeholder shape until the image arrives.
 */
package com.cb.meeya.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cb.meeya.home.R
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.AdsBean
import com.youth.banner.adapter.BannerAdapter

class BannerHomeAdAdapter(mDatas: List<AdsBean>?, val mContext: Context) : BannerAdapter<AdsBean, ImageTitleHolder3>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder3 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.banner_ad_item_layout, parent, false)
        return ImageTitleHolder3(view)
    }

    override fun onBindView(holder: ImageTitleHolder3?, data: AdsBean?, position: Int, size: Int) {
        ImageLoader.loadImg(mContext, data?.wide_pic, holder?.viewBinding?.topPic, R.drawable.shape_placeholder)
        holder?.viewBinding?.llBanner?.setOnClickListener {
        }
    }
}

/*
 * Binds AnchorBean entries into hot-anchor cells showing the avatar, country flag, level badge,
 * name, online status and call icon. The call button first writes pay source details into the
 * shared pay event value. It then starts a call through CallingServiceProvider with the anchor id.
 * Tapping the cell opens the anchor's home page and tracks a click_anchor event with a one-based
 * position.
 */
package com.cb.meeya.home.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.cb.meeya.home.R
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue

class HotAnchorAdapter(context: Context?) : BaseRVAdapter<AnchorBean>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_hot_anchor
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val bean = mList[position]
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val mCallView = holder?.getView<ImageView>(R.id.iv_video_call)
        val ivOnlineStatus = holder?.getView<ImageView>(R.id.iv_online_status)
        val ivLevel = holder?.getView<ImageView>(R.id.iv_level)
        val tvName = holder?.getView<TextView>(R.id.tv_name)
        val ivCountry = holder?.getView<ImageView>(R.id.iv_country)
        // The avatar is requested at 400 by 500 pixels and shows a blank placeholder while it
        // loads.
        val glideOps = RequestOptions.overrideOf(400, 500).placeholder(R.drawable.img_blank_defalt)
        ImageLoader.loadImg(mContext, bean.avatar, ivAvatar, glideOps)
        ImageLoader.loadImg(mContext, bean.country_icon, ivCountry, R.drawable.shape_placeholder)
        ivLevel?.setImageResource(getLevelImageRes(bean.levels))
        tvName?.text = bean.nickname
        // Online values other than 1, 2 or 3 clear the image, so a recycled view shows no status.
        when (bean.online) {
            1 -> {
                ivOnlineStatus?.setImageResource(R.drawable.ic_offline)
            }
            2 -> {
                ivOnlineStatus?.setImageResource(R.drawable.ic_busy)
            }
            3 -> {
                ivOnlineStatus?.setImageResource(R.drawable.ic_online)
            }
            else -> ivOnlineStatus?.setImageDrawable(null)
        }
        // Only the value 1 shows the free-call icon; 2 and every other value show the normal call
        // icon.
        when (bean.is_free) {
            1 -> {
                mCallView?.setImageResource(R.drawable.icon_video_call_free)
            }
            2 -> {
                mCallView?.setImageResource(R.drawable.ic_home_call)
            }
            else -> {
                mCallView?.setImageResource(R.drawable.ic_home_call)
            }
        }
        // The pay source must be written before the call starts, so the call runs with this
        // anchor's details already stored.
        mCallView?.setOnClickListener {
            setPaySource(bean)
            CallingServiceProvider.call("double_list_page", "${bean.id}")
        }
    }

    override fun onItemViewClick(position: Int, bean: AnchorBean) {
        RouteHelper.startAnchorHomeActivity(bean.id, "profile_index", true)
        val map = mutableMapOf<String, Any>()
        map["anchor_id"] = bean.id
        // position is zero-based, so the first cell is reported as 1.
        map["position_id"] = (position + 1)
        Analytics.track("click_anchor", map)
    }


    /**
     * Clamps the level into 0 to 10: null, zero or negative values give 0, 1 to 9 pass through
     * unchanged, and 10 or more give 10. For example, level 14 looks up ic_level_10.
     */
    private fun getLevelImageRes(level: Int?): Int {
        var levelIndex: Int = 0
        level?.let {
            if (it >= 10) {
                levelIndex = 10
            } else if (it in 1..9) {
                levelIndex = it
            }
        }
        // Looks the drawable up by name at runtime, and falls back to ic_level_0 only if the
        // lookup throws.
        return try {
            // 按名称查找等级图标资源
            mContext.resources.getIdentifier("ic_level_$levelIndex", "drawable", mContext.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }


    /**
     * Reads the current pay event value, tags it with the order source anchor_list_call_a and the
     * anchor's id and sub_item, then stores it back. A null bean stores the text "null" in both
     * fields.
     */
    private fun setPaySource(bean: AnchorBean?) {
        val pay = getPayEventValue()
        pay.order_source = "anchor_list_call_a"
        pay.anchor_id = "" + bean?.id
        pay.anchor_type = "" + bean?.sub_item
        setPayEventValue(pay)
    }


}

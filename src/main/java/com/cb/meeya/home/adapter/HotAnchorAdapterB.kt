/*
 * Binds AnchorBean entries into the B-style anchor list, where each row has like, message and
 * video call buttons. A like tap is only reported to the ItemViewBtnClick listener.
 * updateLikeStatus then edits the matching beans and requests a partial refresh whose payload is
 * the bean. onBindViewHolder sees that payload and redraws only the like count and icon. The
 * message button, call button and row itself lead to chat, a call or the anchor home page.
 */
package com.cb.meeya.home.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.cb.meeya.home.R
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue

/**
 *  热门主播列表 B样式 适配器
 */
class HotAnchorAdapterB(context: Context) : BaseRVAdapter<AnchorBean>(context) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_anchor_b
    }

    /**
     * With no payloads the whole row is bound. Otherwise only the first payload is read, and it
     * must be an AnchorBean or the cast throws.
     */
    public override fun onBindViewHolder(
        holder: SuperViewHolder, position: Int, payloads: MutableList<Any?>
    ) {
        if (payloads.isEmpty()) {    //全刷
            onBindItemView(holder, position)
        } else {        //局部刷新
            val anchor = payloads[0] as AnchorBean
            val mLikeView = holder.getView<ImageView>(R.id.like_btn)
            val mLikeNumTv = holder.getView<TextView>(R.id.like_num_tv)

            mLikeNumTv?.text = anchor.like_num.toString()

            if (anchor.isLike_state) {
                mLikeView?.setImageResource(R.drawable.ic_like_red)
            } else {
                mLikeView?.setImageResource(R.drawable.ic_like_def)
            }
        }
    }


    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val mAvatarView = holder?.getView<ImageView>(R.id.user_avatar_img)
        val mNameView = holder?.getView<TextView>(R.id.name_tv)
        val mNationImg = holder?.getView<RoundedImageView>(R.id.country_img)
        val mCountyNameTv = holder?.getView<TextView>(R.id.county_name_tv)
        val mOnlinImg = holder?.getView<ImageView>(R.id.online_img)
        val mLikeView = holder?.getView<ImageView>(R.id.like_btn)
        val mLikeNumTv = holder?.getView<TextView>(R.id.like_num_tv)
        val mMessageView = holder?.getView<ImageView>(R.id.message_btn)
        val mVideoCallView = holder?.getView<ImageView>(R.id.video_call_btn)
        val bean = mList[position]


        ImageLoader.loadImg(mContext, bean.avatar, mAvatarView, R.drawable.img_head)
        mNameView?.text = bean.nickname
        ImageLoader.loadImg(mContext, bean.country_icon, mNationImg)
        // Falls back to "India" when either location or its country_name is null.
        mCountyNameTv?.text = bean.location?.country_name ?: "India"
        mLikeNumTv?.text = bean.like_num.toString()
        if (bean.isLike_state) {
            mLikeView?.setImageResource(R.drawable.ic_like_red)
        } else {
            mLikeView?.setImageResource(R.drawable.ic_like_def)
        }
        // Unlike the A-style list, any online value outside 1 to 3 is shown as offline here.
        when (bean.online) {
            1 -> {
                mOnlinImg?.setImageResource(R.drawable.ic_offline)
            }
            2 -> {
                mOnlinImg?.setImageResource(R.drawable.ic_busy)
            }
            3 -> {
                mOnlinImg?.setImageResource(R.drawable.ic_online)
            }
            else -> {
                mOnlinImg?.setImageResource(R.drawable.ic_offline)
            }
        }
        when (bean.is_free) {
            1 -> mVideoCallView?.setImageResource(R.drawable.icon_video_call_free)
            2 -> mVideoCallView?.setImageResource(R.drawable.btn_like_videocall)
            else -> mVideoCallView?.setImageResource(R.drawable.btn_like_videocall)
        }
        mLikeView?.setOnClickListener {//喜欢
            // Passes the state from before the tap, and this listener does not change the bean
            // itself.
            listener?.onLikeBtn(bean.id.toString(), bean.isLike_state, bean.like_num)
        }
        mMessageView?.setOnClickListener {//留言
            RouteHelper.startChattingActivity("${bean.id}")
            val map = mutableMapOf<String, Any?>()
            map["source_page"] = "single_list_page"
            map["anchor_id"] = bean.id.toString()
            Analytics.track("click_msg", map)
        }
        mVideoCallView?.setOnClickListener {
            setPaySource(bean)
            CallingServiceProvider.call("single_list_page","${bean.id}")

        }
        holder?.itemView?.setOnClickListener {// 主播主页
            RouteHelper.startAnchorHomeActivity(bean.id, "profile_index", false)
        }
    }


    /**
     * Works the same as the A-style list's pay source, except the order source is tagged
     * anchor_list_call_b.
     */
    private fun setPaySource(bean: AnchorBean?) {
        val pay = getPayEventValue()
        pay.order_source = "anchor_list_call_b"
        pay.anchor_id = "" + bean?.id
        pay.anchor_type = "" + bean?.sub_item
        setPayEventValue(pay)
    }

    private var listener: ItemViewBtnClick? = null

    fun setOnItemViewBtnClick(listener: ItemViewBtnClick?) {
        this.listener = listener
    }

    /**
     * Compares userId with every bean id as text; each match gets the new state and a refresh that
     * uses the bean as payload. For example, "42" found at index 3 leads to notifyItemChanged(3,
     * bean). A null userId never matches, because no id's text is null.
     */
    fun updateLikeStatus(userId: String?, like: Boolean, likeNum: Int) {
        var index = -1
        for (bean in mList) {
            index++
            if (userId.equals(bean.id.toString())) {
                bean.isLike_state = like
                bean.like_num = likeNum
                notifyItemChanged(index, bean)
            }
        }
    }

    /**
     * Set through setOnItemViewBtnClick, it receives the anchor id as text plus the like state and
     * count from before the tap.
     */
    interface ItemViewBtnClick {
        //当前喜欢情况
        fun onLikeBtn(userId: String, like: Boolean, likeNum: Int)
    }
}

/*
 * Lists gifts in a RecyclerView and marks one row through the row view's selected state. The
 * selected property exposes that row's gift to the panel. A row tap moves the mark, redraws the
 * list and then runs the base adapter's own click handling.
 */
package com.cb.meeya.giftkit

import android.content.Context
import android.widget.TextView
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.GiftsBean

/**
 * The gifts of the panel with their prices; a tap selects one, and the first is selected at first.
 */
class GiftAdapter(context: Context?) : BaseRVAdapter<GiftsBean>(context) {

    /**
     * Never reset when the list changes; it simply indexes whatever mList holds at the time.
     */
    private var selectedPosition = 0

    /**
     * getOrNull returns null while the list is empty or the stored position is past its end,
     * instead of throwing.
     */
    val selected: GiftsBean?
        get() = mList.getOrNull(selectedPosition)

    override fun getLayoutId(viewType: Int): Int = R.layout.item_gift

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val gift = mList[position]
        holder?.itemView?.isSelected = position == selectedPosition
        ImageLoader.loadImg(mContext, gift.icon, holder?.getView(R.id.iv_gift_icon), R.drawable.shape_gift_icon)
        holder?.getView<TextView>(R.id.tv_gift_title)?.text = gift.title
        holder?.getView<TextView>(R.id.tv_gift_price)?.text = mContext.getString(R.string.gift_price, gift.price)
    }

    override fun onItemViewClick(position: Int, item: GiftsBean) {
        selectedPosition = position
        // Rebinds every row, so the previously marked row loses its selected state and the tapped
        // one gains it.
        notifyDataSetChanged()
        super.onItemViewClick(position, item)
    }
}

/*
 * Shows payment methods with icon and channel name and puts a check on one of them. A tap stores
 * the item in selected and rebinds all rows; each bind checks the stored item if it is still in
 * the list, else the first item.
 */
package com.cb.meeya.store.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cb.meeya.store.R
import com.library.common.base.BaseRVAdapter
import com.library.common.glide.ImageLoader
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Payment

/**
 * The payment methods of the payment page; the one tapped is marked, the first until then.
 */
class NormalPaymentAdapter(context: Context) : BaseRVAdapter<Payment>(context) {
    private var selected: Payment? = null

    override fun getLayoutId(viewType: Int) = R.layout.item_payment

    override fun onItemViewClick(position: Int, item: Payment) {
        selected = item
        notifyDataSetChanged()
        super.onItemViewClick(position, item)
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val payment = mList[position]
        val names = mContext.resources.getStringArray(R.array.pay_channels)
        ImageLoader.loadImg(mContext, payment.icon, holder?.getView(R.id.iv_icon), R.drawable.shape_placeholder)
        // settle_style counts from 1 into the pay_channels array: 2 gives its second name, while 0
        // or a value past the end gives null and an empty label.
        holder?.getView<TextView>(R.id.tv_name)?.text = names.getOrNull(payment.settle_style - 1)
        // mList[position] has already succeeded above, so the list is not empty and first() has an
        // item to return.
        val current = selected?.takeIf { it in mList } ?: mList.first()
        holder?.getView<ImageView>(R.id.iv_check)?.visibility = if (payment === current) View.VISIBLE else View.INVISIBLE
    }
}

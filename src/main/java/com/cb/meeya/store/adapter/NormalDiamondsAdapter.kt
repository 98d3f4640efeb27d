/*
 * Fills each row with a coin pack's name, bonus text, price and discount.
 */
package com.cb.meeya.store.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.cb.meeya.store.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Product

/**
 * The coin packs of the coin store: coins, bonus, price and discount; a tap buys.
 */
class NormalDiamondsAdapter(context: Context) : BaseRVAdapter<Product>(context) {

    override fun getLayoutId(viewType: Int) = R.layout.item_diamonds

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val product = mList[position]
        holder?.getView<TextView>(R.id.tv_name)?.text = product.name
        holder?.getView<TextView>(R.id.tv_bonus)?.text = product.bonus_describe
        // The price text is the unit followed by the price, e.g. unit "$" and price "4.99" give
        // "$4.99".
        holder?.getView<TextView>(R.id.tv_price)?.text = product.display_unit + product.display_price
        holder?.getView<TextView>(R.id.tv_discount)?.apply {
            text = product.discount
            // An empty or null discount hides the label with INVISIBLE, which keeps its space so
            // rows keep the same layout.
            visibility = if (product.discount.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }
}

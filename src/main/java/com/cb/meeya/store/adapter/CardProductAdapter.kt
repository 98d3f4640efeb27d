/*
 * Lists card packs with name, price and discount, and keeps the checked pack as a flag on the
 * Product items themselves. setChecked rewrites every flag and rebinds, convert maps the flag to
 * the row's selected state, and checkedProduct reads the first flagged item back.
 */
package com.cb.meeya.store.adapter

import android.view.View
import com.cb.meeya.store.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.net.httpworker.entity.Product

/**
 * The card packs of the card sheet; one is checked.
 */
class CardProductAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_card_product) {

    val checkedProduct: Product?
        get() = data.firstOrNull { it.checked }

    fun setChecked(position: Int) {
        // A position outside the list sets every flag to false, so checkedProduct then returns
        // null.
        data.forEachIndexed { index, product -> product.checked = index == position }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: Product) {
        helper.setText(R.id.tv_card_name, item.name)
            .setText(R.id.tv_card_price, item.display_unit + item.display_price)
            .setText(R.id.tv_card_discount, item.discount)
        helper.getView<View>(R.id.tv_card_discount).visibility =
            if (item.discount.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        helper.itemView.isSelected = item.checked
    }
}

/*
 * Lists purchasable Product entries and keeps one row selected by index. setSelectPos and row
 * clicks both write selectPos. onBindItemView reads it to give the selected row its price
 * background and white text. getSelectProduct returns the product at that index to the caller. A
 * click rebinds every row, so the previously selected row loses its highlight.
 */
package com.cb.meeya.store.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cb.base.DataReportUtil
import com.cb.meeya.store.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Product

class NormalVipAdapter(context: Context) :
    BaseRVAdapter<Product>(context) {
    /**
     * Index into mList of the highlighted row. It starts at the first row, so a selection exists
     * before any click.
     */
    private var selectPos = 0

    fun setSelectPos(pos: Int) {
        // Out-of-range input falls back to the first row; with three products, pos -1 or pos 5
        // both give 0. This only stores the index and does not rebind, so views change on the next
        // bind.
        selectPos = if (pos < 0 || pos >= mList.size) {
            0
        } else {
            pos
        }
    }

    val selectProduct: Product? get() {
        // Returns null instead of throwing when the list is missing or empty or the index is out
        // of range, so callers must handle having no selection.
        if (mList == null || mList.isEmpty() || selectPos < 0 || selectPos >= mList.size) {
            return null
        }
        return mList[selectPos]
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_vip_purchase
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val constraintLayout = holder?.getView<ConstraintLayout>(R.id.product_layout)
        val productNameTv = holder?.getView<TextView>(R.id.product_name_tv)
        val coinImg = holder?.getView<ImageView>(R.id.coin_img)
        val giveProductTv = holder?.getView<TextView>(R.id.give_product_tv)
        val priceTv = holder?.getView<TextView>(R.id.price_tv)
        val discountTv = holder?.getView<TextView>(R.id.discount_tv)
        val product = mList[position]
        productNameTv?.text = product.name
        // Unit and price are joined with no separator; unit "$" and price "9.99" give "$9.99".
        priceTv?.text = product.display_unit + product.display_price
        giveProductTv?.text = product.bonus_describe
        // INVISIBLE rather than GONE keeps the icon's and bonus text's space in the row when there
        // is no bonus.
        if (product.bonus_describe.isNullOrEmpty()) {
            coinImg?.visibility = View.INVISIBLE
            giveProductTv?.visibility = View.INVISIBLE
        } else {
            coinImg?.visibility = View.VISIBLE
            giveProductTv?.visibility = View.VISIBLE
        }
        // Both branches set every styled property because rows are recycled; leaving one out would
        // carry the selected look onto a reused row.
        if (selectPos == position) {
            constraintLayout?.isSelected = true
            discountTv?.isSelected = true
            priceTv?.setBackgroundResource(R.drawable.bg_shop_price)
            priceTv?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            discountTv?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            constraintLayout?.isSelected = false
            discountTv?.isSelected = false
            priceTv?.background = null
            priceTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_9))
            discountTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_c))
        }

        constraintLayout?.setOnClickListener {
            selectPos = position
            // The whole range is rebound because the old selected row must also be restyled;
            // position is the value captured when this row was bound.
            notifyItemRangeChanged(0, itemCount)
            DataReportUtil.onVipPageItemClick(product.name)
        }
        // The discount text is set only when there is a discount; otherwise the view is just
        // hidden.
        if (product.discount.isNullOrEmpty()) {
            discountTv?.visibility = View.INVISIBLE
        } else {
            discountTv?.visibility = View.VISIBLE
            discountTv?.text = product.discount
        }
    }
}

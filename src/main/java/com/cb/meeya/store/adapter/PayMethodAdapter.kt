/*
 * Shows payment methods as icons, with a check mark on the one at clickPosition. setCheck moves
 * the mark and redraws every row. getSelectedItem returns the Payment at that same index.
 */
package com.cb.meeya.store.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cb.meeya.store.R
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.Payment

class PayMethodAdapter : BaseQuickAdapter<Payment, BaseViewHolder>(R.layout.item_pay_method) {
    /**
     * Defaults to the first method, so a selection exists as soon as data is loaded.
     */
    private var clickPosition = 0
    override fun convert(helper: BaseViewHolder?, item: Payment?) {
        if (helper == null) {
            return
        }
        val ivPayMethod = helper.getView<RoundedImageView>(R.id.ivPayMethod)
        val ivSelected = helper.getView<ImageView>(R.id.ivSelected)
        ImageLoader.loadImg(
            mContext,
            item?.icon,
            ivPayMethod,
            R.drawable.shape_placeholder
        )
        // Both branches set visibility, so a recycled row never keeps an old check mark.
        if (helper.bindingAdapterPosition == clickPosition) {
            ivSelected.visible()
        } else {
            ivSelected.gone()
        }
    }

    fun setCheck(position: Int) {
        clickPosition = position
        notifyDataSetChanged()
    }

    val selectedItem: Payment? get() {
        // An empty list gives null.
        return if (data.isEmpty()) {
            null
        } else {
            data[clickPosition]
        }
    }
}

/*
 * Shows a VIP purchase dialog that lists products from the presenter and starts a recharge when a
 * row is tapped. showPopupWindow passes the caller's source in a Bundle, which parseBundle stores
 * in mSource. initView attaches the presenter and the close button; initData then builds the list
 * and requests products, which arrive through onVipProductList. trackPayEvent reads the adapter's
 * selection, so each analytics event carries the highlighted product.
 */
package com.cb.meeya.store.vip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.base.DataReportUtil
import com.cb.meeya.store.BaseChargeDialog
import com.cb.meeya.store.R
import com.cb.meeya.store.databinding.DialogChargeVipBinding
import com.cb.report.Analytics
import com.cb.store.IVipView
import com.cb.store.VipPresenter
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.ReportRepo

/**
 * vip弹窗
 */
class VipChargeDialog : BaseChargeDialog(), IVipView {
    private var dialogBinding: DialogChargeVipBinding? = null
    private var adapter: VipDialogAdapter? = null
    private var presenter: VipPresenter? = null
    /**
     * Origin of the popup, used in the buy-click report and goRecharge; stays empty when no bundle
     * or source was given.
     */
    private var mSource: String = ""

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeVipBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun setDialogWidthRate(): Float = -1f

    override fun initView(view: View?) {
        // initData must run after this, because while the presenter is null the product request is
        // skipped.
        presenter = ViewModelProvider(this).get(VipPresenter::class.java)
        presenter?.onAttachView(this)
        // Back press and outside touches cannot cancel, leaving the close button to dismiss.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        dialogBinding?.apply {
            closeBtn.setOnClickListener {
                // The close event is tracked before dismissDialog, while the adapter still holds
                // the selected product.
                listener?.closeDialog()
                trackPayEvent("pop_recharge_close")
                dismissDialog()
            }
        }
    }

    override fun initData() {
        val mLayoutManager = LinearLayoutManager(context)
        dialogBinding?.vipRecycler?.layoutManager = mLayoutManager
        // With no context the adapter stays null, so later product lists and selection lookups do
        // nothing.
        adapter = context?.let { VipDialogAdapter(it) }
        dialogBinding?.vipRecycler?.adapter = adapter
        presenter?.getVipProductListForPopup()
    }

    override fun reportCallLocation() {
        ReportRepo.reportCallLocation("vip_buy", ReportCallLocationObserver())
    }

    override fun onVipProductList(products: MutableList<Product>?) {
        adapter?.addAll(products)
    }

    override fun onPaymentList(payments: MutableList<Payment>?) {
    }

    override fun payFinish(successful: Boolean) {
    }


    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        goRecharge(mSource, product)
    }

    private fun trackPayEvent(eventName: String) {
        // Before products load, or with no valid selection, only pop_type is set on the event.
        val payEvent = getPayEventValue()
        payEvent.pop_type = "main_vip_sku_popup"
        adapter?.selectProduct?.apply {
            payEvent.item_name = name
            payEvent.item_money_amount = goo_price
        }
        Analytics.track(eventName, payEvent.toMap())
    }

    /**
     * The show event is tracked right after showDialog, so its item fields depend on whether
     * products are already in the adapter.
     */
    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        ProductRepo.reportVipPopupShow()
    }

    inner class VipDialogAdapter(context: Context) : BaseRVAdapter<Product>(context) {
        /**
         * Starting at 0 makes the first product count as selected as soon as the list loads.
         */
        private var selectPos = 0
        val selectProduct: Product?
            get() {
                // Returns null for an empty list or an out-of-range index, e.g. selectPos 0 before
                // any product arrives.
                if (mList == null || mList.isEmpty()) return null
                if (selectPos < 0 || selectPos >= mList.size) return null
                return mList[selectPos]
            }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_product_vip_dialog
        }

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val product: Product = mList[position]

            val productLayout = holder?.getView<ConstraintLayout>(R.id.product_layout)
            val productTv = holder?.getView<TextView>(R.id.product_tv)
            val priceTv = holder?.getView<TextView>(R.id.price_tv)
            val giveProductTv = holder?.getView<TextView>(R.id.give_product_tv)
            val discountTv = holder?.getView<TextView>(R.id.discount_tv)

            giveProductTv?.text = product.bonus_describe
            productTv?.text = product.name
            priceTv?.text = product.display_unit + " " + product.display_price

            giveProductTv?.isInvisible = product.bonus_describe.isNullOrEmpty()

            productLayout?.isSelected = selectPos == position
            // Only the row at selectPos gets the selected background and color_3 price text;
            // others use color_9.
            val priceTvColor = if (selectPos == position) {
                ContextCompat.getColor(mContext, R.color.color_3)
            } else {
                ContextCompat.getColor(mContext, R.color.color_9)
            }
            priceTv?.setTextColor(priceTvColor)

            if (product.discount.isNullOrEmpty()) {
                discountTv?.isInvisible = true
            } else {
                discountTv?.isInvisible = false
                discountTv?.text = product.discount
            }

            productLayout?.setOnClickListener {
                // All rows are rebound so the old highlight clears; e.g. tapping row 2 of 3
                // rebinds rows 0 to 2, then the listener, analytics and recharge run for that
                // product.
                selectPos = position
                notifyItemRangeChanged(0, itemCount)
                goChargeProduct(product)
            }
        }
    }
}

/*
 * Shows a full-width, non-cancelable offer for the single product held in
 * ProductDataSource.coinWillingnessProduct, with a pulsing highlight and a buy button. initData
 * fills price, name, bonus and discount from that shared product. Every analytics event and the
 * purchase read the same field at the moment they run. A purchase goes through the base class's
 * goRecharge, and the dialog closes when that call returns true or when payFinish reports success.
 */
package com.cb.meeya.store.coin

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cb.base.DataReportUtil
import com.cb.meeya.store.BaseChargeDialog
import com.cb.meeya.store.R
import com.cb.meeya.store.databinding.DialogChargeWillingnessCoinBinding
import com.cb.report.Analytics
import com.cb.store.ProductDataSource
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ProductRepo

import kotlin.math.max

class CoinWillingnessDialog : BaseChargeDialog() {
    private var dialogBinding: DialogChargeWillingnessCoinBinding? = null
    private var mSource = ""
    private lateinit var animator: ValueAnimator

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source").orEmpty()
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding =
            DialogChargeWillingnessCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun setDialogWidthRate(): Float {
        return ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        dialogBinding?.closeBtn?.setOnClickListener {
            trackPayEvent("pop_recharge_close")
            listener?.closeDialog()
            dismissDialog()
        }

        // Reads the shared product at click time and does nothing if it is null.
        dialogBinding?.buyBtn?.setOnClickListener {
            val product = ProductDataSource.coinWillingnessProduct
            product?.let {
                goChargeProduct(product)
            }
        }

        // Each 500 ms pass scales the view from 0.8 to 1.0 and fades it as it grows. At fraction
        // 0.5 the scale is 0.9 and alpha 0.5; at the end the scale is 1.0 and alpha is floored at
        // 0.2. REVERSE with INFINITE plays the pulse back and forth until onDestroyView cancels
        // it.
        animator = ValueAnimator.ofFloat(0.8f, 1.0f)
        animator.addUpdateListener { animation ->
            val waveValue = animation.animatedValue as Float
            val alpha = max(1 - animation.animatedFraction, 0.2f)
            dialogBinding?.animView?.let {
                it.scaleX = waveValue
                it.scaleY = waveValue
                it.alpha = alpha
            }
        }
        animator.duration = 500
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        animator.cancel()
    }

    override fun initData() {
        val willingnessProduct = ProductDataSource.coinWillingnessProduct
        dialogBinding?.priceTv?.text =
            context?.getString(R.string.only_price, "${willingnessProduct?.display_unit}${willingnessProduct?.display_price}")
        dialogBinding?.productTv?.text = willingnessProduct?.name
        dialogBinding?.giveProductTv?.text = willingnessProduct?.bonus_describe

        val discount = willingnessProduct?.discount
        // A missing discount hides the badge but keeps its layout space.
        if (discount.isNullOrEmpty()){
            dialogBinding?.discountTv?.visibility = View.INVISIBLE
        }else{
            dialogBinding?.discountTv?.visibility = View.VISIBLE
            dialogBinding?.discountTv?.text = willingnessProduct?.discount
        }

        ProductDataSource.getPaymentWays(null)
    }

    private fun trackPayEvent(eventName: String) {
        // Uses the shared product rather than a local selection, so events reflect whatever
        // ProductDataSource holds when they fire.
        val willingnessProduct = ProductDataSource.coinWillingnessProduct
        val payEventValue = getPayEventValue()
        payEventValue.pop_type = "will_coin_sku_popup"
        willingnessProduct?.let {
            payEventValue.item_name = it.name
            payEventValue.item_money_amount = it.goo_price
        }
        Analytics.track(eventName, payEventValue.toMap())
    }

    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        // The dialog stays open when goRecharge returns false, so the user can try again or close
        // it.
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    override fun reportCallLocation() {}

    /**
     * Closes only on a successful payment; a failed one leaves the offer showing.
     */
    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle().apply {
            putString("source", source)
        }
        // The bundle carries the "source" key that parseBundle reads. The show event is tracked
        // after showDialog, using the shared product's name and price if present.
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        ProductRepo.reportDiamondPopupShow()
    }

}

/*
 * Shows a VIP upsell popup for the product held in ProductDataSource.vipWillingnessProduct, with a
 * pulsing animated view. The dialog receives only a source string. The product is read from that
 * shared holder each time the views are filled, an event is logged or the buy button is tapped, so
 * all three see whatever value it holds at that moment. The popup cannot be dismissed by Back or
 * by an outside touch. It closes through the close button, a successful payment, or goRecharge
 * returning true.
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
import com.cb.meeya.store.databinding.DialogVipChargeWillingnessCoinBinding
import com.cb.report.Analytics
import com.cb.store.ProductDataSource
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ProductRepo
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.max

class VipChargeWillingnessDialog : BaseChargeDialog() {

    private var dialogBinding: DialogVipChargeWillingnessCoinBinding? = null
    private var mSource: String = ""
    private lateinit var valueAnimator: ValueAnimator

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogVipChargeWillingnessCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        // Back and outside touches are ignored, so the close button is the user's only way out
        // short of a payment.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding?.closeBtn?.setOnClickListener {
            trackPayEvent("pop_recharge_close")
            listener?.closeDialog()
            dismissDialog()
        }
        // If the shared product is null, a tap charges nothing.
        dialogBinding?.buyBtn?.setOnClickListener {
            ProductDataSource.vipWillingnessProduct?.let {
                goChargeProduct(it)
            }
        }
        // Scale runs from 0.8 to 1.0 over 500 ms and reverses forever. Alpha is 1 minus the
        // fraction, floored at 0.2, so the view fades as it grows. At fraction 0.5 the scale is
        // 0.9 and the alpha is 0.5. At fraction 0.9 the alpha would be 0.1, so it is held at 0.2.
        // onDestroyView cancels it.
        valueAnimator = ValueAnimator.ofFloat(0.8f, 1.0f)
        valueAnimator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            val alpha = max(1.0f - animation.animatedFraction, 0.2f)
            dialogBinding?.animView?.scaleX = scale
            dialogBinding?.animView?.scaleY = scale
            dialogBinding?.animView?.alpha = alpha
        }
        valueAnimator.duration = 500
        valueAnimator.repeatMode = ValueAnimator.REVERSE
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        valueAnimator.cancel()
    }

    override fun initData() {
        val product = ProductDataSource.vipWillingnessProduct
        // Unit and price are joined with no space, so "$" and "4.99" become "$4.99" inside the
        // only_price string.
        dialogBinding?.priceTv?.text = context?.getString(R.string.only_price, "${product?.display_unit}${product?.display_price}")
        dialogBinding?.productTv?.text = product?.name
        dialogBinding?.giveProductTv?.text = product?.bonus_describe
        // INVISIBLE keeps the discount label's space, so the layout stays the same whether or not
        // the product has a discount.
        if (product?.discount.isNullOrEmpty()) {
            dialogBinding?.discountTv?.visibility = View.INVISIBLE
        } else {
            dialogBinding?.discountTv?.visibility = View.VISIBLE
            dialogBinding?.discountTv?.text = product?.discount
        }
        ProductDataSource.getPaymentWays(null)
    }

    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    private fun trackPayEvent(eventName: String) {
        // The product is read once, so every field in this event describes the same product. When
        // it is null, an empty packages array is sent.
        val vipWillingnessProduct = ProductDataSource.vipWillingnessProduct
        getPayEventValue().run {
            pop_type = "will_vip_sku_popup"
            pop_code = "8401"
            val packagesArray = JSONArray()
            vipWillingnessProduct?.let {
                item_id = vipWillingnessProduct.id.toString()
                item_name = vipWillingnessProduct.name
                item_money_amount = vipWillingnessProduct.goo_price
                packagesArray.put(JSONObject().apply {
                    put("package_id", vipWillingnessProduct.id.toString())
                    put("package_name", vipWillingnessProduct.name.toString())
                    put("package_price", vipWillingnessProduct.goo_price.toString())
                })
            }
            packages_show_v1 = packagesArray
            Analytics.track(eventName, this.toMap())
        }
    }

    /**
     * The dialog closes here only when goRecharge returns true. Otherwise it stays open until
     * payFinish reports a success.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    override fun reportCallLocation() {

    }

    /**
     * No product goes into the arguments, because the dialog reads it from ProductDataSource. A
     * popup-show report to ProductRepo follows the analytics event.
     */
    fun showPopupWindow(context: Context, source: String?) {
        val args = Bundle()
        args.putString("source", source)
        showDialog(context, args)
        trackPayEvent("pop_recharge")
        ProductRepo.reportDiamondPopupShow()
    }

}

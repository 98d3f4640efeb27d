/*
 * Shows a payment prompt for a single Product passed in through a Bundle. showPopupWindow packs
 * "source" and "product", shows the dialog and reports the show. parseBundle reads them back into
 * mSource and product, which the layout, the charge click and every tracked event then use. While
 * it is open, a pulsing animation runs on animView. Tapping the button or the full background
 * image goes through goChargeProduct, and payFinish closes the dialog after a successful payment.
 */
package com.cb.meeya.store.vip

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.DataReportUtil
import com.cb.meeya.store.BaseChargeDialog
import com.cb.meeya.store.databinding.DialogChargeWillingnessVipBinding
import com.cb.report.Analytics
import com.cb.store.ProductDataSource
import com.cb.tools.ViewUtil
import com.library.common.ext.invisible
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ProductRepo
import org.json.JSONArray
import org.json.JSONObject

class VipWillingnessDialog : BaseChargeDialog() {

    /**
     * Assigned in getRootView when the layout is inflated.
     */
    private lateinit var binding: DialogChargeWillingnessVipBinding
    /**
     * Created and started in initView; the close button and onDestroyView both cancel it.
     */
    private lateinit var animator: ValueAnimator
    private var mSource = ""
    /**
     * Stays null when the bundle has no "product"; the charge click then only dismisses, and
     * trackPayEvent sends an empty package list.
     */
    private var product: Product? = null

    override fun parseBundle(bundle: Bundle?) {
        // An absent bundle or key leaves the source as an empty string.
        mSource = bundle?.getString("source") ?: ""
        product = bundle?.getParcelable("product")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?) =
        DialogChargeWillingnessVipBinding.inflate(inflater).also {
            binding = it
        }.root

    override fun reportCallLocation() {
    }

    override fun initView(view: View?) {
        dialogCancelable = true
        dialogCanceledOnTouchOutside = true

        animator = ValueAnimator.ofFloat(0.8f, 1.0f).apply {
            addUpdateListener { anim ->
                val scale = anim.animatedValue as Float
                // Scale and alpha follow the same fraction, so the view is faintest when it is
                // largest. For example, a fraction of 0 gives scale 0.8 and alpha 1, 0.5 gives 0.9
                // and 0.5, and from 0.8 up alpha stays at its 0.2 floor.
                val alpha = Math.max(1 - anim.animatedFraction, 0.2f)
                binding.animView.scaleX = scale
                binding.animView.scaleY = scale
                binding.animView.alpha = alpha
            }
            duration = 500L
            repeatMode = ValueAnimator.REVERSE
            // The pulse repeats with no end, so the close button cancels it before dismissing,
            // and onDestroyView when the dialog closes another way.
            repeatCount = ValueAnimator.INFINITE
            start()
        }

        binding.ivClose.setOnClickListener {
            animator.cancel()
            listener?.closeDialog()
            trackPayEvent("pop_recharge_close")
            dismissDialog()
        }

        ViewUtil.setMultipartClick(arrayOf(binding.btnSend, binding.ivWholeBg)) {
            // goChargeProduct closes the dialog only when the payment page opened, so a direct
            // payment still has its activity. With no product nothing is charged and it closes.
            product?.let { goChargeProduct(it) } ?: dismissDialog()
        }
    }

    override fun initData() {
        // A null or empty link_url builds the card from the product's text fields; otherwise the
        // text content is hidden and the image at link_url fills the dialog, and that image is
        // itself a charge target.
        if (product?.link_url.isNullOrEmpty()) {
            binding.tvPriceUnit.text = product?.display_unit
            binding.tvPrice.text = product?.display_price
            binding.tvDiscount.text = product?.discount.toString()
            binding.tvVipTitle.text = product?.name
            binding.tvNormalPrice.apply {
                text = "normaily ${product?.original_price}"
                paint.isAntiAlias = true
                // OR-ing keeps the paint's existing flags and adds strike-through, so the original
                // price is shown crossed out.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            binding.cslRealContent.invisible()
            binding.ivWholeBg.visible()
            ImageLoader.loadImg(requireContext(), product?.link_url, binding.ivWholeBg)
        }
        ProductDataSource.getPaymentWays(null)
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animator.cancel()
    }

    override fun payFinish(successful: Boolean) {
        // A failed payment leaves the dialog open.
        if (successful) dismissDialog()
    }

    private fun goChargeProduct(product: Product) {
        // The listener and both reports fire on every tap, before goRecharge decides whether the
        // dialog closes.
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        if (goRecharge(mSource, product)) dismissDialog()
    }

    /**
     * pop_type and pop_code are fixed for this popup, and the item fields and packages_show_v1
     * come from product. With id 12, name "VIP" and price 4.99, the array is
     * [{"package_id":"12","package_name":"VIP","package_price":"4.99"}]. With no product, the
     * array is empty and the item fields keep whatever getPayEventValue set.
     */
    private fun trackPayEvent(eventName: String) {
        val eventValue = getPayEventValue().apply {
            pop_type = "first_vip_popup"
            pop_code = "8002"
        }
        val packagesShow = JSONArray().also {
            product?.let { p ->
                eventValue.item_id = p.id.toString()
                eventValue.item_name = p.name
                eventValue.item_money_amount = p.goo_price
                val item = JSONObject()
                item.put("package_id", p.id.toString())
                item.put("package_name", p.name.toString())
                item.put("package_price", p.goo_price.toString())
                it.put(item)
            }
        }
        eventValue.packages_show_v1 = packagesShow
        Analytics.track(eventName, eventValue.toMap())
    }

    /**
     * The "pop_recharge" event and the popup report are sent once per call, right after
     * showDialog. A null source is stored as-is and becomes "" in parseBundle.
     */
    fun showPopupWindow(context: Context, source: String?, product: Product) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putParcelable("product", product)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        ProductRepo.reportVipPopupShow()
    }
}

/*
 * Shows a one-product recharge popup and starts the purchase when the user taps it.
 * showPopupWindow packs the source and the product into a Bundle, shows the dialog and logs a
 * "pop_recharge" event. The overridden hooks then read those arguments back, inflate the binding,
 * wire the clicks and fill the views. Buying goes through goChargeProduct, which tells the
 * listener, logs the event and hands the product to goRecharge. Every view access goes through the
 * nullable dialogBinding, so nothing happens before getRootView has run.
 */
package com.cb.meeya.store.coin

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.DataReportUtil
import com.cb.meeya.store.BaseChargeDialog
import com.cb.meeya.store.databinding.DialogFirstChargeBinding
import com.cb.report.Analytics
import com.cb.store.ProductDataSource
import com.cb.tools.ViewUtil
import com.library.common.ext.invisible
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import org.json.JSONArray
import org.json.JSONObject

class FirstChargeDialog : BaseChargeDialog() {

    private var dialogBinding: DialogFirstChargeBinding? = null
    private var product: Product? = null
    private var mSource: String = ""

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or a missing "source" key leaves the source empty rather than null.
        mSource = bundle?.getString("source") ?: ""
        product = bundle?.getParcelable("product")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogFirstChargeBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)
        // Assigning flags replaces every paint flag, anti-aliasing included, so the next line
        // turns anti-aliasing back on.
        dialogBinding?.closeBtn?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        dialogBinding?.closeBtn?.paint?.isAntiAlias = true
        // The buy button and the full-image background share one handler, so the image itself is
        // tappable when it stands in for the layout.
        ViewUtil.setMultipartClick(dialogBinding?.buyBtn, dialogBinding?.ivWholeBg) {
            // goChargeProduct closes the dialog only when the payment page opened, so a direct
            // payment still has its activity. Without a product nothing is charged and it closes.
            product?.let {
                goChargeProduct(it)
            } ?: dismissDialog()
        }
        dialogBinding?.closeBtn?.setOnClickListener {
            trackPayEvent("pop_recharge_close")
            listener?.closeDialog()
            dismissDialog()
        }
    }

    override fun initData() {
        // A non-empty link_url means the whole popup is a remote image: the text layout is hidden
        // and ivWholeBg is shown instead.
        if (product?.link_url.isNullOrEmpty().not()) {
            dialogBinding?.cslRealContent?.invisible()
            dialogBinding?.ivWholeBg?.visible()
            ImageLoader.loadImg(requireContext(), product?.link_url, dialogBinding?.ivWholeBg)
        } else {
            // Unit and price are joined by a space, so "$" and "9.99" show as "$ 9.99".
            dialogBinding?.originPriceTv?.text = "${product?.display_unit} ${product?.original_price}"
            dialogBinding?.discountPriceTv?.text = "${product?.display_unit} ${product?.display_price}"
            dialogBinding?.productTv?.text = product?.name
            dialogBinding?.giveProductTv?.text = product?.bonus_describe
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
            // there is no bonus text.
            dialogBinding?.giveProductTv?.visibility = if (product?.bonus_describe.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
        ProductDataSource.getPaymentWays(null)
    }

    /**
     * A failed payment leaves the popup open so the user can try again.
     */
    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        // The dialog is dismissed here only when goRecharge returns true.
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    private fun trackPayEvent(eventName: String) {
        getPayEventValue().run {
            pop_type = "first_sku_popup"
            pop_code = "8301"
            val packagesArray = JSONArray()
            // Without a product the item fields stay untouched and an empty packages array is
            // still sent.
            product?.let {
                item_id = it.id.toString()
                item_name = it.name
                item_money_amount = it.goo_price
                packagesArray.put(JSONObject().apply {
                    put("package_id", it.id.toString())
                    put("package_name", it.name.toString())
                    put("package_price", it.goo_price.toString())
                })
            }
            packages_show_v1 = packagesArray
            Analytics.track(eventName, this.toMap())
        }
    }

    override fun reportCallLocation() {

    }

    fun showPopupWindow(context: Context, source: String?, product: Product) {
        val args = Bundle()
        args.putString("source", source)
        args.putParcelable("product", product)
        showDialog(context, args)
        // The show event is logged after showDialog is called.
        trackPayEvent("pop_recharge")
    }

}

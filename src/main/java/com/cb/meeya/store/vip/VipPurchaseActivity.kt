/*
 * Shows the VIP store screen: the presenter loads VIP products and payment methods, the user picks
 * a product in a three-column grid, and continuing either launches payment at once or opens the
 * payment screen. Payment outcomes return through the PayResultCallback methods and, for order
 * creation and order queries, through ProductPayHelper, which holds this activity as its listener
 * from initData until finish. A loading bar covers each pending load or query, and each result
 * callback hides it. Leaving goes through a confirmation dialog that may show an interstitial ad
 * before closing, and analytics events mark each step.
 */
package com.cb.meeya.store.vip

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.base.BaseActivity
import com.cb.base.DataReportUtil
import com.cb.meeya.baseres.LoadingBarHelper
import com.cb.meeya.store.LeavePayDialog
import com.cb.meeya.store.PayResultDialog
import com.cb.meeya.store.R
import com.cb.meeya.store.adapter.NormalVipAdapter
import com.cb.meeya.store.databinding.ActivityVipPurchageBinding
import com.cb.meeya.store.listener.LeaveListener
import com.cb.meeya.store.pay.NewWebPayActivity
import com.cb.meeya.store.pay.PaymentActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.pay.PayResultCallback
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.store.IVipView
import com.cb.store.ProductPayHelper
import com.cb.store.VipPresenter
import com.gyf.immersionbar.ImmersionBar
import com.library.common.orderListUrl
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

import kotlin.jvm.JvmField
import kotlin.math.max

@Route(path = "/store/vip/activity")
class VipPurchaseActivity : BaseActivity<VipPresenter, IVipView>(), PayResultCallback,
    ProductPayHelper.LaunchPayPayment, IVipView {

    /**
     * Filled from the "source" intent extra by RouteHelper.inject in initView, then passed on
     * unchanged to the payment flow; it may stay null.
     */
    @JvmField
    @Autowired
    var source: String? = null

    private var mAdapter: NormalVipAdapter? = null
    /**
     * Stays null until a non-empty list arrives; while it is null the continue button does
     * nothing.
     */
    private var paymentList: ArrayList<Payment>? = null
    var viewBinding: ActivityVipPurchageBinding? = null
    private lateinit var valueAnimator: ValueAnimator

    /**
     * A null or empty list is ignored, so an earlier non-empty list is kept rather than cleared.
     */
    override fun onPaymentList(payments: MutableList<Payment>?) {
        if (!payments.isNullOrEmpty()) {
            // Copied into an ArrayList, the type that goToPaymentActivity and PaymentActivity
            // take.
            paymentList = arrayListOf(*payments.toTypedArray())
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_vip_purchage
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        viewBinding = view?.let { ActivityVipPurchageBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).titleBar(findViewById<View>(R.id.toolbar)).transparentStatusBar()
            .init()
    }

    override fun createPresenter(): VipPresenter? {
        return initPresenter(VipPresenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before any click handler reads source.
        RouteHelper.inject(this)
        // The adapter does not exist yet, so this event carries no item name or price.
        trackPayEvent("page_store")
        DataReportUtil.onVipPageShow()
        findViewById<RelativeLayout>(R.id.toolbar)
            .setBackgroundResource(ContextCompat.getColor(this, android.R.color.transparent))
        toolBarTitle.text = getString(R.string.become_vip)
        mAdapter = NormalVipAdapter(this)
        viewBinding?.vipRecycler?.layoutManager = GridLayoutManager(this, 3)
        viewBinding?.vipRecycler?.adapter = mAdapter
        toolBarBackImage.setOnClickListener {
            onBackPressed()
        }
        toolBarRightImage.setImageResource(R.drawable.icon_order_record)
        toolBarRightImage.setOnClickListener {
            RouteHelper.startWebActivity(orderListUrl(), false)
        }
        // Needs both a loaded payment list and a selected product; if either is missing, the click
        // is ignored with no feedback.
        viewBinding?.continueBtn?.setOnClickListener {
            val paymentList = this.paymentList
            if (paymentList.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val product = mAdapter?.selectProduct
            if (product != null) {
                trackPayEvent("page_store_continue")
                DataReportUtil.onVipPageActiveClick(product.name)
                goToPaymentActivity(product, paymentList, source)
            }
        }

        // Pulses animView until onDestroy: its scale runs from 0.8 to 1 and back, and its alpha
        // falls as the scale grows.
        valueAnimator = ValueAnimator.ofFloat(0.8f, 1f)
        valueAnimator.apply {
            addUpdateListener { ani ->
                val scale = ani.animatedValue as Float
                // Alpha is the inverse of progress, floored at 0.2. At fraction 0.5 the scale is
                // 0.9 and the alpha 0.5; from fraction 0.8 upward the alpha stays at 0.2.
                val alpha = max(1 - ani.animatedFraction, 0.2f)
                viewBinding?.animView?.scaleX = scale
                viewBinding?.animView?.scaleY = scale
                viewBinding?.animView?.alpha = alpha
            }
            duration = 500
            // Reversing makes each 500 ms cycle run back the other way, so the view shrinks and
            // brightens again instead of jumping.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /**
     * Clears the listener that initData registered, so ProductPayHelper stops calling into this
     * activity once it closes.
     */
    override fun finish() {
        DataReportUtil.onVipPageExit()
        ProductPayHelper.get().setLaunchPayPaymentListener(null)
        super.finish()
    }

    override fun initData() {
        // Only onVipProductList hides this bar; the payment-list result does not.
        LoadingBarHelper.show(this)
        presenter?.getVipProductListForStore()
        presenter?.getPayment()
        // From here on, launchPayPayment, generatePayFailure and queryOrderResult are delivered to
        // this activity.
        ProductPayHelper.get().setLaunchPayPaymentListener(this)
    }

    override fun onVipProductList(products: MutableList<Product>?) {
        mAdapter?.addAll(products)
        LoadingBarHelper.hide()
    }

    /**
     * Called once the helper has an order ready. It hands the order to PayClient, with this
     * activity as the result callback and NewWebPayActivity as the web payment screen.
     */
    override fun launchPayPayment(pay: Pay) {
        LoadingBarHelper.hide()
        PayClient.get().launchPay(this, pay, this, NewWebPayActivity::class.java)
    }

    override fun generatePayFailure() {
        LoadingBarHelper.hide()
    }

    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        LoadingBarHelper.hide()
        // The dialog receives 1 for a successful order and 0 for a failed one.
        PayResultDialog().showResultDialog(this, if (successful) 1 else 0, orderId!!)
    }

    /**
     * Hides the bar and shows it again with new text while the order is checked; queryOrderResult
     * hides it when the check answers.
     */
    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        LoadingBarHelper.setText(R.string.payment_now_tip)
        LoadingBarHelper.show(this)
        ProductPayHelper.get().querySuccessOrder(payMethod, 1, orderNo!!, extra!!)
    }

    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show("onPayFail:$extra")
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show("onPayCancel:$extra")
    }

    /**
     * Both the UPI and the Paytm handlers receive every result together with its request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        with(PayClient) {
            get().handleUPIResult(requestCode, data)
            get().handlePayTmResult(requestCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        valueAnimator.cancel()
        presenter?.reportCallLocation()
        // stay_duration comes from the base class's pageExistTime.
        Analytics.track(
            "left_vip_store_page", mutableMapOf(
                "stay_duration" to pageExistTime
            )
        )
    }

    /**
     * Sets the store and VIP fields on payEventValue, adds the item name and price only when a
     * product is selected, then sends the values as a map.
     */
    private fun trackPayEvent(eventName: String) {
        val payEvent = payEventValue.apply {
            order_source = "store"
            pop_type = "VIP"
            mAdapter?.selectProduct?.let {
                item_name = it.name
                item_money_amount = it.goo_price
            }
        }
        Analytics.track(eventName, payEvent.toMap())
    }

    private fun goToPaymentActivity(
        product: Product,
        paymentList: ArrayList<Payment>,
        source: String?
    ) {
        if (UserManager.instance().role == 4) {
            // role 4 pays directly with the first payment method
            ProductPayHelper.get().launchPay(source, paymentList[0], product)
        } else {
            // Other roles pick a method on the payment screen, which receives the full list and
            // the source.
            PaymentActivity.start(
                this, product, paymentList, 1, true, source
            )
        }
    }

    /**
     * Does not call super, so the back action closes the page only through the dialog's close
     * callback.
     */
    override fun onBackPressed() {
        trackPayEvent("page_store_close")
        LeavePayDialog().showLeaveDia(this, object : LeaveListener {
            override fun onCloseDialog() {
                // With no presenter the page finishes at once. With a presenter, isShowAd chooses
                // between an ad and finishing, and a null isShowAd leaves the page open.
                if (presenter == null) {
                    finishAfterTransition()
                }
                presenter?.isShowAd?.let { isShow ->
                    if (isShow) {
                        showAd()
                    } else {
                        finishAfterTransition()
                    }
                }
            }
        })
    }

    private fun showAd() {
        // Cleared first, so a later close finishes directly instead of showing another ad.
        presenter?.isShowAd = false
        // The same placement id is checked for readiness, reported in ad_call and then shown.
        val placementId = AdvertFactory.create().getAdId(1)
        val isReady = AdvertFactory.create().isReady(placementId)
        val params = mutableMapOf(
            "placement_id" to (placementId ?: ""),
            "adFormat" to "Interstitial",
            "placement" to "close_store_page",
            "ad_if_ready" to isReady
        )
        Analytics.track("ad_call", params)
        // With no ad ready the page closes at once; otherwise it closes only in onAdClose, after
        // ad_revenue is tracked.
        if (isReady) {
            AdvertFactory.create().showAd(placementId, this, object : AdvertAdapterListener() {
                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)
                    Analytics.track(
                        "ad_revenue", mutableMapOf(
                            "countryCode" to (advertInfo?.countryCode ?: ""),
                            "revenue" to (advertInfo?.revenue ?: 0.0),
                            "currency" to (advertInfo?.currency ?: ""),
                            "networkName" to (advertInfo?.networkName ?: ""),
                            "adUnitild" to (advertInfo?.adUnitild ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to "close_store_page"
                        )
                    )
                    finish()
                }

                override fun onAdShow(advertInfo: AdvertInfo?) {
                    super.onAdShow(advertInfo)
                    Analytics.track(
                        "ad_show", mutableMapOf(
                            "placement_id" to (advertInfo?.placementId ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to "close_store_page",
                        )
                    )
                }

                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    super.onAdEnd(advertInfo)
                    Analytics.track(
                        "ad_complete", mutableMapOf(
                            "placement_id" to (advertInfo?.placementId ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to "close_store_page"
                        )
                    )
                }
            })
        } else {
            finish()
        }
    }
}

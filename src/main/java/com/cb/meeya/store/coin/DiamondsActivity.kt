/*
 * Runs the coin store screen: a two-column grid of products, the balance, recharge broadcasts, and
 * the path from tapping a product to paying and confirming the order. The presenter supplies
 * payment methods once in initData and refreshes balance and products on every resume. A product
 * tap sends the product and the cached payment methods through ProductPayHelper, which calls back
 * into launchPayPayment, and PayClient then reports back through the PayResultCallback methods.
 * Leaving the screen goes through a confirmation dialog and may show one interstitial ad before
 * the activity finishes.
 */
package com.cb.meeya.store.coin

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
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
import com.cb.meeya.store.adapter.NormalDiamondsAdapter
import com.cb.meeya.store.databinding.ActivityDiamondsBinding
import com.cb.meeya.store.listener.LeaveListener
import com.cb.meeya.store.pay.NewWebPayActivity
import com.cb.meeya.store.pay.PaymentActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.pay.PayResultCallback
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.store.DiamondsPresenter
import com.cb.store.IDiamondsView
import com.cb.store.ProductPayHelper
import com.gyf.immersionbar.ImmersionBar
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.visible
import com.library.common.orderListUrl
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/store/diamonds/activity")
class DiamondsActivity :
    BaseActivity<DiamondsPresenter, IDiamondsView>(), PayResultCallback,
    ProductPayHelper.LaunchPayPayment, IDiamondsView {

    /**
     * Filled from the intent's "source" extra by RouteHelper.inject in initView, and left as an
     * empty string when the extra is absent; it is passed on as the payment entry point.
     */
    @Autowired
    @JvmField
    var source: String = ""

    /**
     * Stays null when initViewBinding gets a null root view, so every view access uses safe calls
     * and silently does nothing in that case.
     */
    private var viewBinding: ActivityDiamondsBinding? = null
    private var diamondsAdapter: NormalDiamondsAdapter? = null
    /**
     * Null until onPaymentList delivers a non-empty list, so product taps do nothing before then.
     */
    private var newPaymentList: ArrayList<Payment>? = null

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true).init()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_diamonds
    }

    override fun initViewBinding(rootView: View?) {
        super.initViewBinding(rootView)
        viewBinding =
            rootView?.let {
                ActivityDiamondsBinding.bind(it)
            }
    }

    override fun createPresenter(): DiamondsPresenter? {
        return initPresenter(DiamondsPresenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The broadcast subscriber below depends on this flag being set.
        isNeedEventBus = true
        RouteHelper.inject(this)
        trackPayEvent("page_store", null)
        val gridLayoutManager = GridLayoutManager(this, 2)
        viewBinding?.recyclerView?.layoutManager = gridLayoutManager
        diamondsAdapter = NormalDiamondsAdapter(this)
        viewBinding?.recyclerView?.adapter = diamondsAdapter
        // Nested scrolling is turned off here.
        viewBinding?.recyclerView?.isNestedScrollingEnabled = false

        viewBinding?.btnBack?.setOnClickListener { onBackPressed() }
        diamondsAdapter?.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener<Product> {
            override fun onItemClick(position: Int, item: Product) {
                // The return leaves onItemClick, so the tap is only tracked and forwarded once
                // payment methods are known.
                newPaymentList?.let {
                    trackPayEvent("page_store_continue", item)
                    goToPaymentActivity(item, it, from = source)
                    return
                }
            }
        })
        viewBinding?.btnOrderRecord?.setOnClickListener {
            RouteHelper.startWebActivity(orderListUrl(), false)
        }
    }

    /**
     * 广播消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(list: BroadcastDataList?) {
        if (list == null)
            return
        val broadcastList = list.getListByType("recharge")
        if (broadcastList.isEmpty())
            return
        viewBinding?.broadcastView?.visible()
        viewBinding?.broadcastView?.setOnClickListener {
            Analytics.track("click_broadcast", mutableMapOf<String, Any>("source_page" to "coin_store_page"))
        }
        viewBinding?.broadcastView?.showBroadcast(false, R.color.color_875200, broadcastList) { _, _ -> }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a payment screen, so balance and
        // products reflect any completed purchase.
        presenter?.run {
            getDiamondsNum(this@DiamondsActivity)
            getDiamondsList()
            // 每次onResume时请求
            getCoinWillProduct()
            getFirstChargeData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.reportCallLocation()
        // Clears the listener registered in initData so the helper no longer calls into this
        // destroyed screen.
        ProductPayHelper.get().setLaunchPayPaymentListener(null)
        Analytics.track(
            "left_coin_store_page",
            mutableMapOf<String, Any>("stay_duration" to getPageExistTime())
        )
    }

    override fun initData() {
        // Hidden again in updateDiamondList, even when that list arrives empty.
        LoadingBarHelper.show(this)
        // 获取支付方式
        presenter?.getPayment()
        DataReportUtil.onDiamondPageShow()
        ProductPayHelper.get().setLaunchPayPaymentListener(this)
        // Observing with this activity as lifecycle owner limits updates to while the screen is
        // active.
        presenter?.diamondListMediatorLiveData?.observe(this, Observer(this::updateDiamondList))
    }

    private fun updateDiamondList(list: List<Product>?) {
        LoadingBarHelper.hide()
        // A null or empty list keeps the products already shown rather than clearing them.
        if (list.isNullOrEmpty())
            return
        diamondsAdapter?.clear()
        diamondsAdapter?.addAll(list)
    }

    override fun onMyBalance(diamondsNum: Int) {
        viewBinding?.tvDiamondsNum?.text = diamondsNum.toString()
    }

    override fun onDiamondsList(results: List<Product>?) {

    }

    override fun onNewUserPackage(newUserProduct: Product?) {
    }

    override fun onFirstChargePackage(product: Product?) {
    }

    override fun onCoinWillnessProduct(product: Product?) {
    }

    override fun onPaymentList(paymentList: List<Payment>?) {
        // An empty result keeps any earlier list. Otherwise the list is copied, so
        // goToPaymentActivity always receives at least one entry.
        if (paymentList.isNullOrEmpty())
            return
        newPaymentList = ArrayList()
        paymentList.forEach { payment ->
            newPaymentList?.add(payment)
        }
    }

    override fun launchPayPayment(pay: Pay) {
        LoadingBarHelper.hide()
        // Passes this activity as the PayResultCallback, so the outcome arrives in onPaySuccess,
        // onPayFail or onPayCancel.
        PayClient.get().launchPay(this, pay, this, NewWebPayActivity::class.java)
    }

    override fun generatePayFailure() {
        LoadingBarHelper.hide()
    }

    override fun queryOrderResult(isSuccess: Boolean, orderId: String?) {
        LoadingBarHelper.hide()
        val dialog = PayResultDialog()
        // Maps success to 1 and failure to 0 for the dialog.
        dialog.showResultDialog(this, if (isSuccess) 1 else 0, orderId!!)
    }

    override fun onPaySuccess(payMethod: Int, orderId: String?, orderInfo: String?) {
        // Hiding first lets the new text take effect when the bar is shown again. It then stays up
        // while the order is confirmed, until queryOrderResult or generatePayFailure hides it.
        LoadingBarHelper.hide()
        LoadingBarHelper.setText(R.string.payment_now_tip)
        LoadingBarHelper.show(this)

        ProductPayHelper.get().run {
            // The 1 is passed to querySuccessOrder with orderId and orderInfo, both of which must
            // be non-null here.
            querySuccessOrder(payMethod, 1, orderId!!, orderInfo!!)
        }
    }

    override fun onPayFail(payMethod: Int, orderId: String?, msg: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show("onPayFail:$msg")
    }

    override fun onPayCancel(payMethod: Int, orderId: String?, msg: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show("onPayCancel:$msg")
    }

    override fun finish() {
        DataReportUtil.onDiamondPageExit()
        super.finish()
    }

    /**
     * 跳转到付款页面
     * @param from 从哪个页面进入的付款页

     */
    private fun goToPaymentActivity(product: Product?, list: ArrayList<Payment>, from: String?) {
        // Users with role 4 skip the method picker and pay with the first cached method. The list
        // is never empty because onPaymentList only stores non-empty lists.
        if (UserManager.instance().role == 4) {
            // 直接付款
            ProductPayHelper.get().launchPay(from, list[0], product)
        } else {
            // 选择付款
            PaymentActivity.start(this, product, list, 1, false, from)
        }
    }

    /**
     * Every event carries order_source "store" and pop_type "coins". The item name and price are
     * added only when a product is given, so page-level events like open and close omit them.
     */
    private fun trackPayEvent(eventName: String, product: Product?) {
        val payEvent = getPayEventValue()
        payEvent.order_source = "store"
        payEvent.pop_type = "coins"
        product?.let {
            payEvent.item_name = it.name
            payEvent.item_money_amount = it.goo_price
        }

        Analytics.track(eventName, payEvent.toMap())
    }

    /**
     * 3D 旋转动画
     */
    private fun rotate3DAnim(view: View?) {
        ValueAnimator.ofFloat(0f, -5f).apply {
            addUpdateListener {
                view?.rotationY = (it.animatedValue as Float)
            }
        }.also {
            it.duration = 300
            it.repeatCount = 5
            it.repeatMode = ValueAnimator.REVERSE
            it.startDelay = 1000
        }.start()

        // 缩放动画
        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                view?.scaleX = it.animatedValue as Float
                view?.scaleY = it.animatedValue as Float
            }
        }.also {
            it.duration = 300
            it.repeatCount = 5
            it.repeatMode = ValueAnimator.REVERSE
            it.startDelay = 1000
        }.start()
    }

    override fun onBackPressed() {
        trackPayEvent("page_store_close", null)

        val leavePayDialog = LeavePayDialog()
        // The exit decision is deferred until the user closes the leave dialog. With no presenter
        // the screen finishes at once. Otherwise the presenter's isShowAd flag picks between an
        // interstitial and an immediate finish.
        leavePayDialog.showLeaveDia(this, object : LeaveListener {
            override fun onCloseDialog() {
                if (presenter == null) supportFinishAfterTransition()
                presenter?.apply {
                    if (isShowAd) showAd() else supportFinishAfterTransition()
                }
            }
        })
    }

    private fun showAd() {
        // Clearing the flag first means a later back press finishes directly instead of offering
        // the ad again.
        presenter?.isShowAd = false
        val adId = AdvertFactory.create().getAdId(1)
        // Readiness is checked once and both reported and used for the branch, so the ad_call
        // event matches what happens next.
        val isReady = AdvertFactory.create().isReady(adId)

        Analytics.track(
            "ad_call", mapOf(
                "placement_id" to (adId ?: ""),
                "adFormat" to "Interstitial",
                "placement" to "close_store_page",
                "ad_if_ready" to isReady
            )
        )

        if (isReady) {
            AdvertFactory.create().showAd(adId, this, object : AdvertAdapterListener() {

                override fun onAdShow(advertInfo: AdvertInfo?) {
                    super.onAdShow(advertInfo)

                    Analytics.track(
                        "ad_show", mapOf(
                            "placement_id" to (advertInfo?.placementId ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to "close_store_page"
                        )
                    )
                }

                override fun onAdReward(advertInfo: AdvertInfo?) {
                    super.onAdReward(advertInfo)
                }

                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    super.onAdEnd(advertInfo)

                    Analytics.track(
                        "ad_complete", mapOf(
                            "placement_id" to (advertInfo?.placementId ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to "close_store_page"
                        )
                    )

                }

                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)

                    Analytics.track(
                        "ad_revenue", mapOf(
                            "countryCode" to (advertInfo?.countryCode ?: ""),
                            "revenue" to (advertInfo?.revenue ?: 0.0),
                            "currency" to (advertInfo?.currency ?: ""),
                            "networkName" to (advertInfo?.networkName ?: ""),
                            "adUnitild" to (advertInfo?.adUnitild ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to "close_store_page"
                        )
                    )

                    // The screen closes only when the ad is dismissed, after its revenue data is
                    // reported; an unready ad finishes right away below.
                    finish()
                }
            })
        } else {
            finish()
        }
    }
}

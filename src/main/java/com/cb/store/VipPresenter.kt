package com.cb.store

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.repository.ReportRepo
import com.net.httpworker.repository.UserRepo

/**
 * The VIP plans of the store page and of the VIP popup, and the payment methods to buy them.
 */
class VipPresenter : BasePresenter<IVipView>() {

    /** Whether the ad config shows an interstitial on leaving the store; null until it answers. */
    var isShowAd: Boolean? = null

    /** The store's plans; also reads the ad config for leaving the page. */
    fun getVipProductListForStore() {
        ProductDataSource.loadProducts(ProductDataSource.VIP_STORE) { mView?.onVipProductList(it) }
        UserRepo.getAdShow(LEAVE_STORE_AD, adShow { isShowAd = it })
    }

    /** The popup's plans, with the payment methods they are bought with. */
    fun getVipProductListForPopup() {
        ProductDataSource.loadProducts(ProductDataSource.VIP_POPUP) { mView?.onVipProductList(it) }
        ProductDataSource.getPaymentWays(null)
    }

    fun getPayment() {
        ProductDataSource.getPaymentWays { mView?.onPaymentList(it) }
    }

    fun reportCallLocation() {
        reportLocation("vip_store")
    }
}

/** The ad-config key of the interstitial on leaving a store page. */
internal const val LEAVE_STORE_AD = "close_store_page"

/** Answers whether the ad config lets the ad show; false when it can't be read. */
internal fun adShow(result: (Boolean) -> Unit) = object : BaseObserver<AdsViewData>() {
    override fun onSuccess(response: BaseResponse<AdsViewData>?) {
        result(response?.isSuccess == true && response.data?.isView == true)
    }

    override fun onFailure(e: Throwable?) {
        result(false)
    }
}

/** Tells the server where the user left the store; nothing waits for the answer. */
internal fun reportLocation(location: String) = ReportRepo.reportCallLocation(location, object : BaseObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {}
    override fun onFailure(e: Throwable?) {}
})

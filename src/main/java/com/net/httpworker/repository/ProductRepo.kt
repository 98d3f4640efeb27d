package com.net.httpworker.repository

import com.cb.pay.Pay
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

/**
 * The store on the server: products by shelf, payment methods, orders and the popups shown.
 */
object ProductRepo {

    fun getProducts(shelf: String, observer: BaseObserver<List<Product>>) =
        HttpClient.request(null, HttpClient.api().getProducts(shelf), observer)

    fun getPayments(observer: BaseObserver<List<Payment>>) =
        HttpClient.request(null, HttpClient.api().getPayments(), observer)

    /** Creates the order of [productId] paid through the channel [settleStyle]. */
    fun createOrder(productId: Int, settleStyle: Int, source: String?, observer: BaseObserver<Pay>) =
        HttpClient.request(null, HttpClient.api().createOrder(productId, settleStyle, source), observer)

    /** Asks the server to verify that the order is paid and grant it; answers the order number. */
    fun verifyOrder(orderNo: String?, settleStyle: Int, productType: Int, payId: String?, observer: BaseObserver<String>) =
        HttpClient.request(null, HttpClient.api().verifyOrder(orderNo, settleStyle, productType, payId), observer)

    /** The offer to make after the user turned a top-up down. */
    fun nextOffer(observer: BaseObserver<String>) =
        HttpClient.request(null, HttpClient.api().nextOffer(), observer)

    fun reportDiamondPopupShow() = reportPopupShow("coin")

    fun reportVipPopupShow() = reportPopupShow("vip")

    private fun reportPopupShow(kind: String) =
        HttpClient.request(null, HttpClient.api().reportPopupShow(kind), object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {}
            override fun onFailure(e: Throwable?) {}
        })
}

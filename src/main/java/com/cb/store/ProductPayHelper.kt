package com.cb.store

import com.cb.pay.Pay
import com.event.bus.ZEvent
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.view.CommonToast
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.repository.ProductRepo
import org.greenrobot.eventbus.EventBus

/**
 * Buys through the server: creates the order a payment host then takes, and after the host's
 * answer asks the server to verify and grant it. The answers go to the one listener set; a
 * granted order posts ZEvent 9001 (a recharge).
 */
class ProductPayHelper private constructor() {

    interface LaunchPayPayment {
        fun launchPayPayment(pay: Pay)
        fun generatePayFailure()
        fun queryOrderResult(successful: Boolean, orderId: String?)
    }

    companion object {
        private val helper = ProductPayHelper()

        fun get() = helper
    }

    private var listener: LaunchPayPayment? = null

    fun setLaunchPayPaymentListener(listener: LaunchPayPayment?) {
        this.listener = listener
    }

    fun launchPay(source: String?, payment: Payment, product: Product?) {
        if (product == null) return
        ProductRepo.createOrder(product.id, payment.settle_style, source, object : BaseObserver<Pay>() {
            override fun onSuccess(response: BaseResponse<Pay>?) {
                val pay = response?.data
                if (response?.isSuccess == true && pay != null) {
                    listener?.launchPayPayment(pay)
                } else {
                    response?.errorMsg?.let { CommonToast.makeText().show(it) }
                    listener?.generatePayFailure()
                }
            }

            override fun onFailure(e: Throwable?) {
                listener?.generatePayFailure()
            }
        })
    }

    /** [extra]: the payment host's payment id, which the server checks against the paid order. */
    fun querySuccessOrder(payMethod: Int, productType: Int, orderNo: String?, extra: String?) {
        ProductRepo.verifyOrder(orderNo, payMethod, productType, extra, object : BaseObserver<String>() {
            override fun onSuccess(response: BaseResponse<String>?) {
                val granted = response?.isSuccess == true
                if (granted) EventBus.getDefault().post(ZEvent(9001))
                listener?.queryOrderResult(granted, orderNo)
            }

            override fun onFailure(e: Throwable?) {
                listener?.queryOrderResult(false, orderNo)
            }
        })
    }
}

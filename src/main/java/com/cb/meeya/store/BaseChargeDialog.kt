/*
 * Base dialog for charge screens that starts a purchase and turns payment results into UI
 * feedback. goRecharge registers this dialog with ProductPayHelper and then either lets the helper
 * launch a payment or opens PaymentActivity. The helper calls back into launchPayPayment, which
 * hands the Pay to PayClient. PayClient reports to onPaySuccess, onPayFail or onPayCancel. A
 * success also starts an order query whose answer arrives in queryOrderResult and is shown in a
 * PayResultDialog. Subclasses supply payFinish and reportCallLocation.
 */
package com.cb.meeya.store

import com.cb.meeya.baseres.LoadingBarHelper
import com.cb.meeya.store.listener.ChargeDialogListener
import com.cb.meeya.store.pay.NewWebPayActivity
import com.cb.meeya.store.pay.PaymentActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.pay.PayResultCallback
import com.cb.store.ProductDataSource
import com.cb.store.ProductPayHelper
import com.library.common.base.BaseCenterDialog
import com.library.common.user.UserManager
import com.library.common.view.CommonToast
import com.net.httpworker.entity.Product

abstract class BaseChargeDialog : BaseCenterDialog(), PayResultCallback,
    ProductPayHelper.LaunchPayPayment {
    var listener: ChargeDialogListener? = null
    fun setChargeListener(listener: ChargeDialogListener?) {
        this.listener = listener
    }

    /**
     * 前往支付
     */
    fun goRecharge(source: String, product: Product): Boolean {
        // Registration happens first, even if the method then returns false. It returns true only
        // when PaymentActivity is opened. An empty payment list or the role-4 path returns false.
        ProductPayHelper.get().setLaunchPayPaymentListener(this)
        val payments = ProductDataSource.payments
        if (payments == null || payments.isEmpty()) {
            return false
        }
        if (UserManager.instance().role == 4) {
            //拉脸支付
            ProductPayHelper.get().launchPay(source, payments[0], product)
            return false
        }
        // Product type 1 or 4 sets needBackHome to true; type 2, for example, sets it to false.
        val needBackHome = product.type == 1 || product.type == 4
        PaymentActivity.start(
            context, product, ArrayList(payments),
            1,
            needBackHome, source
        )
        return true
    }

    fun setLaunchPayPaymentListener() {
        // Registers this dialog for launchPayPayment without starting a payment.
        ProductPayHelper.get().setLaunchPayPaymentListener(this)
    }

    abstract fun payFinish(successful: Boolean)

    override fun launchPayPayment(pay: Pay) {
        LoadingBarHelper.hide()
        // If the dialog has no activity, the Pay is dropped and only the loading bar is hidden.
        activity?.let {
            PayClient.get().launchPay(it, pay, this, NewWebPayActivity::class.java)
        }
    }

    override fun generatePayFailure() {
        LoadingBarHelper.hide()
    }

    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        LoadingBarHelper.hide()
        val dialog = PayResultDialog()
        // The result dialog receives 1 for success and 0 otherwise.
        dialog.showResultDialog(context, if (successful) 1 else 0, orderId!!)
    }

    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        // Loading is shown again with the payment text while the order is queried, but
        // payFinish(true) runs at once without waiting for that query.
        LoadingBarHelper.setText(R.string.payment_now_tip)
        LoadingBarHelper.show(this)
        ProductPayHelper.get().querySuccessOrder(payMethod, 1, orderNo!!, extra!!)
        payFinish(true)
    }

    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        // Fail and cancel are handled the same way: a toast with the extra text, a location
        // report, and then payFinish(false).
        CommonToast.makeText().show("onPayFail:" + extra)
        reportCallLocation()
        payFinish(false)
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingBarHelper.hide()
        CommonToast.makeText().show("onPayCancel:" + extra)
        reportCallLocation()
        payFinish(false)
    }

    abstract fun reportCallLocation()
}

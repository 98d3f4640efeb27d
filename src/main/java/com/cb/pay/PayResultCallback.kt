package com.cb.pay

/**
 * The answer of a payment host: [extra] is the host's payment id on success, else its message.
 */
interface PayResultCallback {
    fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?)
    fun onPayFail(payMethod: Int, orderNo: String?, extra: String?)
    fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?)
}

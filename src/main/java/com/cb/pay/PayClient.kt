package com.cb.pay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.json.JSONObject
import pay.host.PlayBilling

/**
 * Hands an order to its payment host (Google Play billing, the web payment page, a UPI app or
 * Paytm) and turns the host's answer into one [PayResultCallback] call. A paid answer only says
 * the host took the money: the order is granted once the server has verified it.
 */
class PayClient private constructor() {

    companion object {
        const val GOOGLE_PLAY = 1
        const val WEB = 2
        const val UPI = 3
        const val PAYTM = 4

        /** Where the web payment page goes when it is done, with status and pay_id. */
        const val WEB_RETURN_URL = "meeya://pay/result"
        private const val REQUEST_UPI = 7101
        private const val REQUEST_PAYTM = 7102
        private val client = PayClient()

        fun get() = client
    }

    private var pay: Pay? = null
    private var callback: PayResultCallback? = null

    fun launchPay(activity: Activity, pay: Pay, callback: PayResultCallback, webPayActivity: Class<out Activity>) {
        this.pay = pay
        this.callback = callback
        when (pay.settle_style) {
            GOOGLE_PLAY -> PlayBilling.purchase(activity, pay.product_id.toString(), pay.order_no, object : PlayBilling.Listener {
                override fun onPurchased(purchaseToken: String) = answer(true, purchaseToken)
                override fun onCancelled() = answer(null, "User cancelled")
            })
            WEB -> activity.startActivity(Intent(activity, webPayActivity).putExtra("url", pay.pay_url))
            UPI -> openApp(activity, REQUEST_UPI, "UPI")
            PAYTM -> openApp(activity, REQUEST_PAYTM, "Paytm")
            else -> answer(false, "Unknown payment method")
        }
    }

    private fun openApp(activity: Activity, requestCode: Int, name: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pay?.pay_url))
        if (intent.resolveActivity(activity.packageManager) == null) {
            answer(false, "No $name app installed")
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /** The UPI app's answer: "txnId=..&Status=SUCCESS|FAILURE&..", none when the user backed out. */
    fun handleUPIResult(requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_UPI) return
        val response = data?.getStringExtra("response") ?: return answer(null, "User cancelled")
        val fields = response.split("&").associate { it.substringBefore("=") to it.substringAfter("=", "") }
        if (fields["Status"].equals("SUCCESS", true)) answer(true, fields["txnId"]) else answer(false, "UPI payment failed")
    }

    /** Paytm's answer: JSON with STATUS, TXNID and RESPMSG, none when the user backed out. */
    fun handlePayTmResult(requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_PAYTM) return
        val response = data?.getStringExtra("response") ?: return answer(null, "User cancelled")
        val json = JSONObject(response)
        if (json.optString("STATUS") == "TXN_SUCCESS") answer(true, json.optString("TXNID")) else answer(false, json.optString("RESPMSG"))
    }

    /** The web payment page's end: [status] "success" or "fail" from its return address; null when the user left it. */
    fun handleWebResult(status: String?, payId: String?) {
        when (status) {
            "success" -> answer(true, payId)
            "fail" -> answer(false, "Payment failed")
            else -> answer(null, "User cancelled")
        }
    }

    private fun answer(paid: Boolean?, extra: String?) {
        val pay = pay ?: return
        val callback = callback ?: return
        this.pay = null
        this.callback = null
        when (paid) {
            true -> callback.onPaySuccess(pay.settle_style, pay.order_no, extra.orEmpty())
            false -> callback.onPayFail(pay.settle_style, pay.order_no, extra)
            null -> callback.onPayCancel(pay.settle_style, pay.order_no, extra)
        }
    }
}

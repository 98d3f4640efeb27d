/*
 * Reads the result state and order id from its arguments and shows the matching text and colour:
 * success when the state is 1, failure for any other value. The order id is shown below, and an OK
 * button dismisses. showResultDialog packs both values under the keys that parseBundle reads.
 */
package com.cb.meeya.store

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.common.base.BaseCenterDialog

/**
 * The end of a purchase: state 1 when the server verified and granted the order, 0 when not.
 */
class PayResultDialog : BaseCenterDialog() {
    private var state = 0
    private var orderId: String? = null

    override fun parseBundle(bundle: Bundle?) {
        // A missing state reads as 0, which shows the failure look.
        state = bundle?.getInt("state") ?: 0
        orderId = bundle?.getString("order_id")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_pay_result, container, false)

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_result)?.apply {
            setText(if (state == 1) R.string.pay_result_success else R.string.pay_result_fail)
            setTextColor(context.getColor(if (state == 1) R.color.color_store_pay_ok else R.color.color_store_pay_fail))
        }
        // A null order id appears as an empty string in the formatted text.
        view.findViewById<TextView>(R.id.tv_order)?.text = getString(R.string.pay_result_order, orderId.orEmpty())
        view.findViewById<View>(R.id.tv_ok)?.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }

    /** Shows the result over [context]'s screen; nothing when the screen is gone. */
    fun showResultDialog(context: Context?, state: Int, orderId: String?) {
        // A null context returns at once and nothing is shown.
        showDialog(context ?: return, Bundle().apply {
            putInt("state", state)
            putString("order_id", orderId)
        })
    }
}

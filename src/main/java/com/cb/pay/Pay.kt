package com.cb.pay

/**
 * An order the server created for a payment, as its payment host takes it.
 */
class Pay {
    var order_no: String? = null
    /** The payment channel, a [PayClient] channel. */
    var settle_style: Int = 0
    var product_id: Int = 0
    var amount: String? = null
    /** Where the web page or the payment app takes the order. */
    var pay_url: String? = null
}

package com.net.httpworker.entity

import org.json.JSONArray

/**
 * Where a payment started and what was offered, sent with the store's analytics events.
 */
class PayEvent {
    var order_source: String? = null
    var anchor_id: String? = null
    var anchor_type: String? = null
    var pop_type: String? = null
    var pop_code: String? = null
    var item_id: String? = null
    var item_name: String? = null
    var item_money_amount: String? = null
    var packages_show_v1: JSONArray? = null
    var payment_type: String? = null

    fun toMap(): Map<String, Any?> = mapOf(
        "order_source" to order_source, "anchor_id" to anchor_id, "anchor_type" to anchor_type,
        "pop_type" to pop_type, "pop_code" to pop_code, "item_id" to item_id, "item_name" to item_name,
        "item_money_amount" to item_money_amount, "packages_show_v1" to packages_show_v1,
        "payment_type" to payment_type
    )
}

/** The pay event of the payment now being made. */
var payEventValue = PayEvent()

/** Kotlin callers also read and write [payEventValue] in the function form. */
@JvmName("currentPayEvent")
fun getPayEventValue(): PayEvent = payEventValue

@JvmName("putPayEvent")
fun setPayEventValue(value: PayEvent) {
    payEventValue = value
}

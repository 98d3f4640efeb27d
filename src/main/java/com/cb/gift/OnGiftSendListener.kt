package com.cb.gift

/**
 * The outcome of sending a gift: the balance left, or the server's refusal ("6002" VIP needed,
 * "6003" coins needed, "6020" a recharge needed) or another error's message.
 */
interface OnGiftSendListener {

    fun onSuccess(balance: Int)

    fun onFailure(error: String?)
}

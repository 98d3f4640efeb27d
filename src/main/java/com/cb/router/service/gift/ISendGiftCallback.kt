package com.cb.router.service.gift

import com.net.httpworker.entity.GiftsBean

/**
 * The outcome of sending a gift; the three needs are the charges the server asks for first.
 */
interface ISendGiftCallback {

    fun sendSuccess(peerId: Int, channel: String?, bean: GiftsBean)

    fun needVipCharge()

    fun needCoinCharge()

    fun needNonPayDialog()

    fun onFailure(error: String?)
}

package com.cb.router.service.gift

import com.net.httpworker.entity.GiftsBean

interface IGiftServiceCallback {

    /** The user chose to send [count] of [giftsBean]. */
    fun onSendGiftBean(count: Int, giftsBean: GiftsBean?)
}

/*
 * Forwards gift panel and gift-send calls to the IGiftService that ARouter finds, with arguments
 * passed through unchanged; each call looks the service up again and is skipped when the lookup
 * gives null.
 */
package com.cb.router.provider

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean

/**
 * Reaches the gift panel and gift sending; does nothing while no module serves them.
 */
object GiftServiceProvider {

    /**
     * A getter, not a stored value: every read asks ARouter again, so no instance is cached here.
     */
    private val service: IGiftService?
        get() = ARouter.getInstance().navigation(IGiftService::class.java)

    fun showGiftDialog(context: Context, callback: IGiftServiceCallback?) {
        service?.showGiftDialog(context, callback)
    }

    fun dismissGiftDialog() {
        service?.dismissGiftDialog()
    }

    fun sendGift(peerId: Int, tradeType: Int, channel: String?, amount: Int, bean: GiftsBean, callback: ISendGiftCallback?) {
        service?.sendGift(peerId, tradeType, channel, amount, bean, callback)
    }
}

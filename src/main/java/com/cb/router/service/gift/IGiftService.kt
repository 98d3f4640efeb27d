/*
 * Declares the gift panel and gift sending that GiftServiceProvider reaches through ARouter; the
 * outcome of a send comes back through ISendGiftCallback.
 */
package com.cb.router.service.gift

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.GiftsBean

/**
 * The gift module's service ("/gift/service").
 */
interface IGiftService : IProvider {

    fun showGiftDialog(context: Context, callback: IGiftServiceCallback?)

    fun dismissGiftDialog()

    fun sendGift(peerId: Int, tradeType: Int, channel: String?, amount: Int, bean: GiftsBean, callback: ISendGiftCallback?)
}

/*
 * Sends a gift from an intimacy upgrade request: it sets the gift's sendType from the super-gift
 * flag, logs "send_request_gift" through the adapter, then passes the gift to onSendGift.
 */
package com.cb.meeya.imkit.adapter

import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.net.httpworker.entity.GiftsBean

internal class SendGiftRequestAction(
    private val isSuperGift: Boolean,
    private val giftBean: GiftsBean,
    private val adapter: ChattingAdapter,
    private val item: IMMessage,
    private val upgradeGiftMessage: IntimateUpgradeMessage
) : Function0<Unit> {
    override fun invoke() {
        // The value is written onto the GiftsBean object itself and stays there after the call.
        if (isSuperGift) {
            giftBean.sendType = 2
        } else {
            giftBean.sendType = 3
        }
        adapter.trackSuperGiftDialogEvent("send_request_gift", item, upgradeGiftMessage)
        adapter.onSendGift?.invoke(giftBean)
    }
}

/*
 * Logs the "popup_request_gift" event for an intimacy upgrade message through the adapter's
 * tracker when invoked as a no-argument callback.
 */
package com.cb.meeya.imkit.adapter

import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage

internal class PopupRequestTrackAction(
    private val adapter: ChattingAdapter,
    private val item: IMMessage,
    private val upgradeGiftMessage: IntimateUpgradeMessage
) : Function0<Unit> {
    override fun invoke() {
        adapter.trackSuperGiftDialogEvent("popup_request_gift", item, upgradeGiftMessage)
    }
}

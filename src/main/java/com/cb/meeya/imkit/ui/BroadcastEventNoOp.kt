package com.cb.meeya.imkit.ui

import com.net.httpworker.entity.BroadcastInfo

/** Broadcast event callback - no action */
internal object BroadcastEventNoOp : (Int, BroadcastInfo) -> Unit {
    /**
     * Satisfies the callback signature; position and item are ignored.
     */
    override fun invoke(position: Int, item: BroadcastInfo) { /* nothing */ }
}

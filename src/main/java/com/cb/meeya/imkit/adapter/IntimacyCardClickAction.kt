/*
 * Click handler for an intimacy card that calls the conversation partner, reporting
 * "click_intimacy_card" as the call source.
 */
package com.cb.meeya.imkit.adapter

import android.view.View
import com.cb.router.provider.CallingServiceProvider
import com.cb.rtm.im.entity.IMMessage
import com.library.common.user.UserManager

internal class IntimacyCardClickAction(private val item: IMMessage) : (View) -> Unit {
    override fun invoke(p1: View) {
        val sendId = item.sender_id
        val reId = item.receiver_id
        // Call the other party of the conversation
        val userId = if (sendId == UserManager.instance().uid) {
            reId
        } else {
            sendId
        }

        CallingServiceProvider.call("click_intimacy_card", userId)
    }
}

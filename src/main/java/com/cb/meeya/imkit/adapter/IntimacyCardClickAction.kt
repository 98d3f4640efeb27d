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
    override fun invoke(view: View) {
        val senderId = item.sender_id
        val receiverId = item.receiver_id
        // Call the other party of the conversation
        val userId = if (senderId == UserManager.instance().uid) {
            receiverId
        } else {
            senderId
        }

        CallingServiceProvider.call("click_intimacy_card", userId)
    }
}

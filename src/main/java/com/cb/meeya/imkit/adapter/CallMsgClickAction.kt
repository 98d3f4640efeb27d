/*
 * Click handler that starts a call with the other participant of an IM message, tagged with the
 * "im_msg_page_log" source.
 */
package com.cb.meeya.imkit.adapter

import android.view.View
import com.cb.router.provider.CallingServiceProvider
import com.cb.rtm.im.entity.IMMessage
import com.library.common.user.UserManager

internal class CallMsgClickAction(private val item: IMMessage) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        val sendId = item.sender_id
        val reId = item.receiver_id
        // Call the other party of the conversation
        val userId = if (sendId == UserManager.instance().uid) {
            reId
        } else {
            sendId
        }
        CallingServiceProvider.call("im_msg_page_log", userId)
    }
}

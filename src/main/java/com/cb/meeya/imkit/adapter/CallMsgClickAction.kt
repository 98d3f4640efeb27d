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
    override fun invoke(view: View?) {
        val senderId = item.sender_id
        val receiverId = item.receiver_id
        // Call the other party of the conversation
        val userId = if (senderId == UserManager.instance().uid) {
            receiverId
        } else {
            senderId
        }
        CallingServiceProvider.call("im_msg_page_log", userId)
    }
}

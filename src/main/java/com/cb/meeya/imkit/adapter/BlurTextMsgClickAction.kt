/*
 * Handles taps on a blur text message by forwarding the "message" source, the message icon and the
 * item to the adapter's onBlurMsgClickAction, but only while the message is blurred.
 */
package com.cb.meeya.imkit.adapter

import android.view.View
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage

internal class BlurTextMsgClickAction(
    private val textMessage: BlurTextMessage,
    private val adapter: ChattingAdapter,
    private val item: IMMessage
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (textMessage.is_blur()) {
            adapter.onBlurMsgClickAction?.invoke(true, "message", textMessage.icon, null, item)
        }
    }
}

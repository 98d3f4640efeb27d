package com.cb.rtm.im.service

import com.cb.rtm.im.callback.MessageListener
import com.cb.rtm.im.callback.SendCallback
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage

/**
 * The logged-in user's messages.
 */
interface MessageService {

    fun generateIMMessage(senderId: String, receiverId: String, message: CustomMessage): IMMessage

    /** Stores the message unless it is stored already; [read] stores it as read. */
    fun insertMessage(message: IMMessage, read: Boolean = false)

    fun updateMessage(message: IMMessage)

    /**
     * Stores the message in its conversation and sends it through the IM service; the callback and
     * the listeners hear how it ended.
     */
    fun sendMessage(message: IMMessage, callback: SendCallback? = null)

    /** The messages with the peer, oldest first. */
    fun getMessages(peerId: String): List<IMMessage>

    fun addMessageListener(listener: MessageListener)

    fun removeMessageListener(listener: MessageListener)
}

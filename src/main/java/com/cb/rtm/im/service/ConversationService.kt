package com.cb.rtm.im.service

import com.cb.rtm.im.callback.ConversationListCallback
import com.cb.rtm.im.callback.ConversationListener
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMMessage

/**
 * The logged-in user's conversations, one per peer; a pair of ids names the conversation of the
 * user with the other of the two.
 */
interface ConversationService {

    /** The conversations of [uid], newest first. */
    fun getAllConversation(uid: String, callback: ConversationListCallback)

    fun getConversation(senderId: String, receiverId: String): Conversation?

    /** A new conversation for the pair, not stored until [addConversation]. */
    fun generateConversation(senderId: String, receiverId: String): Conversation?

    /** Stores the conversation and tells the listeners. */
    fun addConversation(conversation: Conversation?)

    /** Saves the flags of a stored conversation, quietly. */
    fun updateConversation(conversation: Conversation?)

    /**
     * Brings the message's conversation up to it, creating it when new: a conversation that a peer
     * opens is with a stranger until the user writes in it. [read] marks its messages read.
     */
    fun addOrUpdateConversation(message: IMMessage, read: Boolean = false)

    /** Marks the peer's messages read. */
    fun clearUnread(peerId: String)

    /** Deletes the conversation with its messages. */
    fun deleteConversation(peerId: String)

    /** Deletes the conversations last active before [time] (ms). */
    fun deleteConversationsBefore(time: Long)

    /** Unread messages of all conversations that are not blocked. */
    fun getUnreadCount(): Int

    fun addConversationListener(listener: ConversationListener)

    fun removeConversationListener(listener: ConversationListener)
}

/*
 * Implements the conversation, message and user services on IMStore, with every row owned by the
 * current uid. A received or inserted message is stored first, and a duplicate msg_id stops it
 * there. IMConversations then refreshes the peer's conversation, and changed() reloads it from the
 * store before telling listeners. Sending stores the message as SENDING, posts it to the server,
 * then stores SUCCESS or FAILED and calls back.
 */
package com.cb.rtm.im.core

import com.cb.rtm.im.callback.ConversationListCallback
import com.cb.rtm.im.callback.ConversationListener
import com.cb.rtm.im.callback.MessageListener
import com.cb.rtm.im.callback.SendCallback
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.IMUser
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.UserManager
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.AnchorBean
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A getter, so each use reads the current uid; rows are keyed by whoever is logged in at that
 * moment.
 */
private val me: String
    get() = UserManager.instance().uid

/** The other one of the pair, seen from the logged-in user. */
private fun peerOf(senderId: String, receiverId: String) = if (senderId == me) receiverId else senderId

internal object IMConversations : ConversationService {

    /**
     * Copy-on-write lets a listener add or remove itself during a notification; addIfAbsent keeps
     * one entry per listener.
     */
    private val listeners = CopyOnWriteArrayList<ConversationListener>()

    override fun getAllConversation(uid: String, callback: ConversationListCallback) =
        callback.onConversationList(IMStore.conversations(uid))

    /**
     * The owner is always the logged-in user, whichever side of the pair that is.
     */
    override fun getConversation(senderId: String, receiverId: String) = IMStore.conversation(me, peerOf(senderId, receiverId))

    override fun generateConversation(senderId: String, receiverId: String) = Conversation().apply {
        peer_id = peerOf(senderId, receiverId)
        channel_id = peer_id
        update_time = System.currentTimeMillis()
        user = IMStore.user(peer_id)
    }

    override fun addConversation(conversation: Conversation?) {
        conversation ?: return
        IMStore.saveConversation(me, conversation)
        changed(conversation.peer_id)
    }

    /**
     * Writes only the flags of an already stored row and tells no listener.
     */
    override fun updateConversation(conversation: Conversation?) {
        conversation?.let { IMStore.updateFlags(me, it) }
    }

    override fun addOrUpdateConversation(message: IMMessage, read: Boolean) {
        val peer = peerOf(message.sender_id, message.receiver_id)
        // A peer first seen here starts as a stranger.
        val conversation = IMStore.conversation(me, peer) ?: Conversation().apply {
            peer_id = peer
            isStranger = true
        }
        // maxOf keeps the time from going back: stored 1000 and a message at 900 leave 1000.
        conversation.update_time = maxOf(conversation.update_time, message.time)
        // Only a message the user sent clears the stranger flag; a received one leaves it as it
        // was.
        if (message.sender_id == me) conversation.isStranger = false
        IMStore.saveConversation(me, conversation)
        if (read) IMStore.markRead(me, peer)
        changed(peer)
        // While no profile is stored, every update asks the server again, since a failed request
        // stores nothing.
        if (IMStore.user(peer) == null) learn(peer)
    }

    /** Asks the server for the name and avatar of a peer the engine has no profile of. */
    private fun learn(peer: String) = HttpClient.request(null, HttpClient.api().imPeer(peer), object : BaseObserver<AnchorBean>() {
        override fun onSuccess(response: BaseResponse<AnchorBean>?) {
            val anchor = response?.takeIf { it.isSuccess }?.data ?: return
            IMStore.saveUser(IMUser(peer, anchor.nickname, anchor.avatar))
            changed(peer)
        }

        override fun onFailure(e: Throwable?) {}
    })

    override fun clearUnread(peerId: String) {
        IMStore.markRead(me, peerId)
        changed(peerId)
    }

    /**
     * Listeners hear of the removal even when no row existed.
     */
    override fun deleteConversation(peerId: String) {
        IMStore.deleteConversation(me, peerId)
        listeners.forEach { it.onConversationRemove(peerId) }
    }

    override fun deleteConversationsBefore(time: Long) {
        // Strictly older: with time 5000, rows at 4000 and 6000 lose only the first.
        val old = IMStore.conversations(me).filter { it.update_time < time }
        if (old.isEmpty()) return
        old.forEach { IMStore.deleteConversation(me, it.peer_id) }
        listeners.forEach { it.onConversationDelete(old) }
    }

    override fun getUnreadCount() = IMStore.unreadTotal(me)

    override fun addConversationListener(listener: ConversationListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeConversationListener(listener: ConversationListener) {
        listeners.remove(listener)
    }

    fun setBlock(peerId: String, block: Boolean) {
        val conversation = IMStore.conversation(me, peerId) ?: return
        conversation.isBlock = block
        IMStore.updateFlags(me, conversation)
        changed(peerId)
    }

    /**
     * Reloads the row so listeners get the current unread count and last message; a missing row
     * notifies no one.
     */
    fun changed(peer: String) {
        val conversation = IMStore.conversation(me, peer) ?: return
        listeners.forEach { it.onConversationChange(conversation) }
    }
}

internal object IMMessages : MessageService {

    private val listeners = CopyOnWriteArrayList<MessageListener>()

    override fun generateIMMessage(senderId: String, receiverId: String, message: CustomMessage) = IMMessage().apply {
        sender_id = senderId
        receiver_id = receiverId
        this.message = message
        time = System.currentTimeMillis()
    }

    override fun insertMessage(message: IMMessage, read: Boolean) {
        // The user's own messages are stored read; listeners hear only of a new row, not of a
        // duplicate msg_id.
        if (store(message, read || message.sender_id == me)) tell(message, false)
    }

    override fun updateMessage(message: IMMessage) {
        IMStore.updateMessage(me, message)
        tell(message, false)
    }

    override fun sendMessage(message: IMMessage, callback: SendCallback?) {
        // Set before storing, so the row and the listeners see SENDING until the server answers.
        message.status = Status.SENDING
        insertMessage(message)
        IMConversations.addOrUpdateConversation(message)
        val payload = message.message
        val call = HttpClient.api().imSend(message.receiver_id, message.msg_id, CustomMessage.typeOf(payload), CustomMessage.toJson(payload))
        HttpClient.request(null, call, object : BaseObserver<IMUser>() {
            override fun onSuccess(response: BaseResponse<IMUser>?) {
                // The profile in the response is saved and its conversation refreshed, whether or
                // not the send succeeded.
                response?.data?.let {
                    IMStore.saveUser(it)
                    IMConversations.changed(it.id)
                }
                // An error code is passed only with an unsuccessful response; a network failure
                // gives null.
                sent(message, response?.isSuccess == true, response?.takeUnless { it.isSuccess }?.errorCode, callback)
            }

            override fun onFailure(e: Throwable?) = sent(message, false, null, callback)
        })
    }

    private fun sent(message: IMMessage, delivered: Boolean, errorCode: String?, callback: SendCallback?) {
        // The status is stored and announced before the caller's callback runs.
        message.status = if (delivered) Status.SUCCESS else Status.FAILED
        updateMessage(message)
        callback?.onResult(message, errorCode)
    }

    override fun getMessages(peerId: String) = IMStore.messages(me, peerId)

    override fun addMessageListener(listener: MessageListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeMessageListener(listener: MessageListener) {
        listeners.remove(listener)
    }

    /** A message the IM service delivered from a peer. */
    fun receive(message: IMMessage) {
        // A msg_id already stored ends here, so a message seen twice updates nothing and notifies
        // no one.
        if (!store(message, false)) return
        IMConversations.addOrUpdateConversation(message)
        tell(message, true)
    }

    private fun store(message: IMMessage, read: Boolean) =
        IMStore.insertMessage(me, peerOf(message.sender_id, message.receiver_id), message, read)

    private fun tell(message: IMMessage, received: Boolean) = listeners.forEach { it.onMessage(message, received) }
}

internal object IMUsers : UserService {

    /**
     * True only while IMSync runs and UserManager reports a login.
     */
    override val isLogin: Boolean
        get() = IMSync.isRunning && UserManager.instance().isLogin

    override fun getUser(userId: String) = IMStore.user(userId)
}

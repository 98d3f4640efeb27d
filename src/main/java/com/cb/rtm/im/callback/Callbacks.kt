package com.cb.rtm.im.callback

import com.google.gson.JsonObject

import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.IMMessage

fun interface ConversationListCallback {
    fun onConversationList(conversations: List<Conversation>?)
}

/** Hears of the logged-in user's conversations changing. */
interface ConversationListener {
    /** Added, or changed by a message, a read or its flags. */
    fun onConversationChange(conversation: Conversation)

    fun onConversationRemove(peerId: String)

    /** Several deleted at once, as by age. */
    fun onConversationDelete(conversations: List<Conversation>)
}

fun interface MessageListener {
    /** [received]: it has just arrived from the peer; else it was stored or changed here. */
    fun onMessage(message: IMMessage, received: Boolean)
}

fun interface SendCallback {
    /** The message's status tells the outcome; [errorCode] is the server's when it refused it. */
    fun onResult(message: IMMessage, errorCode: String?)
}

fun interface SignalListener {
    /** A signal from [from]: its "action" and fields. */
    fun onSignal(from: String, signal: JsonObject)
}

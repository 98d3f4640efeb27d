package com.cb.rtm.im

import com.cb.rtm.im.callback.SignalListener
import com.cb.rtm.im.core.IMConversations
import com.cb.rtm.im.core.IMMessages
import com.cb.rtm.im.core.IMSync
import com.cb.rtm.im.core.IMUsers
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService

/**
 * The app's IM engine. The logged-in user's conversations and messages live in a local SQLite
 * store on the device, one per user. The IM cloud service is the app's server, which relays
 * messages between accounts: sending posts to im/send, and receiving is a poll of im/sync on the
 * main looper every 3 s while a user is logged in, from [start] on (called when the main screen is
 * created and when a conversation list opens; each call also polls at once). The services tell
 * their listeners of every change on the main thread.
 */
object IMCore {

    private val services: Map<Class<*>, Any> = mapOf(
        ConversationService::class.java to IMConversations,
        MessageService::class.java to IMMessages,
        UserService::class.java to IMUsers
    )

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(clazz: Class<T>): T = services.getValue(clazz) as T

    /** Hears the signals (a call's invitation, answer or end) the IM service relays to the user. */
    var signalListener: SignalListener? = null

    /** Receives for the logged-in user from now on, starting with a poll now. */
    fun start() = IMSync.start()
}

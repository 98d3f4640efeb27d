package com.cb.rtm.im.entity

/**
 * The logged-in user's conversation with one peer. channel_id is the peer's id, or "999" for the
 * row that groups the conversations with strangers.
 */
class Conversation {
    var peer_id: String = ""
    var channel_id: String = ""
    var isBlock: Boolean = false
    var isStranger: Boolean = false
    /** When it was last active, in ms. */
    var update_time: Long = 0
    var unread_count: Int = 0
    var last_message: IMMessage? = null
    var user: IMUser? = null
}

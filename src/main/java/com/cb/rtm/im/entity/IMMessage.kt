package com.cb.rtm.im.entity

import java.util.UUID

/**
 * One message between two users; msg_id is the same on both sides.
 */
class IMMessage {
    var msg_id: String = UUID.randomUUID().toString()
    var sender_id: String = ""
    var receiver_id: String = ""
    var message: CustomMessage? = null
    /** When it was sent, in ms. */
    var time: Long = 0
    var status: Status = Status.SUCCESS
}

enum class Status {
    SENDING, SUCCESS, FAILED
}

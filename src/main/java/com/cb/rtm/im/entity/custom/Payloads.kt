package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage
import com.net.httpworker.entity.GiftsBean

class TextMessage : CustomMessage() {
    var message_content: String? = null
}

/** A text the receiver sees blurred until it is unlocked. */
class BlurTextMessage : CustomMessage() {
    var message_content: String? = null
    var icon: String? = null
    private var is_blur: Boolean = false

    fun is_blur(): Boolean = is_blur
}

/** The media payloads: [url] where the IM service keeps the file, [file_path] its copy on this device. */
class ImageMessage : CustomMessage() {
    var url: String? = null
    var file_path: String? = null
}

class VideoMessage : CustomMessage() {
    var url: String? = null
    var file_path: String? = null
}

class BlurVideoMessage : CustomMessage() {
    var url: String? = null
    var file_path: String? = null
}

/** A voice message, [duration] in ms. */
class AudioMessage : CustomMessage() {
    var url: String? = null
    var file_path: String? = null
    var duration: Long = 0
}

/** A call's outcome ("Missed", "Video call"...) and its length in seconds. */
class CallRecordMessage : CustomMessage() {
    var message_content: String? = null
    var duration: Int = 0
}

/** A request to raise the intimacy with a gift; a super gift is the peer's favourite. */
class IntimateUpgradeMessage : CustomMessage() {
    var gift: GiftsBean? = null
    var is_super_gift: Boolean = false
}

/** Gifts sent: [amount] of the gift [gift_id]. */
class GiftMessage : CustomMessage() {
    var gift_id: Int = 0
    var title: String? = null
    var icon: String? = null
    var amount: Int = 0
}

/** The card that tells the two they became friends, with a call to call. */
class IntimacyCardMessage : CustomMessage() {
    var message_content: String? = null
}

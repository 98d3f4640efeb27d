package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage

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

class ImageMessage : CustomMessage() {
    var file_path: String? = null
}

class VideoMessage : CustomMessage() {
    var file_path: String? = null
}

class BlurVideoMessage : CustomMessage() {
    var file_path: String? = null
}

class AudioMessage : CustomMessage() {
    var file_path: String? = null
}

/** A call's outcome ("Missed", "Video call"...) and its length in seconds. */
class CallRecordMessage : CustomMessage() {
    var message_content: String? = null
    var duration: Int = 0
}

/** A request to raise the intimacy with a gift. */
class IntimateUpgradeMessage : CustomMessage()

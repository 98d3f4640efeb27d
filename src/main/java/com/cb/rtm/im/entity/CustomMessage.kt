/*
 * Maps wire type names to payload classes and converts payloads to and from JSON with Gson; the
 * types table is the single registry both directions use.
 */
package com.cb.rtm.im.entity

import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IntimacyCardMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * The content of a message; on the wire and in the store it is its type name and its fields as
 * JSON.
 */
abstract class CustomMessage {

    companion object {
        private val gson = Gson()
        /**
         * A type missing here parses to null, so its messages are dropped on receive, and typeOf
         * throws for it.
         */
        private val types = mapOf(
            "text" to TextMessage::class.java,
            "blur_text" to BlurTextMessage::class.java,
            "image" to ImageMessage::class.java,
            "video" to VideoMessage::class.java,
            "blur_video" to BlurVideoMessage::class.java,
            "audio" to AudioMessage::class.java,
            "call_record" to CallRecordMessage::class.java,
            "intimate_upgrade" to IntimateUpgradeMessage::class.java,
            "gift" to GiftMessage::class.java,
            "intimacy_card" to IntimacyCardMessage::class.java
        )

        /**
         * first throws NoSuchElementException when no entry matches, and a null message never
         * matches.
         */
        fun typeOf(message: CustomMessage?): String = types.entries.first { it.value == message?.javaClass }.key

        /**
         * A null message serializes as the JSON literal null.
         */
        fun toJson(message: CustomMessage?): String = gson.toJson(message)

        /** Null for a type this app does not know. */
        fun parse(type: String, json: JsonElement): CustomMessage? = types[type]?.let { gson.fromJson(json, it) }

        /**
         * The same lookup, for JSON held as a string.
         */
        fun parse(type: String, json: String): CustomMessage? = types[type]?.let { gson.fromJson(json, it) }
    }
}

package com.cb.meeya.callkit

import android.media.MediaPlayer
import com.library.common.App

/**
 * The ring tone of a call being placed or received, looped until stopped.
 */
object RingManager {

    private var player: MediaPlayer? = null

    fun startRinging() {
        if (player != null) return
        player = MediaPlayer.create(App.getContext(), R.raw.call_notification_sound)?.apply {
            isLooping = true
            start()
        }
    }

    fun stopRinging() {
        player?.release()
        player = null
    }
}

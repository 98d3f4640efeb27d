package com.cb.widget.audio

import android.content.Context

/**
 * The overlay shown while a voice message is recorded, in the states that [AudioRecorderButton]
 * drives: recording, about to cancel, too short; [setDuration] takes the time recorded in ms.
 */
abstract class AudioDialogManager(val mContext: Context) {

    abstract fun showRecordingDialog()

    abstract fun recording()

    abstract fun setDuration(duration: Long)

    abstract fun wantToCancel()

    abstract fun tooShort()

    abstract fun dimissDialog()
}

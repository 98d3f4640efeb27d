/*
 * Turns one press on the view into one microphone recording. A down touch checks the record
 * permission and starts a MediaRecorder writing AAC into a new file in the cache's voice folder.
 * Moves switch the cancel state as the finger crosses a line above the view. An up or cancel touch
 * stops the recorder and decides whether the file is kept. A non-null recorder marks a recording
 * in progress, so moves and releases without one do nothing, and tick reports the elapsed time
 * every TICK_MS meanwhile.
 */
package com.cb.widget.audio

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.cb.meeya.imkit.R
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.FileOutputStream

/**
 * Hold to talk: records from the microphone while held, shown through [dialogManager]. Sliding
 * up past [CANCEL_DISTANCE_DP] and letting go cancels; a record under [MIN_MS] is too short. A
 * kept record goes to [onFinished] with its file and length in ms.
 */
class AudioRecorderButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * MIN_MS is also how long the too-short notice stays up before it is dismissed.
     * PERMISSION_CODE is only the request code passed with the permission request.
     */
    companion object {
        private const val MIN_MS = 1000L
        private const val CANCEL_DISTANCE_DP = 50
        private const val TICK_MS = 200L
        private const val PERMISSION_CODE = 0x7a
    }

    var dialogManager: AudioDialogManager? = null
    var onFinished: ((path: String, duration: Long) -> Unit)? = null

    private var recorder: MediaRecorder? = null
    private var output: FileOutputStream? = null
    private var file: File? = null
    private var startTime = 0L
    private var cancel = false
    private val dismiss = Runnable { dialogManager?.dimissDialog() }
    /**
     * Reposts itself until stop removes it, so 1.4 s into a record the dialog is given 1400.
     */
    private val tick = object : Runnable {
        override fun run() {
            dialogManager?.setDuration(SystemClock.elapsedRealtime() - startTime)
            postDelayed(this, TICK_MS)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> start()
            MotionEvent.ACTION_MOVE -> if (recorder != null) {
                // y is measured from the view's top, so the finger must be above the view by more
                // than the distance in pixels; at density 2 that means y below -100.
                val away = event.y < -CANCEL_DISTANCE_DP * resources.displayMetrics.density
                // Only a change of side calls the dialog, so repeated moves on one side leave its
                // state alone.
                if (away != cancel) {
                    cancel = away
                    if (away) dialogManager?.wantToCancel() else dialogManager?.recording()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stop(event.action == MotionEvent.ACTION_CANCEL)
        }
        // Consuming every event, including the down, keeps the rest of the gesture coming to this
        // view.
        return true
    }

    private fun start() {
        // Without permission the press only asks for it, and only when the context is an Activity;
        // nothing is recorded.
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.RECORD_AUDIO)) {
            (context as? Activity)?.let {
                EasyPermissions.requestPermissions(it, context.getString(R.string.str_record_permission), PERMISSION_CODE, Manifest.permission.RECORD_AUDIO)
            }
            return
        }
        // Cancels a pending too-short dismissal from an earlier press and closes its dialog, so
        // the new recording opens a fresh one.
        removeCallbacks(dismiss)
        dialogManager?.dimissDialog()
        val target = File(File(context.cacheDir, "voice"), "${System.currentTimeMillis()}.m4a")
        target.parentFile?.mkdirs()
        val stream = FileOutputStream(target)
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // The recorder writes through the stream's descriptor, so the stream is closed only
            // after the recorder has stopped.
            setOutputFile(stream.fd)
            prepare()
            start()
        }
        file = target
        output = stream
        cancel = false
        startTime = SystemClock.elapsedRealtime()
        dialogManager?.showRecordingDialog()
        dialogManager?.recording()
        post(tick)
    }

    private fun stop(aborted: Boolean) {
        val running = recorder ?: return
        removeCallbacks(tick)
        running.stop()
        running.release()
        output?.close()
        recorder = null
        val duration = SystemClock.elapsedRealtime() - startTime
        val record = file!!
        // Cancelling wins over length: a slid-away or aborted record is deleted at any duration.
        // Otherwise a record of 800 ms is deleted as too short and one of 1500 ms goes to
        // onFinished.
        when {
            cancel || aborted -> {
                record.delete()
                dialogManager?.dimissDialog()
            }
            duration < MIN_MS -> {
                record.delete()
                dialogManager?.tooShort()
                postDelayed(dismiss, MIN_MS)
            }
            else -> {
                dialogManager?.dimissDialog()
                onFinished?.invoke(record.path, duration)
            }
        }
    }
}

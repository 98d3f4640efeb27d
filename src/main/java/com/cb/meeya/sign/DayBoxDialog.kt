/*
 * A FrameLayout that inflates view_day_box into itself and shows a per-second countdown, a
 * progress bar that fills as the wait runs out, the turntable entries on one line, and an open
 * button. show places the view, optionally over a parent, and sets the time. render draws the
 * current seconds and posts the next tick; the tick decrements leftSeconds and calls render again,
 * and render first drops any pending tick, so at most one stays queued. open asks SignRepo to open
 * the box: success restarts the cycle with the server's new times, and a failure re-renders, which
 * re-enables the button only while the box is still ready. dismiss and detaching from the window
 * both cancel the pending tick.
 */
package com.cb.meeya.sign

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.utils.TimeUtil
import com.library.common.view.CommonToast
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.repository.SignRepo

/**
 * The day box: a countdown to when it can be opened, or an open button once it can, with the
 * turntable's multipliers. Opening asks the server, which gives the reward and restarts the wait.
 * Shown with a parent it lays itself over that parent; in a layout it shows where it is.
 */
class DayBoxDialog @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    FrameLayout(context!!, attrs) {

    private val timeView: TextView
    private val progressView: ProgressBar
    private val turntableView: TextView
    private val openView: TextView
    private val ticker = Handler(Looper.getMainLooper())
    /**
     * Subtracts one per posted second; a null leftSeconds stays null, and render then posts no
     * further tick.
     */
    private val tick = Runnable {
        leftSeconds = leftSeconds?.minus(1)
        render()
    }
    private var listener: DayBoxOpenListener? = null
    private var leftSeconds: Long? = null
    private var totalSeconds: Long? = null
    /**
     * True only while show has added this view to a given parent; dismiss removes it only in that
     * case, so a view placed in a layout stays put.
     */
    private var overlay = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_day_box, this, true)
        // Clickable so that touches on the overlay are consumed instead of reaching the views
        // beneath it.
        isClickable = true
        timeView = findViewById(R.id.tv_day_box_time)
        progressView = findViewById(R.id.pb_day_box)
        turntableView = findViewById(R.id.tv_day_box_turntable)
        openView = findViewById(R.id.tv_day_box_open)
        openView.setOnClickListener { open() }
        findViewById<View>(R.id.tv_day_box_close).setOnClickListener { listener?.onClose() }
    }

    fun setBoxListener(listener: DayBoxOpenListener) {
        this.listener = listener
    }

    /** A null time means none is known: no countdown and nothing to open. */
    fun show(parent: ViewGroup?, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?, turntableConfig: List<String>?) {
        // Showing again over the same parent keeps the current placement. A new parent first takes
        // the view from its old one, since a view can have only one parent.
        if (parent != null && this.parent !== parent) {
            (this.parent as? ViewGroup)?.removeView(this)
            parent.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            overlay = true
        }
        // A null config leaves the turntable text empty.
        turntableView.text = turntableConfig?.joinToString("  ")
        setTime(openBox, leftSeconds, totalSeconds)
    }

    private fun setTime(openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?) {
        // openBox overrides any remaining time: for example, openBox true with 300 seconds left
        // still shows the box as ready.
        this.leftSeconds = if (openBox) 0 else leftSeconds
        this.totalSeconds = totalSeconds
        // A null total gives a max of 0, so the bar shows no range.
        progressView.max = (totalSeconds ?: 0).toInt()
        render()
    }

    private fun render() {
        // Dropping the pending tick first keeps repeated renders or a new time from running two
        // countdowns.
        ticker.removeCallbacks(tick)
        val left = leftSeconds
        // Enabled only when a time is known and it has run out.
        openView.isEnabled = left != null && left <= 0
        when {
            left == null -> timeView.text = ""
            left <= 0 -> timeView.setText(R.string.box_ready)
            else -> {
                timeView.text = context.getString(R.string.box_wait, TimeUtil.getHmsTime(left * 1000))
                ticker.postDelayed(tick, 1000)
            }
        }
        // Progress is the total minus what is left, with the left value clamped at 0. For example,
        // a total of 3600 with 600 left gives 3000 of 3600; when the box is ready the bar is full.
        progressView.progress = progressView.max - maxOf(left ?: 0, 0).toInt()
    }

    private fun open() {
        // Disabled until the server answers, so a second tap cannot send another request.
        openView.isEnabled = false
        SignRepo.openDayBox(null, object : BaseObserver<DayBoxConfig>() {
            override fun onSuccess(response: BaseResponse<DayBoxConfig>?) {
                val box = response?.data
                if (response?.isSuccess == true && box != null) {
                    CommonToast.makeText().show(context.getString(R.string.box_got, box.reward))
                    // The server's answer replaces both times; for example, isOpen_box false with
                    // left_seconds 3600 starts a new hour-long countdown.
                    setTime(box.isOpen_box, box.left_seconds, box.total_seconds)
                    listener?.onDayBoxOpend()
                } else {
                    CommonToast.makeText().show(response?.errorMsg ?: "")
                    // render restores the button from the unchanged seconds, enabling it again
                    // while the box is still ready.
                    render()
                    listener?.onDayBoxError()
                }
            }

            override fun onFailure(e: Throwable?) {
                CommonToast.makeText().show(R.string.net_error)
                render()
                listener?.onDayBoxError()
            }
        })
    }

    /** Stops the countdown and takes the overlay off its parent. */
    fun dismiss() {
        ticker.removeCallbacks(tick)
        if (overlay) {
            (parent as? ViewGroup)?.removeView(this)
            overlay = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the countdown so the handler stops redrawing a view that has left the window.
        ticker.removeCallbacks(tick)
    }

    interface DayBoxOpenListener {
        fun onDayBoxOpend()

        fun onDayBoxError()

        fun onClose()
    }
}

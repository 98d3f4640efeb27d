package com.library.common.handler

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread.
 */
object ThreadPool {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs at once when already on the main thread, else posts it there. */
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    fun postDelayedRunnable(delayMs: Long, runnable: Runnable) {
        mainHandler.postDelayed(runnable, delayMs)
    }
}

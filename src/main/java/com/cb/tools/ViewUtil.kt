/*
 * Attaches one click listener to several views.
 */
package com.cb.tools

import android.view.View

/**
 * View helpers.
 */
object ViewUtil {

    /** Gives all [views] the one click [listener]. */
    fun setMultipartClick(vararg views: View?, listener: View.OnClickListener) {
        // Null entries are skipped.
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }

    /**
     * Both overloads take a View array on the JVM, so this one needs another name.
     */
    @JvmName("setMultipartClickArray")
    fun setMultipartClick(views: Array<View>, listener: View.OnClickListener) {
        setMultipartClick(*views, listener = listener)
    }
}

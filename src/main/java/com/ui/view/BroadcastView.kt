package com.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.net.httpworker.entity.BroadcastInfo

/**
 * One-line strip that shows broadcasts one after another, a few seconds each: with loop it starts
 * over after the last, else it stays on the last. A tap reports the one shown to onItem, then to
 * the view's own click listener.
 */
class BroadcastView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var list: List<BroadcastInfo> = emptyList()
    private var index = 0
    private var loop = false
    private var onItem: ((Int, BroadcastInfo) -> Unit)? = null
    private val showNext = Runnable { show((index + 1) % list.size) }

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
    }

    fun showBroadcast(loop: Boolean, @ColorRes textColor: Int, list: List<BroadcastInfo>?, onItem: (Int, BroadcastInfo) -> Unit) {
        this.loop = loop
        this.list = list ?: emptyList()
        this.onItem = onItem
        setTextColor(ContextCompat.getColor(context, textColor))
        show(0)
    }

    private fun show(position: Int) {
        removeCallbacks(showNext)
        index = position
        text = list.getOrNull(position)?.content
        if (list.size > 1 && (loop || position < list.size - 1)) {
            postDelayed(showNext, SHOW_MS)
        }
    }

    override fun performClick(): Boolean {
        list.getOrNull(index)?.let { onItem?.invoke(index, it) }
        return super.performClick()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        show(index)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(showNext)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val SHOW_MS = 3000L
    }
}

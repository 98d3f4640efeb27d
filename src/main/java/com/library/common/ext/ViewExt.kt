package com.library.common.ext

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.common.IChargeErrorAction

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** A click listener that ignores taps coming within [interval] ms of the last one it ran. */
fun View.setThrottleListener(interval: Long, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            block(it)
        }
    }
}

fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>) {
    this.layoutManager = layoutManager
    this.adapter = adapter
}

/** Routes a charge error code of the server to the store dialog it asks for. */
fun parseChargeCode(code: String, action: IChargeErrorAction) {
    when (code) {
        "8001" -> action.onVipCharge()
        "8002" -> action.onFirstChargeVip()
        "8003" -> action.onViewAdVipDialog()
        "8101" -> action.onDiamondCharge()
        "8102" -> action.onViewAdCoinDialog()
        "8201" -> action.onADCardCharge()
        "8202" -> action.onCardCharge()
        "8203", "8204", "8205" -> action.onInsufficientBalance(code)
        "8301" -> action.onNewUser()
        "8401" -> action.onWillingVipCharge()
        "8402" -> action.onWillingDiamondCharge()
        else -> action.onElse()
    }
}

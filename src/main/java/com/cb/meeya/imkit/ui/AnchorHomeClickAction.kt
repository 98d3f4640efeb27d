package com.cb.meeya.imkit.ui

import com.cb.router.RouteHelper

/** Home/duration area click - navigate to anchor home page */
internal class AnchorHomeClickAction(private val activity: ChattingActivity) : () -> Unit {
    override fun invoke() {
        // Does nothing while anchorBean is null, such as before the anchor loads.
        activity.anchorBean?.let {
            RouteHelper.startAnchorHomeActivity(it.id, "chat", true)
        }
    }
}

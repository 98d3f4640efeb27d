/*
 * Handles an option picked in the intimacy explanation dialog. It always dismisses the dialog
 * first, then logs the chosen type. Gift, program and video_call also open their follow-up action.
 * Any other string only dismisses the dialog.
 */
package com.cb.meeya.imkit.ui

import com.cb.meeya.imkit.dialog.IntimacyExplainDialog
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.ProgramProvider

class IntimacyTypeHandler(
    private val dialog: IntimacyExplainDialog,
    private val activity: ChattingActivity
) : (String) -> Unit {
    override fun invoke(type: String) {
        dialog.dismissDialog()
        when (type) {
            "chat" -> activity.trackIntimacyClickEvent("chat")
            "gift" -> {
                activity.trackIntimacyClickEvent("gift")
                activity.loadGiftList()
            }
            "program" -> {
                activity.trackIntimacyClickEvent("program")
                // If the presenter is null, a null peer is passed on as it is.
                ProgramProvider.showProgramDialog(activity, activity.presenter?.peer, null, true, null)
            }
            "video_call" -> {
                activity.trackIntimacyClickEvent("video_call")
                CallingServiceProvider.call("im_msg_page", activity.presenter?.peer)
            }
        }
    }
}

/*
 * A centered dialog built from dialog_clear_conversation with cancel and confirm buttons. The
 * caller hands in the action through setConfirm before the user taps. Confirm runs that action, if
 * one was set, and then closes the dialog; cancel only closes it.
 */
package com.cb.meeya.imkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.meeya.imkit.R
import com.library.common.base.BaseCenterDialog

/** Asks before the conversations older than 7 days are cleared. */
class ClearConversationDialog : BaseCenterDialog() {

    /**
     * Stays null until setConfirm is called, and confirm then only dismisses.
     */
    private var confirm: (() -> Unit)? = null

    fun setConfirm(confirm: () -> Unit) {
        this.confirm = confirm
    }

    /**
     * Reads no arguments from the bundle.
     */
    override fun parseBundle(bundle: Bundle?) = Unit

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_clear_conversation, container, false)

    override fun initView(root: View) {
        root.findViewById<View>(R.id.cancel_btn).setOnClickListener { dismissDialog() }
        root.findViewById<View>(R.id.confirm_btn).setOnClickListener {
            // The action runs before dismissDialog, so it still sees the dialog open.
            confirm?.invoke()
            dismissDialog()
        }
    }

    override fun initData() = Unit
}

/*
 * Fills the guide text from the bundle's program name and price, then offers two buttons. Close
 * just dismisses; call starts a call to the bundle's anchor with source "im_program" and then
 * dismisses. Both paths end in onDismiss, which runs the block given to setOnClose, so that block
 * fires whichever way the dialog closes.
 */
package com.cb.meeya.programkit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.ProgramList

/**
 * Asks the user, in the chat, to video call the anchor for the program chosen; the call is where
 * programs are ordered. [setOnClose] runs when it closes.
 */
class CallGuideDialog : BaseCenterDialog() {

    private var anchorId: String? = null
    private var program: ProgramList? = null
    private var onClose: (() -> Unit)? = null

    fun setOnClose(block: () -> Unit) {
        onClose = block
    }

    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getString("anchorId")
        // A missing extra, or one that is not a ProgramList, leaves program null; the text then
        // gets a null name and a price of 0.
        program = bundle?.getSerializable("program_item") as? ProgramList
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_call_guide, container, false)

    override fun initView(root: View) {
        root.findViewById<TextView>(R.id.tv_call_guide_content).text =
            getString(R.string.call_guide_content, program?.programName, program?.programPrice ?: 0)
        root.findViewById<View>(R.id.tv_call_guide_close).setOnClickListener { dismissDialog() }
        root.findViewById<View>(R.id.tv_call_guide_call).setOnClickListener {
            CallingServiceProvider.call("im_program", anchorId)
            dismissDialog()
        }
    }

    override fun initData() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one after the call button.
        onClose?.invoke()
    }
}

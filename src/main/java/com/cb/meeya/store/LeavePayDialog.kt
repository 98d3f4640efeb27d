/*
 * A confirmation dialog opened through showLeaveDia, which stores the listener and then shows
 * dialog_leave_pay with no arguments. The stay button only dismisses; the leave button dismisses
 * and then calls the listener's onCloseDialog.
 */
package com.cb.meeya.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.cb.meeya.store.listener.LeaveListener
import com.library.common.base.BaseCenterDialog

/**
 * Asks a user leaving a store whether to leave: staying closes the dialog, leaving also tells the
 * listener.
 */
class LeavePayDialog : BaseCenterDialog() {
    /**
     * Set only by showLeaveDia; when the dialog is shown any other way, leaving just dismisses.
     */
    private var listener: LeaveListener? = null

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_leave_pay, container, false)

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tv_stay)?.setOnClickListener { dismissDialog() }
        view.findViewById<View>(R.id.tv_leave)?.setOnClickListener {
            dismissDialog()
            listener?.onCloseDialog()
        }
    }

    override fun initData() {
    }

    fun showLeaveDia(activity: FragmentActivity, listener: LeaveListener) {
        this.listener = listener
        showDialog(activity, null)
    }
}

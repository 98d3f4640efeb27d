/*
 * A centered confirm dialog built through DialogDoNotDisturbBinding. The caller sets the action
 * with setConfirm. The confirm button runs that action, if any, and closes the dialog; the close
 * button only closes it.
 */
package com.cb.meeya.imkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.meeya.imkit.databinding.DialogDoNotDisturbBinding
import com.library.common.base.BaseCenterDialog

/** Asks before do-not-disturb is turned on. */
class DoNotDisturbDialog : BaseCenterDialog() {

    /**
     * Assigned in getRootView. initView reads it, so it must come after getRootView or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogDoNotDisturbBinding
    private var confirm: (() -> Unit)? = null

    fun setConfirm(confirm: () -> Unit) {
        this.confirm = confirm
    }

    override fun parseBundle(bundle: Bundle?) = Unit

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The container is passed only for layout params; the root is not attached to it here.
        binding = DialogDoNotDisturbBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(root: View) {
        binding.closeBtn.setOnClickListener { dismissDialog() }
        binding.confirmBtn.setOnClickListener {
            confirm?.invoke()
            dismissDialog()
        }
    }

    override fun initData() = Unit
}

/*
 * Shows a centred dialog at 90% of the screen width with cancel and confirm buttons. Both buttons
 * close it. Confirm first runs the callback registered through setConfirm, passing the tapped
 * view.
 */
package com.cb.meeya.imkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.meeya.imkit.databinding.DialogNonPayUserBinding
import com.library.common.base.BaseCenterDialog

class NonPayingUserDialog : BaseCenterDialog() {

    lateinit var dialogBinding:DialogNonPayUserBinding
    private var confirm: ((View) -> Unit)? = null

    /**
     * 0.9 is the fraction of screen width the base dialog applies.
     */
    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogNonPayUserBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initData() {
    }

    override fun initView(view: View?) {
        dialogBinding.cancelBtn.setOnClickListener {
            dismissDialog()
        }
        dialogBinding.confirmBtn.setOnClickListener {
            // The callback runs before dismissal, so it can still use the dialog.
            confirm?.invoke(it)
            dismissDialog()
        }
    }

    fun setConfirm(confirm: ((View) -> Unit)?) {
        this.confirm = confirm
    }

}

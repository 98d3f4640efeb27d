/*
 * Shows a centred dialog built from a view binding and logs an analytics event when its view is
 * set up; either button closes it, and the confirm button logs its own event first.
 */
package com.cb.meeya.baseres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.meeya.baseres.databinding.DialogSuperLikeBinding
import com.cb.report.Analytics
import com.library.common.base.BaseCenterDialog

class SuperLikeDialog : BaseCenterDialog() {

    private lateinit var binding: DialogSuperLikeBinding

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The binding is created here and later read by initView, so this must run before
        // initView.
        binding = DialogSuperLikeBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        Analytics.track("popup_broadcast_descript")
        binding.closeBtn.setOnClickListener {
            dismissDialog()
        }
        binding.confirmBtn.setOnClickListener {
            Analytics.track("ok_broadcast_descript")
            dismissDialog()
        }
    }

    override fun initData() {
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }
}

/*
 * Centered dialog that reports a "get_a_card_pop" event when its view is set up and closes when
 * the acknowledge button is tapped. It reads no arguments and loads no data.
 */
package com.cb.meeya.store.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.meeya.store.databinding.DialogCardRewardsBinding
import com.cb.report.Analytics
import com.library.common.base.BaseCenterDialog

class CardRewardsDialog : BaseCenterDialog() {
    private var binding: DialogCardRewardsBinding? = null
    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // binding is null until the base dialog asks for the root view, hence the safe calls in
        // initView.
        binding = DialogCardRewardsBinding.inflate(inflater)
        return binding?.root
    }

    override fun initView(view: View?) {
        Analytics.track("get_a_card_pop")
        binding?.tvIKnow?.setOnClickListener {
            dismissDialog()
        }
    }

    override fun initData() {
    }
}

/*
 * Shows a modal that counts down the seconds until a locked program opens. It ticks once per
 * second on the main thread until the count reaches zero or the dialog closes, and it closes only
 * through its close or OK button.
 */
package com.cb.meeya.programkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cb.meeya.programkit.databinding.DialogUnlockProBinding
import com.library.common.base.BaseCenterDialog
import com.library.common.rx.RxSchedulers
import com.library.common.utils.TimeUtil

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class UnlockProDialog : BaseCenterDialog() {
    var seconds: Int? = 0
    var disposable: Disposable? = null

    private var viewBinding: DialogUnlockProBinding? = null

    override fun parseBundle(bundle: Bundle?) {
        // getInt returns 0 for a missing key. seconds becomes null only when there is no bundle at
        // all, and then the ticks change nothing.
        seconds = bundle?.getInt("seconds")
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogUnlockProBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // The first tick fires at once and decrements before displaying. Starting at 90, the text
        // first shows 89 seconds, formatted from 89000 ms. The subscription is disposed once the
        // count reaches 0, or at the first tick when it started at 0.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .compose(RxSchedulers.mainThread()).subscribe {
                if (null == seconds) return@subscribe
                seconds = seconds!! - 1
                viewBinding?.tvNewSubtitleNum?.text = TimeUtil.getHmsTime(seconds!! * 1000)
                if (null != seconds && seconds!! <= 0) disposable?.dispose()
            }

        viewBinding?.ivClose?.setOnClickListener { dismissDialog() }
        viewBinding?.tvOk?.setOnClickListener { dismissDialog() }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }
}

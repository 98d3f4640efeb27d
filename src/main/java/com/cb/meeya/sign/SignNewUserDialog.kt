/*
 * Loads the check-in list when the dialog is set up and fills the day adapter from it; tapping the
 * button disables it and calls SignRepo.signIn. Both requests report to SignObserver, which is
 * told whether it answers a check-in. The same success path redraws the days and the button from
 * the server's data in either case. After a refused check-in the list is fetched again, so the
 * view follows the server's state.
 */
package com.cb.meeya.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cb.report.Analytics
import com.library.common.base.BaseCenterDialog
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.view.CommonToast
import com.net.httpworker.entity.SignInData
import com.net.httpworker.repository.SignRepo

/**
 * The daily check-in: the server's reward for each day of the streak, the days done, and a button
 * that checks in today once. "autoShow" tells whether it opened by itself.
 */
class SignNewUserDialog : BaseCenterDialog() {

    private var autoShow = false
    private var adapter: SignDayAdapter? = null
    private var signView: TextView? = null

    override fun parseBundle(bundle: Bundle?) {
        autoShow = bundle?.getBoolean("autoShow") ?: false
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_sign_new_user, container, false)

    override fun initView(root: View) {
        // Reported each time the dialog's views are set up, with whether it opened by itself.
        Analytics.track("popup_sign_in", mapOf("auto_show" to autoShow))
        adapter = SignDayAdapter(context)
        root.findViewById<RecyclerView>(R.id.sign_recycler).adapter = adapter
        root.findViewById<View>(R.id.iv_sign_close).setOnClickListener { dismissDialog() }
        signView = root.findViewById(R.id.tv_sign_in)
        signView?.setOnClickListener {
            // Disabled at once so repeated taps cannot send several check-ins.
            it.isEnabled = false
            SignRepo.signIn(this, SignObserver(true))
        }
    }

    override fun initData() {
        SignRepo.getSignInList(this, SignObserver(false))
    }

    /** Shows the days the server answers; after checking in, the reward just got. */
    private inner class SignObserver(private val signing: Boolean) : BaseObserver<SignInData>() {
        override fun onSuccess(response: BaseResponse<SignInData>?) {
            val data = response?.data
            if (response?.isSuccess != true || data == null) {
                CommonToast.makeText().show(response?.errorMsg ?: "")
                // A refused check-in reloads the list, and that answer sets the button again.
                if (signing) initData()
                return
            }
            adapter?.clear()
            adapter?.addAll(data.days)
            // If today is already signed, the button stays disabled with the done text.
            signView?.isEnabled = !data.isSigned
            signView?.setText(if (data.isSigned) R.string.sign_done else R.string.sign_in)
            if (signing) {
                // today counts from 1, so today 3 reads the diamonds of days[2].
                CommonToast.makeText().show(getString(R.string.sign_got, data.days[data.today - 1].diamonds))
            }
        }

        override fun onFailure(e: Throwable?) {
            CommonToast.makeText().show(R.string.net_error)
            // After a failed check-in the button is re-enabled for a retry; a failed list load
            // leaves it disabled.
            signView?.isEnabled = signing
        }
    }
}

/*
 * Builds a bottom sheet offering a clear-history action and a do-not-disturb switch. When the
 * sheet opens, the current do-not-disturb state is fetched and mirrored both into the switch and
 * into CommonDataStore. Tapping the switch reads that stored flag. If it is off, the user must
 * confirm in DoNotDisturbDialog first; otherwise the update request is sent immediately. Every
 * successful response rewrites the switch, the stored flag and a toast, then closes the sheet.
 */
package com.cb.meeya.imkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.databinding.DialogMessageMoreFuncBinding
import com.cb.report.Analytics
import com.library.common.base.BaseBottomDialog
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.user.CommonDataStore
import com.library.common.view.CommonToast
import com.net.httpworker.entity.DisturbEntity
import com.net.httpworker.model.CommonModel

/**
 * 消息更多功能弹框
 */
class MessageMoreFuncDialog : BaseBottomDialog() {

    /**
     * Lazily built from the dialog's lifecycle, so the first access starts the model; both
     * requests below share this one instance.
     */
    private val commonModel by lazy { CommonModel(lifecycle) }
    private lateinit var  dialogBinding:DialogMessageMoreFuncBinding

    private var listener: MessageOptionClickListener? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogMessageMoreFuncBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initView(view: View?) {
       dialogBinding.deleteHistoryBtn.setOnClickListener {
            listener?.onClearHistory(it)
            // A null listener still dismisses, so clear-history never leaves the sheet open.
            dismissDialog()
        }
        dialogBinding.cancelBtn.setOnClickListener {
            dismissDialog()
        }

        // The tap target is ivTopSwitch, but the state is displayed on imageSwitch. The choice
        // depends on the cached CommonDataStore flag, not on the view's selected state.
        dialogBinding.ivTopSwitch.setOnClickListener {
            //关闭勿扰时弹窗confirm开启
            if (!CommonDataStore.get().getDisturbStatus()) {
                showDoNotDisturbDialog()
            } else {
                setDisturbStatus()
            }
        }
    }

    private fun showDoNotDisturbDialog() {
        // setDisturbStatus runs only from the confirm callback, so cancelling the confirm dialog
        // sends no request.
        DoNotDisturbDialog().apply {
            setConfirm {
                Analytics.track("open_do_ont_disturb")
                this@MessageMoreFuncDialog.setDisturbStatus()
            }
        }.showDialog(context, null)
    }

    override fun initData() {
        commonModel.getNotDisturbStatus(object : BaseObserver<DisturbEntity?>(){
            override fun onSuccess(data: BaseResponse<DisturbEntity?>?) {
                // A failed or empty response leaves both the switch and the cached flag untouched.
                if (data != null && data.isSuccess) {
                    data.data?.let {
                        dialogBinding.imageSwitch.isSelected = it.is_switch
                        CommonDataStore.get().saveDisturbStatus(it.is_switch)
                    }
                }
            }

            override fun onFailure(e: Throwable?) {

            }

        })
    }

    private fun setDisturbStatus() {
        // The request carries no target state. The UI follows whatever is_switch the response
        // returns.
        commonModel.setNotDisturbStatus(object :BaseObserver<DisturbEntity?>(){
            override fun onSuccess(data: BaseResponse<DisturbEntity?>?) {
                if (data != null && data.isSuccess) {
                    data.data?.let {
                        //开启勿扰
                        if (it.is_switch) {
                            dialogBinding.imageSwitch.isSelected = true
                            Analytics.track("click_do_ont_disturb")
                            // getString needs the fragment attached, and the response can arrive
                            // after the sheet has gone.
                            if (isAdded) {
                                CommonToast.makeText().show(getString(R.string.str_disturb_enable))
                            }
                        } else {
                            //关闭勿扰
                            Analytics.track("click_disturb")
                            dialogBinding.imageSwitch.isSelected = false
                            if (isAdded) {
                                CommonToast.makeText().show(getString(R.string.str_disturb_disable))
                            }
                        }
                        // Dismissal is delayed 500 ms so the changed switch stays visible briefly.
                        dialogBinding.imageSwitch.postDelayed({
                            dismissDialog()
                        }, 500)
                        // Saving the flag here keeps the next switch tap choosing the right
                        // branch.
                        CommonDataStore.get().saveDisturbStatus(it.is_switch)
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
            }

        })
    }

    /**
     * Passing null removes the listener; only onClearHistory is ever called.
     */
    fun setOptionClickListener(listener: MessageOptionClickListener?) {
        this.listener = listener
    }

    interface MessageOptionClickListener {
        fun onClearHistory(view: View)
    }

}

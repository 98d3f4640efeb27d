/*
 * ARouter service at /sign/service that opens the sign-in, day-box and treasure-box dialogs. It
 * keeps one DayBoxDialog and one TreasureBoxDialog in fields and reuses them across calls. The day
 * box gets its listener only when it is created, so it keeps reporting to the first callback until
 * dismissDayBoxDialog clears the field. The treasure box gets new arguments and a new refresh
 * callback on every call. It is then shown 300 ms later on the main thread, either directly or
 * through the DialogManager queue.
 */
package com.cb.meeya.sign.serviceImpl

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.meeya.sign.DayBoxDialog
import com.cb.meeya.sign.SignNewUserDialog
import com.cb.meeya.sign.TreasureBoxDialog
import com.cb.meeya.sign.ViewAdDialog
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService
import com.library.common.dialogmanager.ActivityController
import com.library.common.dialogmanager.DialogManager
import com.library.common.user.UserManager

@Route(path = "/sign/service")
class SignServiceImpl : ISignService {
    var dayBoxDialog: DayBoxDialog? = null
    var treasureBoxDialog: TreasureBoxDialog?= null
    override fun init(context: Context?) {
    }

    override fun showSignDialog(context: Context, autoShow: Boolean) {
        val signDialog = SignNewUserDialog()
        val bundle = Bundle()
        bundle.putBoolean("autoShow",autoShow)
        signDialog.showDialog(context, bundle)
    }

    override fun showDayBoxDialog(
        parent: ViewGroup?,
        openBox: Boolean,
        leftSeconds:Long?,
        totalSeconds:Long?,
        turntableConfig: List<String>?,
        callback: IDayBoxCallback?
    ) {
        // Any exception from creating or showing the day box is printed and swallowed, so the
        // caller gets no error signal.
        try {
            if (dayBoxDialog == null) {
                dayBoxDialog = DayBoxDialog(parent?.context)
                dayBoxDialog?.setBoxListener(object : DayBoxDialog.DayBoxOpenListener {
                    override fun onDayBoxOpend() {
                        callback?.onRefreshDayBoxConfig()
                    }

                    override fun onDayBoxError() {
                        callback?.onRefreshDayBoxConfig()
                    }

                    override fun onClose() {
                        dismissDayBoxDialog()
                    }
                })
            }
            // show runs on every call, including for an existing instance, so new timer values and
            // config replace the old ones.
            dayBoxDialog?.show(parent, openBox, leftSeconds,totalSeconds,turntableConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback?) {
        showViewAdDialog(context, "vip", callback)
    }
    override fun dismissDayBoxDialog() {
        dayBoxDialog?.dismiss()
        // Clearing the field makes the next showDayBoxDialog build a fresh dialog and bind that
        // call's callback.
        dayBoxDialog = null
    }

    override fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback?) {
        showViewAdDialog(context, "coin", callback)
    }

    private fun showViewAdDialog(context: Context?, type: String, callback: ILookAdDialogCallback?) {
        val dialog = ViewAdDialog()
        dialog.callback = callback
        dialog.showDialog(context, Bundle().apply { putString("type", type) })
    }

    override fun showTreasureBoxDialog(context: Context?,isClick: Boolean, openBox: Boolean,leftSeconds:Long?,totalSeconds:Long?,turntableConfig: List<String>?, callback: IDayBoxCallback?) {
        if (treasureBoxDialog == null) {
            treasureBoxDialog = TreasureBoxDialog()
        }
        val bundle = Bundle()
        bundle.putBoolean("openBox", openBox)
        // Null times become -1, which TreasureBoxDialog.parseBundle also uses as its default.
        bundle.putLong("leftSeconds", leftSeconds?:-1)
        bundle.putLong("totalSeconds", totalSeconds?:-1)
        // When the config is null the key is left out, so parseBundle reads null for
        // turntableConfig.
        if(turntableConfig != null){
            bundle.putStringArrayList("turntableConfig", ArrayList(turntableConfig))
        }
        treasureBoxDialog?.arguments = bundle
        // Reassigned each call, so only the latest callback receives refreshes.
        treasureBoxDialog?.onRefreshDayBox = {
            callback?.onRefreshDayBoxConfig()
        }
        treasureBoxDialog?.apply {
            // isAdded is checked now, not when the delayed task runs, so two calls within 300 ms
            // can both schedule a show.
            if (!isAdded) {
                try {
                    // The try only covers posting the task; an exception thrown inside the delayed
                    // block later is not caught here.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val newUserShow: Boolean = UserManager.instance().newUserShow
                        // For example, with isClick false and newUserShow true the dialog goes
                        // into the DialogManager queue. With isClick true it is shown at once with
                        // the same bundle, whatever newUserShow is.
                        if (!isClick && newUserShow) {
                            DialogManager.getInstance().addQueue(
                                1,
                                false,
                                treasureBoxDialog,
                                context as ActivityController
                            )
                        } else {
                            treasureBoxDialog?.showDialog(context, bundle)
                        }
                    }, 300)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

}

/*
 * Forwards sign-in, day box, treasure box and ad-offer dialog calls to the ISignService found
 * through ARouter, passing every argument unchanged; each call looks the service up again and does
 * nothing when none is found.
 */
package com.cb.router.provider

import android.content.Context
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService

/**
 * Reaches the sign service; does nothing while no module serves it.
 */
object SignServiceProvider {

    /**
     * Read anew on every access, so each method makes its own lookup.
     */
    private val service: ISignService?
        get() = ARouter.getInstance().navigation(ISignService::class.java)

    fun showSignDialog(context: Context, autoShow: Boolean) {
        service?.showSignDialog(context, autoShow)
    }

    /**
     * The callback defaults to null, so callers may leave it out.
     */
    fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback? = null) {
        service?.showViewAdCoinDialog(context, callback)
    }

    fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback? = null) {
        service?.showViewAdVipDialog(context, callback)
    }

    /**
     * Nullable timings and config reach the service as they are; nothing here checks them.
     */
    fun showDayBoxDialog(
        parent: ViewGroup?, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?,
        turntableConfig: List<String>?, callback: IDayBoxCallback?
    ) {
        service?.showDayBoxDialog(parent, openBox, leftSeconds, totalSeconds, turntableConfig, callback)
    }

    fun dismissDayBoxDialog() {
        service?.dismissDayBoxDialog()
    }

    fun showTreasureBoxDialog(
        context: Context?, isClick: Boolean, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?,
        turntableConfig: List<String>?, callback: IDayBoxCallback?
    ) {
        service?.showTreasureBoxDialog(context, isClick, openBox, leftSeconds, totalSeconds, turntableConfig, callback)
    }
}

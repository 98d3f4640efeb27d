/*
 * Declares the dialogs SignServiceProvider forwards to: sign-in, the day box inside a parent view,
 * the treasure box, and the ad offers for coins or VIP.
 */
package com.cb.router.service.sign

import android.content.Context
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The sign module's service ("/sign/service"): sign-in, day box, treasure box and ad offers.
 */
interface ISignService : IProvider {

    fun showSignDialog(context: Context, autoShow: Boolean)

    /**
     * Shown inside a parent ViewGroup rather than from a Context.
     */
    fun showDayBoxDialog(
        parent: ViewGroup?, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?,
        turntableConfig: List<String>?, callback: IDayBoxCallback?
    )

    fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback?)

    fun dismissDayBoxDialog()

    fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback?)

    /**
     * Takes the same box arguments as showDayBoxDialog, plus a Context and isClick.
     */
    fun showTreasureBoxDialog(
        context: Context?, isClick: Boolean, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?,
        turntableConfig: List<String>?, callback: IDayBoxCallback?
    )
}

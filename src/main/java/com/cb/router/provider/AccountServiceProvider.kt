/*
 * Forwards four account actions to the IAccountService that ARouter finds; each does nothing when
 * none is found.
 */
package com.cb.router.provider

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.router.service.IAccountService

/**
 * Reaches the account service; does nothing while no module serves it.
 */
object AccountServiceProvider {

    /**
     * A getter with no backing field, so every call looks the service up again.
     */
    private val service: IAccountService?
        get() = ARouter.getInstance().navigation(IAccountService::class.java)

    fun logout(context: Context?) {
        service?.logout(context)
    }

    fun tokenError(activity: Activity) {
        service?.tokenError(activity)
    }

    fun deviceOffline(activity: Activity) {
        service?.deviceOffline(activity)
    }

    fun showRateScoreApp(activity: Activity) {
        service?.showRateScoreApp(activity)
    }
}

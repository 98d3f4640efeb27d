/*
 * Forwards report and block dialog calls to the IUGCService found through ARouter; each call looks
 * it up again and does nothing when none is found.
 */
package com.cb.router.provider

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.router.service.IUGCService

/**
 * Reaches the report and block dialogs; does nothing while no module serves them.
 */
object UGCServiceProvider {

    /**
     * Not cached: each read is a fresh lookup.
     */
    private val service: IUGCService?
        get() = ARouter.getInstance().navigation(IUGCService::class.java)

    fun showPreReportDia(activity: Activity, scenes: Int, peerId: String) {
        service?.showPreReportDia(activity, scenes, peerId)
    }

    fun showReportDialog(context: Context?, type: Int, userId: String) {
        service?.showReportDialog(context, type, userId)
    }

    fun showBlockDialog(context: Context?, userId: String) {
        service?.showBlockDialog(context, userId)
    }
}

package com.cb.router.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The report and block dialogs of the profile module; to be served at "/ugc/service".
 */
interface IUGCService : IProvider {

    fun showPreReportDia(activity: Activity, scenes: Int, peerId: String)

    fun showReportDialog(context: Context?, type: Int, userId: String)

    fun showBlockDialog(context: Context?, userId: String)
}

/*
 * Implements IUGCService under the router path /ugc/service, so other modules reach it through the
 * router by that path. Each method builds a new dialog object and passes its arguments straight
 * through; init does nothing.
 */
package com.cb.meeya.ugc.serviceImpl

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.meeya.ugc.BlockTipDialog
import com.cb.meeya.ugc.PreReportDialog
import com.cb.meeya.ugc.ReportDialog
import com.cb.router.service.IUGCService

/**
 * The report and block dialogs, for the other modules.
 */
@Route(path = "/ugc/service")
class UGCServiceImpl : IUGCService {

    /**
     * No setup is needed, so the context is ignored.
     */
    override fun init(context: Context?) {
    }

    override fun showPreReportDia(activity: Activity, scenes: Int, peerId: String) =
        PreReportDialog().showDialog(activity, scenes, peerId)

    override fun showReportDialog(context: Context?, type: Int, userId: String) =
        ReportDialog().showReportDialog(context, type, userId)

    override fun showBlockDialog(context: Context?, userId: String) =
        BlockTipDialog().showBlockDialog(context, userId)
}

/*
 * Opens the program dialog through ARouter's IProgramService; the lookup runs on each call, and a
 * null result skips it.
 */
package com.cb.router.provider

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.router.service.IProgramService
import com.net.httpworker.entity.ProgramList

/**
 * Reaches the program list; does nothing while no module serves it.
 */
object ProgramProvider {

    /**
     * The defaults give an in-chat dialog with no preset list and no order callback.
     */
    fun showProgramDialog(
        context: Context, anchorId: String?, programList: List<ProgramList>? = null, isChatting: Boolean = true,
        callback: IProgramService.PlaceOrderCallback? = null
    ) {
        ARouter.getInstance().navigation(IProgramService::class.java)
            ?.showProgramDialog(context, anchorId, programList, isChatting, callback)
    }
}

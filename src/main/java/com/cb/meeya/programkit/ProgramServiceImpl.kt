/*
 * Exposes ProgramListDialog through the router route "/program/service", so other modules can open
 * an anchor's program list through IProgramService. showProgramDialog hands over the given list,
 * adapts the caller's PlaceOrderCallback to the dialog's result listener, and shows the dialog.
 */
package com.cb.meeya.programkit

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.IProgramService
import com.net.httpworker.entity.ProgramList

/**
 * The program list of an anchor for other modules: fetched in the chat, else the list given.
 */
@Route(path = "/program/service")
class ProgramServiceImpl : IProgramService {

    override fun showProgramDialog(
        context: Context, anchorId: String?, programList: List<ProgramList>?, isChatting: Boolean,
        callback: IProgramService.PlaceOrderCallback?
    ) {
        val dialog = ProgramListDialog()
        // Only a non-null list is handed to the dialog.
        programList?.let { dialog.setProgramList(it) }
        // Without a callback no listener is set, so order results reach no caller.
        callback?.let {
            dialog.setListener(object : ProgramListDialog.ProgramPlaceOrderResult {
                override fun onPlaceOrderSuccess(anchorId: String, program: ProgramList) =
                    it.onPlaceOrderSuccess(anchorId, program)

                override fun onPlaceOrderFailure(error: String?) = it.onPlaceOrderFailure(error)
            })
        }
        dialog.showProgramListDialog(context, anchorId, isChatting)
    }

    override fun init(context: Context?) {
    }
}

package com.cb.router.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.ProgramList

/**
 * The program list of an anchor; to be served at "/program/service".
 */
interface IProgramService : IProvider {

    /** In chat ([isChatting]) the list is fetched, else [programList] is shown. */
    fun showProgramDialog(
        context: Context, anchorId: String?, programList: List<ProgramList>?, isChatting: Boolean,
        callback: PlaceOrderCallback?
    )

    /** The outcome of an order placed from the list. */
    interface PlaceOrderCallback {

        fun onPlaceOrderSuccess(anchorId: String, program: ProgramList)

        fun onPlaceOrderFailure(error: String?)
    }
}

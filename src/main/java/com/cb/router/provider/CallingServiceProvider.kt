package com.cb.router.provider

import com.alibaba.android.arouter.launcher.ARouter
import com.cb.router.service.ICallingService

/**
 * Reaches the call service; while no module serves it there is no call.
 */
object CallingServiceProvider {

    private val service: ICallingService?
        get() = ARouter.getInstance().navigation(ICallingService::class.java)

    fun call(source: String, peerId: String?) {
        service?.call(source, peerId)
    }

    fun isCalling(): Boolean = service?.isCalling() == true

    /** A call announced by a push, from [remoteId]. */
    fun fromFcmPush(remoteId: String) {
        service?.fromFcmPush(remoteId)
    }
}

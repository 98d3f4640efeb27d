/*
 * Call state, starting a call, and push-announced calls, as the call provider reaches them.
 */
package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The call module's service ("/call/service").
 */
interface ICallingService : IProvider {

    fun isCalling(): Boolean

    fun call(source: String, peerId: String?)

    fun fromFcmPush(remoteId: String)
}

/*
 * Exposes call features to other modules through the ARouter path /call/service, forwarding each
 * call to CommonCallManager.get().
 */
package com.cb.meeya.callkit

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.ICallingService

@Route(path = "/call/service")
class ICallingServiceImpl : ICallingService {
    override fun init(context: Context?) {
    }

    override fun isCalling(): Boolean {
        return CommonCallManager.get().isCalling()
    }

    override fun call(source: String, peerId: String?) {
        // The manager takes the peer id first, so the two arguments are passed in reversed order.
        CommonCallManager.get().call(peerId, source)
    }

    override fun fromFcmPush(remoteId: String) {
        CommonCallManager.get().fromFcmPush(remoteId)
    }
}

/*
 * Routes gift service calls to one reusable gift dialog and to GiftManager. showGiftDialog creates
 * the dialog lazily and forwards its send clicks to the latest caller's callback. dismissGiftDialog
 * detaches that listener and drops the instance, so the next show builds a fresh dialog. sendGift
 * passes the request straight to GiftManager and sorts each failure string into a charge, dialog
 * or plain failure callback.
 */
package com.cb.meeya.giftkit

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.gift.GiftManager
import com.cb.gift.OnGiftSendListener
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean

@Route(path = "/gift/service")
class IGiftServiceImpl : IGiftService {

    @JvmField
    var giftDialog: GiftDialog? = null

    private var sendCallback: IGiftServiceCallback? = null

    override fun showGiftDialog(context: Context, callback: IGiftServiceCallback?) {
        // A new dialog is built only when there is none or the context differs. With the same
        // context the old dialog is reused, and its send clicks go to the newly passed callback.
        sendCallback = callback
        if(giftDialog == null || giftDialog?.context != context){
            giftDialog = GiftDialog()
                .apply {
                    setOnSendClickListener(object : GiftDialog.OnSendClickListener{
                        override fun onSendClick(count: Int, giftsBean: GiftsBean?) {
                            sendCallback?.onSendGiftBean(count, giftsBean)
                        }
                    })
                }
        }
        giftDialog?.showDialog(context, null)
    }

    override fun dismissGiftDialog() {
        // The listener is cleared before dismissing so neither the dialog nor the service holds
        // the caller's callback.
        giftDialog?.setOnSendClickListener(null)
        sendCallback = null
        giftDialog?.dismissDialog()
        giftDialog = null
    }

    override fun sendGift(
        peerId: Int,
        tradeType: Int,
        channel: String?,
        amount: Int,
        bean: GiftsBean,
        callback: ISendGiftCallback?
    ) {
        GiftManager.instance()
            .sendGift(
                peerId,
                "",
                channel,
                tradeType,
                amount,
                bean,
                object : OnGiftSendListener {
                    override fun onSuccess(balance: Int) {
                        callback?.sendSuccess(peerId, channel, bean)
                    }

                    override fun onFailure(error: String?) {
                        // The error string is compared exactly. Any other value, including null,
                        // falls through to onFailure unchanged.
                        if ("6002" == error) {
                            callback?.needVipCharge()
                        } else if ("6003" == error) {
                            callback?.needCoinCharge()
                        } else if ("6020" == error) {
                            callback?.needNonPayDialog()
                        } else {
                            callback?.onFailure(error)
                        }
                    }
                }
            )
    }

    override fun init(context: Context?) {
    }
}

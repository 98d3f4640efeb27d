/*
 * Sends one gift order to the server and reports the outcome to an OnGiftSendListener. On success
 * the listener gets the diamonds left. Otherwise it gets a single string, which is either one of
 * three charge error codes or the server's or network's message. One instance is shared through
 * instance().
 */
package com.cb.gift

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.repository.GiftRepo

/**
 * Sends gifts through the server, which takes their price from the user's coins.
 */
class GiftManager private constructor() {

    /** Sends [amount] of [bean] to [peerId]; in a call [channel] names it. */
    fun sendGift(
        peerId: Int, extra: String, channel: String?, tradeType: Int, amount: Int, bean: GiftsBean,
        listener: OnGiftSendListener
    ) {
        // peerId, extra, channel and tradeType go to the server unchanged.
        GiftRepo.sendGift(peerId, extra, channel, tradeType, amount, bean, object : BaseObserver<AccountData>() {
            override fun onSuccess(response: BaseResponse<AccountData>?) {
                when {
                    // The diamond count falls back to 0 when the response carries no data.
                    response?.isSuccess == true -> listener.onSuccess(response.data?.diamonds ?: 0)
                    // For these codes the code itself is passed, so the listener can tell a charge
                    // prompt apart from a plain error message.
                    response?.errorCode in CHARGE_CODES -> listener.onFailure(response?.errorCode)
                    else -> listener.onFailure(response?.errorMsg)
                }
            }

            // The throwable's message may be null, and it is passed on as it is.
            override fun onFailure(e: Throwable?) {
                listener.onFailure(e?.message)
            }
        })
    }

    companion object {
        private val CHARGE_CODES = setOf("6002", "6003", "6020")
        /**
         * Created with the class; the constructor is private, so every caller shares this one.
         */
        private val INSTANCE = GiftManager()

        @JvmStatic
        fun instance(): GiftManager = INSTANCE
    }
}

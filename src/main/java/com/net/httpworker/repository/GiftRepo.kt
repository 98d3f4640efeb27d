/*
 * Passes gift requests to the server through HttpClient.request; the list takes the caller's
 * lifecycle owner, and sending takes none.
 */
package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.GiftsBean

/**
 * Gifts: the list on offer and sending one, which answers with the balance left.
 */
object GiftRepo {

    fun getGiftList(owner: LifecycleOwner?, observer: BaseObserver<List<GiftsBean>>) =
        HttpClient.request(owner, HttpClient.api().getGiftList(), observer)

    /**
     * Of the gift, only its id and sendType are sent, beside the peer, extra text, optional
     * channel, trade type and amount.
     */
    fun sendGift(
        peerId: Int, extra: String, channel: String?, tradeType: Int, amount: Int, gift: GiftsBean,
        observer: BaseObserver<AccountData>
    ) = HttpClient.request(
        null, HttpClient.api().sendGift(peerId, extra, channel, tradeType, amount, gift.id, gift.sendType), observer
    )
}

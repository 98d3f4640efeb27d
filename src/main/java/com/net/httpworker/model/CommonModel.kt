package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.AdsData
import com.net.httpworker.entity.DisturbEntity

/**
 * Calls shared by several screens, answered while [lifecycle] lasts.
 */
class CommonModel(private val lifecycle: Lifecycle) {

    private val owner = LifecycleOwner { lifecycle }

    /** The ads of a position ([type] 4: the message page's banner). */
    fun getAd(type: Int, observer: BaseObserver<AdsData>) = HttpClient.request(owner, HttpClient.api().ads(type), observer)

    fun getNotDisturbStatus(observer: BaseObserver<DisturbEntity?>) =
        HttpClient.request(owner, HttpClient.api().disturbStatus(), observer)

    /** Turns do-not-disturb over; the answer holds the new state. */
    fun setNotDisturbStatus(observer: BaseObserver<DisturbEntity?>) =
        HttpClient.request(owner, HttpClient.api().setDisturbStatus(), observer)

    /** Reports [userId] for [content], one of the report reasons; fire and forget, so it outlasts the screen. */
    fun report(type: Int, content: String, userId: String?) =
        HttpClient.request(null, HttpClient.api().report(type, content, userId), object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {}

            override fun onFailure(e: Throwable?) {}
        })
}

/*
 * Wraps each call-related server request in HttpClient.request and hands the answer to an
 * observer. Setting up, fetching info, answering, charging and ending pass no lifecycle owner,
 * while the income and rating-tag requests take one from the caller. endCall and callEvaluate
 * always use a do-nothing observer, and answerCall uses one by default, so their answers are
 * dropped.
 */
package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.entity.VideoChatEvaluate

/**
 * Video calls: setting one up, answering, charging and ending it, then what it cost and its rating.
 */
object CallRepo {

    fun createCall(peerId: String, source: String, observer: BaseObserver<JsonObject>) =
        HttpClient.request(null, HttpClient.api().createCall(peerId, source), observer)

    fun callInfo(peerId: String, observer: BaseObserver<JsonObject>) =
        HttpClient.request(null, HttpClient.api().callInfo(peerId), observer)

    /**
     * With the default observer, both success and failure go unseen; pass an observer to learn the
     * outcome.
     */
    fun answerCall(peerId: String, action: String, observer: BaseObserver<Any> = ignored()) =
        HttpClient.request(null, HttpClient.api().answerCall(peerId, action), observer)

    fun chargeCall(channel: String, observer: BaseObserver<Any>) =
        HttpClient.request(null, HttpClient.api().chargeCall(channel), observer)

    /**
     * Takes no observer, so the caller cannot tell whether ending the call succeeded.
     */
    fun endCall(channel: String) = HttpClient.request(null, HttpClient.api().endCall(channel), ignored())

    fun getCallIncome(owner: LifecycleOwner?, channel: String, observer: BaseObserver<DeductionData>) =
        HttpClient.request(owner, HttpClient.api().getCallIncome(channel), observer)

    fun getCallEvaluate(owner: LifecycleOwner?, observer: BaseObserver<VideoChatEvaluate>) =
        HttpClient.request(owner, HttpClient.api().getCallEvaluate(), observer)

    /** Sent and not waited for. */
    fun callEvaluate(uid: String, channel: String, ids: String, type: Int) =
        HttpClient.request(null, HttpClient.api().callEvaluate(uid, channel, ids, type), ignored())

    /**
     * Builds a new observer on each use, and both of its callbacks do nothing.
     */
    private fun ignored() = object : BaseObserver<Any>() {
        override fun onSuccess(response: BaseResponse<Any>?) {
        }

        override fun onFailure(e: Throwable?) {
        }
    }
}

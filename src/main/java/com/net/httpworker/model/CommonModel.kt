package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.HttpClient

/**
 * Calls shared by several screens, answered while [lifecycle] lasts.
 */
class CommonModel(private val lifecycle: Lifecycle) {

    /** Reports [userId] for [content], one of the report reasons; fire and forget, so it outlasts the screen. */
    fun report(type: Int, content: String, userId: String?) =
        HttpClient.request(null, HttpClient.api().report(type, content, userId), object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {}

            override fun onFailure(e: Throwable?) {}
        })
}

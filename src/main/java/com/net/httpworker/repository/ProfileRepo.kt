package com.net.httpworker.repository

import com.library.common.http.BaseObserver
import com.net.httpworker.HttpClient

/**
 * Anchors' profiles on the server.
 */
object ProfileRepo {

    /** Likes the anchor, or takes the like back; [source] is the page it is done from. */
    fun likeAnchor(anchorId: Int, source: String, observer: BaseObserver<Any>) =
        HttpClient.request(null, HttpClient.api().likeAnchor(anchorId, source), observer)
}

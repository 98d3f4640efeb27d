package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.AnchorData

/**
 * Anchors' profiles on the server.
 */
object ProfileRepo {

    /** Likes the anchor, or takes the like back; [source] is the page it is done from. */
    fun likeAnchor(anchorId: Int, source: String, observer: BaseObserver<Any>) =
        HttpClient.request(null, HttpClient.api().likeAnchor(anchorId, source), observer)

    /** The anchor's page as the user sees it. */
    fun anchorInfo(owner: LifecycleOwner?, anchorId: Int, observer: BaseObserver<AnchorData>) =
        HttpClient.request(owner, HttpClient.api().anchorInfo(anchorId), observer)
}

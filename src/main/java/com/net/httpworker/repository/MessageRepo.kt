package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.PlayHistoryEntity

/**
 * The Message tab's lists on the server.
 */
object MessageRepo {

    /** The people of the user's intimacy level [type] ("friends", "super"). */
    fun intimacy(owner: LifecycleOwner?, type: String, observer: BaseObserver<List<AnchorBean>>) =
        HttpClient.request(owner, HttpClient.api().intimacy(type), observer)

    /** A page of the videos the user watched; [page] counts from 1. */
    fun videoHistory(owner: LifecycleOwner?, page: Int, observer: BaseObserver<PlayHistoryEntity>) =
        HttpClient.request(owner, HttpClient.api().videoHistory(page), observer)
}

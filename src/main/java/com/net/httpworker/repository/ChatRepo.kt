package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.library.common.http.BaseObserver
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.AnchorBean

/**
 * The chat screen's calls: the peer's card, chat files and unblurring messages.
 */
object ChatRepo {

    fun peer(owner: LifecycleOwner?, uid: String, observer: BaseObserver<AnchorBean>) =
        HttpClient.request(owner, HttpClient.api().imPeer(uid), observer)

    /** Answers the URL the file is kept at; [ext] is the file's kind ("m4a", "jpg"). */
    fun upload(base64: String, ext: String, observer: BaseObserver<String>) =
        HttpClient.request(null, HttpClient.api().imUpload(base64, ext), observer)

    /** Answers the message's content unblurred; refused with a charge code when the user can't pay. */
    fun unlock(owner: LifecycleOwner?, msgId: String, observer: BaseObserver<JsonObject>) =
        HttpClient.request(owner, HttpClient.api().imUnlock(msgId), observer)
}

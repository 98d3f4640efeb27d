package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.FavLanguage

/**
 * The user's own data on the server.
 */
object UserRepo {

    fun getFavLanguage(owner: LifecycleOwner?, observer: BaseObserver<FavLanguage>) =
        HttpClient.request(owner, HttpClient.api().getFavLanguage(), observer)

    fun setFavLanguage(owner: LifecycleOwner?, code: String, observer: BaseObserver<Any>) =
        HttpClient.request(owner, HttpClient.api().setFavLanguage(code), observer)
}

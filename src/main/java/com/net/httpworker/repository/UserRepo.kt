package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserData

/**
 * The user's own data on the server.
 */
object UserRepo {

    fun getFavLanguage(owner: LifecycleOwner?, observer: BaseObserver<FavLanguage>) =
        HttpClient.request(owner, HttpClient.api().getFavLanguage(), observer)

    fun setFavLanguage(owner: LifecycleOwner?, code: String, observer: BaseObserver<Any>) =
        HttpClient.request(owner, HttpClient.api().setFavLanguage(code), observer)

    /** The coin balance. */
    fun userAccount(owner: LifecycleOwner?, observer: BaseObserver<AccountData>) =
        HttpClient.request(owner, HttpClient.api().userAccount(), observer)

    /** The user with balances and VIP state. */
    fun userInfo(owner: LifecycleOwner?, observer: BaseObserver<UserData>) =
        HttpClient.request(owner, HttpClient.api().userInfo(), observer)

    /** Whether the ad config lets an ad show at [key]. */
    fun getAdShow(key: String, observer: BaseObserver<AdsViewData>) =
        HttpClient.request(null, HttpClient.api().getAdShow(key), observer)
}

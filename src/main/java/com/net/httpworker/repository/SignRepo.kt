package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.SignInConfig
import com.net.httpworker.entity.SignInData

/**
 * The daily check-in, the day box and the rewards for watching an ad.
 */
object SignRepo {

    fun getSignInConfig(owner: LifecycleOwner?, observer: BaseObserver<SignInConfig>) =
        HttpClient.request(owner, HttpClient.api().getSignInConfig(), observer)

    fun getSignInList(owner: LifecycleOwner?, observer: BaseObserver<SignInData>) =
        HttpClient.request(owner, HttpClient.api().getSignInList(), observer)

    fun signIn(owner: LifecycleOwner?, observer: BaseObserver<SignInData>) =
        HttpClient.request(owner, HttpClient.api().signIn(), observer)

    fun getDayBoxConfig(owner: LifecycleOwner?, observer: BaseObserver<DayBoxConfig>) =
        HttpClient.request(owner, HttpClient.api().getDayBoxConfig(), observer)

    fun openDayBox(owner: LifecycleOwner?, observer: BaseObserver<DayBoxConfig>) =
        HttpClient.request(owner, HttpClient.api().openDayBox(), observer)

    /** [type] "coin" or "vip": the reward for an ad watched to its end. */
    fun adReward(type: String, observer: BaseObserver<Int>) =
        HttpClient.request(null, HttpClient.api().adReward(type), observer)
}

package com.net.httpworker.repository

import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.HttpClient
import io.reactivex.Observable

/**
 * Reports to the server about where the user went.
 */
object ReportRepo {

    /** Where a payment or a store visit ended ("vip_buy", "gold_buy", "pay_fail", ...). */
    @Suppress("UNCHECKED_CAST")
    fun <T> reportCallLocation(location: String, observer: BaseObserver<T>) =
        HttpClient.request(null, HttpClient.api().reportCallLocation(location) as Observable<BaseResponse<T>>, observer)
}

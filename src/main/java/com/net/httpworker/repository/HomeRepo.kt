/*
 * Builds the home screen's server requests from HttpClient.api() and, for all but
 * buildDiscoveryV2Request, runs them through HttpClient.request with the caller's owner and
 * observer. buildDiscoveryV2Request returns the bare Observable, leaving subscribing and threading
 * to the caller. reportStayTime passes no owner.
 */
package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.ConfigData
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.RankBean
import com.net.httpworker.entity.SayHiData
import io.reactivex.Observable

/**
 * The main screen's data on the server: the anchor lists and what the home page shows around them.
 */
object HomeRepo {

    /**
     * A null countryCode is sent as the empty string, so the request always carries a country
     * value; page 2 with no country asks for (2, "", authStatus).
     */
    fun anchorList(owner: LifecycleOwner?, page: Int, countryCode: String?, authStatus: Int,
                   observer: BaseObserver<AnchorListData>) =
        HttpClient.request(owner, HttpClient.api().anchorList(page, countryCode ?: "", authStatus), observer)

    fun countries(owner: LifecycleOwner?, observer: BaseObserver<CountryData>) =
        HttpClient.request(owner, HttpClient.api().countries(), observer)

    /**
     * The answer is a plain string, not a parsed object.
     */
    fun listMode(owner: LifecycleOwner?, observer: BaseObserver<String>) =
        HttpClient.request(owner, HttpClient.api().listMode(), observer)

    fun sayHiList(owner: LifecycleOwner?, observer: BaseObserver<SayHiData>) =
        HttpClient.request(owner, HttpClient.api().sayHiList(), observer)

    /**
     * The ids are joined with commas into one string: [3, 7, 12] is sent as "3,7,12", and an empty
     * list as the empty string.
     */
    fun sayHi(owner: LifecycleOwner?, anchorIds: List<Int>, observer: BaseObserver<Any>) =
        HttpClient.request(owner, HttpClient.api().sayHi(anchorIds.joinToString(",")), observer)

    fun homeAds(owner: LifecycleOwner?, position: String, observer: BaseObserver<List<AdsBean>>) =
        HttpClient.request(owner, HttpClient.api().homeAds(position), observer)

    fun recommendAnchors(owner: LifecycleOwner?, uid: String, observer: BaseObserver<List<AnchorBean>>) =
        HttpClient.request(owner, HttpClient.api().recommendAnchors(uid), observer)

    /** A page of the discover cards; [type] 1 is the card stack. */
    fun buildDiscoveryV2Request(page: Int, type: Int): Observable<BaseResponse<AnchorListData>> =
        HttpClient.api().discover(page, type)

    fun rankList(owner: LifecycleOwner?, type: Int, observer: BaseObserver<List<RankBean>>) =
        HttpClient.request(owner, HttpClient.api().rankList(type), observer)

    fun config(owner: LifecycleOwner?, observer: BaseObserver<ConfigData>) =
        HttpClient.request(owner, HttpClient.api().config(), observer)

    fun agreePrivacy(owner: LifecycleOwner?, observer: BaseObserver<Any>) =
        HttpClient.request(owner, HttpClient.api().agreePrivacy(), observer)

    /**
     * Takes no owner, unlike the other requests here, yet still hands the answer to the caller's
     * observer.
     */
    fun reportStayTime(minutes: Int, observer: BaseObserver<Any>) =
        HttpClient.request(null, HttpClient.api().reportStayTime(minutes), observer)
}

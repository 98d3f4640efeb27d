package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.HttpClient
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.CallRecordData
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.entity.OnlineData
import com.net.httpworker.entity.PwdData
import com.net.httpworker.entity.UPInfo
import com.net.httpworker.entity.UserData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The user's own data on the server.
 */
object UserRepo {

    fun getFavLanguage(owner: LifecycleOwner?, observer: BaseObserver<FavLanguage>) =
        HttpClient.request(owner, HttpClient.api().getFavLanguage(), observer)

    fun setFavLanguage(owner: LifecycleOwner?, code: String, observer: BaseObserver<Any>) =
        HttpClient.request(owner, HttpClient.api().setFavLanguage(code), observer)

    /** The person's page data, as an anchor's. */
    fun getUserInfoByNetWork(owner: LifecycleOwner?, uid: Int, observer: BaseObserver<AnchorData>) =
        HttpClient.request(owner, HttpClient.api().anchorInfo(uid), observer)

    /** The coin balance. */
    fun userAccount(owner: LifecycleOwner?, observer: BaseObserver<AccountData>) =
        HttpClient.request(owner, HttpClient.api().userAccount(), observer)

    /** [loginType] 1 Google, 2 Facebook, 3 visitor; [accessToken] is that kind's token. */
    fun socialLogin(owner: LifecycleOwner?, accessToken: String, loginType: Int, observer: BaseObserver<UserData>) =
        HttpClient.request(owner, HttpClient.api().socialLogin(accessToken, loginType), observer)

    fun pwdLogin(owner: LifecycleOwner?, uid: String, pwd: String, observer: BaseObserver<UserData>) =
        HttpClient.request(owner, HttpClient.api().pwdLogin(uid, pwd), observer)

    fun userInfo(owner: LifecycleOwner?, observer: BaseObserver<UserData>) =
        HttpClient.request(owner, HttpClient.api().userInfo(), observer)

    /** The user's calls, newest first; [page] counts from 1. */
    fun callLogs(owner: LifecycleOwner?, page: Int, observer: BaseObserver<CallRecordData>) =
        HttpClient.request(owner, HttpClient.api().callLogs(page), observer)

    /** The account id and password that sign the user in again. */
    fun accountPwd(owner: LifecycleOwner?, observer: BaseObserver<PwdData>) =
        HttpClient.request(owner, HttpClient.api().accountPwd(), observer)

    fun destroyAccount(owner: LifecycleOwner?, observer: BaseObserver<Any>) =
        HttpClient.request(owner, HttpClient.api().destroyAccount(), observer)

    /** The newest version of the app. */
    fun checkUpdate(owner: LifecycleOwner?, observer: BaseObserver<UPInfo>) =
        HttpClient.request(owner, HttpClient.api().checkUpdate(), observer)

    /** Whether the user [uid] is online, answered on the main thread; nothing when there is no [uid] or no answer. */
    fun getUserStatus(owner: LifecycleOwner?, uid: Int?): Observable<BaseResponse<OnlineData>>? =
        uid?.let { HttpClient.api().userStatus(it).onErrorResumeNext(Observable.empty()).observeOn(AndroidSchedulers.mainThread()) }

    /** A page of the people the user likes; [page] counts from 1. */
    fun buildLikeRequest(page: Int): Observable<BaseResponse<LikeVisitorData>> = HttpClient.api().likeList(page)

    /** A page of the people who like the user. */
    fun buildAnchorLikeRequest(page: Int): Observable<BaseResponse<LikeVisitorData>> = HttpClient.api().likedMeList(page)

    /** Unlocks who likes the user; refused with a charge code while the user is not VIP. */
    fun blurPay(owner: LifecycleOwner?, observer: BaseObserver<Any?>) =
        HttpClient.request(owner, HttpClient.api().blurPay(), observer)

    /** Whether the ad of the placement [key] may be shown. */
    fun getAdShow(key: String, observer: BaseObserver<AdsViewData>) =
        HttpClient.request(null, HttpClient.api().adShow(key), observer)

    /** Changes one field of the profile; [type] as in ApiService.userUpdate. */
    fun userUpdate(owner: LifecycleOwner?, type: Int, param: String?, observer: BaseObserver<Any>) =
        HttpClient.request(owner, HttpClient.api().userUpdate(type, param), observer)

    /** Pays the album price to see all of an anchor's photos. */
    fun unlockAlbums(owner: LifecycleOwner?, anchorId: Int, observer: BaseObserver<Any>) =
        HttpClient.request(owner, HttpClient.api().unlockAlbums(anchorId), observer)

    /** The blocked users, latest first; [page] counts from 1. */
    fun blackList(owner: LifecycleOwner?, page: Int, observer: BaseObserver<List<AnchorBean>>) =
        HttpClient.request(owner, HttpClient.api().blackList(page), observer)

    /** Blocks or unblocks [uid]; not bound to a screen, so it outlasts the dialog that asks. */
    fun block(uid: String, block: Boolean, observer: BaseObserver<Any>) =
        HttpClient.request(null, HttpClient.api().block(uid, block), observer)

    fun isBlock(owner: LifecycleOwner?, uid: String, observer: BaseObserver<Block>) =
        HttpClient.request(owner, HttpClient.api().isBlock(uid), observer)
}

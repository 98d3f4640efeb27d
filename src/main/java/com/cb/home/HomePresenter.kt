package com.cb.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.event.bus.ZEvent
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.user.UserManager
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.SignInConfig
import com.net.httpworker.repository.HomeRepo
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.SignRepo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home tab's data, loaded once the tab is up: the user's list layout, the anchors a new user
 * may greet, the home ads, today's sign-in and the new-user pack.
 */
class HomePresenter : BasePresenter<IHomeView>() {

    private val productLiveData = MutableLiveData<Product?>()
    private val stopCountDown = MutableLiveData<Any>()

    /** The new-user pack on offer, null when there is none. */
    fun getProductLiveData(): LiveData<Product?> = productLiveData

    /** Tells the pack's countdown to stop. */
    fun getStopCountDown(): LiveData<Any> = stopCountDown

    /** The list the server chose, set once the home has switched to it. */
    val listMode = MutableLiveData<String>()

    override fun onAttachView(view: IHomeView) {
        super.onAttachView(view)
        EventBus.getDefault().register(this)
        (view as LifecycleOwner).lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    source.lifecycle.removeObserver(this)
                    start()
                }
            }
        })
    }

    private fun start() {
        HomeRepo.listMode(owner, answer {
            mView?.onIntoAOrB(it)
            listMode.value = it
        })
        getRecommendAnchor()
        HomeRepo.homeAds(owner, "float", answer<List<AdsBean>> { if (it.isNotEmpty()) mView?.onFloatAd(it) })
        HomeRepo.homeAds(owner, "popup", answer<List<AdsBean>> { if (it.isNotEmpty()) mView?.onAdDialog(it) })
        SignRepo.getSignInConfig(owner, answer<SignInConfig> { if (it.isAuto_show) mView?.onSignIn(it) })
        loadNewPack()
    }

    /** The new-user pack; once the user has bought it, there is none and its countdown stops. */
    private fun loadNewPack() {
        ProductRepo.getProducts("new_pack", answer<List<Product>> {
            productLiveData.value = it.firstOrNull()
            if (it.isEmpty()) stopCountDown.value = Unit
        })
    }

    /** A recharge may have bought the pack. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: ZEvent) {
        if (event.eventId == 9001) loadNewPack()
    }

    /** The anchors a newly registered user may greet, offered once. */
    fun getRecommendAnchor() {
        val user = UserManager.instance()
        if (!user.isShowNewRecommend || user.newUserShow) return
        HomeRepo.sayHiList(owner, answer<SayHiData> { mView?.onSayHi(it, true) })
    }

    fun sayHi(anchorIds: List<Int>) {
        HomeRepo.sayHi(owner, anchorIds, answer {})
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /** An observer that hands a successful answer's data to [onData]; anything else leaves the tab as it is. */
    private fun <T> answer(onData: (T) -> Unit) = object : BaseObserver<T>() {
        override fun onSuccess(response: BaseResponse<T>?) {
            if (response?.isSuccess == true) response.data?.let(onData)
        }

        override fun onFailure(e: Throwable?) {
        }
    }
}

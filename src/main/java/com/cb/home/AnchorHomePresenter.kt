package com.cb.home

import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.net.httpworker.entity.AdsBean
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.repository.HomeRepo
import com.net.httpworker.repository.ProfileRepo

/**
 * The anchor page's data: the anchor's page from the server, null when the fetch fails, and the
 * ads of its ad row, none when that fetch fails.
 */
class AnchorHomePresenter : BasePresenter<IBaseView>() {

    val anchorLiveData = MutableLiveData<AnchorData?>()
    val adsLiveData = MutableLiveData<List<AdsBean>>()

    fun load(anchorId: Int) {
        ProfileRepo.anchorInfo(owner, anchorId, object : BaseObserver<AnchorData>() {
            override fun onSuccess(response: BaseResponse<AnchorData>?) {
                anchorLiveData.value = if (response?.isSuccess == true) response.data else null
            }

            override fun onFailure(e: Throwable?) {
                anchorLiveData.value = null
            }
        })
    }

    fun loadAds() {
        HomeRepo.homeAds(owner, "anchor", object : BaseObserver<List<AdsBean>>() {
            override fun onSuccess(response: BaseResponse<List<AdsBean>>?) {
                adsLiveData.value = if (response?.isSuccess == true) response.data else emptyList()
            }

            override fun onFailure(e: Throwable?) {
                adsLiveData.value = emptyList()
            }
        })
    }

    companion object {
        /** A like state (1 liked, 2 not) changed on a screen over the anchor page. */
        val likeLiveData = MutableLiveData<Int>()
    }
}

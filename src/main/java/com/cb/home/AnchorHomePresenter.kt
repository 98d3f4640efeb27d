package com.cb.home

import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.repository.ProfileRepo

/**
 * The anchor page's data: the anchor's page from the server, null when the fetch fails.
 */
class AnchorHomePresenter : BasePresenter<IBaseView>() {

    val anchorLiveData = MutableLiveData<AnchorData?>()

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

    companion object {
        /** A like state (1 liked, 2 not) changed on a screen over the anchor page. */
        val likeLiveData = MutableLiveData<Int>()
    }
}

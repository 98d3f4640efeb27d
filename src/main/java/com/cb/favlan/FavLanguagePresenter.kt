package com.cb.favlan

import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.library.common.user.DeviceUniquelyId
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.repository.UserRepo

/**
 * The preferred (chat) language: the list to choose from, and saving the choice on the server.
 */
class FavLanguagePresenter : BasePresenter<IBaseView>() {

    /** How the screen was reached: 0 or 1 after a login, 2 from the app. */
    var type = 1
    /** The login that led here (1 Google, 2 Facebook, 3 visitor), -1 when none did. */
    var loginType = -1
    /** The languages, null when they could not be fetched. */
    val list = MutableLiveData<List<FavLanguage.FavLanguageBean>?>()
    /** Whether the last save succeeded. */
    val result = MutableLiveData<Boolean>()

    fun handlerLanguageList(data: ArrayList<FavLanguage.FavLanguageBean>) {
        list.value = data
    }

    fun getFavLanguage() {
        UserRepo.getFavLanguage(owner, object : BaseObserver<FavLanguage>() {
            override fun onSuccess(response: BaseResponse<FavLanguage>?) {
                list.value = if (response?.isSuccess == true) response.data?.list else null
            }

            override fun onFailure(e: Throwable?) {
                list.value = null
            }
        })
    }

    fun setFavLanguage(code: String) {
        UserRepo.setFavLanguage(owner, code, object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                val saved = response?.isSuccess == true
                if (saved) DeviceUniquelyId.getInstance().saveFavoriteLanguage(code)
                result.value = saved
            }

            override fun onFailure(e: Throwable?) {
                result.value = false
            }
        })
    }
}

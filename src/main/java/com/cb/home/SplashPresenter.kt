/*
 * Routing runs once, on the view's ON_CREATE. The language check asks the server and falls back to
 * the main screen on any failure, so only a successful answer whose list has nothing checked leads
 * to the language page. setFavLanguage then stores the chosen code on the device only after the
 * server accepts it.
 */
package com.cb.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.user.DeviceUniquelyId
import com.library.common.user.UserManager
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.repository.UserRepo

/**
 * Decides where the app goes once the splash is up: to login without a saved session, else to
 * the main screen, setting the preferred language first when the account has none.
 */
class SplashPresenter : BasePresenter<ISplashView>() {

    override fun onAttachView(view: ISplashView) {
        super.onAttachView(view)
        (view as LifecycleOwner).lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    source.lifecycle.removeObserver(this)
                    route()
                }
            }
        })
    }

    private fun route() {
        if (!UserManager.instance().isLogin) {
            mView?.toRegister()
            return
        }
        UserRepo.getFavLanguage(owner, object : BaseObserver<FavLanguage>() {
            override fun onSuccess(response: BaseResponse<FavLanguage>?) {
                val list = response?.data?.list
                // An empty list also counts as none checked, so it leads to the language page; a
                // null list or a refused answer goes to main.
                if (response?.isSuccess == true && list?.none { it.isChecked } == true) {
                    mView?.toSetFavLanguage(list)
                } else {
                    mView?.toMain()
                }
            }

            override fun onFailure(e: Throwable?) {
                mView?.toMain()
            }
        })
    }

    fun setFavLanguage(code: String) {
        UserRepo.setFavLanguage(owner, code, object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                if (response?.isSuccess == true) {
                    // Saved locally only on success, so a failed call leaves the device's stored
                    // language as it was.
                    DeviceUniquelyId.getInstance().saveFavoriteLanguage(code)
                    mView?.favSetLanguageSuccess()
                } else {
                    mView?.favSLanguageFailed()
                }
            }

            override fun onFailure(e: Throwable?) {
                mView?.favSLanguageFailed()
            }
        })
    }
}

package com.cb.login

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cb.account.ThirdLoginManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.library.common.user.UserManager
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserData
import com.net.httpworker.repository.UserRepo

/**
 * Logs the user in with a Google, Facebook or visitor token or with the account id and password,
 * saving the account's introduction and age for the Profile screen, then fetches the
 * preferred-language list the next screen offers.
 */
class LoginPresenter : BasePresenter<IBaseView>() {

    /** The preferred languages fetched after login; an empty FavLanguage when the fetch failed. */
    class FavLogIn(val favLanguage: FavLanguage)

    /** A Facebook access token, or null when the user cancelled. */
    val fbAccessTokenLiveData = MutableLiveData<String?>()
    val fbAccessTokenErrorMsg = MutableLiveData<String?>()
    val loginLiveData = MutableLiveData<UserData?>()
    val loginErrorCodeLiveData = MutableLiveData<String>()
    /** The server's message for a failed login, null when the server could not be reached. */
    val loginErrorMsgLiveData = MutableLiveData<String?>()
    val favLanguageLiveData = MutableLiveData<FavLogIn>()
    /** The token of the login in progress, whatever its kind. */
    val accessTokenLiveData = MutableLiveData<String>()

    fun googleLogin(activity: Activity) {
        ThirdLoginManager.getInstance().googleLogin(activity)
    }

    fun facebookLogin(activity: Activity) {
        ThirdLoginManager.getInstance().facebookLogin(activity, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                fbAccessTokenLiveData.value = result.accessToken.token
            }

            override fun onCancel() {
                fbAccessTokenLiveData.value = null
            }

            override fun onError(error: FacebookException) {
                fbAccessTokenErrorMsg.value = error.message
            }
        })
    }

    /** [loginType] 1 Google, 2 Facebook, 3 visitor. Safe to call off the main thread. */
    fun socialLogin(activity: Activity, accessToken: String, loginType: Int) {
        UserRepo.socialLogin(activity as? LifecycleOwner, accessToken, loginType, loginObserver())
    }

    fun pwdLogin(userId: String, pwd: String) {
        UserRepo.pwdLogin(owner, userId, pwd, loginObserver())
    }

    fun getFavLogIn() {
        UserRepo.getFavLanguage(owner, object : BaseObserver<FavLanguage>() {
            override fun onSuccess(response: BaseResponse<FavLanguage>?) {
                favLanguageLiveData.postValue(FavLogIn(response?.data ?: FavLanguage()))
            }

            override fun onFailure(e: Throwable?) {
                favLanguageLiveData.postValue(FavLogIn(FavLanguage()))
            }
        })
    }

    private fun loginObserver() = object : BaseObserver<UserData>() {
        override fun onSuccess(response: BaseResponse<UserData>?) {
            when {
                response?.isSuccess == true -> {
                    response.data?.user?.let { UserManager.instance().saveProfile(it.introduction, it.birthday) }
                    loginLiveData.postValue(response.data)
                }
                response?.errorCode == "7000" -> loginErrorCodeLiveData.postValue(response.errorCode)
                else -> loginErrorMsgLiveData.postValue(response?.errorMsg)
            }
        }

        override fun onFailure(e: Throwable?) {
            loginErrorMsgLiveData.postValue(null)
        }
    }
}

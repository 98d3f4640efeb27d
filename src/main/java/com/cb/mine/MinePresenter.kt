package com.cb.mine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.structure.IBaseView
import com.library.common.user.UserManager
import com.net.httpworker.entity.UserData
import com.net.httpworker.repository.UserRepo

/**
 * The Mine tab's user data, fetched from the server each time the tab comes to the front; null
 * when the fetch fails, so the tab falls back to the saved profile. The introduction and the age
 * it brings are saved for the Profile screen.
 */
class MinePresenter : BasePresenter<IBaseView>() {

    private val userData = MutableLiveData<UserData>()

    val userLiveData: LiveData<UserData>
        get() = userData

    override fun onAttachView(view: IBaseView) {
        super.onAttachView(view)
        (view as LifecycleOwner).lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) refresh()
        })
    }

    private fun refresh() {
        UserRepo.userInfo(owner, object : BaseObserver<UserData>() {
            override fun onSuccess(response: BaseResponse<UserData>?) {
                userData.value = if (response?.isSuccess == true) response.data else null
                userData.value?.user?.let { UserManager.instance().saveProfile(it.introduction, it.birthday) }
            }

            override fun onFailure(e: Throwable?) {
                userData.value = null
            }
        })
    }
}

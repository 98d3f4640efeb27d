package com.cb.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BasePresenter
import com.library.common.user.UserManager
import com.library.common.utils.TimeUtil
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.repository.HomeRepo
import com.net.httpworker.repository.ProfileRepo
import com.net.httpworker.repository.SignRepo

/**
 * The anchor lists' data: once the list is up, the user's role, the countries to filter by and
 * the daily box; then the pages of anchors the list asks for, and the user's likes.
 */
class HotPresenter : BasePresenter<IHotView>() {

    /** The country the list shows; the list loads its first page when it is set. */
    val countryCodeLiveData = MutableLiveData<String?>()

    /** Seconds until the daily box opens, null until its config has loaded. */
    var leftSeconds: Long? = null
        private set
    var totalSeconds: Long? = null
        private set
    var turntableConfig: List<String>? = null
        private set

    override fun onAttachView(view: IHotView) {
        super.onAttachView(view)
        (view as LifecycleOwner).lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    source.lifecycle.removeObserver(this)
                    mView?.onMyRole(UserManager.instance().role)
                    loadCountries()
                    // the daily box waits for the home's choice and goes only to the list it keeps
                    val list = source as Fragment
                    home(list).listMode.observe(list) { if (!switchedAway(list)) refreshDayBoxConfig() }
                }
            }
        })
    }

    /** The presenter of the home that hosts the list (the list sits in the home's navigation host). */
    private fun home(list: Fragment) =
        ViewModelProvider(list.requireParentFragment().requireParentFragment()).get(HomePresenter::class.java)

    /** Whether the home has already switched the list for the other one, which is to stay. */
    private fun switchedAway(list: Fragment): Boolean {
        val page = NavHostFragment.findNavController(list).currentDestination as? FragmentNavigator.Destination
        return page?.className != list.javaClass.name
    }

    private fun loadCountries() {
        HomeRepo.countries(owner, object : BaseObserver<CountryData>() {
            override fun onSuccess(response: BaseResponse<CountryData>?) {
                val data = response?.data ?: return
                mView?.onLanguageList(data.languages, data.newLanguages)
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    /** [isRecommond]: the user asked for the page by pulling or scrolling; it comes back as isManual. */
    fun getAnchorList(page: Int, countryCode: String?, isRecommond: Boolean, authStatus: Int) {
        HomeRepo.anchorList(owner, page, countryCode, authStatus, object : BaseObserver<AnchorListData>() {
            override fun onSuccess(response: BaseResponse<AnchorListData>?) {
                val data = response?.data
                if (response?.isSuccess == true && data != null) {
                    mView?.onAnchorList(isRecommond, data.list, data.isRecommend)
                } else {
                    mView?.onAnchorNetError()
                }
            }

            override fun onFailure(e: Throwable?) {
                mView?.onAnchorNetError()
            }
        })
    }

    fun refreshDayBoxConfig() {
        SignRepo.getDayBoxConfig(owner, object : BaseObserver<DayBoxConfig>() {
            override fun onSuccess(response: BaseResponse<DayBoxConfig>?) {
                val box = response?.data ?: return
                leftSeconds = box.left_seconds
                totalSeconds = box.total_seconds
                turntableConfig = box.turntable
                mView?.onDayBoxConfig(box.isOpen_box, TimeUtil.getHmsTime(box.left_seconds * 1000))
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    /** Turns the user's like of the anchor [userId] over; [like] and [likeNum] are as they were. */
    fun likeOrUnLike(userId: String, like: Boolean, likeNum: Int) {
        ProfileRepo.likeAnchor(userId.toInt(), "single_list_page", object : BaseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                if (response?.isSuccess == true) mView?.onLikeResult(userId, !like, if (like) likeNum - 1 else likeNum + 1)
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }
}

/*
 * Shows a two-column grid of users who liked the current user, loaded page by page through a
 * ListStatePresenter that calls back into this fragment for both the request and the view updates.
 * A pull-to-refresh resets to page one, re-reads the user's VIP flag, and reloads; a load-more
 * raises the page and reuses the same request. Tapping the unlock button or an adapter item starts
 * a blurred-content payment whose failure code picks a store dialog; closing some of those dialogs
 * asks the server whether to show an interstitial ad. Sticky bus events can also force a reload,
 * and the result total is pushed up to a MessageFragment parent.
 */
package com.cb.meeya.imkit.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.adapter.LikeMeAdapter
import com.cb.meeya.imkit.databinding.FragmentLikeMeBinding
import com.cb.report.Analytics
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.event.bus.ZEvent
import com.library.common.IChargeErrorAction
import com.library.common.ext.gone
import com.library.common.ext.parseChargeCode
import com.library.common.ext.visible
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.ListStatePresenter
import com.library.common.structure.ListStateView
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.UserRepo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeMeFragment :
    BaseFragment2<ListStatePresenter<LikeVisitorData>, ListStateView<LikeVisitorData>>(),
    OnRefreshLoadMoreListener,
    ListStatePresenter.ListStateRequest<LikeVisitorData>, ListStateView<LikeVisitorData> {
    private lateinit var viewBinding: FragmentLikeMeBinding

    /**
     * One-based page index read by getRequest at request time, so it must be set before
     * presenter.start() is called.
     */
    private var page = 1

    private val likeMeAdapter by lazy {
        LikeMeAdapter(requireActivity())
    }
    /**
     * Stays null until refreshUserData succeeds; setLikeListData treats null differently for the
     * adapter and the unlock button.
     */
    private var isVip: Boolean? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_like_me
    }

    /**
     * Assumes initViewBinding already ran, since every view access here goes through the lateinit
     * binding.
     */
    override fun initView(savedInstanceState: Bundle?) {
        needEventBus = true
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        val manager = GridLayoutManager(requireContext(), 2)
        // Position 0 spans both columns as a full-width row; every other item takes one of the two
        // spans.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) {
                    2
                } else
                    1
            }
        }
        viewBinding.recyclerView.layoutManager = manager
        viewBinding.recyclerView.adapter = likeMeAdapter
        // The retry button on the empty/error view just re-triggers the refresh, which lands in
        // onRefresh.
        viewBinding.multipleView.setListener() {
            viewBinding.refreshLayout.autoRefresh()
        }
        // Starts the first load automatically, so the list fills without a user pull.
        viewBinding.refreshLayout.autoRefresh()

    }

    override fun initViewBinding(view: View?) {
        // With a null view the binding stays unassigned and any later access throws
        // UninitializedPropertyAccessException.
        view?.let {
            viewBinding = FragmentLikeMeBinding.bind(it)
        }
    }

    override fun initData() {
        viewBinding.tvSeeWhoLikeU.setOnClickListener {
            requestPay()
            setPaySource()
            Analytics.track("click_like_me")

        }
        likeMeAdapter.setListener {
            setPaySource()
            requestPay()
        }
    }


    /**
     * Writes the shared payEventValue holder so the payment flow records this screen as the order
     * source.
     */
    private fun setPaySource() {
        val payEvent = payEventValue
        payEvent.order_source = "click_like_me"
        payEventValue = payEvent
    }

    /**
     * Only a response whose isSuccess is explicitly false is acted on; a null response, a success
     * or a transport failure does nothing visible.
     */
    private fun requestPay() {
        UserRepo.blurPay(requireActivity(), object :
            BaseObserver<Any?>() {
            override fun onSuccess(data: BaseResponse<Any?>?) {
                if (data?.isSuccess == false) {
                    parseErrorCode(data.errorCode)
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    /**
     * parseChargeCode routes the error code to exactly one callback below, and each callback opens
     * the matching store dialog.
     */
    private fun parseErrorCode(errorCode: String) {
        parseChargeCode(errorCode, object : IChargeErrorAction {
            override fun onNewUser() {
                StoreServiceProvider.showNewUserDialog(requireContext(), 10, object :
                    IStoreCallback {
                    override fun closeDialog() {
                        // Closing this dialog builds the ad-config key from this code, for example
                        // "payDialog_likeMe_8301".
                        checkShowPayAd("8301")
                    }

                    override fun goCharge(product: Product) {
                    }
                })
            }

            override fun onFirstChargeVip() {
                StoreServiceProvider.showFirstChargeVipDialog(
                    requireContext(),
                    10,
                    object : IStoreCallback {
                        override fun closeDialog() {
                            checkShowPayAd("8002")
                        }

                        override fun goCharge(product: Product) {
                        }
                    })
            }

            override fun onVipCharge() {
                StoreServiceProvider.showVipChargeDialog(requireContext(), 10, object :
                    IStoreCallback {
                    override fun closeDialog() {
                        checkShowPayAd("8001")
                    }

                    override fun goCharge(product: Product) {
                    }
                })

            }

            override fun onDiamondCharge() {
                StoreServiceProvider.showCoinChargeDialog(
                    requireContext(),
                    10,
                    object : IStoreCallback {
                        override fun closeDialog() {
                            checkShowPayAd("8101")
                        }

                        override fun goCharge(product: Product) {
                        }
                    })
            }

            override fun onCardCharge() {

                // The boolean separates the card case (false) from the ad-card case in
                // onADCardCharge (true).
                StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), false, null)
            }

            override fun onViewAdVipDialog() {

            }

            override fun onADCardCharge() {
                StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), true, null)
            }

            override fun onInsufficientBalance(code: String) {
                StoreServiceProvider.showPayInsufficientDialog(requireContext(), code)
            }

            override fun onWillingVipCharge() {
                StoreServiceProvider.showVipWillingDialog(requireContext(), 10, object :
                    IStoreCallback {
                    override fun closeDialog() {
                        checkShowPayAd("8401")
                    }

                    override fun goCharge(product: Product) {
                    }
                })
            }

            override fun onWillingDiamondCharge() {
                StoreServiceProvider.showDiamondWillingDialog(requireContext(), 10, object :
                    IStoreCallback {
                    override fun closeDialog() {
                        checkShowPayAd("8402")
                    }

                    override fun goCharge(product: Product) {
                    }
                })
            }

            override fun onViewAdCoinDialog() {

            }

            override fun onElse() {

            }

            override fun onVipLimit() {
            }
        })
    }

    override fun createPresenter(): ListStatePresenter<LikeVisitorData> {
        // The presenter is a ViewModel scoped to this fragment, so it outlives configuration
        // changes; the generic cast is unchecked.
        return ViewModelProvider(this).get(ListStatePresenter::class.java) as ListStatePresenter<LikeVisitorData>
    }

    /**
     * The VIP lookup runs alongside the list request, so the first page may arrive while isVip is
     * still null.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        refreshUserData()
        // Registers this fragment as the request source; onLoadMore relies on this having happened
        // at least once.
        presenter?.setRequest(this)
        presenter?.start()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // No setRequest here; page is raised first so the presenter's next getRequest asks for the
        // following page, for example page 2 after the first load.
        page++
        presenter?.start()
    }

    override fun onLoadFailed() {
        // A later page that failed is asked for again on the next load-more.
        if (page > 1) page--
    }

    override fun getRequest(): Observable<BaseResponse<LikeVisitorData>> {
        return UserRepo.buildAnchorLikeRequest(page)
    }

    /**
     * Only a non-null response updates isVip, and a response with null data sets it back to null;
     * failures leave the previous value.
     */
    fun refreshUserData() {
        UserRepo.userInfo(null, object : BaseObserver<UserData>() {
            override fun onSuccess(data: BaseResponse<UserData>?) {
                if (data != null) {
                    isVip = data.data?.is_vip_flag
                    // Applied at once, so rows and the unlock button follow a VIP bought meanwhile.
                    if (view != null) {
                        likeMeAdapter.setIsVip(isVip ?: false)
                        likeMeAdapter.notifyDataSetChanged()
                        viewBinding.tvSeeWhoLikeU.isVisible = isVip == false && likeMeAdapter.itemCount > 1
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    override fun getDataCount(): Int {
        // Counts every adapter item but one, so an adapter holding 5 items reports 4.
        return likeMeAdapter.itemCount - 1
    }

    /**
     * A null payload is ignored; the presenter decides empty and error states separately.
     */
    override fun onDataLoadSuccess(data: LikeVisitorData?) {
        data?.let {
            setLikeListData(it)

        }
    }

    override fun onResume() {
        super.onResume()
        val map = mutableMapOf<String, Any>()
        map.put("list_name","like_me")
        Analytics.track("im_list_page",map)
    }
    /**
     * Pairs with the event in onResume, adding the time spent on the page from getStayDuration.
     */
    override fun onPause() {
        super.onPause()
        val map = mutableMapOf<String, Any>()
        map.put("stay_duration",getStayDuration())
        map.put("list_name","like_me")
        Analytics.track("left_im_list_page",map)
    }

    /**
     * Hides the retry button, because an empty list is not an error to retry.
     */
    override fun onEmptyView() {
        viewBinding.multipleView.setNoticeText(R.string.no_content)
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_no_content)
        viewBinding.multipleView.hidenBtn(true)
        viewBinding.multipleView.setVisibility(View.VISIBLE)
    }

    /**
     * Keeps the retry button visible so the listener set in initView can start a new refresh.
     */
    override fun onNetError() {
        viewBinding.multipleView.setNoticeText(R.string.like_page_lost_connection)
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_net_error)
        viewBinding.multipleView.hidenBtn(false)
        viewBinding.multipleView.setVisibility(View.VISIBLE)
    }

    /**
     * Ends both the refresh and the load-more animation, whichever one started the request.
     */
    override fun onRequestFinish() {
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
    }

    private fun setLikeListData(data: LikeVisitorData) {
        val list = data.likelist
        likeMeAdapter.setTotalCount(data.total)
        // A null isVip reaches the adapter as non-VIP.
        likeMeAdapter.setIsVip(isVip ?: false)
        updateParentLikeUserNum(data.total)
        // The unlock button needs isVip to be exactly false: with total 3 and isVip null it stays
        // hidden, and with total 3 and isVip false it shows.
        if (data.total > 0 && isVip == false) {
            viewBinding.tvSeeWhoLikeU.visible()
        } else {
            viewBinding.tvSeeWhoLikeU.gone()
        }
        // Page one replaces the content; the multiple-state view is hidden only when that page
        // actually has rows.
        if (page == 1) {
            likeMeAdapter.clear()
            if (!list.isNullOrEmpty()) {
                likeMeAdapter.addAll(list)
                viewBinding.multipleView.gone()
            }
        } else {
            // Later pages only append, so an empty page leaves the current rows and state view as
            // they were.
            if (list != null && list.isNotEmpty()) {
                likeMeAdapter.addAll(list)
            }
        }
    }

    private fun updateParentLikeUserNum(num: Int) {
        // Only a MessageFragment parent gets the total; any other parent or no parent is skipped.
        if (parentFragment is MessageFragment) {
            val messageFragment = parentFragment as MessageFragment
            messageFragment.updateLikeMeNum(num)
        }
    }

    /**
     * Sticky delivery means an event posted before this fragment registered still reaches it once
     * registered, which depends on needEventBus set in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveRefreshEvent(zEvent: ZEvent) {
        when (zEvent.eventId) {
            // 刷新喜欢我列表
            9016 -> {
                // Resets to page one and re-sets the request, but unlike onRefresh it does not
                // re-read the VIP flag.
                page = 1
                presenter?.setRequest(this)
                presenter?.start()
            }
        }
    }

    /**
     * 关闭充值弹窗后，按服务端配置决定是否展示插屏广告
     */
    private fun checkShowPayAd(code: String) {
        // Shows the ad only when the response's isView is true; a missing body, a false flag or a
        // failure all skip it.
        UserRepo.getAdShow("payDialog_likeMe_$code", object : BaseObserver<AdsViewData>() {
            override fun onSuccess(data: BaseResponse<AdsViewData>?) {
                if (data?.data?.isView == true) {
                    showAd()
                }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    private fun showAd() {
        // A null placement id is reported as an empty string in the tracking call but is still
        // passed to isReady and showAd as null.
        val placementId = AdvertFactory.create().getAdId(1)
        val isReady = AdvertFactory.create().isReady(placementId)
        val params = mutableMapOf<String, Any>()
        params["placement_id"] = placementId ?: ""
        params["adFormat"] = "Interstitial"
        params["placement"] = "close_packages_pop"
        params["ad_if_ready"] = isReady

        // ad_call is tracked whether or not the ad is ready; the ad is shown only when isReady is
        // true.
        Analytics.track("ad_call", params)
        if (isReady) {
            AdvertFactory.create().showAd(placementId,requireActivity(),object :AdvertAdapterListener(){
                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)
                }

                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    super.onAdEnd(advertInfo)
                    val params = mutableMapOf<String, Any>()
                    params["placement_id"] = advertInfo?.placementId ?: ""
                    params["adFormat"] = advertInfo?.adFormat ?: ""
                    params["placement"] = "close_packages_pop"

                    Analytics.track("ad_complete", params)
                }

                // Sends two events per impression: ad_show for the placement and ad_revenue
                // carrying revenue, currency and network, with 0.0 and empty strings when a field
                // is missing.
                override fun onAdShow(advertInfo: AdvertInfo?) {
                    super.onAdShow(advertInfo)

                    val params = mutableMapOf<String, Any>()
                    params["placement_id"] = advertInfo?.placementId ?: ""
                    params["adFormat"] = advertInfo?.adFormat ?: ""
                    params["placement"] = "close_packages_pop"

                    Analytics.track("ad_show", params)

                    val revenueParams = mutableMapOf<String, Any>()
                    revenueParams["countryCode"] = advertInfo?.countryCode ?: ""
                    revenueParams["revenue"] = advertInfo?.revenue ?: 0.0
                    revenueParams["currency"] = advertInfo?.currency ?: ""
                    revenueParams["networkName"] = advertInfo?.networkName ?: ""
                    revenueParams["adUnitild"] = advertInfo?.adUnitild ?: ""
                    revenueParams["adFormat"] = advertInfo?.adFormat ?: ""
                    revenueParams["placement"] = "close_packages_pop"
                    Analytics.track("ad_revenue", revenueParams)
                }

            })
        }
    }
}

/*
 * Shows a bottom sheet listing programs for an anchor and turns a tap on one into a call-guide
 * dialog, an unlock countdown or an order. It has two modes, chosen by the isChatting flag in its
 * arguments. In chat mode it asks ProgramPresenter for the list. Otherwise it shows the list
 * passed to setProgramList, which must be set before initData runs. The presenter reports results
 * back through the IProgramView callbacks below, which forward order outcomes to the
 * ProgramPlaceOrderResult listener or open store and sign dialogs. After an order dialog or a VIP
 * prompt is closed, an interstitial ad may be shown.
 */
package com.cb.meeya.programkit

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.program.IProgramView
import com.cb.program.ProgramPresenter
import com.cb.report.Analytics
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.library.common.base.BaseBottomDialog
import com.library.common.view.CommonToast
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProgramList

/**
 * Holds its state in mutable fields that the argument bundle and the public setters fill before
 * the dialog is shown, so a new instance is needed per display.
 */
class ProgramListDialog : BaseBottomDialog(), IProgramView {
    private var anchorId: String? = ""
    private var isChatting: Boolean = false
    private var recyclerView: RecyclerView? = null
    private var adapter: ProgramListAdapter? = null
    internal var presenter: ProgramPresenter? = null
    /**
     * program列表
     */
    private var programList: List<ProgramList>? = null
    /**
     * project名称
     */
    private var project: String? = ""
    /**
     * 结果回调
     */
    private var listener: ProgramPlaceOrderResult? = null

    /**
     * A missing bundle leaves anchorId null and isChatting false, which means non-chat mode.
     */
    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getString("anchorId")
        isChatting = bundle?.getBoolean("isChatting") ?: false
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_program_list, container, false)
    }

    override fun initView(view: View?) {
        recyclerView = view?.findViewById(R.id.program_recycler)
        // The adapter is only created while a context is attached, and it takes isChatting at
        // construction, so the flag from the bundle must already be parsed by this point.
        adapter = context?.let { ProgramListAdapter(it, isChatting) }
        // elapsedRealtime is a monotonic clock, so the start time handed to the adapter does not
        // move if the user changes the wall clock.
        adapter?.setTempTime(SystemClock.elapsedRealtime())
        recyclerView?.adapter = adapter

        adapter?.setListener(object : ProgramListAdapter.ProgramListAdapterListener {
            // The programList parameter shadows the field of the same name, so within this
            // listener it always means the tapped item.
            override fun onPlaceOrderBtn(view: View, programList: ProgramList) {
                if (isChatting) {
                    val dialog = CallGuideDialog()
                    dialog.showDialog(context, Bundle().apply {
                        putString("anchorId", anchorId)
                        putSerializable("program_item", programList)
                    })
                    dialog.setOnClose {
                        // Shows an ad only if the presenter's flag, loaded by getAdShow in
                        // initData, is set when the guide dialog closes.
                        if (presenter?.isShowAd() == true) {
                            showAd(0)
                        }
                    }
                    Analytics.track("click_im_program_list_call",
                        mapOf(
                            "anchor_id" to anchorId.toString()
                        ))
                } else {
                    // A positive second count marks a locked program. With second = 90, only
                    // UnlockProDialog opens, counting down from 90, and the event is
                    // "click_lock_program_video_call". With second = 0, the order is placed
                    // through the presenter and the event is "click_program_video_call".
                    val trackParam = if (programList.second > 0) {
                        UnlockProDialog().showDialog(context, Bundle().apply {
                            putInt("seconds", programList.second)
                        })
                        "click_lock_program_video_call"
                    } else {
                        // An unset project is sent as an empty string.
                        presenter?.placeProgramN(anchorId, "order_program_video_call", project ?: "", programList)
                        "click_program_video_call"
                    }

                    Analytics.track(trackParam,
                        mapOf(
                            "anchor_id" to anchorId.toString(),
                            "program_id" to programList.programId.toString(),
                            "program_name" to programList.programName,
                            "program_price" to programList.programPrice,
                            "program_tepe" to (if (programList.type == 1) "official" else "anchor")
                        )
                    )
                }
            }

        })

        // The close event is tracked only in chat mode.
        setDialogDismissListener {
            if (isChatting) {
                Analytics.track("close_im_program",
                    mapOf(
                        "anchor_id" to anchorId.toString()
                    ))
            }
        }
    }



    /**
     * Type 0 is used after the call guide closes, and type 1 after the VIP charge dialog closes.
     * The presenter's ad flag is turned off first, whether or not an ad is ready.
     */
    internal fun showAd(type: Int) {
        presenter?.setShowAd(false)
        // Unknown types are still reported, with Unit as the placement
        val trackName: Any = when (type) {
            0 -> "order_programme"
            1 -> "close_packages_pop"
            else -> Unit
        }
        val adId = AdvertFactory.create().getAdId(1)
        val ifReady = AdvertFactory.create().isReady(adId)
        // "ad_call" is tracked on every attempt, with ad_if_ready telling whether an ad could be
        // shown. A null adId is sent as an empty string.
        Analytics.track("ad_call", mapOf("placement_id" to (adId ?: ""), "adFormat" to "Interstitial",
            "placement" to trackName, "ad_if_ready" to ifReady))
        // When no ad is ready, nothing further happens.
        if (ifReady) {
            AdvertFactory.create().showAd(adId, requireActivity(),
                object : AdvertAdapterListener() {
                    override fun onAdReward(advertInfo: AdvertInfo?) {
                        super.onAdReward(advertInfo)

                    }

                    override fun onAdShow(advertInfo: AdvertInfo?) {
                        super.onAdShow(advertInfo)
                        Analytics.track("ad_show", mapOf("placement_id" to (advertInfo?.placementId ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""), "placement" to trackName))
                    }

                    override fun onAdEnd(advertInfo: AdvertInfo?) {
                        super.onAdEnd(advertInfo)
                        Analytics.track("ad_complete", mapOf("placement_id" to (advertInfo?.placementId ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""), "placement" to trackName))
                    }

                    // Revenue is reported when the ad closes, with missing values sent as empty
                    // strings and revenue as 0.0.
                    override fun onAdClose(advertInfo: AdvertInfo?) {
                        super.onAdClose(advertInfo)
                        Analytics.track("ad_revenue", mapOf("countryCode" to (advertInfo?.countryCode ?: ""),
                            "revenue" to (advertInfo?.revenue ?: 0.0), "currency" to (advertInfo?.currency ?: ""),
                            "networkName" to (advertInfo?.networkName ?: ""), "adUnitild" to (advertInfo?.adUnitild ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""), "placement" to trackName))
                    }
                })
        }
    }

    override fun initData() {
        // Scoping the ViewModel to this dialog keeps one presenter per dialog instance. The view
        // is then attached so that results come back to this class.
        presenter = ViewModelProvider(this).get(ProgramPresenter::class.java)
        presenter?.onAttachView(this)

        presenter?.getAdShow()
        if (isChatting) {
            presenter?.getProgramList(anchorId)
        } else {
            // In non-chat mode the list comes only from setProgramList. If that was never called,
            // the list stays empty.
            if (programList != null) {
                adapter?.addAll(programList!!)
            }
        }
    }

    override fun onProgramList(list: MutableList<ProgramList>?) {
        // A null or empty result leaves the list as it is.
        if (!list.isNullOrEmpty()) {
            adapter?.addAll(list)
        }
    }

    /**
     * The dialog closes only on success. On failure it stays open, so the user can try again.
     */
    override fun onPlaceOrderSuccess(anchorId: String, program: ProgramList) {
        listener?.onPlaceOrderSuccess(anchorId, program)
        dismissDialog()
    }

    override fun onPlaceOrderFailure(error: String?) {
        listener?.onPlaceOrderFailure(error)
    }

    override fun onNeedChargeVip() {
        // Closing the VIP dialog triggers the type-1 ad. The toast is shown even when no context
        // is attached and the dialog is skipped.
        context?.let { ctx ->
            StoreServiceProvider.showVipChargeDialog(ctx, 6, object : IStoreCallback {
                override fun closeDialog() {
                    showAd(1)
                }

                override fun goCharge(product: Product) {}

            })
        }
        CommonToast.makeText().show(R.string.you_not_vip)
    }

    override fun onNeedChargeCoin() {
        // The coin dialog gets no callback, so closing it shows no ad.
        context?.let { ctx ->
            StoreServiceProvider.showCoinChargeDialog(ctx, 6, null)
        }
        CommonToast.makeText().show(R.string.insufficient_balance)
    }

    override fun showNewUserGift() {
        // These prompts use requireContext, which throws if the dialog is no longer attached.
        StoreServiceProvider.showNewUserDialog(requireContext(), 1, null)
    }

    override fun showFirstChargeVip() {
        StoreServiceProvider.showFirstChargeVipDialog(requireContext(), 1, null)
    }

    override fun showCardCharge() {
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), false, null)
    }

    override fun showAdCard() {
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), true, null)
    }

    override fun showWillingVip() {
        StoreServiceProvider.showVipWillingDialog(requireContext(), 1, null)
    }

    override fun showWillingDiamond() {
        StoreServiceProvider.showDiamondWillingDialog(requireContext(), 1, null)
    }

    override fun showPayInsufficientDialog(code: String) {
        StoreServiceProvider.showPayInsufficientDialog(requireContext(), code)
    }

    override fun viewAdCoinDialog() {
        SignServiceProvider.showViewAdCoinDialog(context)
    }

    override fun viewAdVipDialog() {
        SignServiceProvider.showViewAdVipDialog(context)
    }

    fun setProgramList(programList: List<ProgramList>) {
        this.programList = programList
    }

    /**
     * Both entry points build the same arguments. The only difference is that the in-app variant
     * defaults isChatting to true.
     */
    fun showProgramListDialog(context: Context?, anchorId: String?, isChatting: Boolean) {
        showDialog(context, Bundle().apply {
            putString("anchorId", anchorId)
            putBoolean("isChatting", isChatting)
        })
    }

    fun showProgramListDialogInApp(context: Context?, anchorId: String?, isChatting: Boolean = true) {
        showDialog(context, Bundle().apply {
            putString("anchorId", anchorId)
            putBoolean("isChatting", isChatting)
        })
    }

    fun setProject(project: String) {
        this.project = project
    }

    fun getProject(): String? {
        return project
    }

    fun setListener(listener: ProgramPlaceOrderResult) {
        this.listener = listener
    }

    interface ProgramPlaceOrderResult {
        /**
         * 下单成功
         *
         * @param anchorId
         * @param program
         */
        fun onPlaceOrderSuccess(anchorId: String, program: ProgramList)

        /**
         * 失败
         *
         * @param error
         */
        fun onPlaceOrderFailure(error: String?)
    }

    /**
     * Stops the adapter's countdown on every dismissal, whether the dialog was closed by the user
     * or by a successful order.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        adapter?.cancelCountDown()
    }
}

/*
 * Shows a centered pay-insufficient dialog whose "code" argument picks the top images, the top-up
 * destination and the ad placement name. A CardsPresenter from ViewModelProvider is attached with
 * this dialog as its ICardView, so the presenter's decisions come back as calls to the go/show
 * methods here. Each of those methods dismisses this dialog first, then opens a store route or
 * another StoreServiceProvider dialog. After initView wires the buttons, initData observes the
 * presenter's ad flag: true tries a rewarded ad from one of two slots, and false dismisses. Every
 * analytics event carries the code, either as pop_code or as placement.
 */
package com.cb.meeya.store.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.meeya.store.ProductManager
import com.cb.meeya.store.R
import com.cb.meeya.store.databinding.DialogPayInsufficientBinding
import com.cb.meeya.store.listener.ChargeDialogListener
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.cb.store.CardsPresenter
import com.cb.store.ICardView
import com.library.common.base.ActivityLifecycleCallback
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue

class PayInsufficientDialog : BaseCenterDialog(), ICardView {
    private var dialogBinding: DialogPayInsufficientBinding? = null
    private var presenter: CardsPresenter? = null
    /**
     * Stays null unless parseBundle received a bundle holding "code". With a null code no when
     * branch matches, so the images keep their layout defaults and top-up only tracks and
     * dismisses.
     */
    private var code: String? = null
    /**
     * Public and also settable through setChargeListener. Only the close button calls it.
     */
    var listener: ChargeDialogListener? = null

    override fun parseBundle(bundle: Bundle?) {
        code = bundle?.getString("code")
    }

    fun setChargeListener(listener: ChargeDialogListener?) {
        this.listener = listener
    }


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogPayInsufficientBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        // With both cancel paths off, back and outside taps do nothing, so the dialog leaves only
        // through a button, an ad result or a presenter callback.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // ViewModelProvider(this) scopes the presenter to this dialog. onAttachView registers the
        // dialog as the presenter's ICardView, so the presenter can call back into the show/go
        // methods.
        presenter = ViewModelProvider(this).get(CardsPresenter::class.java)
        presenter?.onAttachView(this)


        // Tracked before the binding check below, so the impression is counted even when no
        // binding exists.
        trackEvent("pop_recharge")

        // A non-null local copy of the field, so the view code below needs no safe calls.
        val dialogBinding = this.dialogBinding ?: return

        // The same three codes are matched again in the top-up handler. A new code needs both
        // branches, or it shows default images and its top-up does nothing but dismiss.
        when (code) {
            "8203" -> {
                dialogBinding.ivTopImg.setImageResource(R.drawable.img_dia_vip_grey)
                dialogBinding.ivTopUp.setImageResource(R.drawable.img_dia_vip)
            }

            "8204" -> {
                dialogBinding.ivTopImg.setImageResource(R.drawable.img_dia_coins_grey)
                dialogBinding.ivTopUp.setImageResource(R.drawable.img_comm_coin)
            }

            "8205" -> {
                dialogBinding.ivTopImg.setImageResource(R.drawable.img_dia_card_grey)
                dialogBinding.ivTopUp.setImageResource(R.drawable.ic_cards_white)
            }

        }

        dialogBinding.llTopUp.setOnClickListener {
            trackEvent("pop_fuzzy_msg_topup")
            dismissDialog()
            when (code) {
                "8203" -> {
                    // Source "pay_insufficient" separates this entry from goVipStore, which sends
                    // "vip_store" together with pop_code.
                    RouteHelper.buildPostcard("/store/vip/activity")
                        .withString("source", "pay_insufficient")
                        .navigation()
                }

                "8204" -> {
                    RouteHelper.buildPostcard("/store/diamonds/activity")
                        .withString("source", "pay_insufficient")
                        .navigation()
                }

                "8205" -> {
                    ProductManager.getInstance().showPaymentCardsDialog(requireContext())
                }
            }
        }
        dialogBinding.llNoThanks.setOnClickListener {
            // This handler does not dismiss the dialog itself. It stays open until a presenter
            // callback or the isShowAd observer closes it.
            presenter?.noThank()
            trackEvent("pop_fuzzy_msg_no")
        }
        dialogBinding.ivClose.setOnClickListener {
            // The only button that notifies the listener. Top-up and no-thanks close without
            // telling it.
            listener?.closeDialog()
            dismissDialog()
        }
    }

    override fun initData() {
        // The observer is tied to this dialog's view, so it goes when the dialog is dismissed. A
        // true value starts the ad flow, and false closes the dialog at once.
        presenter?.isShowAd()?.observe(viewLifecycleOwner) {
            if (it) {
                showAd()
            } else {
                dismissDialog()
            }
        }
    }

    override fun showInsufficientBalance(code: String) {
    }

    fun showVipLimit() {
    }

    override fun onDismissDialog() {
        dismissDialog()
    }

    override fun onShowAd() {
        // The code is joined to the placement name. For example, "8204" gives
        // "pay_insufficient_dialog_8204", and a null code gives "pay_insufficient_dialog_null".
        this.presenter?.getAdShow("pay_insufficient_dialog_" + code)
    }

    override fun goVipStore() {
        dismissDialog()
        // Unlike the top-up route, this one also sends pop_code, so the store knows which code led
        // here.
        RouteHelper.buildPostcard("/store/vip/activity").withString("source", "vip_store")
            .withString("pop_code", code).navigation()

    }

    override fun viewAdCoinDialog() {
        dismissDialog()
        SignServiceProvider.showViewAdCoinDialog(requireContext())
    }

    override fun viewAdVipDialog() {
        dismissDialog()
        SignServiceProvider.showViewAdVipDialog(requireContext())
    }

    override fun goDiamondStore() {
        dismissDialog()
        RouteHelper.buildPostcard("/store/diamonds/activity")
            .withString("source", "coin_store")
            .withString("pop_code", code).navigation()
    }

    /**
     * This and the show methods below share one pattern: dismiss this dialog, then hand off to a
     * StoreServiceProvider dialog. Their callbacks are empty, so nothing from the follow-up dialog
     * reaches this class or its listener.
     */
    override fun showNewUser() {
        dismissDialog()
        StoreServiceProvider.showNewUserDialog(
            this.requireContext(),
            17,
            object : IStoreCallback {
                override fun goCharge(product: Product) {
                }

                override fun closeDialog() {
                }

            }
        )
    }

    override fun showFirstChargeVip() {
        dismissDialog()
        StoreServiceProvider.showFirstChargeVipDialog(
            this.requireContext(),
            17,
            object : IStoreCallback {
                override fun goCharge(product: Product) {
                }

                override fun closeDialog() {
                }
            }
        )
    }

    override fun showCardCharge() {
        dismissDialog()
        // Passes false here, while showAdCard passes true. That flag is the only difference
        // between the two hand-offs.
        StoreServiceProvider.showInsufficientBalanceDialog(
            this.requireContext(),
            false,
            object : IStoreCallback {
                override fun goCharge(product: Product) {
                }

                override fun closeDialog() {
                }
            }
        )
    }

    override fun showAdCard() {
        dismissDialog()
        StoreServiceProvider.showInsufficientBalanceDialog(
            this.requireContext(),
            true,
            object : IStoreCallback {
                override fun goCharge(product: Product) {
                }

                override fun closeDialog() {
                }
            }
        )
    }

    override fun showWillingVip() {
        dismissDialog()
        StoreServiceProvider.showVipWillingDialog(
            this.requireContext(),
            17,
            object : IStoreCallback {
                override fun goCharge(product: Product) {
                }

                override fun closeDialog() {
                }
            }
        )
    }

    override fun showWillingDiamond() {
        dismissDialog()
        StoreServiceProvider.showDiamondWillingDialog(
            this.requireContext(),
            17,
            object : IStoreCallback {
                override fun goCharge(product: Product) {
                }

                override fun closeDialog() {
                }
            }
        )
    }

    override fun showVipChargeDialog() {
        dismissDialog()
        StoreServiceProvider.showVipChargeDialog(
            this.requireContext(),
            17,
            object : IStoreCallback {
                override fun goCharge(product: Product) {
                }

                override fun closeDialog() {
                }
            }
        )
    }

    override fun showCoinChargeDialog() {
        dismissDialog()
        StoreServiceProvider.showCoinChargeDialog(
            this.requireContext(),
            17,
            object : IStoreCallback {
                override fun goCharge(product: Product) {
                }

                override fun closeDialog() {
                }
            }
        )
    }

    private fun showAd() {
        // Tries slot 0 first and moves to slot 1 only when slot 0 is not ready. If both fail,
        // adReady ends false and the dialog closes without an ad.
        var adId = AdvertFactory.create().getAdId(0)

        var adReady: Boolean =
            AdvertFactory.create().isReady(adId)

        // Fall back to the second ad slot when the first one is not ready
        if (!adReady) {
            adId =
                AdvertFactory.create().getAdId(1)
            adReady = AdvertFactory.create().isReady(adId)
        }

        // Sent on every attempt, ready or not. placement_id falls back to "" when no ad id was
        // returned, and ad_if_ready holds the readiness of whichever slot was checked last.
        Analytics.track(
            "ad_call", mapOf(
                "placement_id" to (adId ?: ""), "adFormat" to "RewardedVideo",
                "placement" to "get_more_cards",
                "ad_if_ready" to adReady,
            )
        )

        if (adReady) {
            // Prefers the foreground activity from the lifecycle tracker and falls back to this
            // dialog's host when the tracker has none.
            var mActivity = ActivityLifecycleCallback.getInstance().getCurrentActivity()
            if (mActivity == null) {
                mActivity = requireActivity()
            }
            AdvertFactory.create().showAd(adId, mActivity, object : AdvertAdapterListener() {
                override fun onAdReward(advertInfo: AdvertInfo?) {
                    super.onAdReward(advertInfo)
                    // Missing fields fall back to "" and 0.0, so the event always has the same
                    // keys. code.toString() turns a null code into "null".
                    Analytics.track(
                        "ad_revenue", mapOf(
                            "countryCode" to (advertInfo?.countryCode ?: ""),
                            "revenue" to (advertInfo?.revenue ?: 0.0),
                            "currency" to (advertInfo?.currency ?: ""),
                            "networkName" to (advertInfo?.networkName ?: ""),
                            "adUnitild" to (advertInfo?.adUnitild ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to code.toString(),
                        )
                    )
                }

                override fun onAdShow(advertInfo: AdvertInfo?) {
                    super.onAdShow(advertInfo)
                    Analytics.track(
                        "ad_show", mapOf(
                            "placement_id" to (advertInfo?.placementId ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to code.toString(),
                        )
                    )
                }

                // Completion is tracked on its own and does not close the dialog. Closing waits
                // for onAdClose.
                override fun onAdEnd(advertInfo: AdvertInfo?) {
                    super.onAdEnd(advertInfo)
                    Analytics.track(
                        "ad_complete", mapOf(
                            "placement_id" to (advertInfo?.placementId ?: ""),
                            "adFormat" to (advertInfo?.adFormat ?: ""),
                            "placement" to code.toString(),
                        )
                    )
                }

                override fun onAdClose(advertInfo: AdvertInfo?) {
                    super.onAdClose(advertInfo)
                    // Closes whether or not a reward was earned, because dismissal depends only on
                    // the ad closing.
                    dismissDialog()
                }
            })
        } else {
            // Neither slot was ready, so the dialog closes at once with no ad.
            dismissDialog()
        }
    }


    private fun showRewardCard() {
        // The reward dialog opens only while this fragment is attached, because requireContext
        // would throw otherwise. The dismiss below runs in both cases.
        if (isAdded) {
            val dialog = CardRewardsDialog()
            dialog.showDialog(requireContext(), null)
        }
        dismissDialog()
    }

    override fun setDialogWidthRate(): Float {
        // The dialog takes 85 percent of the width that BaseCenterDialog measures against.
        return 0.85f
    }

    private fun trackEvent(eventName: String) {
        // Starts from the shared pay event values and stamps the popup type and this dialog's code
        // on them. A null code is sent as a null pop_code.
        val event = getPayEventValue()
        event.pop_type = "card_popup"
        event.pop_code = code
        Analytics.track(
            eventName, event.toMap()
        )
    }
}

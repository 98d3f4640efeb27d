/*
 * Non-cancellable dialog shown when the user's balance is too low. It offers a top-up and, when
 * the isShowAd argument allows it, an ad in exchange for more cards. Tapping the ad option calls
 * CardsPresenter; the isShowAd LiveData observed in initData then either plays an interstitial
 * from AdvertFactory or closes the dialog. When the ad ends or closes, showRewardCard opens
 * CardRewardsDialog and dismisses this dialog. Payment taps are reported through trackPayEvent
 * with a fixed popup type and code.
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
import com.cb.meeya.store.databinding.DialogInsufficientBalanceBinding
import com.cb.meeya.store.listener.ChargeDialogListener
import com.cb.report.Analytics
import com.cb.store.CardsPresenter
import com.library.common.base.BaseCenterDialog
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.getPayEventValue

class InsufficientBalanceDialog : BaseCenterDialog() {
    private var dialogBinding: DialogInsufficientBalanceBinding? = null
    /**
     * A null bundle leaves this null, and initView then leaves the ad row as the layout declares
     * it. A bundle without the key gives false, which hides the row.
     */
    private var isShowAd: Boolean? = null
    private var presenter: CardsPresenter? = null
    /**
     * Notified when the user closes the dialog with the close icon, and of the pack bought in the
     * card sheet that top-up opens. Both this property and setChargeListener write it.
     */
    var listener: ChargeDialogListener? = null

    override fun parseBundle(bundle: Bundle?) {
        isShowAd = bundle?.getBoolean("isShowAd")
    }

    override fun setDialogWidthRate(): Float {
        return 0.85f
    }

    fun setChargeListener(listener: ChargeDialogListener?) {
        this.listener = listener
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogInsufficientBalanceBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        // With both disabled, the dialog closes only through its own buttons or the ad flow.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // Scoped to this dialog fragment, so the presenter's state lives only as long as this
        // dialog does.
        presenter = ViewModelProvider(this)[CardsPresenter::class.java]
        isShowAd?.let {
            if (it) {
                dialogBinding?.llGetMoreCards?.visible()
            } else {
                dialogBinding?.llGetMoreCards?.gone()
            }
        }
        // Reported each time the view is set up.
        trackPayEvent("pop_recharge")
        dialogBinding?.apply {
            llTopUp.setOnClickListener {
                // This does not dismiss the insufficient-balance dialog.
                ProductManager.getInstance().showPaymentCardsDialog(requireContext(), listener)
                trackPayEvent("pop_fuzzy_msg_topup")
            }

            llGetMoreCards.setOnClickListener {
                // Its return value is not used; the dialog reacts only through the isShowAd
                // observer set up in initData.
                presenter?.getAdShow("get_more_cards")
                Analytics.track("get_more_cards")
            }

            ivClose.setOnClickListener {
                listener?.closeDialog()
                trackPayEvent("pop_fuzzy_msg_no")
                dismissDialog()
            }
        }
    }

    override fun initData() {
        // This dialog's view is the lifecycle owner, so the observer goes when the dialog is
        // dismissed. presenter is created in initView; if initData ran first, the safe call would
        // skip observing.
        presenter?.isShowAd()?.observe(viewLifecycleOwner) {
            if (it) {
                showAd()
            } else {
                dismissDialog()
            }
        }
    }

    private fun showAd() {
        // A null placement id is reported as an empty string. Readiness is checked before any
        // attempt to show.
        val placementId = AdvertFactory.create().getAdId(1)
        val ready = AdvertFactory.create().isReady(placementId)
        Analytics.track(
            "ad_call", mapOf(
                "placement_id" to (placementId ?: ""),
                "adFormat" to "Interstitial",
                "placement" to "get_more_cards", "ad_if_ready" to ready
            )
        )
        // If the ad is not ready or the dialog has no activity, the flow ends with a dismiss and
        // no reward.
        if (ready && activity != null) {
            AdvertFactory.create().showAd(placementId, activity!!,
                object : AdvertAdapterListener() {
                    override fun onAdReward(advertInfo: AdvertInfo?) {
                        super.onAdReward(advertInfo)
                    }

                    override fun onAdShow(advertInfo: AdvertInfo?) {
                        super.onAdShow(advertInfo)
                        Analytics.track(
                            "ad_show", mapOf(
                                "placement_id" to (advertInfo?.placementId
                                    ?: ""),
                                "adFormat" to (advertInfo?.adFormat ?: ""),
                                "placement" to "get_more_cards"
                            )
                        )
                    }

                    // The reward dialog is requested when the ad ends as well as when it closes.
                    // Each path reports its own event first.
                    override fun onAdEnd(advertInfo: AdvertInfo?) {
                        super.onAdEnd(advertInfo)
                        Analytics.track(
                            "ad_complete", mapOf(
                                "placement_id" to (advertInfo?.placementId
                                    ?: ""),
                                "adFormat" to (advertInfo?.adFormat ?: ""),
                                "placement" to "get_more_cards"
                            )
                        )
                        showRewardCard()
                    }

                    override fun onAdClose(advertInfo: AdvertInfo?) {
                        super.onAdClose(advertInfo)
                        // revenue defaults to 0.0, while the text fields default to empty strings.
                        Analytics.track(
                            "ad_revenue", mapOf(
                                "countryCode" to (advertInfo?.countryCode
                                    ?: ""), "revenue" to (advertInfo?.revenue
                                    ?: 0.0), "currency" to (advertInfo?.currency
                                    ?: ""), "networkName" to (advertInfo?.networkName
                                    ?: ""), "adUnitild" to (advertInfo?.adUnitild
                                    ?: ""), "adFormat" to (advertInfo?.adFormat
                                    ?: ""), "placement" to "get_more_cards"
                            )

                        )
                        showRewardCard()
                    }
                })
        } else {
            dismissDialog()
        }
    }

    private fun showRewardCard() {
        // The reward dialog is shown only while this fragment is attached, since requireContext
        // throws otherwise. This dialog is dismissed either way.
        if (isAdded) {
            CardRewardsDialog().showDialog(requireContext(), null)
        }
        dismissDialog()
    }

    private fun trackPayEvent(eventName: String) {
        // Starts from the shared pay event value and stamps this popup's type and code on it
        // before sending its map as the event parameters.
        val event = getPayEventValue()
        event.pop_type = "card_popup"
        event.pop_code = "8202"
        Analytics.track(eventName,eventParams = event.toMap())
    }

}

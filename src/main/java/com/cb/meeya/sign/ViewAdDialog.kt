/*
 * Shows the offer text for the bundle's type, with close and watch buttons. watch takes the first
 * ad slot from AdvertFactory and shows the ad if one is ready. When the ad reports its reward,
 * SignRepo.adReward is asked to grant the type and the result is toasted; when the ad closes, the
 * dialog dismisses. Each dismissal, from the close button or after the ad, calls
 * callback.onCloseDialog.
 */
package com.cb.meeya.sign

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertInfo
import com.cb.router.service.sign.ILookAdDialogCallback
import com.library.common.base.BaseCenterDialog
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.view.CommonToast
import com.net.httpworker.repository.SignRepo

/**
 * Offers coins or VIP ("type" "coin" or "vip") for watching a rewarded ad; the server grants the
 * reward once the ad has been watched to its end. The callback hears when the offer closes.
 */
class ViewAdDialog : BaseCenterDialog() {

    private var type = "coin"
    var callback: ILookAdDialogCallback? = null

    override fun parseBundle(bundle: Bundle?) {
        // A missing type counts as coin, and any value other than "vip" shows the coin text.
        type = bundle?.getString("type") ?: "coin"
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_view_ad, container, false)

    override fun initView(root: View) {
        root.findViewById<TextView>(R.id.tv_view_ad_content)
            .setText(if (type == "vip") R.string.ad_vip_offer else R.string.ad_coin_offer)
        root.findViewById<View>(R.id.tv_view_ad_close).setOnClickListener { dismissDialog() }
        root.findViewById<View>(R.id.tv_view_ad_watch).setOnClickListener { watch() }
    }

    override fun initData() {
    }

    private fun watch() {
        val ads = AdvertFactory.create()
        val adId = ads.getAdId(0)
        // When no ad is ready, only a toast appears and the dialog stays open for another try.
        if (!ads.isReady(adId)) {
            CommonToast.makeText().show(R.string.ad_not_ready)
            return
        }
        // requireActivity throws if the dialog is no longer attached to an activity.
        ads.showAd(adId, requireActivity(), object : AdvertAdapterListener() {
            override fun onAdReward(info: AdvertInfo?) {
                // Only the ad's reward event calls the server, so closing the ad before the reward
                // grants nothing.
                SignRepo.adReward(type, object : BaseObserver<Int>() {
                    override fun onSuccess(response: BaseResponse<Int>?) {
                        if (response?.isSuccess == true) {
                            CommonToast.makeText().show(R.string.ad_rewarded)
                        } else {
                            CommonToast.makeText().show(response?.errorMsg ?: "")
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        CommonToast.makeText().show(R.string.net_error)
                    }
                })
            }

            override fun onAdClose(info: AdvertInfo?) {
                // Closing the ad closes the offer too, whether or not a reward was granted.
                dismissDialog()
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onCloseDialog()
    }
}

/*
 * Keeps two ad placements on the ad network, loads their ads ahead of time and shows one on
 * request. Each show reports its display, completion, reward and close to an
 * AdvertAdapterListener. A caller gets a placement from getAdId, which also starts loading it,
 * checks isReady, then calls showAd. Closing an ad loads the next one for the same unit.
 * AdvertFactory only hands out the AdvertManager object.
 */
package com.cb.advert

import android.app.Activity
import ads.host.AdNetwork
import com.library.common.user.UserManager

/**
 * The app's ads on the ad network.
 */
object AdvertFactory {
    fun create(): AdvertManager = AdvertManager
}

/**
 * The ads by slot: 0 the rewarded ad, 1 the interstitial. A slot's ad loads once its placement is
 * asked for, and again after each show.
 */
object AdvertManager {

    /**
     * Placements and formats are paired by index, and showAd finds a placement's format by its
     * position here.
     */
    private val placements = arrayOf("rewarded_video", "interstitial")
    private val formats = arrayOf("RewardedVideo", "Interstitial")

    /**
     * A type outside the arrays gives null and loads nothing; getAdId(0) returns rewarded_video
     * and starts its load unless an ad is already loaded.
     */
    fun getAdId(type: Int): String? = placements.getOrNull(type)?.also {
        if (!AdNetwork.isLoaded(it)) AdNetwork.load(it)
    }

    fun isReady(placementId: String?): Boolean = placementId != null && AdNetwork.isLoaded(placementId)

    fun showAd(placementId: String?, activity: Activity, listener: AdvertAdapterListener) {
        if (!isReady(placementId)) return
        val format = formats[placements.indexOf(placementId)]
        // The current user's uid is set on the network before every show.
        AdNetwork.setUserId(UserManager.instance().uid)
        AdNetwork.show(activity, placementId, format, object : AdNetwork.Listener {
            override fun onShown(ad: AdNetwork.Ad) = listener.onAdShow(info(ad))

            override fun onCompleted(ad: AdNetwork.Ad) {
                listener.onAdEnd(info(ad))
                // Only the rewarded format earns a reward, and the listener hears it after
                // onAdEnd.
                if (ad.format == formats[0]) listener.onAdReward(info(ad))
            }

            override fun onClosed(ad: AdNetwork.Ad) {
                // The next ad is requested before the listener hears of the close.
                AdNetwork.load(ad.adUnitId)
                listener.onAdClose(info(ad))
            }
        })
    }

    /**
     * Both placementId and the last field are filled with the ad's adUnitId.
     */
    private fun info(ad: AdNetwork.Ad) =
        AdvertInfo(ad.adUnitId, ad.format, ad.countryCode, ad.revenue, ad.currency, ad.networkName, ad.adUnitId)
}

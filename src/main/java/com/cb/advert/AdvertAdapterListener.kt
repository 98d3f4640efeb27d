package com.cb.advert

/**
 * Hears what becomes of a shown ad; a step not overridden is let pass.
 */
open class AdvertAdapterListener {

    open fun onAdShow(info: AdvertInfo?) {}

    /** The ad was watched to its end. */
    open fun onAdEnd(info: AdvertInfo?) {}

    /** A rewarded ad earned its reward. */
    open fun onAdReward(info: AdvertInfo?) {}

    open fun onAdClose(info: AdvertInfo?) {}
}

package com.cb.advert

import android.app.Activity

open class AdvertAdapterListener {
    open fun onAdShow(info: AdvertInfo?) {}
    open fun onAdEnd(info: AdvertInfo?) {}
    open fun onAdClose(info: AdvertInfo?) {}
}

data class AdvertInfo(val countryCode: String? = null, val revenue: Double? = null, val currency: String? = null,
                      val networkName: String? = null, val adUnitild: String? = null, val adFormat: String? = null, val placementId: String? = null)

object AdvertFactory {
    var shown = 0
    fun create() = this
    fun getAdId(type: Int): String? = "p$type"
    fun isReady(id: String?) = true
    fun showAd(id: String?, activity: Activity, l: AdvertAdapterListener) { shown++; l.onAdShow(AdvertInfo(placementId = id)) }
}

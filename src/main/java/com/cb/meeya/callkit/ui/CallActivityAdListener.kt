/*
 * Turns ad callbacks for the refuse-call placement into analytics events: one when an ad shows,
 * one when it completes, and a revenue event when it closes. Each override first calls the base
 * implementation. It then builds an insertion-ordered property map and tracks it under a fixed
 * event name.
 */
package com.cb.meeya.callkit.ui

import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertInfo
import com.cb.report.Analytics

import java.util.LinkedHashMap

class CallActivityAdListener : AdvertAdapterListener() {
    override fun onAdShow(advertInfo: AdvertInfo?) {
        super.onAdShow(advertInfo)
        val properties = LinkedHashMap<String, Any>().apply {
            // The map is typed String to Any, so values cannot be null. A missing advertInfo or
            // field becomes an empty string, and revenue becomes 0.0.
            this["placement_id"] = advertInfo?.placementId ?: ""
            this["adFormat"] = advertInfo?.adFormat ?: ""
            this["placement"] = "refuse_call"
        }
        Analytics.track("ad_show", properties)
    }

    override fun onAdEnd(advertInfo: AdvertInfo?) {
        super.onAdEnd(advertInfo)
        val properties = LinkedHashMap<String, Any>().apply {
            this["placement_id"] = advertInfo?.placementId ?: ""
            this["adFormat"] = advertInfo?.adFormat ?: ""
            this["placement"] = "refuse_call"
        }
        Analytics.track("ad_complete", properties)
    }

    override fun onAdClose(advertInfo: AdvertInfo?) {
        super.onAdClose(advertInfo)
        val properties = LinkedHashMap<String, Any>().apply {
            // The revenue event carries the country, revenue, currency, network and unit fields
            // that the show and complete events leave out.
            this["countryCode"] = advertInfo?.countryCode ?: ""
            this["revenue"] = advertInfo?.revenue ?: 0.0
            this["currency"] = advertInfo?.currency ?: ""
            this["networkName"] = advertInfo?.networkName ?: ""
            this["adUnitild"] = advertInfo?.adUnitild ?: ""
            this["adFormat"] = advertInfo?.adFormat ?: ""
            this["placement"] = "refuse_call"
        }
        Analytics.track("ad_revenue", properties)
    }
}

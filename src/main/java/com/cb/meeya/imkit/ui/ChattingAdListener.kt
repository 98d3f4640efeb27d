/*
 * Reports ad lifecycle events to Analytics and, for type 0, closes the chat screen once the ad is
 * dismissed. Each callback runs the superclass handler first and then sends one event tagged with
 * the placement given at construction. Missing advert fields become empty strings, or 0.0 for
 * revenue, so every key is always present.
 */
package com.cb.meeya.imkit.ui

import com.cb.advert.AdvertAdapterListener
import com.cb.advert.AdvertInfo
import com.cb.report.Analytics

class ChattingAdListener(
    private val type: Int,
    private val activity: ChattingActivity,
    private val placement: Any?
) : AdvertAdapterListener() {
    override fun onAdClose(advertInfo: AdvertInfo?) {
        super.onAdClose(advertInfo)
        // The placement value is passed through unchanged, so unlike the other values it can be
        // null in this map.
        Analytics.track(
            "ad_revenue",
            mapOf(
                "countryCode" to (advertInfo?.countryCode ?: ""),
                "revenue" to (advertInfo?.revenue ?: 0.0),
                "currency" to (advertInfo?.currency ?: ""),
                "networkName" to (advertInfo?.networkName ?: ""),
                "adUnitild" to (advertInfo?.adUnitild ?: ""),
                "adFormat" to (advertInfo?.adFormat ?: ""),
                "placement" to (placement),
            )
        )
        // Type 0: leave the chat once the ad is closed
        if (type == 0) {
            activity.finish()
        }
    }

    override fun onAdEnd(advertInfo: AdvertInfo?) {
        super.onAdEnd(advertInfo)
        // The completion and show events send the same three keys and differ only in event name.
        Analytics.track(
            "ad_complete",
            mapOf(
                "placement_id" to (advertInfo?.placementId ?: ""),
                "adFormat" to (advertInfo?.adFormat ?: ""),
                "placement" to placement,
            )
        )
    }

    override fun onAdShow(advertInfo: AdvertInfo?) {
        super.onAdShow(advertInfo)
        Analytics.track(
            "ad_show",
            mapOf(
                "placement_id" to (advertInfo?.placementId ?: ""),
                "adFormat" to (advertInfo?.adFormat ?: ""),
                "placement" to placement,
            )
        )
    }
}

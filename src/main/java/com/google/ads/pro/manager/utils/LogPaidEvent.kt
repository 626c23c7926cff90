package com.google.ads.pro.manager.utils

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import com.applovin.mediation.MaxAd
import com.google.ads.pro.utils.logFirebaseEvent
import com.google.android.gms.ads.AdValue

/**
 * Reports an ad's revenue (its paid event) to analytics as an "ad_impression" event: platform,
 * format (tagAds), ad unit, placement (idShowAds), value and currency.
 */
object LogPaidEvent {
    private const val TAG = "LogPaidEvent"

    /** AdMob: adValue in micros; onEvent is the placement. */
    fun log(context: Context, adValue: AdValue, adsResponseInfo: String, adsId: String, onEvent: String, tagAds: String) {
        Log.d(TAG, "$tagAds $onEvent ${adValue.valueMicros} ${adValue.currencyCode} $adsResponseInfo")
        logFirebaseEvent("ad_impression", bundleOf(
            "ad_platform" to "AdMob",
            "ad_format" to tagAds,
            "ad_unit_name" to adsId,
            "placement" to onEvent,
            "value" to adValue.valueMicros / 1_000_000.0,
            "currency" to adValue.currencyCode
        ))
    }

    /** MAX: the revenue is in US dollars. */
    fun log(context: Context, ad: MaxAd, idShowAds: String, tagAds: String) {
        Log.d(TAG, "$tagAds $idShowAds ${ad.revenue} ${ad.networkName}")
        logFirebaseEvent("ad_impression", bundleOf(
            "ad_platform" to "appLovin",
            "ad_source" to ad.networkName,
            "ad_format" to tagAds,
            "ad_unit_name" to ad.adUnitId,
            "placement" to idShowAds,
            "value" to ad.revenue,
            "currency" to "USD"
        ))
    }
}

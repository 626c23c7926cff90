package com.google.ads.pro.max

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.manager.utils.LogPaidEvent
import com.google.ads.pro.utils.Utils
import com.google.ads.pro.utils.logFirebaseEvent

/**
 * App-open ad wrapper for AppLovin MAX. A failed load is retried up to maxRetryAttempt times,
 * after 2, 4, 8... seconds, before it is reported.
 */
class MaxAppOpenAds(
    activity: android.app.Activity,
    adsId: String,
    private val maxRetryAttempt: Int = 1,
    private val tagAds: String = "MaxAppOpen"
) : InterstitialAds<MaxAppOpenAd>(activity, adsId) {
    private var retryAttempt = 0
    private val handler = Handler(Looper.getMainLooper())

    override fun loadAds() {
        super.loadAds()
        val context = Utils.context
        val appOpenAd = MaxAppOpenAd(adsId, context)
        appOpenAd.setRevenueListener {
            Log.d("AdsManager", "$tagAds onPaidEvent ${it.revenue}")
            LogPaidEvent.log(context, it, "AppOpen", tagAds)
        }
        appOpenAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Log.d("AdsManager", "$tagAds onAdLoaded ${ad.networkName}")
                retryAttempt = 0
                ads = appOpenAd
                isReadyShowAds.value = Status.LOADED
                onLoadSuccess()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.d("AdsManager", "$tagAds onAdLoadFailed: ${error.message}")
                if (retryAttempt < maxRetryAttempt) {
                    retryAttempt++
                    handler.postDelayed({ appOpenAd.loadAd() }, 1000L shl retryAttempt)
                } else {
                    retryAttempt = 0
                    onLoadFailed(error.message)
                }
            }

            override fun onAdDisplayed(ad: MaxAd) {
                Log.d("AdsManager", "$tagAds onAdDisplayed")
                AppOpenAdsManager.setAdOtherShowFullScreen(true)
                isReadyShowAds.value = Status.NONE
                onShowSuccess()
            }

            override fun onAdHidden(ad: MaxAd) {
                Log.d("AdsManager", "$tagAds onAdHidden")
                AppOpenAdsManager.setAdOtherShowFullScreen(false)
                onAdClosed()
            }

            override fun onAdClicked(ad: MaxAd) {
                Log.d("AdsManager", "$tagAds onAdClicked")
                logFirebaseEvent("MAX_OpenApp_Click")
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                Log.d("AdsManager", "$tagAds onAdDisplayFailed: ${error.message}")
                isReadyShowAds.value = Status.NONE
                onShowFailed(error.message)
            }
        })
        Log.d("AdsManager", "$tagAds loadAds")
        isReadyShowAds.value = Status.LOADING
        appOpenAd.loadAd()
    }

    override fun showAds(container: FrameLayout?) {
        super.showAds(container)
        if (ads?.isReady == true) {
            ads?.showAd()
        } else {
            isReadyShowAds.value = Status.NONE
            onShowFailed("Ads are not ready")
        }
    }
}

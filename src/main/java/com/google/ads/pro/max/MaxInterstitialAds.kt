/*
 * Loads and shows an AppLovin MAX interstitial, publishing progress through isReadyShowAds
 * (LOADING, LOADED, NONE) and the success and failure callbacks. loadAds creates a fresh
 * MaxInterstitialAd each time and stores it in ads only once it loads, so showInterAds sees the
 * last loaded ad. showInterAds records the placement id in _idShowAds. The listener and revenue
 * callback read that field afterwards, so event names carry the id of the most recent show call.
 * While the ad is on screen the app-open manager is told another full-screen ad is showing, and
 * this is cleared when the ad closes.
 */
package com.google.ads.pro.max

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.ads.pro.application.AdsApplication
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.manager.AdsManager
import com.google.ads.pro.manager.max.MaxManager
import com.google.ads.pro.manager.utils.LogPaidEvent
import com.google.ads.pro.utils.Utils
import com.google.ads.pro.utils.logFirebaseEvent
import com.google.gson.Gson

class MaxInterstitialAds(
    activity: Activity,
    adsId: String,
    private var tagAds: String = "Interstitial",
    dialogLoading: Boolean
) : InterstitialAds<MaxInterstitialAd>(activity, adsId, dialogLoading) {
    /**
     * Overwritten by each showInterAds call and read later by every display, click, close and
     * revenue callback.
     */
    private var _idShowAds: String = ""

    override fun loadAds() {
        super.loadAds()
        val context: AdsApplication = Utils.context
        // Kept local rather than in ads, so a failed or pending load leaves a previously loaded ad
        // in ads untouched.
        val _ads = MaxInterstitialAd(adsId, context)
        _ads.setRevenueListener {
            Log.d("AdsManager", "$tagAds onPaidEvent${Gson().toJson(it.revenue)}")
            LogPaidEvent.log(context, it, _idShowAds, tagAds)
        }
        // Load start time. onAdLoaded subtracts it, e.g. a start at 5000 and a load at 6200 gives
        // 1200 ms.
        val time = System.currentTimeMillis()
        logFirebaseEvent("MAX_${tagAds}_CallLoad")
        // Only setListener is inside the try. If it throws, the error is logged, but the status
        // still becomes LOADING, loadAd still runs and onLoadFailed is not called.
        try {
            _ads.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    logFirebaseEvent("MAX_${tagAds}_LoadDone")
                    val loadTime = System.currentTimeMillis() - time
                    Log.d("TAG", "logFirebaseEvent: TimeLoadDOne $loadTime")
                    val params : Bundle = Bundle().apply {
                        putLong("number",loadTime)
                    }
                    logFirebaseEvent("MAX_${tagAds}_TimeLoadDone",params)
                    Log.d("AdsManager", "$tagAds onAdLoaded ${ad.networkName}${Gson().toJson(ad.revenue)}")
                    // The instance is published only here, so showInterAds never sees one whose
                    // load is still pending.
                    ads = _ads
                    isReadyShowAds.value = Status.LOADED
                    onLoadSuccess()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    val params : Bundle = Bundle().apply {
                        putString("errormsg", error.message)
                    }
                    logFirebaseEvent("MAX_${tagAds}_LoadFail", params)
                    onLoadFailed(error.message)
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    logFirebaseEvent("MAX_${tagAds}_${_idShowAds}_Displayed")
                    // Tells AppOpenAdsManager a full-screen ad is visible; onAdHidden sets this
                    // back to false.
                    AppOpenAdsManager.setAdOtherShowFullScreen(true)
                    isReadyShowAds.value = Status.NONE
                    onShowSuccess()
                }

                override fun onAdHidden(ad: MaxAd) {
                    logFirebaseEvent("MAX_${tagAds}_${_idShowAds}_Closed")
                    Log.d("AdsManager", "$tagAds onAdHidden")
                    // The last-interstitial timestamp is updated only when MaxManager has a
                    // storage entry for this adsId.
                    if (MaxManager.getInstance().isAdsStorageExists(adsId)) {
                        AdsManager.setLastInterstitialTimeClick(System.currentTimeMillis())
                    }
                    AppOpenAdsManager.setAdOtherShowFullScreen(false)
                    onAdClosed()
                }

                override fun onAdClicked(ad: MaxAd) {
                    Log.d("AdsManager", "$tagAds onAdClicked")
                    logFirebaseEvent("MAX_${_idShowAds}_Click")
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    logFirebaseEvent("MAX_${tagAds}_${_idShowAds}_FDisplay", Bundle().apply {
                        putString("errormsg",error.message)
                    })
                    isReadyShowAds.value = Status.NONE
                    onShowFailed(error.message)
                }


            })
        } catch (e: Exception) {
            val params : Bundle = Bundle().apply {
                putString("errormsg", e.message)
            }
            logFirebaseEvent("MAX_${tagAds}_LoadFailTryCatch",params)
        }
        Log.d("AdsManager", "$tagAds loadAds")
        // Set after the listener is attached and before loadAd. onAdLoaded moves it to LOADED,
        // while this class's onAdLoadFailed leaves it unchanged.
        isReadyShowAds.value = Status.LOADING
        _ads.loadAd()
    }

    /**
     * _idShowAds is set before the readiness check so the CallShow or NotAvailable event and every
     * later display callback carry this placement id. When no ad is ready, the status resets to
     * NONE and onShowFailed reports it, without starting a new load.
     */
    override fun showInterAds(idShowAds: String) {
        super.showInterAds(idShowAds)
        try {
            _idShowAds = idShowAds
            if (ads?.isReady == true) {
                logFirebaseEvent("MAX_${tagAds}_${_idShowAds}_CallShow")
                ads?.showAd()
            } else {
                logFirebaseEvent("MAX_${tagAds}_${_idShowAds}_NotAvailable")
                isReadyShowAds.value = Status.NONE
                onShowFailed("Ads are not ready")
            }
        }catch (e : Exception){
            logFirebaseEvent("MAX_${tagAds}_${_idShowAds}_ShowFTryC")
        }
    }
}

/*
 * Loads and shows an AdMob rewarded interstitial through the InterstitialAds base class, reporting
 * each stage to Firebase Analytics. loadAds sets the shared isReadyShowAds status to LOADING. The
 * load callback then stores the ad in ads, attaches one shared full-screen callback and a
 * paid-event logger, marks the status LOADED and calls onLoadSuccess; a failed load calls
 * onLoadFailed instead. showAds needs a loaded ad, and its reward lambda forwards the amount and
 * type to onGetReward. The full-screen callback resets the status to NONE when the ad displays or
 * fails to show, and sets AppOpenAdsManager's other-full-screen flag true on display and false on
 * dismiss.
 */
package com.google.ads.pro.admob

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.manager.utils.LogPaidEvent
import com.google.ads.pro.utils.Utils
import com.google.ads.pro.utils.logFirebaseEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

private const val TAG = "AdsManager"

class AdmobRewardInterstitialAds(
    activity: Activity,
    adsId: String,
    private var tagAds: String = "RewardedInterstitial",
    val idShowAds: String,
    val idAdsName: String,
) : InterstitialAds<RewardedInterstitialAd>(activity, adsId) {
    /**
     * Created lazily by getAdmobRewardCallback and reused for every ad this instance loads.
     */
    private var admobRewardCallback: AdmobRewardCallback? = null

    override fun loadAds() {
        super.loadAds()
        try {
            val request = AdRequest.Builder().build()
            val appContext = Utils.context
            logFirebaseEvent("AM_${idAdsName}_CallLoad")

            Log.d(TAG, "$tagAds loadAds")
            isReadyShowAds.value = Status.LOADING
            // The LoadDone timing is wall-clock milliseconds: a start at 1000 and a load at 3500
            // logs 2500.
            val timeStartLoadAds = System.currentTimeMillis()
            // The ad is loaded with the application context from Utils; the activity is used only
            // when showing.
            RewardedInterstitialAd.load(appContext, adsId, request,
                object: RewardedInterstitialAdLoadCallback(){
                    override fun onAdLoaded(rewardedAd: RewardedInterstitialAd) {
                        logFirebaseEvent("AM_${idAdsName}_LoadDone")
                        logFirebaseEvent(
                            "AM_${idAdsName}_TimeLoadDone",
                            bundleOf("number" to (System.currentTimeMillis() - timeStartLoadAds))
                        )
                        // Attached before the ad is stored, so display, dismiss and failure events
                        // are handled from the first show.
                        rewardedAd.fullScreenContentCallback = getAdmobRewardCallback()

                        rewardedAd.onPaidEventListener = OnPaidEventListener { adValue ->
                            Log.d(TAG, "$tagAds onPaidEvent")
                            // Runs for each paid event the SDK reports, logging the whole
                            // responseInfo as a string.
                            LogPaidEvent.log(
                                context = appContext,
                                adValue = adValue,
                                adsResponseInfo = rewardedAd.responseInfo.toString(),
                                adsId = adsId,
                                onEvent = idShowAds,
                                tagAds = tagAds,
                            )
                        }

                        // ads is assigned before the LOADED status and onLoadSuccess, so code
                        // reacting to either finds the ad already set.
                        ads = rewardedAd
                        isReadyShowAds.value = Status.LOADED
                        onLoadSuccess()
                    }
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Firebase.analytics.logEvent("DEV_ads_error", bundleOf(
                                "error_ads" to tagAds,
                                "error_id_ads" to adsId,
                                "error_event" to "onAdFailedToLoad",
                                "error_code" to loadAdError.code,
                                "error_message" to loadAdError.message.run {
                                    // Caps the message at 100 characters: a 150-character message
                                    // keeps characters 0 to 99, while a shorter one is logged
                                    // whole.
                                    if (this.length < 100) this else this.substring(0, 100)
                                },
                            )
                        )
                        // The LoadFail event gets the full message, unlike the truncated copy in
                        // DEV_ads_error.
                        logFirebaseEvent("AM_${idAdsName}_LoadFail", bundleOf("errormsg" to loadAdError.message))
                        onLoadFailed(loadAdError.message)
                    }
                }
            )
        } catch (e: Exception) {
            // Catches only exceptions thrown while building the request or starting the load;
            // errors from the load itself arrive through onAdFailedToLoad.
            logFirebaseEvent("AM_${idAdsName}_LoadFailTryCatch", bundleOf("errormsg" to e.message))
            onLoadFailed(e.message)
        }
    }

    override fun showAds(container: FrameLayout?) {
        super.showAds(container)
        try {
            logFirebaseEvent("AM_${idShowAds}_CallShow")
            // When ads is null the safe call skips the show, and only the CallShow event is
            // logged.
            ads?.show(activity) {
                Log.d(TAG, "$tagAds onUserEarnedReward: amount=${it.amount}, type=${it.type}")
                onGetReward(it.amount, it.type)
            }
        } catch (e: Exception) {
            // An exception here logs an event but calls neither onShowFailed nor any status
            // change.
            logFirebaseEvent("AM_${idShowAds}_ShowFTryC")
        }
    }

    private fun getAdmobRewardCallback(): AdmobRewardCallback {
        if (admobRewardCallback == null)  admobRewardCallback = AdmobRewardCallback()
        return admobRewardCallback!!
    }

    private inner class AdmobRewardCallback: FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            Log.d(TAG, "$tagAds onAdShowedFullScreenContent")
            logFirebaseEvent("AM_${idShowAds}_Displayed")
            AppOpenAdsManager.setAdOtherShowFullScreen(true)
            // Once the ad has displayed, the status goes back to NONE, although ads still holds
            // the shown instance.
            isReadyShowAds.value = Status.NONE
            onShowSuccess()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Firebase.analytics.logEvent("DEV_ads_error", bundleOf(
                "error_ads" to tagAds,
                "error_id_ads" to adsId,
                "error_event" to "onAdFailedToShowFullScreenContent",
                "error_code" to adError.code,
                "error_message" to adError.message.run {
                    if (this.length < 100) this else this.substring(0, 100)
                },
            ))

            Log.d(TAG, "$tagAds onAdFailedToShowFullScreenContent: ${adError.message}")
            // The same 100-character cap is applied to the analytics event, so both logs carry
            // identical text.
            logFirebaseEvent("AM_${idShowAds}_FDisplay", bundleOf("errormsg" to adError.message.run {
                if (this.length < 100) this else this.substring(0, 100)
            }))
            isReadyShowAds.value = Status.NONE
            onShowFailed(adError.message)
        }

        override fun onAdDismissedFullScreenContent() {
            logFirebaseEvent("AM_${idShowAds}_Closed")
            Log.d(TAG, "$tagAds onAdDismissedFullScreenContent")
            // Reset only on dismiss; the show-failure path never set the flag to true.
            AppOpenAdsManager.setAdOtherShowFullScreen(false)
            onAdClosed()
        }

        override fun onAdClicked() {
            Log.d(TAG, "$tagAds onAdClicked")
            logFirebaseEvent("AM_${idShowAds}_Click")
        }

        override fun onAdImpression() {
            // Impressions are logged to Logcat only, with no analytics event.
            Log.d(TAG, "$tagAds onAdImpression")
        }
    }
}

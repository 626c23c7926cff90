/*
 * Wraps an AppLovin MAX rewarded ad in the shared InterstitialAds base class and forwards each SDK
 * callback to that base's hooks. loadAds creates the ad instance, attaches revenue and event
 * listeners, sets the status to LOADING and starts an asynchronous load. The listener stores the
 * instance in ads and marks it LOADED, or reports the failure. showAds calls showAd only when the
 * stored instance is ready. Display and hide callbacks toggle AppOpenAdsManager's full-screen flag
 * in a true/false pair, and each step logs an analytics event keyed by tagAds and idShowAds.
 */
package com.google.ads.pro.max

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.manager.utils.LogPaidEvent
import com.google.ads.pro.utils.logFirebaseEvent

class MaxRewardAds constructor(
    activity: Activity,
    adsId: String,
    private var maxRetryAttempt: Int = 1,
    private var tagAds: String = "Reward",
    val idShowAds: String
) : InterstitialAds<MaxRewardedAd>(activity, adsId) {

    /**
     * Reset to zero whenever a load succeeds.
     */
    private var retryAttempt = 0.0

    override fun loadAds() {
        super.loadAds()
        "MAX_${tagAds}_${idShowAds}_CallLoad".logFirebaseEvent()
        try {
            // Both listeners are attached to this instance before loadAd runs, so the load's
            // callbacks reach them.
            val maxRewardAd = MaxRewardedAd.getInstance(adsId, activity)
            maxRewardAd.setRevenueListener { ad ->
                Log.d("AdsManager", "$tagAds onPaidEvent" + ad.revenue)
                LogPaidEvent.log(activity, ad, idShowAds, tagAds);
            }
            // The listener closure captures this start time. For example, a start at 1000 ms and
            // onAdLoaded at 3500 ms logs a load time of 2500.
            val timeStartLoadAds = System.currentTimeMillis()
            maxRewardAd.setListener(object : MaxRewardedAdListener {

                // MAX Ad Listener
                override fun onAdLoaded(ad: MaxAd) {
                    "MAX_${tagAds}_${idShowAds}_LoadDone".logFirebaseEvent()
                    val timeLoad = System.currentTimeMillis() - timeStartLoadAds
                    "MAX_${tagAds}_${idShowAds}_TimeLoadDone".logFirebaseEvent(Bundle().apply { putLong("number", timeLoad) })
                    Log.d("AdsManager", "$tagAds onAdLoaded " + ad.revenue)
                    // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'

                    // Keep the loaded ad and reset retry attempt
                    ads = maxRewardAd
                    retryAttempt = 0.0
                    // The status becomes LOADED before onLoadSuccess runs, so code reacting to
                    // success sees the ad as ready.
                    isReadyShowAds().value = Status.LOADED
                    onLoadSuccess()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    // Error message is cut to 100 characters for the analytics event
                    "MAX_${tagAds}_${idShowAds}_LoadFail".logFirebaseEvent(Bundle().apply {
                        // A 150-character message keeps its first 100 characters. A message of
                        // exactly 100 characters also goes through substring, which returns it
                        // unchanged.
                        putString("errormsg", if (error.message.length < 100) error.message else error.message.substring(0, 100))
                    })
                    onLoadFailed(error.message)
                }

                // Ad Display Listeners
                override fun onAdDisplayed(ad: MaxAd) {
                    Log.d("AdsManager", "$tagAds onAdDisplayed")
                    "MAX_${tagAds}_${idShowAds}_Displayed".logFirebaseEvent()
                    // Set to true here and set back to false in onAdHidden, bracketing the time
                    // the ad is on screen.
                    AppOpenAdsManager.setAdOtherShowFullScreen(true)
                    // Once the ad is displayed, the status no longer reports it as ready to show.
                    isReadyShowAds().value = Status.NONE
                    onShowSuccess()
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    // Rewarded ad failed to display.
                    "MAX_${tagAds}_${idShowAds}_FDisplay".logFirebaseEvent()
                    Log.d("AdsManager", "$tagAds onAdDisplayFailed: " + error.message)
                    isReadyShowAds().value = Status.NONE
                    onShowFailed(error.message)
                }

                override fun onAdClicked(ad: MaxAd) {
                    Log.d("AdsManager", "$tagAds onAdClicked")
                    "MAX_${idShowAds}_Click".logFirebaseEvent()
                }

                override fun onAdHidden(ad: MaxAd) {
                    Log.d("AdsManager", "$tagAds onAdHidden")
                    "MAX_${tagAds}_${idShowAds}_Closed".logFirebaseEvent()
                    AppOpenAdsManager.setAdOtherShowFullScreen(false)
                    onAdClosed()
                    // rewardedAd was dismissed by the user.
                }

                // Ad Reward Listener
                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    "MAX_${tagAds}_${idShowAds}_ClickButtonDone".logFirebaseEvent()
                    Log.d("AdsManager", "$tagAds onUserRewarded: amount=" + reward.amount + ", label=" + reward.label)
                    // The amount and label are passed exactly as the SDK reports them.
                    onGetReward(reward.amount, reward.label)

                    // Rewarded ad was displayed and user should receive the reward
                }
            })
            Log.d("AdsManager", "$tagAds loadAds")
            // Set just before loadAd, so the status reads LOADING until a load callback replaces
            // it.
            isReadyShowAds().value = Status.LOADING
            maxRewardAd.loadAd()
        } catch (e: Exception) {
            "MAX_${idShowAds}_LoadFailTryCatch".logFirebaseEvent(Bundle().apply {
                putString("errormsg", e.message)
            })
            // A thrown exception is reported through the same onLoadFailed hook as an SDK load
            // failure. Here the message may be null.
            onLoadFailed(e.message)
        }
        // This runs after both the normal path and the exception path, while the load itself may
        // still be pending.
        turnOffAutoReloadAfterShowSuccess()
    }

    override fun showAds(container: FrameLayout) {
        super.showAds(container)
        try {
            // ads stays null until a load succeeds, and isReady guards against an instance that is
            // not currently loaded.
            if (ads != null && ads!!.isReady) {
                "MAX_${tagAds}_${idShowAds}_CallShow".logFirebaseEvent()
                ads?.showAd()
            }else {
                "MAX_${tagAds}_${idShowAds}_NotAvailable".logFirebaseEvent()
                // The status is reset and the failure is reported, so callers are notified instead
                // of waiting for a display callback.
                isReadyShowAds().value = Status.NONE
                onShowFailed("Ads are not ready")
            }
        } catch (e: Exception) {
            "MAX_${idShowAds}_ShowFTryC".logFirebaseEvent()
            isReadyShowAds().value = Status.NONE
            onShowFailed(e.message)
        }
    }
}

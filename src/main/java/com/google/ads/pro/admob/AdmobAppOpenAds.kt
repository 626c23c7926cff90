/*
 * Loads one AdMob app-open ad into the inherited ads slot and shows it over the activity,
 * reporting each stage to the shared isReadyShowAds status and the base class's load and show
 * hooks. loadAds sets LOADING; the SDK callback then either stores the ad and sets LOADED, or logs
 * a trimmed error to Firebase Analytics and reports failure. showAds only calls show on whatever
 * ad is stored, so it does nothing unless a load has succeeded. The full-screen callback attached
 * at load time resets the status to NONE after a show or a failed show. It also sets
 * AppOpenAdsManager's other-ad-full-screen flag to true when the ad appears and to false when it
 * is dismissed.
 */
package com.google.ads.pro.admob

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.utils.logFirebaseEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class AdmobAppOpenAds(
    activity: Activity,
    adsId: String,
    private val tagAds: String = "AdmobAppOpen"
) : InterstitialAds<AppOpenAd>(activity, adsId) {
    /**
     * Created lazily by getAdmobAppOpenCallback, so every ad loaded by this instance shares one
     * callback object.
     */
    private var admobAppOpenCallback: AdmobAppOpenCallback? = null

    override fun loadAds() {
        super.loadAds()
        val adRequest = AdRequest.Builder().build()
        Log.d("AdsManager", "$tagAds loadAds")
        // Set before the request goes out, so status reads LOADING until one of the two callbacks
        // below replaces it.
        isReadyShowAds.value = Status.LOADING
        AppOpenAd.load(activity, adsId, adRequest, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(openAd: AppOpenAd) {
                // The callback is attached before the ad is stored, so show and dismiss events
                // from any later show call reach this instance.
                openAd.fullScreenContentCallback = getAdmobAppOpenCallback()
                openAd.setOnPaidEventListener {
                    Log.d("AdsManager", "$tagAds onPaidEvent")
                }
                ads = openAd
                isReadyShowAds.value = Status.LOADED
                onLoadSuccess()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val errorBundle = Bundle()
                errorBundle.putString("error_ads", tagAds)
                errorBundle.putString("error_id_ads", adsId)
                errorBundle.putString("error_event", "onAdFailedToLoad")
                errorBundle.putInt("error_code", loadAdError.code)
                // Messages of 100 characters or more are cut to their first 100; for example, a
                // 150-character message is logged as characters 0 to 99.
                errorBundle.putString("error_message", if(loadAdError.message.length < 100) loadAdError.message else loadAdError.message.substring(0, 100))
                Firebase.analytics.logEvent("DEV_ads_error", errorBundle)
                onLoadFailed(loadAdError.message)
            }
        })
    }

    override fun showAds(container: FrameLayout?) {
        super.showAds(container)
        // If no ad has loaded, ads is null and the safe call skips show, so no callback fires.
        ads?.show(activity)
    }

    private fun getAdmobAppOpenCallback(): AdmobAppOpenCallback {
        if(admobAppOpenCallback == null) admobAppOpenCallback = AdmobAppOpenCallback()
        return admobAppOpenCallback!!
    }

    private inner class AdmobAppOpenCallback : FullScreenContentCallback() {

        override fun onAdShowedFullScreenContent() {
            Log.d("AdsManager", "$tagAds onAdShowedFullScreenContent")
            AppOpenAdsManager.setAdOtherShowFullScreen(true)
            // The status returns to NONE once the ad is on screen, so it is no longer reported as
            // ready until a new load completes.
            isReadyShowAds.value = Status.NONE
            onShowSuccess()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            val errorBundle = Bundle()
            errorBundle.putString("error_ads", tagAds)
            errorBundle.putString("error_id_ads", adsId)
            errorBundle.putString("error_event", "onAdFailedToShowFullScreenContent")
            errorBundle.putInt("error_code", adError.code)
            errorBundle.putString("error_message", if(adError.message.length < 100) adError.message else adError.message.substring(0, 100))
            Firebase.analytics.logEvent("DEV_ads_error", errorBundle)
            Log.d("AdsManager", "$tagAds onAdFailedToShowFullScreenContent: ${adError.message}")
            isReadyShowAds.value = Status.NONE
            // The failure also resets the status to NONE, so the same ad is not offered for
            // showing again.
            onShowFailed(adError.message)
        }

        override fun onAdDismissedFullScreenContent() {
            Log.d("AdsManager", "$tagAds onAdDismissedFullScreenContent")
            // The flag goes back to false only on dismissal; a failed show never set it to true.
            AppOpenAdsManager.setAdOtherShowFullScreen(false)
            onAdClosed()
        }

        override fun onAdClicked() {
            Log.d("AdsManager", "$tagAds onAdClicked")
            logFirebaseEvent("AM_OpenApp_Click")
        }

        override fun onAdImpression() {
            Log.d("AdsManager", "$tagAds onAdImpression")
        }
    }
}

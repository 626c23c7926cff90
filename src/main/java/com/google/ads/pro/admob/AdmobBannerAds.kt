/*
 * Builds an AdMob banner AdView, loads it and attaches it to a FrameLayout, logging each stage to
 * Firebase under names built from idAdsName for loading and idShowAds for display. loadAds creates
 * and stores the view as soon as the request starts, so showAds can attach it before loading
 * finishes, keeping it invisible while isLoading is true. When the load completes, the listener
 * makes it visible and removes the shimmer placeholder. Collapsible "top" and "bottom" banners
 * send an extra network bundle and resize the container to the ad height when the ad opens or
 * closes. resume, pause and destroy are forwarded to the view, and destroyAds drops the view so a
 * later load builds a new one.
 */
package com.google.ads.pro.admob

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.applovin.sdk.AppLovinSdkUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.manager.utils.LogPaidEvent
import com.google.ads.pro.utils.Utils
import com.google.ads.pro.utils.logFirebaseEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson

class AdmobBannerAds(
    activity: Activity,
    container: FrameLayout?,
    adsId: String,
    private var adSize: AdSize? = null,
    private var collapsibleType: String? = null,
    val idShowAds: String,
    val idAdsName: String
) : BannerAds<AdView>(activity, container, adsId) {
    /**
     * Blocks overlapping showAds calls until the posted attach runs; it is reset there, or at once
     * when the container is null.
     */
    private var isRunShowAds = false
    private val tagAds = "Banner"

    override fun loadAds() {
        super.loadAds()
        Log.d("AdsManager", "loadAds: $tagAds")
        logFirebaseEvent("AM_${idAdsName}_Show")
        try {
            logFirebaseEvent("AM_${idAdsName}_CallLoad")
            val adRequestBuilder = AdRequest.Builder()
            val application = Utils.context
            // Only these two exact strings turn on collapsible mode; null or any other value
            // requests a standard banner.
            if(collapsibleType == "top" || collapsibleType == "bottom") {
                val bundle = Bundle()
                bundle.putString("collapsible", collapsibleType)
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
            }
            val adView = AdView(application)
            // An explicit adSize takes priority; otherwise an adaptive size matching the screen
            // width is used.
            adView.adSize = adSize ?: getAdSizeDefault()
            adView.adUnitId = adsId
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    logFirebaseEvent("AM_${idAdsName}_LoadDone")
                    // timeLoadAds is set just before loadAd, so this is the load time in ms: a
                    // start at 1000 and a load at 1850 logs 850. It is then reset so a later
                    // reload is timed from here.
                    val duration = System.currentTimeMillis() - timeLoadAds
                    logFirebaseEvent("AM_${idAdsName}_TimeLoadDone", bundleOf("number" to duration))
                    timeLoadAds = System.currentTimeMillis()
                    super.onAdLoaded()
                    Log.d("AdsManager", "$tagAds onAdLoaded")
                    onLoadSuccess()
                    // showAds may have attached the view as INVISIBLE while loading, so it is
                    // revealed here and the placeholder is removed.
                    ads?.isVisible = true
                    container?.removeView(shimmer)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.d("AdsManager", "onAdFailedToLoad: ${Gson().toJson(loadAdError)}")
                    logFirebaseEvent("AM_${idAdsName}_LoadFail", bundleOf("errormsg" to if(loadAdError.message.length < 100) loadAdError.message else loadAdError.message.substring(0, 100)))
                    onLoadFailed(loadAdError.message)
                }

                override fun onAdImpression() {
                    logFirebaseEvent("AM_${idShowAds}_PassedLogic")
                    super.onAdImpression()
                    Log.d("AdsManager", "$tagAds onAdImpression")
                    onShowSuccess()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    logFirebaseEvent("AM_${idShowAds}_Click")
                    Log.d("AdsManager", "$tagAds onAdClicked")
                    AppOpenAdsManager.isAdOtherClicked = true
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Log.d("AdsManager", "$tagAds onAdOpened")
                    if(collapsibleType == "top" || collapsibleType == "bottom") {
                        container?.apply {
                            val layoutParams = this.layoutParams
                            // Converts the ad height from dp to pixels: a 50 dp ad at density 2
                            // gives a 100 px container. If ads is null, the height becomes 0.
                            layoutParams.height = AppLovinSdkUtils.dpToPx(application, ads?.adSize?.height ?: 0)
                            this.layoutParams = layoutParams
                        }
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.d("AdsManager", "$tagAds onAdClosed")
                    if(collapsibleType == "top" || collapsibleType == "bottom") {
                        container?.apply {
                            val layoutParams = this.layoutParams
                            layoutParams.height = AppLovinSdkUtils.dpToPx(application, ads?.adSize?.height ?: 0)
                            this.layoutParams = layoutParams
                        }
                    }
                }

                override fun onAdSwipeGestureClicked() {
                    super.onAdSwipeGestureClicked()
                    Log.d("AdsManager", "$tagAds onAdSwipeGestureClicked")
                }
            }
            adView.setOnPaidEventListener {
                Log.d("AdsManager", "$tagAds onPaidEvent")
                // Passes the paid AdValue, the response info as text, and the ad identifiers on to
                // LogPaidEvent.
                LogPaidEvent.log(application, it, adView.responseInfo.toString(), adsId, idShowAds, tagAds)
            }
            Log.d("AdsManager", "$tagAds loadAds")
            timeLoadAds = System.currentTimeMillis()
            adView.loadAd(adRequestBuilder.build())
            // Assigned right after loadAd starts, so ads is non-null while the request is still
            // pending.
            ads = adView
            turnOffAutoReload()
        } catch (e: Exception) {
            // A failure while building the view or request is reported through the same
            // onLoadFailed path as an SDK load error.
            logFirebaseEvent("AM_${idAdsName}_LoadFailTryCatch", bundleOf("errormsg" to e.message))
            onLoadFailed(e.message)
        }
    }

    override fun showAds(container: FrameLayout?) {
        super.showAds(container)
        try {
            if(isRunShowAds) return
            isRunShowAds = true
            if(container == null) {
                logFirebaseEvent("AM_${idShowAds}_FDisplay")
                isRunShowAds = false
                return
            }
            logFirebaseEvent("AM_${idShowAds}_CallShow")
            // Clears the container at once; the banner itself is added later in the posted block.
            container.removeAllViews()
            this.container = container
            // Posting defers the attach to the container's message queue, so isRunShowAds stays
            // true until it runs.
            container.post {
                ads?.apply {
                    // A banner still loading is attached but hidden; onAdLoaded makes it visible
                    // later.
                    if(this@AdmobBannerAds.isLoading) visibility = View.INVISIBLE
                    else visibility = View.VISIBLE
                    (parent as? ViewGroup)?.removeView(this)
                    container.addView(this)
                    logFirebaseEvent("AM_${tagAds}_${idShowAds}_Displayed")
                }
                // Reached when no load has created a view yet, or after destroyAds cleared it.
                if(ads == null) {
                    logFirebaseEvent("AM_${idShowAds}_FDisplay")
                    logFirebaseEvent("AM_${idShowAds}_NotAvailable")
                }
                isRunShowAds = false
            }
        } catch (e: Exception) {
            logFirebaseEvent("AM_${idShowAds}_ShowFTryC")
        }
    }

    override fun resumeAds() {
        super.resumeAds()
        Log.d("AdsManager", "$tagAds resumeAds: ")
        ads?.resume()
    }

    override fun pauseAds() {
        super.pauseAds()
        Log.d("AdsManager", "$tagAds pauseAds: ")
        ads?.pause()
    }

    override fun destroyAds() {
        super.destroyAds()
        Log.d("AdsManager", "$tagAds destroyAds: ")
        // Callbacks are cleared before the view is destroyed, so no listener events reach this
        // instance afterwards.
        clearAllAdsCallback()
        ads?.destroy()
        // Clearing the reference lets showAds report the ad as not available and makes the next
        // loadAds build a new view.
        ads = null
    }

    private fun getAdSizeDefault(): AdSize {
        val display: Display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // Converts the screen width from pixels to dp: 1080 px at density 2.625 gives 411 dp,
        // which is used as the adaptive banner width.
        val adWidth = (widthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }
}

/*
 * Wraps an AppLovin MAX banner view. loadAds builds a MaxAdView sized for the device, then wires
 * revenue and lifecycle listeners that log analytics events and forward results to onLoadSuccess,
 * onLoadFailed, onShowSuccess and onShowFailed, and then starts the load. showAds attaches that
 * same view to a container through the container's message queue, so loading and showing can
 * happen in either order. resumeAds and pauseAds toggle the SDK's auto-refresh. destroyAds
 * destroys the view and nulls it, so loadAds must run again before another show can display
 * anything.
 */
package com.google.ads.pro.max

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.ads.pro.application.AdsApplication
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.manager.utils.LogPaidEvent
import com.google.ads.pro.utils.Utils
import com.google.ads.pro.utils.logFirebaseEvent
import com.google.gson.Gson

class MaxBannerAds(
    activity: Activity,
    container: FrameLayout?,
    adsId: String,
    private var tagAds: String = "Banner",
    val idShowAds: String,
    val idAdsName: String
) :
    BannerAds<MaxAdView>(activity, container, adsId) {

    /**
     * Builds a new MaxAdView on each call and assigns it to ads. timeLoadAds is stamped just
     * before loadAd so onAdLoaded can report how long the load took.
     */
    override fun loadAds() {
        super.loadAds()
        logFirebaseEvent("MAX_${idAdsName}_Show")
        try {
            logFirebaseEvent("MAX_${idAdsName}_CallLoad")
            // The view is created on the application context from Utils, while getAdSizeDefault
            // measures with activity.
            val context: AdsApplication = Utils.context
            ads = MaxAdView(adsId, context)
            ads?.apply {
                layoutParams = getAdSizeDefault()
                setRevenueListener {
                    Log.d("AdsManager", "$tagAds onPaidEvent${Gson().toJson(it.revenue)}")
                    LogPaidEvent.log(context, it, idShowAds, tagAds)
                }
                setListener(object : MaxAdViewAdListener {
                    override fun onAdExpanded(ad: MaxAd) {
                        Log.d("AdsManager", "$tagAds onAdExpanded")
                    }

                    override fun onAdCollapsed(ad: MaxAd) {
                        Log.d("AdsManager", "$tagAds onAdCollapsed")
                    }

                    override fun onAdLoaded(ad: MaxAd) {
                        logFirebaseEvent("MAX_${idAdsName}_LoadDone")
                        // Elapsed time since the stamp, e.g. a stamp at 1000 and a callback at
                        // 1800 logs 800 ms. The stamp is then reset, so a later onAdLoaded is
                        // timed from this one rather than from the first request.
                        val time = System.currentTimeMillis() - timeLoadAds
                        val params: Bundle = Bundle().apply {
                            putLong("number", time)
                        }
                        logFirebaseEvent("MAX_${idAdsName}_TimeLoadDone", params)
                        timeLoadAds = System.currentTimeMillis()
                        Log.d("AdsManager", "$tagAds onAdLoaded${Gson().toJson(ad.revenue)}")
                        onLoadSuccess()
                        // Reveals a view that showAds may have added as INVISIBLE while loading,
                        // and removes the shimmer placeholder from whichever container showAds
                        // last stored.
                        ads?.visibility = View.VISIBLE
                        container?.removeView(shimmer)

                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        val params = Bundle().apply {
                            putString("errormsg", error.message)
                        }
                        logFirebaseEvent("MAX_${idAdsName}_LoadFail", params)
                        Log.d("AdsManager", "$tagAds onAdLoadFailed: ${error.message}")
                        onLoadFailed(error.message)
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        Log.d("AdsManager", "$tagAds onAdDisplayed${Gson().toJson(ad)}")
                        logFirebaseEvent("MAX_${idShowAds}_PassedLogic")
                        onShowSuccess()
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        logFirebaseEvent("MAX_${idShowAds}_NotAvailable")
                        Log.d("AdsManager", "$tagAds onAdDisplayFailed: ${error.message}")
                        onShowFailed(error.message)
                    }

                    override fun onAdHidden(ad: MaxAd) {
                        Log.d("AdsManager", "$tagAds onAdHidden")
                    }

                    override fun onAdClicked(ad: MaxAd) {
                        Log.d("AdsManager", "$tagAds onAdClicked")
                        logFirebaseEvent("MAX_${idShowAds}_Click")
                        // This flag is set on every banner click and never reset in this class.
                        // AppOpenAdsManager reads and clears it, skipping the app-open ad when
                        // the user returns from the click.
                        AppOpenAdsManager.isAdOtherClicked = true
                    }

                })
            }
            Log.d("AdsManager", "$tagAds loadAds")
            timeLoadAds = System.currentTimeMillis()
            ads?.loadAd()
            turnOffAutoReload()
        } catch (e: Exception) {
            val params: Bundle = Bundle().apply {
                putString("errormsg", e.message)
            }
            logFirebaseEvent("MAX_${idAdsName}_LoadFailTryCatch", params)
            onLoadFailed(e.message)
        }
    }

    /**
     * Set while a posted attach is pending, so a second showAds in that window returns at once. It
     * is cleared at the end of the posted block, or straight away when the container is null.
     */
    private var isRunShowAds = false

    override fun showAds(container: FrameLayout?) {
        super.showAds(container)
        try {
            if (isRunShowAds) return
            isRunShowAds = true
            if (container == null) {
                isRunShowAds = false
                logFirebaseEvent("MAX_${idShowAds}_FDisplay")
                return
            }
            logFirebaseEvent("MAX_${idShowAds}_CallShow")
            // Empties the new container of whatever it held before storing it in this.container.
            // Storing it lets onAdLoaded's shimmer removal act on this container.
            container.removeAllViews()
            this.container = container
            // Deferred to the container's message queue, so the attach runs after showAds returns
            // rather than inside the caller's current work.
            container.post {
                ads?.apply {
                    if (isLoading) {
                        visibility = View.INVISIBLE
                    } else {
                        visibility = View.VISIBLE
                    }
                    // A view can have only one parent, so the banner is detached from any earlier
                    // container first. Without this, addView throws IllegalStateException when the
                    // banner moves between screens.
                    val parentView = (parent as ViewGroup?)
                    parentView?.removeView(this)
                    container.addView(this)
                    logFirebaseEvent("MAX_${idShowAds}_Displayed")
                }

                // Reached when destroyAds has run or loadAds never created a view; nothing is
                // added and the failed display is logged.
                if (ads == null) {
                    logFirebaseEvent("MAX_${idShowAds}_FDisplay")
                }
                isRunShowAds = false
            }

        } catch (e: Exception) {
            logFirebaseEvent("MAX_${idShowAds}_ShowFTryC")
        }


    }

    /**
     * Restarts SDK auto-refresh for the current view; pauseAds stops it, and both do nothing once
     * ads is null.
     */
    override fun resumeAds() {
        super.resumeAds()
        Log.d("AdsManager", "$tagAds resumeAds: ")
        ads?.startAutoRefresh()
    }

    override fun pauseAds() {
        super.pauseAds()
        Log.d("AdsManager", "$tagAds pauseAds: ")
        ads?.stopAutoRefresh()
    }

    /**
     * ads is nulled after destroy so later resume, pause and show calls take their null-safe
     * branches instead of touching a destroyed view.
     */
    override fun destroyAds() {
        super.destroyAds()
        Log.d("AdsManager", "$tagAds destroyAds: ")
        clearAllAdsCallback()
        ads?.destroy()
        ads = null

    }

    /**
     * Full width with a banner height of 90 dp on tablets and 50 dp otherwise, e.g. 50 dp at
     * density 3.0 gives 150 px.
     */
    private fun getAdSizeDefault(): ViewGroup.LayoutParams {
        val isTablet = AppLovinSdkUtils.isTablet(activity)
        val heightPx = AppLovinSdkUtils.dpToPx(activity, if (isTablet) 90 else 50)
        return FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
    }
}

package com.brinedor.ads

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.brinedor.proxads.R
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.ads.pro.manager.AdsManager
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * What the app calls for its ads; each call hands on to AdsManager, which picks the network and
 * the placement's settings from the remote ad configuration. idName is the placement
 * (an idShowAds of the configuration, e.g. "ID_Inter_Camera").
 */
object AdsUtils {
    /** The banner's loading placeholder (layout) and its two colours (colour resources). */
    val shimmerBanner = R.layout.shimmer_banner
    /**
     * Colour resource ids, not colour values; loadBannerAds passes them on as resources for the
     * placeholder.
     */
    val shimmerHighlightColor = R.color.shimmer_highlight_color
    val shimmerBaseColor = R.color.shimmer_base_color

    /** Runs onReady once the ad configuration has loaded (at once if it has), while owner is started. */
    fun observeLoadAds(owner: LifecycleOwner, onReady: () -> Unit) = AdsManager.observeLoadAds(owner, onReady)

    /** The splash ad of the configured kind (app open or interstitial), loaded now and shown within its timeout. */
    fun showSplashAds(activity: Activity, callback: ShowAdsCallback) = AdsManager.showSplashAds(activity, null, callback)

    /** Lets the app-open ad show again when the app comes back (if the configuration has it on). */
    fun enableOpenAds() = AppOpenAdsManager.getInstance().enableOpenAds()

    /**
     * Loads the placement's interstitial ahead of showInterstitialAds; the network and ad unit
     * come from the configuration for idName. The callback may be left out when only the preload
     * matters.
     */
    fun loadInterstitialAds(activity: Activity, idName: String, callback: LoadAdsCallback? = null) =
        AdsManager.loadInterstitialAds(activity, idName, callback)

    /** Shows the interstitial if the placement's click capping allows; otherwise onShowFailed. */
    fun showInterstitialAds(activity: Activity, idName: String, callback: ShowAdsCallback) =
        AdsManager.showInterstitialAds(activity, idName, callback)

    /**
     * Loads the rewarded ad for idName ahead of showRewardAds; the callback may be left out here
     * too.
     */
    fun loadRewardAds(activity: Activity, idName: String, callback: LoadAdsCallback? = null) =
        AdsManager.loadRewardAds(activity, idName, callback)

    /** The reward arrives through onGetReward, before onAdClosed. */
    fun showRewardAds(activity: Activity, idName: String, callback: ShowAdsCallback) =
        AdsManager.showRewardAds(activity, idName, callback)

    /**
     * Loads the banner into container, with layoutShimmer (a layout) shown there in the two colours
     * until it loads; the caller shows it (showAds) from onLoadSuccess. The size comes from the
     * configuration. Null when the banner is off or blocked.
     */
    fun loadBannerAds(
        activity: Activity,
        container: FrameLayout?,
        idName: String,
        callback: LoadAdsCallback,
        layoutShimmer: Int = shimmerBanner,
        highlightColor: Int = shimmerHighlightColor,
        baseColor: Int = shimmerBaseColor
    ): BannerAds<*>? =
        AdsManager.loadBannerAds(activity, container, idName, null, callback, layoutShimmer, baseColor, highlightColor)

    /**
     * Loads a native ad (container null: preloaded, shown later with showAds); the caller shows it
     * from onLoadSuccess. Null when the placement is off or blocked.
     */
    fun loadNativeAds(
        activity: Activity,
        container: FrameLayout?,
        idName: String,
        callback: LoadAdsCallback,
        options: NativeAdOptions? = null
    ): NativeAds<*>? = AdsManager.loadNativeAds(activity, container, idName, options, callback)
}

/*
 * Routes the app's AppLovin MAX ad work through one shared manager. It sets up the SDK, then
 * builds app-open, interstitial, reward, banner and native ad objects. Full-screen ads and
 * preloaded native ads are kept in the base class's storage, keyed by ad ID, and banners are only
 * returned to the caller. Load methods reuse the stored object when one exists and otherwise
 * create and store a new one. Show methods read that storage, reject busy ads, and pass the
 * caller's activity to the ad before showing it. Splash flows race a timeout against the ad
 * result, using the shared splashDone flag and handlerSplashAds, so at most one outcome reaches
 * the caller.
 */
package com.google.ads.pro.manager.max

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.ads.AdSettings
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.InterstitialAds.Status
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.cache.PreventClick
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.ads.pro.manager.BaseManager
import com.google.ads.pro.manager.utils.Utils
import com.google.ads.pro.max.MaxAppOpenAds
import com.google.ads.pro.max.MaxBannerAds
import com.google.ads.pro.max.MaxInterstitialAds
import com.google.ads.pro.max.MaxNativeAds
import com.google.ads.pro.max.MaxRewardAds
import com.brinedor.proxads.R

/**
 * Only the lazy companion instance can be built, because the constructor is private, so every
 * caller shares the storage and splash state inherited from BaseManager.
 */
open class MaxManager private constructor() : BaseManager() {

    companion object {
        private const val TAG = "MaxManager"

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still create a
         * single manager.
         */
        private val instance: MaxManager by lazy { MaxManager() }

        @JvmStatic
        internal fun getInstance(): MaxManager = instance
    }

    /**
     * Sets consent flags before initializing the SDK, so they are already in place when the SDK
     * starts.
     */
    fun init(context: Context, key: String) {
        try {
            removeCacheMaxAds(context)

            // From Android P, processes of one app may not share a WebView data directory. A
            // secondary process, whose name differs from the package name, gets its own suffix.
            // This must happen before any WebView exists in the process, which is why it comes
            // before SDK init.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Utils.getProcessName(context)
                if (processName != null && context.packageName != processName) {
                    WebView.setDataDirectorySuffix(
                        processName
                    )
                }
            }

            // Applovin Settings
            AppLovinPrivacySettings.setHasUserConsent(true, context)
            AppLovinPrivacySettings.setDoNotSell(false, context)

            // Facebook Data Privacy
            AdSettings.setDataProcessingOptions(emptyArray())

            // Applovin init
            val initConfigBuilder = AppLovinSdkInitializationConfiguration.builder(key, context)
            initConfigBuilder.mediationProvider = "max"
            val sdk = AppLovinSdk.getInstance(context)
            // The completion lambda ignores the configuration, so init returns before the SDK is
            // ready and no later call here waits for it.
            sdk.initialize(initConfigBuilder.build()) { configuration: AppLovinSdkConfiguration? -> }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, including the IllegalStateException Android
            // throws when a WebView already exists before the suffix is set, so init never fails
            // to its caller.
            e.printStackTrace()
        }
    }

    fun showMaxMediationDebug(context: Context) {
        AppLovinSdk.getInstance(context).showMediationDebugger()
    }

    /**
     * Starts a splash load and reports through onStateChange. The result is LOADED if the ad
     * becomes ready before the timeout, and ERROR on a timeout or load error. The returned object
     * lets the caller show the ad later. It is null for any splashType other than "open" or
     * "inter", although the timer still runs and later reports ERROR.
     */
    fun loadSplashAds(
        activity: Activity,
        splashType: String,
        adsId: String,
        timeout: Long,
        owner: LifecycleOwner,
        onStateChange: (Status) -> Unit,
        maxRetryAttempt: Int = 0,
        tagAds: String = "I_Splash",
        dialogLoading: Boolean
    ): InterstitialAds<*>? {
        var splashAds: InterstitialAds<*>? = null
        // Reset so that both the timer and the wrapped state callback below may claim the single
        // outcome.
        splashDone = false

        // Drops any timer left over from an earlier splash call, so an old timeout cannot end this
        // one.
        handlerSplashAds.removeCallbacksAndMessages(null)

        // Example: with timeout 5000, an ad ready at 3000 ms wins and cancels this timer. An ad
        // ready at 6000 ms arrives after this block has set splashDone and sent ERROR, so its
        // LOADED is dropped.
        handlerSplashAds.postDelayed({
            // if Splash is done, with other logic loading splash ads
            if (splashDone) return@postDelayed

            splashDone = true

            if (!activity.isDestroyed && !activity.isFinishing) {
                Log.d(TAG, "$tagAds onLoadFailed: Ad request timed out")
                onStateChange(Status.ERROR)
            }
        }, timeout)

        // Wraps the caller's callback so that only the first LOADED or ERROR counts. It cancels
        // the timer and is forwarded only while the activity is alive. Other statuses are ignored.
        val onStateChangeNew: (Status) -> Unit = onStateChangeNew@{
            when (it) {
                Status.LOADED -> {
                    // if splash is done, with other logic loading splash ads
                    if (splashDone) return@onStateChangeNew
                    splashDone = true

                    handlerSplashAds.removeCallbacksAndMessages(null)

                    if (!activity.isDestroyed && !activity.isFinishing) {
                        // finish loading
                        onStateChange(Status.LOADED)
                    }
                }
                Status.ERROR -> {
                    // if splash is done, with other logic loading splash ads
                    if (splashDone) return@onStateChangeNew
                    splashDone = true

                    handlerSplashAds.removeCallbacksAndMessages(null)

                    if (!activity.isDestroyed && !activity.isFinishing) {
                        // finish loading
                        onStateChange(Status.ERROR)
                    }
                }
                else -> {}
            }
        }

        // remove observe loading ads
        removeObserversLoadAds(adsId, owner)

        // Only the "open" path passes maxRetryAttempt and the tag on. The "inter" path uses the
        // interstitial defaults.
        when (splashType) {
            "open" -> {
                splashAds = loadAppOpenAds(
                    activity,
                    adsId,
                    owner,
                    onStateChangeNew,
                    maxRetryAttempt,
                    "${tagAds}AppOpen"
                )
            }

            "inter" -> {
                splashAds = loadInterstitialAds(activity, adsId, owner, onStateChangeNew, dialogLoading)
            }
        }

        return splashAds
    }

    /**
     * Shows a splash ad in one of two ways. With no stored entry for adsId, it loads under the
     * same timeout race as loadSplashAds and shows on success. With a stored entry, it tries to
     * show at once. After the attempt the entry is removed, so the next splash builds a fresh ad
     * object.
     */
    fun showSplashAds(
        activity: Activity,
        splashType: String,
        adsId: String,
        timeout: Long,
        callback: ShowAdsCallback,
        maxRetryAttempt: Int = 0,
        dialogLoading: Boolean = true,
        tagAds: String = "I_Splash"
    ) {
        splashDone = false
        // A missing entry means nothing has been preloaded, so the ad must be loaded before
        // showing and the timeout applies. An existing entry skips the timer entirely.
        if (!isAdsStorageExists(adsId)) {
            handlerSplashAds.removeCallbacksAndMessages(null)

            handlerSplashAds.postDelayed({
                // if splash is done, with other logic showing splash ads
                if (splashDone) return@postDelayed
                splashDone = true

                if (!activity.isDestroyed && !activity.isFinishing) {
                    Log.d(TAG, "$tagAds onShowFailed: Ad request timed out")
                    callback.onShowFailed("Ad request timed out")
                }
            }, timeout)

            val loadCallback = object : LoadAdsCallback() {
                override fun onLoadSuccess(adsMeta: Boolean?) {
                    super.onLoadSuccess(adsMeta)

                    // if splash is done, with other logic showing splash ads
                    if (splashDone) return
                    splashDone = true

                    handlerSplashAds.removeCallbacksAndMessages(null)

                    if (!activity.isDestroyed && !activity.isFinishing) {
                        when (splashType) {
                            "open" -> {
                                showAppOpenAds(
                                    activity,
                                    adsId,
                                    callback,
                                    false,
                                    maxRetryAttempt,
                                    dialogLoading,
                                    "${tagAds}AppOpen"
                                )
                            }

                            "inter" -> {
                                showInterstitialAds(
                                    activity,
                                    adsId,
                                    callback,
                                    false,
                                    dialogLoading,
                                    "${tagAds}Interstitial",
                                    "I_Splash"
                                )
                            }
                        }
                        // The entry is removed right after the show call, whatever that call
                        // returned. This differs from the cached branch, which removes only when
                        // the show started.
                        removeAdsStorage(adsId)
                    }
                }

                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)

                    // if splash is done, with other logic showing splash ads
                    if (splashDone) return
                    splashDone = true

                    handlerSplashAds.removeCallbacksAndMessages(null)

                    if (!activity.isDestroyed && !activity.isFinishing) {
                        Log.d(TAG, "$tagAds onShowFailed: $message")
                        callback.onShowFailed(message)
                        removeAdsStorage(adsId)
                    }
                }
            }

            // For an unknown splashType no load starts, so only the timer can answer, with "Ad
            // request timed out".
            when (splashType) {
                "open" -> {
                    loadAppOpenAds(activity, adsId, loadCallback, maxRetryAttempt)
                }

                "inter" -> {
                    loadInterstitialAds(activity, adsId, loadCallback, dialogLoading)
                }
            }

        } else {

            // if splash is done, with other logic showing splash ads
            if (splashDone) return
            splashDone = true

            handlerSplashAds.removeCallbacksAndMessages(null)

            val isShow = when (splashType) {
                "open" -> {
                    showAppOpenAds(
                        activity,
                        adsId,
                        callback,
                        false,
                        maxRetryAttempt,
                        dialogLoading,
                        "${tagAds}AppOpen"
                    )
                }

                "inter" -> {
                    showInterstitialAds(
                        activity,
                        adsId,
                        callback,
                        false,
                        dialogLoading,
                        "${tagAds}Interstitial",
                        "I_Splash"
                    )
                }

                else -> false
            }

            if (isShow) {
                removeAdsStorage(adsId)
            }
        }
    }

    /**
     * Reuses the stored object for adsId when present. maxRetryAttempt only matters when a new
     * MaxAppOpenAds is created. The callback hears the result of this load request.
     */
    fun loadAppOpenAds(
        activity: Activity,
        adsId: String,
        callback: LoadAdsCallback? = null,
        maxRetryAttempt: Int = 1
    ) {
        if (isAdsStorageExists(adsId)) {
            // The existence check just above is what the non-null assertion relies on.
            val ads = getAdsStorage(adsId)!!
            ads.load(callback)
            return
        }

        val ads = MaxAppOpenAds(activity, adsId, maxRetryAttempt)
        setAdsStorage(adsId, ads)
        ads.load(callback)
    }

    /**
     * Like the callback variant, but the caller follows readiness through isReadyShowAds bound to
     * owner. Each call adds another observer for the same owner, which is why loadSplashAds clears
     * the owner's observers first. The stored entry is cast to InterstitialAds, so it must be a
     * full-screen ad.
     */
    fun loadAppOpenAds(
        activity: Activity,
        adsId: String,
        owner: LifecycleOwner,
        onStateChange: (Status) -> Unit,
        maxRetryAttempt: Int = 1,
        tagAds: String = "AppOpen"
    ): InterstitialAds<*> {
        val ads = getAdsStorage(adsId)
        if (ads != null) {
            ads.load()
            (ads as InterstitialAds<*>).isReadyShowAds.observe(owner) { onStateChange(it) }
            return ads
        }
        val newAds = MaxAppOpenAds(activity, adsId, maxRetryAttempt, "Max$tagAds")
        setAdsStorage(adsId, newAds)
        newAds.load()
        newAds.isReadyShowAds.observe(owner) { onStateChange(it) }
        return newAds
    }

    /**
     * Returns true once showing has been started, possibly after the loading dialog. The actual
     * show outcome arrives through callback. Every false return has already called onShowFailed.
     */
    fun showAppOpenAds(
        activity: Activity,
        adsId: String,
        callback: ShowAdsCallback,
        autoReload: Boolean = true,
        maxRetryAttempt: Int = 1,
        dialogLoading: Boolean = true,
        tagAds: String = "AppOpen"
    ): Boolean {
        val ads = getAdsStorage(adsId)
        if (ads == null) {
            // A missing ad starts a load, so a later call with the same adsId can succeed. This
            // call still fails.
            loadAppOpenAds(activity, adsId, maxRetryAttempt = maxRetryAttempt)
            Log.d(TAG, "$tagAds onShowFailed: ads null")
            callback.onShowFailed("ads null")
            return false
        }

        // A busy ad is refused before autoReload is touched, so its current reload setting stays
        // unchanged.
        if (ads.isShowing) {
            Log.d(TAG, "$tagAds onShowFailed: ads isShowing")
            callback.onShowFailed("ads isShowing")
            return false
        }

        if (ads.isLoading) {
            Log.d(TAG, "$tagAds onShowFailed: ads isLoading")
            callback.onShowFailed("ads isLoading")
            return false
        }

        // The choice is stored on the ad before the availability check, so it holds even when this
        // call fails.
        if (autoReload) {
            ads.turnOnAutoReload()
        } else {
            ads.turnOffAutoReload()
        }

        if (ads.isAvailable) {
            // Set before showing so the ad is shown from the activity that asked, not from the one
            // it was loaded with.
            ads.currentActivity = activity
            if (dialogLoading) {
                Utils.showDialogLoading(activity) {
                    ads.show(callback)
                }
            } else {
                ads.show(callback)
            }

            return true
        } else {
            // With autoReload off, an unavailable ad is left as it is, and the caller must load it
            // again itself.
            if (autoReload) {
                ads.loadAds()
            }

            Log.d(TAG, "$tagAds onShowFailed: ads failed to load")
            callback.onShowFailed("ads failed to load")
            return false
        }
    }

    /**
     * dialogLoading only takes effect when a new MaxInterstitialAds is created. An existing entry
     * keeps the value it was built with.
     */
    fun loadInterstitialAds(
        activity: Activity,
        adsId: String,
        callback: LoadAdsCallback? = null,
        dialogLoading: Boolean
    ) {
        // As in loadAppOpenAds, an existing entry is reloaded (or answers at once when loaded).
        getAdsStorage(adsId)?.let { return it.load(callback) }

        val ads = MaxInterstitialAds(activity, adsId, dialogLoading = dialogLoading)
        setAdsStorage(adsId, ads)
        ads.load(callback)
    }

    /**
     * Same pattern as the observer variant of loadAppOpenAds. Each call adds an observer for owner
     * on the stored ad.
     */
    fun loadInterstitialAds(
        activity: Activity,
        adsId: String,
        owner: LifecycleOwner,
        onStateChange: (Status) -> Unit,
        dialogLoading: Boolean
    ): InterstitialAds<*> {
        val ads = getAdsStorage(adsId)
        if (ads != null) {
            ads.load()
            (ads as InterstitialAds<*>).isReadyShowAds.observe(owner) { onStateChange(it) }
            return ads
        }
        val newAds = MaxInterstitialAds(activity, adsId, dialogLoading = dialogLoading)
        setAdsStorage(adsId, newAds)
        newAds.load()
        newAds.isReadyShowAds.observe(owner) { onStateChange(it) }
        return newAds
    }

    /**
     * Follows the same check order and return meaning as showAppOpenAds. The difference is that
     * showing goes through showInterAds with idShowAds.
     */
    fun showInterstitialAds(
        activity: Activity,
        adsId: String,
        callback: ShowAdsCallback,
        autoReload: Boolean = true,
        dialogLoading: Boolean = true,
        tagAds: String = "Interstitial",
        idShowAds: String
    ): Boolean {
        val ads = getAdsStorage(adsId)
        if (ads == null) {
            // Creates and loads the missing interstitial for next time. This call still reports
            // failure.
            loadInterstitialAds(activity, adsId, dialogLoading = dialogLoading)
            Log.d(TAG, "$tagAds onShowFailed: ads null")
            callback.onShowFailed("ads null")
            return false
        }

        if (ads.isShowing) {
            Log.d(TAG, "$tagAds onShowFailed: ads isShowing")
            callback.onShowFailed("ads isShowing")
            return false
        }

        if (ads.isLoading) {
            Log.d(TAG, "$tagAds onShowFailed: ads isLoading")
            callback.onShowFailed("ads isLoading")
            return false
        }

        if (autoReload) {
            ads.turnOnAutoReload()
        } else {
            ads.turnOffAutoReload()
        }

        if (ads.isAvailable) {
            ads.currentActivity = activity
            if (dialogLoading) {
                Utils.showDialogLoading(activity) {
                    ads.showInterAds(callback, idShowAds)
                }
            } else {
                ads.showInterAds(callback, idShowAds)
            }

            return true
        } else {
            if (autoReload) {
                ads.loadAds()
            }

            Log.d(TAG, "$tagAds onShowFailed: ads failed to load")
            callback.onShowFailed("ads failed to load")
            return false
        }
    }

    /**
     * idShowAds and maxRetryAttempt apply only when a new MaxRewardAds is created. A stored entry
     * is simply loaded again.
     */
    fun loadRewardAds(
        activity: Activity,
        adsId: String,
        callback: LoadAdsCallback? = null,
        maxRetryAttempt: Int = 1,
        tagAds: String = "Reward",
        idShowAds: String
    ) {
        if (isAdsStorageExists(adsId)) {
            val ads = getAdsStorage(adsId)!!
            ads.load(callback)
            return
        }

        val ads = MaxRewardAds(activity, adsId, maxRetryAttempt, idShowAds = idShowAds)
        setAdsStorage(adsId, ads)
        ads.load(callback)
    }

    /**
     * Observer variant for reward ads. Repeated calls with one owner stack observers, as in the
     * other observer loaders.
     */
    fun loadRewardAds(
        activity: Activity,
        adsId: String,
        owner: LifecycleOwner,
        onStateChange: (Status) -> Unit,
        maxRetryAttempt: Int = 1,
        idShowAds: String
    ): InterstitialAds<*> {
        val ads = getAdsStorage(adsId)
        if (ads != null) {
            ads.load()
            (ads as InterstitialAds<*>).isReadyShowAds.observe(owner) { onStateChange(it) }
            return ads
        }
        val newAds = MaxRewardAds(activity, adsId, maxRetryAttempt, idShowAds = idShowAds)
        setAdsStorage(adsId, newAds)
        newAds.load()
        newAds.isReadyShowAds.observe(owner) { onStateChange(it) }
        return newAds
    }

    /**
     * Same check order and return meaning as showAppOpenAds, applied to reward ads.
     */
    fun showRewardAds(
        activity: Activity,
        adsId: String,
        callback: ShowAdsCallback,
        autoReload: Boolean = true,
        maxRetryAttempt: Int = 1,
        dialogLoading: Boolean = true,
        tagAds: String = "Reward",
        idShowAds: String
    ): Boolean {
        val ads = getAdsStorage(adsId)
        if (ads == null) {
            // A missing reward ad is created and loaded, with idShowAds, for a later call.
            loadRewardAds(activity, adsId, maxRetryAttempt = maxRetryAttempt, idShowAds = idShowAds)
            Log.d(TAG, "$tagAds onShowFailed: ads null")
            callback.onShowFailed("ads null")
            return false
        }

        if (ads.isShowing) {
            Log.d(TAG, "$tagAds onShowFailed: ads isShowing")
            callback.onShowFailed("ads isShowing")
            return false
        }

        if (ads.isLoading) {
            Log.d(TAG, "$tagAds onShowFailed: ads isLoading")
            callback.onShowFailed("ads isLoading")
            return false
        }

        if (autoReload) {
            ads.turnOnAutoReload()
        } else {
            ads.turnOffAutoReload()
        }

        if (ads.isAvailable) {
            ads.currentActivity = activity
            if (dialogLoading) {
                Utils.showDialogLoading(activity) {
                    ads.show(callback)
                }
            } else {
                ads.show(callback)
            }

            return true
        } else {
            if (autoReload) {
                ads.loadAds()
            }

            Log.d(TAG, "$tagAds onShowFailed: ads failed to load")
            callback.onShowFailed("ads failed to load")
            return false
        }
    }

    /**
     * Removes only the observers bound to owner. It does nothing when no entry is stored for
     * adsId.
     */
    fun removeObserversLoadAds(adsId: String, owner: LifecycleOwner) {
        val ads = getAdsStorage(adsId)
        if (ads != null) {
            (ads as InterstitialAds<*>).isReadyShowAds.removeObservers(owner)
        }
    }

    /**
     * Builds a new MaxBannerAds on every call and never stores it, so the caller must keep the
     * returned object. The shimmer is enabled after the load has started.
     */
    fun loadBannerAds(
        activity: Activity,
        container: FrameLayout?,
        adsId: String,
        callback: LoadAdsCallback,
        layoutShimmer: Int = R.layout.shimmer_banner,
        shimmerBaseColor: Int = R.color.shimmer_base_color,
        shimmerHighlightColor: Int = R.color.shimmer_highlight_color,
        idShowAds: String,
        idAdsName: String
    ): BannerAds<*> {
        val ads = MaxBannerAds(activity, container, adsId, idShowAds = idShowAds, idAdsName = idAdsName)
        ads.load(callback)

        // show shimmer
        ads.enableShimmer(container, layoutShimmer, shimmerBaseColor, shimmerHighlightColor)

        return ads
    }

    /**
     * Resolves the layout storage for style first. An unknown style fails through the callback and
     * returns null without creating an ad. Each call creates a new ad that is not stored.
     */
    fun loadNativeAds(
        activity: Activity,
        container: FrameLayout?,
        adsId: String,
        style: Int,
        callback: LoadAdsCallback,
        tagAds: String = "Native",
        idShowAds: String,
        preventClick: PreventClick,
        showMedia: Boolean
    ): NativeAds<*>? {
        val styleNativeAdsStorage = getStyleNativeAdsStorage(style)
        if (styleNativeAdsStorage == null) {
            Log.d(TAG, "$tagAds onLoadFailed: styleNativeAdsStorage null")
            callback.onLoadFailed("styleNativeAdsStorage null")
            return null
        }

        val ads = MaxNativeAds(activity, container, styleNativeAdsStorage, adsId, idShowAds = idShowAds, preventClick = preventClick, showMedia = showMedia)
        ads.load(callback)

        // show shimmer
        ads.enableShimmer()

        return ads
    }

    /**
     * Preloads quantity native ads into storage without a container, for showNativeAds to pick up
     * later. idShowAds builds the storage keys, while idShowAd is what each ad object receives.
     */
    fun loadNativeAds(
        activity: Activity,
        adsId: String,
        style: Int,
        idShowAds: String,
        quantity: Int,
        tagAds: String = "Native",
        idShowAd: String,
        preventClick: PreventClick,
        showMedia: Boolean
    ) {
        val styleNativeAdsStorage = getStyleNativeAdsStorage(style)
        // An unknown style ends the preload with only a log line, because this variant has no
        // callback.
        if (styleNativeAdsStorage == null) {
            Log.d(TAG, "$tagAds onLoadFailed: styleNativeAdsStorage null")
            return
        }

        for (i: Int in 0 until quantity) {
            // Example: idShowAds "home" with quantity 3 gives the keys home_0, home_1 and home_2.
            val idAdsShow = "${idShowAds}_${i}"

            val ads = getAdsStorage(idAdsShow)
            if (ads == null) {
                val newAds = MaxNativeAds(activity, null, styleNativeAdsStorage, adsId, idShowAds = idShowAd, preventClick = preventClick, showMedia = showMedia)
                setAdsStorage(idAdsShow, newAds)
                newAds.load()
            } else {
                if (ads.isLoading) {
                    Log.d(TAG, "$idAdsShow onLoadFailed: ads.isLoading = true")
                    // A slot that is still loading stops the whole loop, so the later slots are
                    // neither created nor reloaded on this call.
                    return
                } else {
                    if (ads.isShowing) {
                        (ads as NativeAds<*>).destroyAds()
                        ads.load()
                    } else {
                        // A stored slot that is neither loading nor showing is left as it is.
                        Log.d(TAG, "$idAdsShow onLoadFailed: ads.isShowing = false")
                    }
                }
            }
        }
    }

    /**
     * index must match a slot made by the preloading loadNativeAds. For example, idShowAds "home"
     * and index 1 read the key home_1. A missing slot is only logged.
     */
    fun showNativeAds(container: FrameLayout, idShowAds: String, index: Int) {
        val idAdsShow = "${idShowAds}_${index}"
        val ads = getAdsStorage(idAdsShow)
        if (ads == null) {
            Log.d(TAG, "$idAdsShow onShowFailed: ads null")
            return
        }
        ads.showAds(container)
    }
}

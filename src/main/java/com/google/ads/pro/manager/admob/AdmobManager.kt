/*
 * Loads and shows AdMob ads through one shared manager, keeping full-screen ads (app open,
 * interstitial, rewarded, rewarded interstitial) and multi-slot native ads in the storage
 * inherited from BaseManager. Each load method reuses whatever object is already stored under the
 * key, or builds, stores and loads a new one. It either passes a LoadAdsCallback or makes the
 * caller's LifecycleOwner observe the object's readiness status. Each show method looks the object
 * up again and stops with onShowFailed if it is missing, showing, loading or unavailable;
 * otherwise it sets auto-reload, binds the activity and shows. The two splash methods share the
 * splashDone flag and handlerSplashAds, so a timeout and the load result race and at most one
 * outcome reaches the caller.
 */
package com.google.ads.pro.manager.admob

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.google.ads.pro.admob.AdmobAppOpenAds
import com.google.ads.pro.admob.AdmobBannerAds
import com.google.ads.pro.admob.AdmobInterstitialAds
import com.google.ads.pro.admob.AdmobNativeAds
import com.google.ads.pro.admob.AdmobRewardAds
import com.google.ads.pro.admob.AdmobRewardInterstitialAds
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.cache.PreventClick
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.ads.pro.dialog.RewardInterstitialAdDialogFragment
import com.google.ads.pro.manager.BaseManager
import com.google.ads.pro.manager.utils.Utils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.brinedor.proxads.R
import kotlin.jvm.JvmStatic

/**
 * Storage keys are shared by every ad type. A load for one type reuses an object stored under the
 * same adsId by another type instead of building a new one.
 */
open class AdmobManager : BaseManager() {
    companion object {
        private const val TAG = "AdmobManager"

        /**
         * lazy, in its default synchronized mode, builds the single manager on the first
         * getInstance call and returns that same object afterwards.
         */
        private val instance: AdmobManager by lazy { AdmobManager() }

        @JvmStatic
        internal fun getInstance(): AdmobManager {
            return instance
        }
    }

    /**
     * Clears the max-ads cache in BaseManager, gives this process its own WebView data folder when
     * needed, then starts the Mobile Ads SDK.
     */
    fun init(context: Context) {
        removeCacheMaxAds(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Utils.getProcessName(context)
            // On Android P and later, WebView needs a separate data directory in every process
            // other than the main one. The suffix is set only when the process name differs from
            // the package name, and it must be set before any WebView is created in this process.
            if (processName != null && context.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // The completion listener is empty, so the initialization status is never checked. Loads
        // may start before initialization finishes.
        MobileAds.initialize(context) { }
    }

    /**
     * Opens the SDK's ad inspector; its result callback is ignored.
     */
    fun showAdInspectorDebug(context: Context) {
        MobileAds.openAdInspector(context) { }
    }

    /**
     * Starts a splash load and reports LOADED or ERROR once, whichever comes first, or ERROR after
     * timeout ms. It returns the stored ad object, or null when splashType is neither "open" nor
     * "inter". In that case nothing loads, but the timeout is still posted, so with timeout 3000
     * the caller gets ERROR about 3 s later. tagAds appears only in the timeout log.
     */
    fun loadSplashAds(
        activity: Activity,
        splashType: String,
        adsId: String,
        timeout: Long,
        owner: LifecycleOwner,
        onStateChange: (status: InterstitialAds.Status) -> Unit,
        tagAds: String = "I_Splash",
        dialogLoading: Boolean
    ): InterstitialAds<*>? {
        var ads: InterstitialAds<*>? = null
        // splashDone and handlerSplashAds belong to the manager, not to this call. Starting any
        // splash flow re-arms the guard and cancels the pending timeout of an earlier flow.
        this.splashDone = false
        // Passing null removes every pending message on this handler, including an older splash
        // timeout, so only the timeout posted next can fire.
        handlerSplashAds.removeCallbacksAndMessages(null)
        // The timeout fires only if no LOADED or ERROR has set splashDone first. A destroyed or
        // finishing activity consumes the outcome without notifying the caller.
        handlerSplashAds.postDelayed({
            if (this.splashDone) return@postDelayed

            this.splashDone = true
            if (!activity.isDestroyed && !activity.isFinishing) {
                Log.d(TAG, "$tagAds onLoadFailed: Ad request timed out")
                onStateChange.invoke(InterstitialAds.Status.ERROR)
            }
        }, timeout)

        // Forwards only the first LOADED or ERROR, and that result cancels the timeout. Later
        // statuses and any other Status value are dropped, so the caller never sees intermediate
        // states.
        val onStateChangeNew = { it: InterstitialAds.Status ->
            when (it) {
                InterstitialAds.Status.LOADED -> {
                    if (!this.splashDone) {
                        this.splashDone = true
                        handlerSplashAds.removeCallbacksAndMessages(null)
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            onStateChange.invoke(InterstitialAds.Status.LOADED)
                        }
                    }
                }

                InterstitialAds.Status.ERROR -> {
                    if (!this.splashDone) {
                        this.splashDone = true
                        handlerSplashAds.removeCallbacksAndMessages(null)
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            onStateChange.invoke(InterstitialAds.Status.ERROR)
                        }
                    }
                }

                else -> {}
            }
            Unit
        }

        // Drops the observers this owner registered earlier on the stored object, so only the
        // wrapper created in this call receives statuses. Without this, each repeated splash load
        // with the same owner would add one more observer.
        removeObserversLoadAds(adsId, owner)

        // The "inter" branch always passes "I_Splash" as idAdsName, whatever tagAds holds.
        when (splashType) {
            "open" -> {
                ads = loadAppOpenAds(activity, adsId, owner, onStateChangeNew)
            }

            "inter" -> {
                ads = loadInterstitialAds(
                    activity,
                    adsId,
                    "I_Splash",
                    owner,
                    onStateChangeNew,
                    dialogLoading
                )
            }
        }

        return ads
    }

    /**
     * Has two paths. With nothing stored for adsId, it loads with a timeout race and shows once
     * loaded. With an object already stored, it tries to show right away without waiting, so a
     * stored object that is still loading fails with "ads isLoading".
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
        // Re-arms the shared guard for this flow. The else branch reads it right after this
        // assignment.
        this.splashDone = false
        // Cold path: nothing is cached yet, so the ad must be loaded before it can be shown.
        if (!isAdsStorageExists(adsId)) {
            handlerSplashAds.removeCallbacksAndMessages(null)
            handlerSplashAds.postDelayed({
                if (this.splashDone) return@postDelayed

                this.splashDone = true
                if (!activity.isDestroyed && !activity.isFinishing) {
                    Log.d(TAG, "$tagAds onShowFailed: Ad request timed out")
                    callback.onShowFailed("Ad request timed out")
                }
            }, timeout)

            // Applies the same first-wins rule as the timeout. A success shows the ad with
            // autoReload false, so the splash object is not reloaded after it closes.
            val callbackNew = object : LoadAdsCallback() {
                override fun onLoadSuccess(adsMeta: Boolean?) {
                    super.onLoadSuccess(adsMeta)
                    if (this@AdmobManager.splashDone) return

                    this@AdmobManager.splashDone = true
                    handlerSplashAds.removeCallbacksAndMessages(null)
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        when (splashType) {
                            "open" -> this@AdmobManager.showAppOpenAds(
                                activity,
                                adsId,
                                callback,
                                false,
                                dialogLoading
                            )

                            "inter" -> this@AdmobManager.showInterstitialAds(
                                activity,
                                adsId,
                                "I_Splash",
                                callback,
                                false,
                                dialogLoading,
                                idShowAds = "I_Splash"
                            )
                        }
                        // The splash object leaves storage whether show returned true or false, so
                        // the next splash call starts from a fresh load. This happens only if the
                        // activity was still alive.
                        this@AdmobManager.removeAdsStorage(adsId)
                    }
                }

                override fun onLoadFailed(message: String) {
                    super.onLoadFailed(message)
                    if (this@AdmobManager.splashDone) return

                    this@AdmobManager.splashDone = true
                    handlerSplashAds.removeCallbacksAndMessages(null)
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        Log.d(TAG, "$tagAds onShowFailed: $message")
                        callback.onShowFailed(message)
                        this@AdmobManager.removeAdsStorage(adsId)
                    }
                }
            }

            // Any other splashType loads nothing, and the caller hears onShowFailed("Ad request
            // timed out") once the timeout runs out.
            when (splashType) {
                "open" -> {
                    loadAppOpenAds(activity, adsId, callbackNew)
                }

                "inter" -> {
                    loadInterstitialAds(
                        activity,
                        adsId,
                        "I_Splash",
                        callbackNew,
                        dialogLoading
                    )
                }
            }
        } else {
            if (this.splashDone) return

            this.splashDone = true
            handlerSplashAds.removeCallbacksAndMessages(null)
            // Warm path: the cached object is shown now. Each show method runs its own guards and
            // calls onShowFailed itself when it refuses.
            val isShowSuccess = when (splashType) {
                "open" -> {
                    this.showAppOpenAds(
                        activity,
                        adsId,
                        callback,
                        false,
                        dialogLoading
                    )
                }

                "inter" -> {
                    this.showInterstitialAds(
                        activity,
                        adsId,
                        "I_Splash",
                        callback,
                        false,
                        dialogLoading,
                        "${tagAds}Interstitial",
                        "I_Splash"
                    )
                }

                else -> {
                    // An unknown splashType gives false without any callback, so the caller is
                    // never notified on this path.
                    false
                }
            }
            // Storage is cleared only when the show was handed off. After a refusal such as "ads
            // isLoading", the object stays cached for the next attempt.
            if (isShowSuccess) {
                this.removeAdsStorage(adsId)
            }
        }
    }

    /**
     * Callback-based app-open load used by the show path and the cold splash path. The !! is
     * backed by the existence check just before it.
     */
    private fun loadAppOpenAds(activity: Activity, adsId: String, callback: LoadAdsCallback? = null) {
        if (isAdsStorageExists(adsId)) {
            val ads = getAdsStorage(adsId)!!
            ads.load(callback)
        } else {
            val ads: InterstitialAds<AppOpenAd> = AdmobAppOpenAds(activity, adsId)
            setAdsStorage(adsId, ads)
            ads.load(callback)
        }
    }

    /**
     * Observer-based variant. Every call adds one more observer for owner on the returned object;
     * removeObserversLoadAds is the way to clear them.
     */
    private fun loadAppOpenAds(
        activity: Activity,
        adsId: String,
        owner: LifecycleOwner,
        onStateChange: (status: InterstitialAds.Status) -> Unit
    ): InterstitialAds<*> {
        val storedAds = getAdsStorage(adsId)
        if (storedAds != null) {
            storedAds.load()
            // The as cast throws ClassCastException if the object stored under adsId is not an
            // InterstitialAds, for example a native ad stored under the same key.
            val ads = storedAds as InterstitialAds<*>
            ads.isReadyShowAds().observe(owner) { status ->
                onStateChange.invoke(status)
            }
            return ads
        } else {
            val ads: InterstitialAds<AppOpenAd> = AdmobAppOpenAds(activity, adsId)
            setAdsStorage(adsId, ads)
            ads.load()
            ads.isReadyShowAds().observe(owner) { status ->
                onStateChange.invoke(status)
            }
            return ads
        }
    }

    /**
     * Returns true once showing has been handed to the ad object or queued behind the loading
     * dialog. It does not mean the ad appeared; the real outcome arrives through callback.
     */
    fun showAppOpenAds(
        activity: Activity,
        adsId: String,
        callback: ShowAdsCallback,
        autoReload: Boolean = true,
        dialogLoading: Boolean = true,
    ): Boolean {
        val tagAds = "AppOpen"

        val ads = getAdsStorage(adsId)
        if (ads == null) {
            // A missing object starts a load with no callback, so a later call can succeed, but
            // this call still fails.
            loadAppOpenAds(activity, adsId)
            Log.d(TAG, "$tagAds onShowFailed: ads null")
            callback.onShowFailed("ads null")
            return false
        }
        // The guards run in this order: null, showing, loading, then availability. Each one logs
        // the reason and stops with false.
        if (ads.isShowing()) {
            Log.d(TAG, "$tagAds onShowFailed: ads isShowing")
            callback.onShowFailed("ads isShowing")
            return false
        }
        if (ads.isLoading()) {
            Log.d(TAG, "$tagAds onShowFailed: ads isLoading")
            callback.onShowFailed("ads isLoading")
            return false
        }
        // The auto-reload flag is set on the instance before the availability check, so it also
        // decides whether an unavailable ad reloads here and whether it reloads once closed.
        if (autoReload) {
            ads.turnOnAutoReload()
        } else {
            ads.turnOffAutoReload()
        }

        if (!ads.isAvailable()) {
            if (autoReload) {
                ads.loadAds()
            }
            Log.d(TAG, "$tagAds onShowFailed: ads failed to load")
            callback.onShowFailed("ads failed to load")
            return false
        } else {
            // The activity is bound only once the ad is known to be available, just before show is
            // called.
            ads.setCurrentActivity(activity)
        }

        // With dialogLoading, show runs inside the block passed to Utils.showDialogLoading, so its
        // timing is set by that helper.
        if (dialogLoading) {
            Utils.showDialogLoading(activity) {
                ads.show(callback)
            }
        } else {
            ads.show(callback)
        }
        return true
    }

    // ************************ InterstitialAds ************************
    fun loadInterstitialAds(
        activity: Activity,
        adsId: String,
        idAdsName: String,
        callback: LoadAdsCallback? = null,
        dialogLoading: Boolean
    ) {
        // When an object is already stored, idAdsName and dialogLoading from this call are
        // ignored, because they reach only the constructor.
        val storedAds = getAdsStorage(adsId)
        if (storedAds != null) {
            storedAds.load(callback)
        } else {
            val ads: InterstitialAds<InterstitialAd> = AdmobInterstitialAds(
                activity, adsId, idAdsName, dialogLoading
            )
            setAdsStorage(adsId, ads)
            ads.load(callback)
        }
    }

    /**
     * Observer-based interstitial load used by the splash flow. It follows the same
     * reuse-or-create and observer rules as the app-open variant.
     */
    private fun loadInterstitialAds(
        activity: Activity,
        adsId: String,
        idAdsName: String,
        owner: LifecycleOwner,
        onStateChange: (status: InterstitialAds.Status) -> Unit,
        dialogLoading: Boolean
    ): InterstitialAds<*> {
        val storedAds = getAdsStorage(adsId)
        if (storedAds != null) {
            storedAds.load()
            val ads = storedAds as InterstitialAds<*>
            ads.isReadyShowAds().observe(owner) { status ->
                onStateChange.invoke(status)
            }
            return ads
        } else {
            val ads: InterstitialAds<InterstitialAd> = AdmobInterstitialAds(
                activity,
                adsId,
                idAdsName,
                dialogLoading
            )
            setAdsStorage(adsId, ads)
            ads.load()
            ads.isReadyShowAds().observe(owner) { status ->
                onStateChange.invoke(status)
            }
            return ads
        }
    }

    /**
     * Follows the same guard and auto-reload sequence as showAppOpenAds, but shows through
     * showInterAds with idShowAds. tagAds is used only in log lines.
     */
    fun showInterstitialAds(
        activity: Activity,
        adsId: String,
        idAdsName: String,
        callback: ShowAdsCallback,
        autoReload: Boolean = true,
        dialogLoading: Boolean = true,
        tagAds: String = "Interstitial",
        idShowAds: String
    ): Boolean {
        val ads = getAdsStorage(adsId)
        if (ads == null) {
            // Starts a background load for the missing object, passing this call's idAdsName and
            // dialogLoading to the new instance.
            loadInterstitialAds(activity, adsId, idAdsName, null, dialogLoading)
            Log.d(TAG, "$tagAds onShowFailed: ads null")
            callback.onShowFailed("ads null")
            return false
        }
        if (ads.isShowing()) {
            Log.d(TAG, "$tagAds onShowFailed: ads isShowing")
            callback.onShowFailed("ads isShowing")
            return false
        }
        if (ads.isLoading()) {
            Log.d(TAG, "$tagAds onShowFailed: ads isLoading")
            callback.onShowFailed("ads isLoading")
            return false
        }
        if (autoReload) {
            ads.turnOnAutoReload()
        } else {
            ads.turnOffAutoReload()
        }

        if (!ads.isAvailable()) {
            if (autoReload) {
                ads.loadAds()
            }
            Log.d(TAG, "$tagAds onShowFailed: ads failed to load")
            callback.onShowFailed("ads failed to load")
            return false
        } else {
            ads.setCurrentActivity(activity)
        }

        if (dialogLoading) {
            Utils.showDialogLoading(activity) {
                ads.showInterAds(callback, idShowAds)
            }
        } else {
            ads.showInterAds(callback, idShowAds)
        }
        return true
    }


    // ************************ RewardAds ************************
    fun loadRewardAds(
        activity: Activity,
        adsId: String,
        callback: LoadAdsCallback? = null,
        idShowAds: String,
        idAdsName: String
    ) {
        // idShowAds and idAdsName matter only when a new AdmobRewardAds is built; a reused object
        // keeps the values it was created with.
        val storedAds = getAdsStorage(adsId)
        if (storedAds != null) {
            storedAds.load(callback)
        } else {
            val ads: InterstitialAds<RewardedAd> = AdmobRewardAds(activity, adsId, idShowAds, idAdsName)
            setAdsStorage(adsId, ads)
            ads.load(callback)
        }
    }

    /**
     * Each call adds another status observer for owner. The caller removes them through
     * removeObserversLoadAds.
     */
    fun loadRewardAds(
        activity: Activity,
        adsId: String,
        owner: LifecycleOwner,
        onStateChange: (status: InterstitialAds.Status) -> Unit,
        idShowAds: String,
        idAdsName: String
    ): InterstitialAds<*> {
        val storedAds = getAdsStorage(adsId)
        if (storedAds != null) {
            storedAds.load()
            val ads = storedAds as InterstitialAds<*>
            ads.isReadyShowAds().observe(owner) { status ->
                onStateChange.invoke(status)
            }
            return ads
        } else {
            val ads: InterstitialAds<RewardedAd> = AdmobRewardAds(activity, adsId, idShowAds, idAdsName)
            setAdsStorage(adsId, ads)
            ads.load()
            ads.isReadyShowAds().observe(owner) { status ->
                onStateChange.invoke(status)
            }
            return ads
        }
    }

    /**
     * Runs the same guard sequence as the other show methods. The reward outcome, like every other
     * result, comes back through callback.
     */
    fun showRewardAds(
        activity: Activity,
        adsId: String,
        callback: ShowAdsCallback,
        autoReload: Boolean = true,
        maxRetryAttempt: Int = 1,
        dialogLoading: Boolean = true,
        tagAds: String = "Reward",
        idShowAds: String,
        idAdsName: String
    ): Boolean {
        val ads = getAdsStorage(adsId)
        if (ads == null) {
            loadRewardAds(activity, adsId, null, idShowAds, idAdsName)
            Log.d(TAG, "$tagAds onShowFailed: ads null")
            callback.onShowFailed("ads null")
            return false
        }
        if (ads.isShowing()) {
            Log.d(TAG, "$tagAds onShowFailed: ads isShowing")
            callback.onShowFailed("ads isShowing")
            return false
        }
        if (ads.isLoading()) {
            Log.d(TAG, "$tagAds onShowFailed: ads isLoading")
            callback.onShowFailed("ads isLoading")
            return false
        }
        if (autoReload) {
            ads.turnOnAutoReload()
        } else {
            ads.turnOffAutoReload()
        }

        if (!ads.isAvailable()) {
            if (autoReload) {
                ads.loadAds()
            }
            Log.d(TAG, "$tagAds onShowFailed: ads failed to load")
            callback.onShowFailed("ads failed to load")
            return false
        } else {
            ads.setCurrentActivity(activity)
        }

        if (dialogLoading) {
            Utils.showDialogLoading(activity) {
                ads.show(callback)
            }
        } else {
            ads.show(callback)
        }
        return true
    }

    // ************************ RewardInterstitialAds ************************
    fun loadRewardInterstitialAds(
        activity: Activity,
        adsId: String,
        idAdsName: String,
        callback: LoadAdsCallback? = null,
        idShowAds: String
    ) {
        // Named arguments pass idShowAds and idAdsName to the constructor; a reused stored object
        // ignores both.
        val storedAds = getAdsStorage(adsId)
        if (storedAds != null) {
            storedAds.load(callback)
        } else {
            val ads: InterstitialAds<RewardedInterstitialAd> = AdmobRewardInterstitialAds(
                activity,
                adsId,
                idShowAds = idShowAds,
                idAdsName = idAdsName
            )
            setAdsStorage(adsId, ads)
            ads.load(callback)
        }
    }

    /**
     * Observer-based rewarded-interstitial load. It follows the same reuse and observer rules as
     * the other observer loads.
     */
    fun loadRewardInterstitialAds(
        activity: Activity,
        adsId: String,
        idAdsName: String,
        owner: LifecycleOwner,
        onStateChange: (status: InterstitialAds.Status) -> Unit,
        idShowAds: String
    ): InterstitialAds<*> {
        val storedAds = getAdsStorage(adsId)
        if (storedAds != null) {
            storedAds.load()
            val ads = storedAds as InterstitialAds<*>
            ads.isReadyShowAds().observe(owner) { status ->
                onStateChange.invoke(status)
            }
            return ads
        } else {
            val ads: InterstitialAds<RewardedInterstitialAd> = AdmobRewardInterstitialAds(
                activity,
                adsId,
                idShowAds = idShowAds,
                idAdsName = idAdsName
            )
            setAdsStorage(adsId, ads)
            ads.load()
            ads.isReadyShowAds().observe(owner) { status ->
                onStateChange.invoke(status)
            }
            return ads
        }
    }

    /**
     * There is no loading-dialog option here. A positive adCountDownTimer can put a countdown
     * dialog in front of the ad instead.
     */
    fun showRewardInterstitialAds(
        activity: Activity,
        adsId: String,
        idAdsName: String,
        adCountDownTimer: Long,
        callback: ShowAdsCallback,
        autoReload: Boolean = true,
        maxRetryAttempt: Int = 1,
        tagAds: String = "RewardInterstitial",
        idShowAds: String
    ): Boolean {
        val ads = getAdsStorage(adsId)
        if (ads == null) {
            loadRewardInterstitialAds(activity, adsId, idAdsName, null, idShowAds)
            Log.d(TAG, "$tagAds onShowFailed: ads null")
            callback.onShowFailed("ads null")
            return false
        }
        if (ads.isShowing()) {
            Log.d(TAG, "$tagAds onShowFailed: ads isShowing")
            callback.onShowFailed("ads isShowing")
            return false
        }
        if (ads.isLoading()) {
            Log.d(TAG, "$tagAds onShowFailed: ads isLoading")
            callback.onShowFailed("ads isLoading")
            return false
        }
        if (autoReload) {
            ads.turnOnAutoReload()
        } else {
            ads.turnOffAutoReload()
        }

        if (!ads.isAvailable()) {
            if (autoReload) {
                ads.loadAds()
            }
            Log.d(TAG, "$tagAds onShowFailed: ads failed to load")
            callback.onShowFailed("ads failed to load")
            return false
        } else {
            ads.setCurrentActivity(activity)
        }

        // The countdown dialog needs supportFragmentManager, so it is used only on an
        // AppCompatActivity with a timer above 0. With timer 0, or on a plain Activity, the ad
        // shows immediately.
        if (adCountDownTimer > 0 && activity is AppCompatActivity) {
            val adDialog = RewardInterstitialAdDialogFragment.newInstance(adCountDownTimer)
            // The ad shows only when the dialog fires its show listener, so it never appears if
            // the dialog is dismissed before that.
            adDialog.setOnShowAdListener { ads.show(callback) }
            adDialog.show(activity.supportFragmentManager, "AdDialogFragment")
        } else {
            ads.show(callback)
        }
        return true
    }

    /**
     * Does nothing when nothing is stored. It throws if the stored object is not an
     * InterstitialAds, because of the cast.
     */
    fun removeObserversLoadAds(adsId: String, owner: LifecycleOwner) {
        val ads = getAdsStorage(adsId) ?: return
        (ads as InterstitialAds<*>).isReadyShowAds().removeObservers(owner)
    }

    /**
     * Builds a new banner on every call and never stores it; the caller must keep the returned
     * object. collapsibleType defaults to "normal".
     */
    fun loadBannerAds(
        activity: Activity,
        container: FrameLayout?,
        adsId: String,
        adSize: AdSize?,
        callback: LoadAdsCallback,
        collapsibleType: String? = "normal",
        layoutShimmer: Int = R.layout.shimmer_banner,
        shimmerBaseColor: Int = R.color.shimmer_base_color,
        shimmerHighlightColor: Int = R.color.shimmer_highlight_color,
        idShowAds: String,
        idAdsName: String
    ): BannerAds<*> {
        val ads = AdmobBannerAds(
            activity,
            container,
            adsId,
            adSize,
            collapsibleType,
            idShowAds,
            idAdsName
        )
        ads.load(callback)
        // The shimmer placeholder is attached to container after the load has been started.
        ads.enableShimmer(container, layoutShimmer, shimmerBaseColor, shimmerHighlightColor)
        return ads
    }

    /**
     * Single native ad bound to container. It is created fresh and not stored, unlike the slots
     * from the quantity-based overload.
     */
    fun loadNativeAds(
        activity: Activity,
        container: FrameLayout?,
        adsId: String,
        idAdsName: String,
        style: Int,
        adOptions: NativeAdOptions?,
        callback: LoadAdsCallback,
        tagAds: String = "Native",
        idShowAds: String,
        preventClick: PreventClick,
        showMedia: Boolean
    ): NativeAds<*>? {
        // An unknown style gives onLoadFailed and a null result before any ad object is created.
        val styleNativeAdsStorage = getStyleNativeAdsStorage(style)
        if (styleNativeAdsStorage == null) {
            Log.d(TAG, "$tagAds onLoadFailed: styleNativeAdsStorage null")
            callback.onLoadFailed("styleNativeAdsStorage null")
            return null
        }
        val ads = AdmobNativeAds(
            activity,
            container,
            styleNativeAdsStorage,
            adsId,
            adOptions,
            idShowAds = idShowAds,
            idAdsName = idAdsName,
            preventClick = preventClick,
            showMedia = showMedia
        )
        ads.load(callback)
        ads.enableShimmer()
        return ads
    }

    /**
     * Preloads quantity native ads into storage slots for showNativeAds to render later. The same
     * callback is handed to every newly created slot, so it can fire once per new slot.
     */
    fun loadNativeAds(
        activity: Activity,
        adsId: String,
        style: Int,
        idShowAds: String,
        idAdsName: String,
        adOptions: NativeAdOptions?,
        quantity: Int,
        tagAds: String = "Native",
        preventClick: PreventClick,
        showMedia: Boolean,
        callback: LoadAdsCallback?
    ) {
        val styleNativeAdsStorage = getStyleNativeAdsStorage(style)
        if (styleNativeAdsStorage == null) {
            Log.d(TAG, "$tagAds onLoadFailed: styleNativeAdsStorage null")
            callback?.onLoadFailed("styleNativeAdsStorage null")
            return
        }
        // A quantity of 0 or less leaves the loop empty, so nothing loads and callback is never
        // called.
        for (i in 0 until quantity) {
            // Each slot key is the idShowAds value, an underscore and the index. For example,
            // idShowAds "N_Home" with quantity 2 uses "N_Home_0" and "N_Home_1".
            val key = "${idShowAds}_${i}"
            val ads = getAdsStorage(key)
            if (ads == null) {
                // New slots get a null container, because showNativeAds supplies the container
                // when rendering.
                val adsNew = AdmobNativeAds(
                    activity,
                    null,
                    styleNativeAdsStorage,
                    adsId,
                    adOptions,
                    idShowAds = idShowAds,
                    idAdsName = idAdsName,
                    preventClick = preventClick,
                    showMedia = showMedia
                )
                setAdsStorage(key, adsNew)
                adsNew.load(callback)
            } else {
                // This return ends the whole loop, not just this slot. If slot 1 of 3 is loading,
                // slot 2 is never checked or created.
                if (ads.isLoading()) {
                    Log.d(TAG, "$key onLoadFailed: ads.isLoading = true")
                    return
                }
                // A slot that has already been shown is destroyed and reloaded, without callback,
                // so it can be shown again.
                if (ads.isShowing()) {
                    (ads as NativeAds<*>).destroyAds()
                    ads.load()
                } else {
                    // Any other existing slot that is not showing is left as it is and is not
                    // reloaded.
                    Log.d(TAG, "$key onLoadFailed: ads.isShowing = false")
                }
            }
        }
    }


    /**
     * index must match a slot created by the quantity-based loadNativeAds with the same idShowAds,
     * for example 0 or 1 after a load with quantity 2.
     */
    fun showNativeAds(container: FrameLayout, idShowAds: String, index: Int) {
        val key = "${idShowAds}_${index}"
        val ads = getAdsStorage(key)
        // A missing slot is only logged; the caller gets no failure signal.
        if (ads == null) {
            Log.d(TAG, "$key onShowFailed: ads null")
            return
        }
        // showAds is called whatever the slot's load state. How an unloaded slot behaves is
        // decided by the ad object.
        ads.showAds(container)
    }
}

/*
 * Routes app ad requests through one in-memory remote configuration: load fetches an Ads store on
 * the IO dispatcher and saves it, then each placement method finds its entry by idShowAds and
 * forwards to AdmobManager or MaxManager according to that entry's adsType string. Each placement
 * load or show first refuses ads when ProxPurchase reports removed ads, or when consent forbids
 * ads and GDPR applies. After that, the global status, the format status and (except for splash)
 * the placement status must all be true. Failures reach the caller's callback, a null return or
 * only the log. Interstitial shows are further throttled by click counters and a minimum gap since
 * the last recorded click.
 */
package com.google.ads.pro.manager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.consent.ConsentManager
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.cache.Ads
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.ads.pro.manager.admob.AdmobManager
import com.google.ads.pro.manager.max.MaxManager
import com.google.ads.pro.type.AdsType
import com.google.ads.pro.utils.logFirebaseEvent
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brinedor.proxads.R
import com.brinedor.proxpurchase.billing.ProxPurchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Process-wide singleton. Being its own CoroutineScope lets load run the store fetch off the main
 * thread, and its fields (store, counters, timestamps) persist until the process ends.
 */
object AdsManager : CoroutineScope {

    private const val TAG = "AdsManager"
    /**
     * Set only by setAdsType and read only by isAdsType, which reports "unknown" while it is null.
     */
    private var currentAdsType: String? = null
    /**
     * Wall-clock milliseconds supplied through setLastInterstitialTimeClick and compared with
     * System.currentTimeMillis in showInterstitialAds. At the default 0 the gap equals the current
     * epoch time in milliseconds, so the time rule blocks only if timeoutClick exceeds that.
     */
    private var lastInterstitialTimeClick: Long = 0L

    /**
     * The configuration every lookup reads. It is null until load's success lambda stores the
     * result, and load and show methods fail with "adsStore null" while it is null.
     */
    private var adsStore: Ads? = null
    /**
     * Bound to the main looper, so anything posted on it runs on the UI thread; load's success
     * path clears all of its pending callbacks and messages at once.
     */
    internal val handlerLoadData: Handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds, 6000 by default, replaceable through setTimeoutLoadData; it is internal, so it
     * can be read elsewhere in the module.
     */
    internal var timeDelayLoadData = 6000L
    /**
     * When this is true at the moment the store arrives, load still saves the store but skips the
     * caller's onSuccess.
     */
    internal var loadDataWithTimeoutDone = false

    /**
     * Returns the loaded store object itself, not a flag; null means load has not delivered yet.
     */
    fun isAdsStore(): Ads? {
        return adsStore
    }

    /**
     * Overwrites timeDelayLoadData with no range check, so zero or negative values are stored
     * exactly as given.
     */
    fun setTimeoutLoadData(timeout: Long) {
        timeDelayLoadData = timeout
    }

    /**
     * Dispatchers.IO with no Job in the context, so each launch gets a top-level Job; the Job
     * returned by load is the handle for cancelling that fetch.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Starts AdsLoader on the IO dispatcher and returns at once; the store arrives later through
     * onSuccess. onFetchRemoteConfigComplete is handed to AdsLoader unchanged, so when it fires is
     * up to AdsLoader.
     */
    fun load(context: Context, onSuccess: (Ads) -> Unit, onFetchRemoteConfigComplete: (remoteConfig: FirebaseRemoteConfig) -> Unit): Job {
        return launch {
            // The success lambda saves the store before anything else, so status methods called
            // from the caller's onSuccess already see it; it then drops every pending
            // handlerLoadData callback.
            AdsLoader.getInstance().load(
                context,
                onSuccess = {
                    adsStore = it
                    handlerLoadData.removeCallbacksAndMessages(null)
                    if (!loadDataWithTimeoutDone) {
                        // This call is suppressed once loadDataWithTimeoutDone is true; adsStore
                        // is still updated, so later calls use the late result.
                        onSuccess(it)
                    }
                },
                onFetchRemoteConfigComplete = onFetchRemoteConfigComplete
            )
        }
    }

    /**
     * Falls back to "unknown" before setAdsType has run.
     */
    fun isAdsType(): String {
        return currentAdsType ?: "unknown"
    }

    /**
     * Records the type, then initialises AdmobManager on every call whatever the type. MaxManager
     * is initialised only when keyMAX is non-empty, so the default "" skips MAX initialisation
     * entirely.
     */
    fun setAdsType(context: Context, @AdsType adsType: String, keyMAX: String = "") {
        currentAdsType = adsType
        AdmobManager.getInstance().init(context)
        if (keyMAX.isNotEmpty()) {
            MaxManager.getInstance().init(context, keyMAX)
        }
    }

    /////////////////////////////////////////////////////////// Load ads ////////////////////////////////////////////////////////////

    private val isReadyLoadAds = MutableLiveData(false)

    /**
     * Flips the flag to true at most once. The guard skips a redundant setValue, which would
     * otherwise notify active observers again. LiveData.setValue must run on the main thread.
     */
    fun enableLoadAds() {
        if (isReadyLoadAds.value != true) {
            isReadyLoadAds.value = true
        }
    }

    /**
     * Removing this owner's earlier observers first keeps repeated calls from stacking callbacks,
     * so only the latest onSuccess runs. If loading is already enabled, LiveData delivers true
     * once the owner is at least STARTED, so late observers still get onSuccess.
     */
    fun observeLoadAds(owner: LifecycleOwner, onSuccess: () -> Unit) {
        isReadyLoadAds.removeObservers(owner)
        isReadyLoadAds.observe(owner) {
            if (it) onSuccess()
        }
    }

    /**
     * Detaches this owner's observer without touching the flag. LiveData also drops an owner's
     * observers on its own when that owner is destroyed.
     */
    fun removeObserversLoadAds(owner: LifecycleOwner) {
        isReadyLoadAds.removeObservers(owner)
    }

    /////////////////////////////////////////////////////////// Open ads ////////////////////////////////////////////////////////////

    fun isOpenAdsStatus(): Boolean? {
        // Three-valued: null before the store loads, otherwise true only when both the global
        // status and appOpen.status are true.
        return adsStore?.run {
            status && appOpen.status
        }
    }

    /////////////////////////////////////////////////////////// Splash ads ////////////////////////////////////////////////////////////

    fun isSplashAdsStatus(): Boolean? {
        // Same three-valued rule as the app-open check, using splash.status.
        return adsStore?.run {
            status && splash.status
        }
    }

    /**
     * Returns the configured splash type; both splash methods use it only when the caller passes a
     * null splashType.
     */
    fun isSplashAdsType(): String? {
        return adsStore?.splash?.type
    }


    /**
     * Resolves the splash unit ID for the configured network and hands the load to that manager,
     * returning its InterstitialAds. Every refusal decided here returns null without calling
     * onStateChange, so the null return is the caller's only sign of it.
     */
    fun loadSplashAds(
        activity: Activity,
        splashType: String?,
        owner: LifecycleOwner,
        onStateChange: (state: InterstitialAds.Status) -> Unit,
    ): InterstitialAds<*>? {
        // Logs the reason and yields null, so each failure branch can return it as the method's
        // result.
        val onFailed: (msg: String?) -> InterstitialAds<*>? = {
            Log.d(TAG, "I_Splash onLoadFailed: $it")
            null
        }

        // Ads are refused when a purchase removed them, or when consent denies ads and GDPR
        // applies. A user outside GDPR whose canShowAds is false still passes.
        return if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            onFailed(null)
        } else {
            // Copying the mutable adsStore into a local gives a non-null value for the rest of the
            // method, and keeps one store throughout even if load replaces it meanwhile.
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (splash.status) {
                        // The caller's splashType overrides splash.type. With splashType null and
                        // splash.type "open" the app-open unit is used; any other value picks the
                        // interstitial unit. An unknown adsType returns null here without logging.
                        val idAds =
                            when (splash.adsType) {
                                "admob" -> {
                                    when (splashType ?: splash.type) {
                                        "open" -> splash.idAppOpenAds.idAdmob
                                        else -> splash.idInterAds.idAdmob
                                    }
                                }
                                "max" -> {
                                    when (splashType ?: splash.type) {
                                        "open" -> splash.idAppOpenAds.idMax
                                        else -> splash.idInterAds.idMax
                                    }
                                }
                                else -> return null
                            }

                        // The managers know only "open" and "inter": any other type is the
                        // interstitial, as the unit IDs above are.
                        val managerType = if ((splashType ?: splash.type) == "open") "open" else "inter"
                        // Null, empty and whitespace-only IDs fail with "idAds error"; for example
                        // "  " trims to empty and is rejected.
                        if (idAds?.trim()?.isNotEmpty() == true) {
                            // adsType was already limited to "admob" or "max" above, so this else
                            // does not run in practice. Only MAX also receives
                            // splash.maxRetryAttempt.
                            when (splash.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance().loadSplashAds(
                                        activity,
                                        managerType,
                                        idAds,
                                        splash.timeout,
                                        owner,
                                        onStateChange,
                                        "I_Splash",
                                        splash.dialogLoading
                                    )
                                }
                                "max" -> {
                                    MaxManager.getInstance().loadSplashAds(
                                        activity,
                                        managerType,
                                        idAds,
                                        splash.timeout,
                                        owner,
                                        onStateChange,
                                        splash.maxRetryAttempt,
                                        "I_Splash",
                                        splash.dialogLoading
                                    )
                                }
                                else -> null
                            }
                        } else onFailed("idAds error")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /**
     * Show counterpart of loadSplashAds, with the same gate and ID resolution. Every refusal
     * decided here is logged and reported through callback.onShowFailed.
     */
    fun showSplashAds(
        activity: Activity,
        splashType: String?,
        callback: ShowAdsCallback
    ) {
        if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            Log.d(TAG, "I_Splash onShowFailed: null")
            callback.onShowFailed(null)
        } else {
            // Logs and reports, then returns from showSplashAds itself, because run is inline; the
            // run block only groups the steps inside the elvis.
            val store = adsStore ?: run {
                Log.d(TAG, "I_Splash onShowFailed: adsStore null")
                callback.onShowFailed("adsStore null")
                return
            }
            store.run {
                if (status) {
                    if (splash.status) {
                        // Unlike loadSplashAds, an unknown adsType yields a null ID here and ends
                        // in "idAds error" rather than a silent return.
                        val idAds =
                            when (splash.adsType) {
                                "admob" -> {
                                    when (splashType ?: splash.type) {
                                        "open" -> splash.idAppOpenAds.idAdmob
                                        else -> splash.idInterAds.idAdmob
                                    }
                                }
                                "max" -> {
                                    when (splashType ?: splash.type) {
                                        "open" -> splash.idAppOpenAds.idMax
                                        else -> splash.idInterAds.idMax
                                    }
                                }
                                else -> null
                            }

                        // The managers know only "open" and "inter": any other type is the
                        // interstitial, as the unit IDs above are.
                        val managerType = if ((splashType ?: splash.type) == "open") "open" else "inter"
                        if (idAds?.trim()?.isNotEmpty() == true) {
                            // Captured just before the manager call, so the success log shows the
                            // milliseconds from the show request to onShowSuccess.
                            val currentTime = System.currentTimeMillis()

                            // Wraps the caller's callback to add that timing log; failures and
                            // closes pass straight through.
                            val showAdsCallback = object : ShowAdsCallback() {
                                override fun onShowSuccess() {
                                    Log.d(TAG, "I_Splash show time: ${System.currentTimeMillis() - currentTime}")
                                    callback.onShowSuccess()
                                }

                                override fun onShowFailed(msg: String?) {
                                    callback.onShowFailed(msg)
                                }

                                override fun onAdClosed() {
                                    callback.onAdClosed()
                                }
                            }

                            // An adsType outside the two names cannot reach this point, because
                            // idAds would be null. Argument order differs from loadSplashAds: here
                            // maxRetryAttempt and dialogLoading come before the tag, and both
                            // networks receive the retry count.
                            when (splash.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance().showSplashAds(
                                        activity,
                                        managerType,
                                        idAds,
                                        splash.timeout,
                                        showAdsCallback,
                                        splash.maxRetryAttempt,
                                        splash.dialogLoading,
                                        "I_Splash"
                                    )
                                }
                                "max" -> {
                                    MaxManager.getInstance().showSplashAds(
                                        activity,
                                        managerType,
                                        idAds,
                                        splash.timeout,
                                        showAdsCallback,
                                        splash.maxRetryAttempt,
                                        splash.dialogLoading,
                                        "I_Splash"
                                    )
                                }
                            }
                        } else {
                            Log.d(TAG, "I_Splash onShowFailed: idAds error")
                            callback.onShowFailed("idAds error")
                        }
                    } else {
                        Log.d(TAG, "I_Splash onShowFailed: status false")
                        callback.onShowFailed("status false")
                    }
                } else {
                    Log.d(TAG, "I_Splash onShowFailed: status false")
                    callback.onShowFailed("status false")
                }
            }
        }
    }

    /////////////////////////////////////////////////////////// Interstitial ads ////////////////////////////////////////////////////////////

    fun isInterstitialAdsStatus(idShowAds: String): Boolean? {
        // Null before the store loads and false when no placement has this idShowAds. When several
        // entries match, only the first in values counts.
        return adsStore?.run {
            status && interstitials.status && interstitials.values.filter { it.idShowAds == idShowAds }
                .run { if (isNotEmpty()) first().status else false }
        }
    }

    /**
     * Asks the matching manager to load the placement's interstitial and returns nothing. Refusals
     * decided here go to callback?.onLoadFailed, which is skipped when callback is null.
     */
    fun loadInterstitialAds(
        activity: Activity,
        idShowAds: String,
        callback: LoadAdsCallback? = null
    ) {
        val onFailed: (msg: String?) -> Unit = {
            Log.d(TAG, "Interstitial onLoadFailed: $it")
            callback?.onLoadFailed(it)
        }

        if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))
        ) onFailed(null)
        else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (interstitials.status) {
                        // The first entry whose idShowAds matches wins and later duplicates are
                        // ignored; no match fails with "idShowAds error".
                        val config =
                            interstitials.values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) first()
                                else null
                            } ?: return onFailed("idShowAds error")
                        if (config.status) {
                            // Only "admob" and "max" give an ID; any other adsType gives null and
                            // fails with "idAds error". Blank IDs are not rejected here, unlike on
                            // the splash path.
                            val idAds =
                                when (config.adsType) {
                                    "admob" -> config.idAds.idAdmob
                                    "max" -> config.idAds.idMax
                                    else -> null
                                } ?: return onFailed("idAds error")

                            when (config.adsType) {
                                "admob" -> {
                                    // dialogLoading falls back to true when the placement leaves
                                    // it null, not to the format-wide value that
                                    // showInterstitialAds uses. adsName is passed only to AdMob.
                                    AdmobManager.getInstance().loadInterstitialAds(
                                        activity,
                                        idAds,
                                        config.adsName,
                                        callback,
                                        config.dialogLoading ?: true
                                    )
                                }
                                "max" -> {
                                    MaxManager.getInstance().loadInterstitialAds(
                                        activity,
                                        idAds,
                                        callback,
                                        config.dialogLoading ?: true
                                    )
                                }
                            }
                        } else onFailed("status false")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /**
     * Finds the placement's unit ID and asks the matching manager to drop owner's observers for
     * that ID. An unknown idShowAds or adsType ends silently, and a null ID for the chosen network
     * skips the let block.
     */
    fun removeObserversLoadInterstitialAds(
        idShowAds: String,
        owner: LifecycleOwner
    ) {
        adsStore?.run {
            interstitials.values.filter { it.idShowAds == idShowAds }.run {
                if (isNotEmpty()) first() else return
            }.run {
                when (adsType) {
                    "admob" -> idAds.idAdmob
                    "max" -> idAds.idMax
                    else -> return
                }
            }?.let { idAds ->
                adsStore?.run {
                    // Repeats the first-match lookup to choose the manager by adsType; both
                    // lookups read the same values list, so they agree unless adsStore changes in
                    // between.
                    interstitials.values.filter { it.idShowAds == idShowAds }
                        .run { if (isNotEmpty()) first() else return }.also {
                            when (it.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance().removeObserversLoadAds(idAds, owner)
                                }
                                "max" -> {
                                    MaxManager.getInstance().removeObserversLoadAds(idAds, owner)
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * The caller supplies the timestamp, which must be in System.currentTimeMillis units for the
     * gap check to work. Nothing in this object updates it after a show.
     */
    fun setLastInterstitialTimeClick(lastInterstitialTimeClick: Long) {
        this.lastInterstitialTimeClick = lastInterstitialTimeClick
    }

    /**
     * Per-key click counters kept for the life of the process. A key starts at minus the delay
     * count and rises by one for each refused or shown request; it is never reset here.
     */
    private val numberClick = hashMapOf<String, Int>()

    /**
     * Shows an interstitial only when the delay, click-count and time rules all allow it. A rule
     * refusal calls callback.onShowFailed with a message naming that rule, and it still counts as
     * a click.
     */
    fun showInterstitialAds(
        activity: Activity,
        idShowAds: String,
        callback: ShowAdsCallback
    ) {
        val onFailed: (msg: String?) -> Unit = {
            Log.d(TAG, "Interstitial onShowFailed: $it")
            callback.onShowFailed(it)
        }

        if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))
        ) onFailed(null)
        else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (interstitials.status) {
                        val config = interstitials.run {
                            values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) first() else null
                            }
                        } ?: return onFailed("idShowAds error")
                        if (config.status) {
                            val idAds =
                                when (config.adsType) {
                                    "admob" -> config.idAds.idAdmob
                                    "max" -> config.idAds.idMax
                                    else -> null
                                } ?: return onFailed("idAds error")
                            // Placement values override the format-wide ones. For example, with
                            // config.countClick null and interstitials.countClick 3, at most every
                            // third eligible click can show.
                            val countClick =
                                config.countClick ?: interstitials.countClick
                            val timeoutClick =
                                config.timeoutClick ?: interstitials.timeoutClick
                            // Placements that set neither countClick nor timeoutClick share one
                            // counter under a fixed key, so clicks on any of them advance the same
                            // count. A placement that sets either one gets its own counter keyed
                            // by idShowAds, and delayCountClick alone does not separate it.
                            val id = if (config.countClick == null && config.timeoutClick == null) "ID_COUNT_CLICK_ALL_INTERSTITIALS" else config.idShowAds
                                ?: return
                            // Only the first request for a key seeds the counter, so a later
                            // change of delayCountClick in the store has no effect on an existing
                            // counter. With a delay of 2 the counter starts at -2.
                            if (numberClick[id] == null) {
                                numberClick[id] =
                                    0 - (config.delayCountClick
                                        ?: interstitials.delayCountClick)
                            }

                            var message: String? =
                                null
                            // Delay phase: with a delay of 2, the first two requests are refused
                            // and move the counter from -2 to -1 to 0; the third request reaches
                            // the count rule.
                            if (numberClick[id]!! < 0) {
                                message =
                                    "Don't show ads because the delay clicks is ${0 - numberClick[id]!!} ($countClick)"
                                numberClick[id] = numberClick[id]!! + 1
                                Log.d(TAG, "Interstitial onShowFailed: $message")
                            } else if (countClick != 0 && numberClick[id]!! % countClick != 0) {
                                message =
                                    "Don't show ads because the number of clicks is ${numberClick[id]} ($countClick)"
                                numberClick[id] = numberClick[id]!! + 1
                                Log.d(TAG, "Interstitial onShowFailed: $message")
                            } else {
                                // A negative gap, which happens when the stored click time is
                                // ahead of the clock, is ignored. Example: with timeoutClick
                                // 30000, a click 10000 ms ago blocks and a click 40000 ms ago
                                // passes.
                                val time = (System.currentTimeMillis() - lastInterstitialTimeClick)
                                if (time < timeoutClick && time >= 0) {
                                    message =
                                        "Don't show ads because time between last 2 clicks is $time ($timeoutClick)"
                                    // A time refusal still advances the counter. With countClick 3
                                    // and the counter at 3, it moves to 4, so the next allowed
                                    // attempt comes at 6, three requests later.
                                    numberClick[id] = numberClick[id]!! + 1
                                    Log.d(TAG, "Interstitial $message")
                                }
                            }
                            // Rule refusals go straight to callback.onShowFailed, because each
                            // branch above has already logged its message.
                            if (message != null) {
                                callback.onShowFailed(message)
                            } else {
                                // An adsType outside the two names cannot get here, since idAds
                                // would have been null. Placement settings override the
                                // format-wide autoReload and dialogLoading.
                                val isShow = when (config.adsType) {
                                    "admob" -> AdmobManager.getInstance().showInterstitialAds(
                                        activity,
                                        idAds,
                                        config.adsName,
                                        callback,
                                        config.autoReload ?: interstitials.autoReload,
                                        config.dialogLoading ?: interstitials.dialogLoading,
                                        "Interstitial",
                                        idShowAds
                                    )
                                    "max" -> {
                                        // The Firebase event is logged for MAX only, before the
                                        // show call returns.
                                        logFirebaseEvent("MAX_Interstitial_${idShowAds}_Show")
                                        MaxManager.getInstance().showInterstitialAds(
                                            activity,
                                            idAds,
                                            callback,
                                            config.autoReload ?: interstitials.autoReload,
                                            config.dialogLoading ?: interstitials.dialogLoading,
                                            "Interstitial",
                                            idShowAds
                                        )
                                    }
                                    else -> return
                                }
                                // The counter advances only when the manager returns true. On
                                // false it stays on a passing value, so the very next request may
                                // try again.
                                if (isShow) {
                                    numberClick[id] = numberClick[id]!! + 1
                                }
                            }
                        } else onFailed("status false")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /////////////////////////////////////////////////////////// Reward ads ////////////////////////////////////////////////////////////

    fun isRewardAdsStatus(idShowAds: String): Boolean? {
        // Same three-valued rule as the interstitial check, applied to rewards.
        return adsStore?.run {
            status && rewards.status && rewards.values.filter { it.idShowAds == idShowAds }
                .run { if (isNotEmpty()) first().status else false }
        }
    }

    /**
     * Callback-based reward load. MAX receives a retry count (the placement value first, then the
     * rewards-wide one) and the tag "Reward"; AdMob receives the placement name instead.
     */
    fun loadRewardAds(
        activity: Activity,
        idShowAds: String,
        callback: LoadAdsCallback? = null
    ) {
        val onFailed: (msg: String?) -> Unit = {
            Log.d(TAG, "Reward onLoadFailed: $it")
            callback?.onLoadFailed(it)
        }

        if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))
        ) onFailed(null)
        else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (rewards.status) {
                        val config =
                            rewards.values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) first()
                                else null
                            } ?: return onFailed("idShowAds error")
                        if (config.status) {
                            val idAds =
                                when (config.adsType) {
                                    "admob" -> config.idAds.idAdmob
                                    "max" -> config.idAds.idMax
                                    else -> null
                                } ?: return onFailed("idAds error")

                            when (config.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance().loadRewardAds(
                                        activity,
                                        idAds,
                                        callback,
                                        idShowAds,
                                        config.adsName
                                    )
                                }
                                "max" -> {
                                    MaxManager.getInstance().loadRewardAds(
                                        activity,
                                        idAds,
                                        callback,
                                        config.maxRetryAttempt ?: rewards.maxRetryAttempt,
                                        tagAds = "Reward",
                                        idShowAds = idShowAds
                                    )
                                }
                            }
                        } else onFailed("status false")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /**
     * Observer-based variant that returns the manager's InterstitialAds for the reward ad and
     * reports progress through onStateChange; any refusal decided here returns null.
     */
    fun loadRewardAds(
        activity: Activity,
        idShowAds: String,
        owner: LifecycleOwner,
        onStateChange: (state: InterstitialAds.Status) -> Unit,
    ): InterstitialAds<*>? {
        val onFailed: (msg: String?) -> InterstitialAds<*>? = {
            Log.d(TAG, "Reward onLoadFailed: $it")
            null
        }

        return if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))
        ) {
            onFailed(null)
        } else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (rewards.status) {
                        val config =
                            rewards.values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) first()
                                else null
                            } ?: return onFailed("idShowAds error")
                        if (config.status) {
                            val idAds =
                                when (config.adsType) {
                                    "admob" -> config.idAds.idAdmob
                                    "max" -> config.idAds.idMax
                                    else -> null
                                } ?: return onFailed("idAds error")

                            when (config.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance().loadRewardAds(
                                        activity,
                                        idAds,
                                        owner,
                                        onStateChange,
                                        idShowAds,
                                        config.adsName
                                    )
                                }
                                "max" -> {
                                    // MAX takes the retry count but no adsName, while AdMob takes
                                    // adsName but no retry count.
                                    MaxManager.getInstance().loadRewardAds(
                                        activity,
                                        idAds,
                                        owner,
                                        onStateChange,
                                        config.maxRetryAttempt ?: rewards.maxRetryAttempt,
                                        idShowAds
                                    )
                                }
                                else -> null
                            }
                        } else onFailed("status false")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /**
     * Same lookup and dispatch as the interstitial version, over rewards.
     */
    fun removeObserversLoadRewardAds(
        idShowAds: String,
        owner: LifecycleOwner
    ) {
        adsStore?.run {
            rewards.values.filter { it.idShowAds == idShowAds }.run {
                if (isNotEmpty()) first() else return
            }.run {
                when (adsType) {
                    "admob" -> idAds.idAdmob
                    "max" -> idAds.idMax
                    else -> return
                }
            }?.let { idAds ->
                adsStore?.run {
                    rewards.values.filter { it.idShowAds == idShowAds }
                        .run { if (isNotEmpty()) first() else return }.also {
                            when (it.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance().removeObserversLoadAds(idAds, owner)
                                }
                                "max" -> {
                                    MaxManager.getInstance().removeObserversLoadAds(idAds, owner)
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Shows a reward placement with no click or time throttling. autoReload, maxRetryAttempt and
     * dialogLoading come from the placement first, then from rewards.
     */
    fun showRewardAds(
        activity: Activity,
        idShowAds: String,
        callback: ShowAdsCallback
    ) {
        val onFailed: (msg: String?) -> Unit = {
            Log.d(TAG, "Reward onShowFailed: $it")
            callback.onShowFailed(it)
        }

        if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))
        ) onFailed(null)
        else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (rewards.status) {
                        val config =
                            rewards.values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) first()
                                else null
                            } ?: return onFailed("idShowAds error")
                        if (config.status) {
                            val idAds =
                                when (config.adsType) {
                                    "admob" -> config.idAds.idAdmob
                                    "max" -> config.idAds.idMax
                                    else -> null
                                } ?: return onFailed("idAds error")

                            when (config.adsType) {
                                "admob" -> {
                                    // adsName is passed only to AdMob.
                                    AdmobManager.getInstance().showRewardAds(
                                        activity,
                                        idAds,
                                        callback,
                                        config.autoReload ?: rewards.autoReload,
                                        config.maxRetryAttempt ?: rewards.maxRetryAttempt,
                                        config.dialogLoading ?: rewards.dialogLoading,
                                        "Reward",
                                        idShowAds,
                                        config.adsName
                                    )
                                }
                                "max" -> {
                                    MaxManager.getInstance().showRewardAds(
                                        activity,
                                        idAds,
                                        callback,
                                        config.autoReload ?: rewards.autoReload,
                                        config.maxRetryAttempt ?: rewards.maxRetryAttempt,
                                        config.dialogLoading ?: rewards.dialogLoading,
                                        "Reward",
                                        idShowAds
                                    )
                                }
                            }
                        } else onFailed("status false")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /////////////////////////////////////////////////////////// Reward Interstitial ads ////////////////////////////////////////////////////////////

    fun isRewardInterstitialAdsStatus(idShowAds: String): Boolean? {
        // Same three-valued rule again, over rewardInterstitials.
        return adsStore?.run {
            status && rewardInterstitials.status && rewardInterstitials.values.filter { it.idShowAds == idShowAds }
                .run { if (isNotEmpty()) first().status else false }
        }
    }

    /**
     * AdMob has a dedicated reward-interstitial load. The MAX path reuses MaxManager.loadRewardAds
     * with the tag "RewardInterstitial" and a retry count from the placement, then the format.
     */
    fun loadRewardInterstitialAds(
        activity: Activity,
        idShowAds: String,
        callback: LoadAdsCallback? = null
    ) {
        val onFailed: (msg: String?) -> Unit = {
            Log.d(TAG, "RewardInterstitial onLoadFailed: $it")
            callback?.onLoadFailed(it)
        }

        if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))
        ) onFailed(null)
        else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (rewardInterstitials.status) {
                        val config =
                            rewardInterstitials.values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) first()
                                else null
                            } ?: return onFailed("idShowAds error")
                        if (config.status) {
                            val idAds =
                                when (config.adsType) {
                                    "admob" -> config.idAds.idAdmob
                                    "max" -> config.idAds.idMax
                                    else -> null
                                } ?: return onFailed("idAds error")

                            when (config.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance().loadRewardInterstitialAds(
                                        activity,
                                        idAds,
                                        config.adsName,
                                        callback,
                                        idShowAds
                                    )
                                }
                                "max" -> {
                                    MaxManager.getInstance().loadRewardAds(
                                        activity,
                                        idAds,
                                        callback,
                                        config.maxRetryAttempt ?: rewardInterstitials.maxRetryAttempt,
                                        "RewardInterstitial",
                                        idShowAds = idShowAds
                                    )
                                }
                            }
                        } else onFailed("status false")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /**
     * Observer-based variant. For MAX it likewise calls the reward-ad loader and returns that
     * result.
     */
    fun loadRewardInterstitialAds(
        activity: Activity,
        idShowAds: String,
        owner: LifecycleOwner,
        onStateChange: (state: InterstitialAds.Status) -> Unit,
    ): InterstitialAds<*>? {
        val onFailed: (msg: String?) -> InterstitialAds<*>? = {
            Log.d(TAG, "RewardInterstitial onLoadFailed: $it")
            null
        }

        return if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))
        ) {
            onFailed(null)
        } else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (rewardInterstitials.status) {
                        val config =
                            rewardInterstitials.values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) first()
                                else null
                            } ?: return onFailed("idShowAds error")
                        if (config.status) {
                            val idAds =
                                when (config.adsType) {
                                    "admob" -> config.idAds.idAdmob
                                    "max" -> config.idAds.idMax
                                    else -> null
                                } ?: return onFailed("idAds error")

                            when (config.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance().loadRewardInterstitialAds(
                                        activity,
                                        idAds,
                                        config.adsName,
                                        owner,
                                        onStateChange,
                                        idShowAds
                                    )
                                }
                                "max" -> {
                                    MaxManager.getInstance().loadRewardAds(
                                        activity,
                                        idAds,
                                        owner,
                                        onStateChange,
                                        config.maxRetryAttempt ?: rewardInterstitials.maxRetryAttempt,
                                        idShowAds
                                    )
                                }
                                else -> null
                            }
                        } else onFailed("status false")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /**
     * Same lookup and dispatch as the reward version, over rewardInterstitials.
     */
    fun removeObserversLoadRewardInterstitialAds(
        idShowAds: String,
        owner: LifecycleOwner
    ) {
        adsStore?.run {
            rewardInterstitials.values.filter { it.idShowAds == idShowAds }.run {
                if (isNotEmpty()) first() else return
            }.run {
                when (adsType) {
                    "admob" -> idAds.idAdmob
                    "max" -> idAds.idMax
                    else -> return
                }
            }?.let { idAds ->
                adsStore?.run {
                    rewardInterstitials.values.filter { it.idShowAds == idShowAds }
                        .run { if (isNotEmpty()) first() else return }.also {
                            when (it.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance().removeObserversLoadAds(idAds, owner)
                                }
                                "max" -> {
                                    MaxManager.getInstance().removeObserversLoadAds(idAds, owner)
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Shows a reward-interstitial placement. adCountDownTimer reaches only the AdMob call; MAX is
     * not given it and gets dialogLoading instead.
     */
    fun showRewardInterstitialAds(
        activity: Activity,
        idShowAds: String,
        adCountDownTimer: Long,
        callback: ShowAdsCallback
    ) {
        val onFailed: (msg: String?) -> Unit = {
            Log.d(TAG, "RewardInterstitial onShowFailed: $it")
            callback.onShowFailed(it)
        }

        if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))
        ) onFailed(null)
        else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (rewardInterstitials.status) {
                        // Here the missing-placement case returns from inside run, so config is
                        // non-null without an elvis; the outcome matches the other methods.
                        val config =
                            rewardInterstitials.values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) {
                                    first()
                                } else {
                                    return onFailed("idShowAds error")
                                }
                            }
                        if (!config.status) return onFailed("status false")
                        val idAds =
                            when (config.adsType) {
                                "admob" -> config.idAds.idAdmob
                                "max" -> config.idAds.idMax
                                else -> null
                            } ?: return onFailed("idAds error")

                        // AdMob receives no dialogLoading on this path, and MAX receives no
                        // adsName.
                        when (config.adsType) {
                            "admob" -> {
                                AdmobManager.getInstance().showRewardInterstitialAds(
                                    activity,
                                    idAds,
                                    config.adsName,
                                    adCountDownTimer,
                                    callback,
                                    config.autoReload ?: rewardInterstitials.autoReload,
                                    config.maxRetryAttempt
                                        ?: rewardInterstitials.maxRetryAttempt,
                                    "RewardInterstitial",
                                    idShowAds
                                )
                            }
                            "max" -> {
                                MaxManager.getInstance().showRewardAds(
                                    activity,
                                    idAds,
                                    callback,
                                    config.autoReload ?: rewardInterstitials.autoReload,
                                    config.maxRetryAttempt
                                        ?: rewardInterstitials.maxRetryAttempt,
                                    config.dialogLoading ?: rewardInterstitials.dialogLoading,
                                    "RewardInterstitial",
                                    idShowAds
                                )
                            }
                        }
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /////////////////////////////////////////////////////////// Banner ads ////////////////////////////////////////////////////////////

    fun isBannerAdsStatus(idShowAds: String): Boolean? {
        // Same three-valued rule, over banners.
        return adsStore?.run {
            status && banners.status && banners.values.filter { it.idShowAds == idShowAds }
                .run { if (isNotEmpty()) first().status else false }
        }
    }

    /**
     * Loads a banner into container through the placement's network and returns the manager's
     * BannerAds, or null on a refusal decided here. The shimmer layout and colours default to
     * library resources and go to both networks.
     */
    fun loadBannerAds(
        activity: Activity,
        container: FrameLayout?,
        idShowAds: String,
        adSize: AdSize?,
        callback: LoadAdsCallback,
        layoutShimmer: Int = R.layout.shimmer_banner,
        shimmerBaseColor: Int = R.color.shimmer_base_color,
        shimmerHighlightColor: Int = R.color.shimmer_highlight_color
    ): BannerAds<*>? {
        // Unlike the splash helper, this one also reports to callback before yielding null, so the
        // caller hears of every refusal decided here.
        val onFailed: (msg: String?) -> BannerAds<*>? = {
            Log.d(TAG, "Banner onLoadFailed: $it")
            callback.onLoadFailed(it)
            null
        }

        return if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))
        ) {
            onFailed(null)
        } else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (banners.status) {
                        val config =
                            banners.values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) first()
                                else null
                            } ?: return onFailed("idShowAds error")
                        if (config.status) {
                            val idAds =
                                when (config.adsType) {
                                    "admob" -> config.idAds.idAdmob
                                    "max" -> config.idAds.idMax
                                    else -> null
                                } ?: return onFailed("idAds error")

                            // Logs the chosen network and the configured size name on each
                            // attempt.
                            Log.d(TAG, "loadBannerAds: ${config.adsType}")
                            Log.d(TAG, "loadBannerAds: ${config.adSize}")
                            // A size passed by the caller comes first. Otherwise only these three
                            // size names are recognised; any other value gives null, and the AdMob
                            // manager receives that null size. The MAX path does not take a size.
                            val size = adSize ?: when (config.adSize) {
                                "BANNER" -> AdSize.BANNER
                                "LARGE_BANNER" -> AdSize.LARGE_BANNER
                                "MEDIUM_RECTANGLE" -> AdSize.MEDIUM_RECTANGLE
                                else -> null
                            }

                            // collapsibleType goes only to AdMob.
                            when (config.adsType) {
                                "admob" -> {
                                        AdmobManager.getInstance().loadBannerAds(
                                            activity,
                                            container,
                                            idAds,
                                            size,
                                            callback,
                                            config.collapsibleType,
                                            layoutShimmer,
                                            shimmerBaseColor,
                                            shimmerHighlightColor,
                                            idShowAds,
                                            config.adsName
                                        )
                                }
                                "max" -> {
                                    MaxManager.getInstance().loadBannerAds(
                                        activity,
                                        container,
                                        idAds,
                                        callback,
                                        layoutShimmer,
                                        shimmerBaseColor,
                                        shimmerHighlightColor,
                                        idShowAds,
                                        config.adsName
                                    )
                                }
                                else -> null
                            }
                        } else onFailed("status false")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /////////////////////////////////////////////////////////// Native ads ////////////////////////////////////////////////////////////
    fun isNativeAdsStatus(idShowAds: String): Boolean? {
        // Same three-valued rule, over natives.
        return adsStore?.run {
            status && natives.status && natives.values.filter { it.idShowAds == idShowAds }
                .run { if (isNotEmpty()) first().status else false }
        }
    }

    /**
     * Unlike isNativeAdsStatus, this reads only the placement's own status, ignoring the global
     * and natives-wide switches, and returns false rather than null before the store loads. The
     * returns inside run leave the function directly.
     */
    fun checkNativeAdEnable(idShowAds: String): Boolean {
        return adsStore?.run {
            natives.values.filter { it.idShowAds == idShowAds }
                .run {
                    if (isNotEmpty()) {
                        return first().status
                    } else {
                        return false
                    }
                }
        } ?: false
    }

    /**
     * Interstitial counterpart of checkNativeAdEnable: it uses the placement status only and
     * returns false when the store or the placement is missing.
     */
    fun checkInterAdEnable(idShowAds: String): Boolean {
        return adsStore?.run {
            interstitials.values.filter { it.idShowAds == idShowAds }
                .run { if (isNotEmpty()) first().status else false }
        } ?: false
    }

    /**
     * Loads one native ad into container and returns the manager's NativeAds, or null on a refusal
     * decided here. config.style must be non-null, because the !! throws NullPointerException
     * otherwise.
     */
    fun loadNativeAds(
        activity: Activity,
        container: FrameLayout?,
        idShowAds: String,
        adOptions: NativeAdOptions?,
        callback: LoadAdsCallback
    ): NativeAds<*>? {
        // Reports to callback and yields null, as on the banner path.
        val onFailed: (msg: String?) -> NativeAds<*>? = {
            Log.d(TAG, "Native onLoadFailed: $it")
            callback.onLoadFailed(it)
            null
        }

        return if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) {
            onFailed(null)
        } else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (natives.status) {
                        val config =
                            natives.values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) first()
                                else null
                            } ?: return onFailed("idShowAds error")
                        if (config.status) {
                            val idAds =
                                when (config.adsType) {
                                    "admob" -> config.idAds.idAdmob
                                    "max" -> config.idAds.idMax
                                    else -> null
                                } ?: return onFailed("idAds error")
                            // preventClick and showMedia pass unchanged to both networks, while
                            // adOptions and adsName go only to AdMob.
                            val preventClick = config.preventClick

                            when (config.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance().loadNativeAds(
                                        activity,
                                        container,
                                        idAds,
                                        config.adsName,
                                        config.style!!,
                                        adOptions,
                                        callback,
                                        "Native",
                                        idShowAds,
                                        preventClick,
                                        config.showMedia
                                    )
                                }
                                "max" -> {
                                    MaxManager.getInstance().loadNativeAds(
                                        activity,
                                        container,
                                        idAds,
                                        config.style!!,
                                        callback,
                                        "Native",
                                        idShowAds,
                                        preventClick,
                                        config.showMedia
                                    )
                                }
                                else -> null
                            }
                        } else onFailed("status false")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /**
     * Requests quantity native ads for a placement with no container. showNativeAds later takes a
     * container and an index for the same idShowAds.
     */
    fun loadNativeAds(
        activity: Activity,
        idShowAds: String,
        adOptions: NativeAdOptions?,
        quantity: Int,
        isTrackingLoadTime: Boolean = false,
        callback: LoadAdsCallback? = null
    ) {
        // Used as the log prefix here and passed to both managers; for idShowAds "home" it reads
        // "Native home".
        val location = "Native $idShowAds"
        val onFailed: (msg: String?) -> Unit = {
            Log.d(TAG, "$location onLoadFailed: $it")
            callback?.onLoadFailed(it)
        }

        if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))
        ) onFailed(null)
        else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (natives.status) {
                        val config =
                            natives.values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) first()
                                else null
                            } ?: return onFailed("idShowAds error")
                        if (config.status) {
                            val idAds =
                                when (config.adsType) {
                                    "admob" -> config.idAds.idAdmob
                                    "max" -> config.idAds.idMax
                                    else -> null
                                } ?: return onFailed("idAds error")
                            val preventClick = config.preventClick

                            when (config.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance().loadNativeAds(
                                        activity,
                                        idAds,
                                        config.style!!,
                                        idShowAds,
                                        config.adsName,
                                        adOptions,
                                        quantity,
                                        location,
                                        preventClick,
                                        config.showMedia,
                                        callback
                                    )
                                }
                                "max" -> {
                                    // callback is passed only on the AdMob path, so on MAX it
                                    // hears only the refusals decided in this method.
                                    MaxManager.getInstance().loadNativeAds(
                                        activity,
                                        idAds,
                                        config.style!!,
                                        idShowAds,
                                        quantity,
                                        location,
                                        idShowAds,
                                        preventClick,
                                        config.showMedia
                                    )
                                }
                            }
                        } else onFailed("status false")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    /**
     * Asks the placement's manager to put an ad into container by idShowAds and index. There is no
     * callback, so every refusal is only logged: the remove-ads case logs "onShowFailed: null" and
     * the others log "onLoadFailed".
     */
    fun showNativeAds(
        activity: Activity,
        container: FrameLayout,
        idShowAds: String,
        index: Int
    ) {
        // For idShowAds "home" and index 2, the log prefix is "Native home-2".
        val location = "Native $idShowAds-$index"
        val onFailed: (msg: String?) -> Unit = {
            Log.d(TAG, "$location onLoadFailed: $it")
        }

        if (ProxPurchase.getInstance().isRemoveAds() || (!ConsentManager(activity).canShowAds(activity) && ConsentManager(activity).isGDPR(activity))) Log.d(TAG, "$location onShowFailed: ${null}")
        else {
            val store = adsStore ?: return onFailed("adsStore null")
            store.run {
                if (status) {
                    if (natives.status) {
                        val config =
                            natives.values.filter { it.idShowAds == idShowAds }.run {
                                if (isNotEmpty()) first()
                                else null
                            } ?: return onFailed("idShowAds error")
                        if (config.status) {
                            // An unknown adsType does nothing and logs nothing.
                            when (config.adsType) {
                                "admob" -> {
                                    AdmobManager.getInstance()
                                        .showNativeAds(container, idShowAds, index)
                                }
                                "max" -> {
                                    MaxManager.getInstance()
                                        .showNativeAds(container, idShowAds, index)
                                }
                                else -> Unit
                            }
                        } else onFailed("status false")
                    } else onFailed("status false")
                } else onFailed("status false")
            }
        }
    }

    fun checkDataAds(config: Ads) {
    }
}

package com.google.ads.pro.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.brinedor.proxpurchase.billing.ProxPurchase
import com.consent.ConsentManager
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.ads.pro.manager.AdsManager
import com.google.ads.pro.manager.admob.AdmobManager
import com.google.ads.pro.manager.max.MaxManager

/**
 * The app-open ad shown when the app comes back to the foreground, over the activity on top.
 * It shows only when enabled, with an ad unit id, app-open ads on in the configuration, no
 * remove-ads purchase, consent allowing ads (or GDPR not applying), and no other full-screen ad
 * up; coming back from an ad's click-through shows nothing. The first return loads the ad (the
 * manager's show starts the load and reports "ads null"); from then on it shows and reloads.
 */
class AppOpenAdsManager private constructor() : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    companion object {
        private const val TAG = "AppOpenAdsManager"

        /**
         * Created eagerly, so every caller shares one set of flags and the same current activity.
         */
        private val instance = AppOpenAdsManager()

        @JvmStatic
        fun getInstance(): AppOpenAdsManager = instance

        /** A full-screen ad of another kind is on screen: set while it shows, cleared when it closes. */
        private var adOtherShowFullScreen = false

        @JvmStatic
        fun setAdOtherShowFullScreen(show: Boolean) {
            adOtherShowFullScreen = show
        }

        /** A banner or native ad was clicked: the next return to the app is from its page, not a new visit. */
        var isAdOtherClicked = false
    }

    private var enabled = true
    private var openAdsId: String? = null
    /**
     * Set on start and on resume; cleared only when that same activity is destroyed.
     */
    private var currentActivity: Activity? = null

    fun enableOpenAds() {
        enabled = true
    }

    fun disableOpenAds() {
        enabled = false
    }

    fun setOpenAdsId(id: String?) {
        openAdsId = id
    }

    /**
     * Follows the activities (for the one on top) and the app's foreground/background changes
     * (ProcessLifecycleOwner, which androidx.startup's InitializationProvider starts from the
     * manifest).
     */
    fun registerLifecycle(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity ?: return
        val id = openAdsId ?: return
        // A null status counts as off, like false: no app-open ad until the configuration says
        // true.
        if (!enabled || adOtherShowFullScreen || AdsManager.isOpenAdsStatus() != true) return
        // The clicked flag is reset only once the checks above pass; while disabled, it stays set
        // for a later return.
        if (isAdOtherClicked) {
            isAdOtherClicked = false
            return
        }
        val consent = ConsentManager(activity)
        // Consent blocks the ad only where GDPR applies; elsewhere canShowAds is not looked at.
        if (ProxPurchase.getInstance().isRemoveAds() || (!consent.canShowAds(activity) && consent.isGDPR(activity))) return
        val callback = object : ShowAdsCallback() {
            override fun onShowFailed(message: String?) {
                Log.d(TAG, "app open not shown: $message")
            }
        }
        // Any other ad type shows nothing and reports no failure.
        when (AdsManager.isAdsType()) {
            "admob" -> AdmobManager.getInstance().showAppOpenAds(activity, id, callback)
            "max" -> MaxManager.getInstance().showAppOpenAds(activity, id, callback)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer activity, started before the old one was destroyed, as
        // current.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

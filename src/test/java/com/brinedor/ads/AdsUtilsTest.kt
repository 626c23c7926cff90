package com.brinedor.ads

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.BillingStore
import com.brinedor.proxads.R
import com.brinedor.proxpurchase.billing.ProxPurchase
import com.google.ads.pro.application.AdsApplication
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.InterstitialAds.Status.LOADED
import com.google.ads.pro.base.InterstitialAds.Status.LOADING
import com.google.ads.pro.base.InterstitialAds.Status.NONE
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.cache.Ads
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.ads.pro.manager.AdsManager
import com.google.ads.pro.manager.admob.AdmobManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The app's AdsApplication, telling the test when the ad configuration has loaded. */
class AdsTestApp : AdsApplication() {
    /**
     * The flag lives in the companion and outlives each test's application, so it is cleared
     * first. It is cleared before super.onCreate, because super may finish the fetch and set it;
     * clearing afterwards would erase that.
     */
    override fun onCreate() {
        configLoaded = false
        super.onCreate()
    }

    override fun onFetchRemoteConfigComplete(config: FirebaseRemoteConfig) {
        configLoaded = true
    }

    companion object {
        /**
         * Volatile because the flag may be set on another thread than the one polling it in setUp.
         */
        @Volatile
        var configLoaded = false
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = AdsTestApp::class)
class AdsUtilsTest {
    private lateinit var activity: ComponentActivity
    private val events = mutableListOf<String>()

    /**
     * Moves the paused main looper's clock forward by ms and runs what falls due. With 0 it only
     * drains the tasks already queued.
     */
    private fun run(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // Runs tasks that the tasks just run posted for the same moment.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val showCallback = object : ShowAdsCallback() {
        override fun onShowSuccess() { events += "shown" }
        override fun onShowFailed(message: String?) { events += "failed: $message" }
        override fun onAdClosed() { events += "closed" }
        override fun onGetReward(amount: Int, type: String) { events += "reward $amount $type" }
    }

    private val loadCallback = object : LoadAdsCallback() {
        override fun onLoadSuccess(adsMeta: Boolean?) { events += "loaded" }
        override fun onLoadFailed(message: String?) { events += "load failed: $message" }
    }

    /** Replaces the loaded ad configuration, as a fetched one would. */
    private fun config(change: (Ads) -> Ads) {
        // Swaps the private adsStore by reflection. isAdsStore()!! throws if no configuration has
        // loaded, so this is only usable after setUp's wait.
        AdsManager::class.java.getDeclaredField("adsStore").apply { isAccessible = true }
            .set(AdsManager, change(AdsManager.isAdsStore()!!))
    }

    /**
     * Counts only ad_impression events whose placement parameter equals placement.
     */
    private fun impressions(placement: String) =
        Firebase.analytics.events.count { it.first == "ad_impression" && it.second?.getString("placement") == placement }

    @Before
    fun setUp() {
        // Waits at most 10 s of wall time, then goes on with or without a configuration. run()
        // delivers completions posted to the main looper, and the sleep gives background threads
        // time.
        val deadline = System.currentTimeMillis() + 10_000
        while (!AdsTestApp.configLoaded && System.currentTimeMillis() < deadline) {
            run()
            Thread.sleep(5)
        }
        // AdsManager is a process-wide object, so a click time left by another test could
        // otherwise cap this one.
        AdsManager.setLastInterstitialTimeClick(0)
        ProxPurchase.setListRemoveAdsId(emptyList()) // other tests' purchases remove no ads here
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @Test
    fun interstitialIsShownThenClosed() {
        AdsUtils.loadInterstitialAds(activity, "ID_Inter_Camera", loadCallback)
        run()
        AdsUtils.showInterstitialAds(activity, "ID_Inter_Camera", showCallback)
        // 1500 ms of virtual time covers the show and the close. The expected order is loaded,
        // shown, closed.
        run(1500)
        assertEquals(listOf("loaded", "shown", "closed"), events)
        assertEquals(1, impressions("ID_Inter_Camera"))
    }

    @Test
    fun rewardedAdGivesTheRewardBeforeClosing() {
        AdsUtils.loadRewardAds(activity, "ID_Rewards_Game")
        run()
        AdsUtils.showRewardAds(activity, "ID_Rewards_Game", showCallback)
        run(1500)
        assertEquals(listOf("shown", "reward 1 reward", "closed"), events)
    }

    @Test
    fun bannerAndNativeFillTheirContainers() {
        val bannerFrame = FrameLayout(activity)
        val nativeFrame = FrameLayout(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(bannerFrame); addView(nativeFrame) })
        var banner: BannerAds<*>? = null
        var native: NativeAds<*>? = null
        banner = AdsUtils.loadBannerAds(activity, bannerFrame, "ID_Collap_Home", object : LoadAdsCallback() {
            // banner is assigned only after loadBannerAds returns. This works only because success
            // is delivered later, in run(); a synchronous success would see null. The shimmer is
            // removed before the ad goes in.
            override fun onLoadSuccess(adsMeta: Boolean?) { bannerFrame.removeAllViews(); banner?.showAds(bannerFrame) }
        }, AdsUtils.shimmerBanner, AdsUtils.shimmerHighlightColor, AdsUtils.shimmerBaseColor)
        native = AdsUtils.loadNativeAds(activity, nativeFrame, "ID_Native_Language", object : LoadAdsCallback() {
            override fun onLoadSuccess(adsMeta: Boolean?) { nativeFrame.removeAllViews(); native?.showAds(nativeFrame) }
        })
        // Before run(), the only child is the shimmer.
        assertEquals(1, bannerFrame.childCount) // the shimmer while loading
        run()
        val adView = bannerFrame.getChildAt(0) as AdView
        assertEquals("Ad", (adView.getChildAt(0) as TextView).text)
        val nativeView = nativeFrame.getChildAt(0) as NativeAdView
        assertEquals("Ad", nativeView.findViewById<TextView>(R.id.ad_headline)?.text)
        assertEquals(1, impressions("ID_Collap_Home"))
        assertEquals(1, impressions("ID_Native_Language"))
    }

    @Test
    fun splashAdShowsThenMovesOn() {
        AdsUtils.showSplashAds(activity, showCallback)
        run(1500)
        assertEquals(listOf("shown", "closed"), events)
    }

    @Test
    fun appOpenAdShowsWhenTheAppComesBack() {
        AdsUtils.enableOpenAds()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // CREATED then STARTED is what the process lifecycle does when the app returns from the
        // background.
        val comeBack = {
            process.currentState = Lifecycle.State.CREATED
            process.currentState = Lifecycle.State.STARTED
            run(1500)
        }
        comeBack() // loads the ad
        // observeForever first delivers the current value, LOADED. Showing then gives NONE, and
        // loading the next ad gives LOADING and then LOADED.
        val statuses = mutableListOf<InterstitialAds.Status>()
        (AdmobManager.getInstance().getAdsStorage("admob-open-resume") as InterstitialAds<*>)
            .isReadyShowAds.observeForever { statuses += it }
        comeBack() // shows it, then loads the next one
        assertEquals(listOf(LOADED, NONE, LOADING, LOADED), statuses)
    }

    @Test
    fun interstitialClicksAreCapped() {
        // The expected clicks: delayCountClick 1 skips click 1, and click 2 shows. countClick 2
        // refuses click 3. Click 4 falls within timeoutClick of 60 000 ms, because run() never
        // moves the clock. dialogLoading false keeps a loading dialog out of the events.
        config {
            it.copy(interstitials = it.interstitials.copy(values = it.interstitials.values.map { v ->
                if (v.idShowAds != "ID_Inter_Home") v
                else v.copy(delayCountClick = 1, countClick = 2, timeoutClick = 60_000, dialogLoading = false)
            }))
        }
        AdsUtils.loadInterstitialAds(activity, "ID_Inter_Home")
        run()
        val click = {
            events.clear()
            AdsUtils.showInterstitialAds(activity, "ID_Inter_Home", showCallback)
            run()
            events.joinToString()
        }
        assertTrue(click().contains("the delay clicks")) // warm-up
        assertEquals("shown, closed", click())
        assertTrue(click().contains("the number of clicks")) // only every 2nd click
        assertTrue(click().contains("time between last 2 clicks")) // within 60 s of the last one
    }

    @Test
    fun removeAdsPurchaseAndRefusedConsentBlockLoads() {
        // With the remove-ads id owned, the first load fails.
        ProxPurchase.setListRemoveAdsId(listOf("remove_ads_test"))
        ProxPurchase.startConnection()
        ProxPurchase.buy(activity, "remove_ads_test", callback = null) // the store stand-in refuses,
        BillingStore.completePurchaseForTest("remove_ads_test") // then completes it as a store would
        AdsUtils.loadInterstitialAds(activity, "ID_Inter_Gallery", loadCallback)
        // Cleared again, so the second failure comes from consent alone.
        ProxPurchase.setListRemoveAdsId(emptyList())
        // IAB TCF keys in the default preferences: GDPR applies, and all ten purposes are refused.
        activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "0000000000").commit()
        AdsUtils.loadInterstitialAds(activity, "ID_Inter_Gallery", loadCallback)
        run()
        assertEquals(listOf("load failed: null", "load failed: null"), events)
        // Neither load stored an interstitial under this placement's key.
        assertNull(AdmobManager.getInstance().getAdsStorage("admob-inter-ID_Inter_Gallery"))
    }

    @Test
    fun placementSwitchedOffDoesNotLoad() {
        config {
            it.copy(banners = it.banners.copy(values = it.banners.values.map { v ->
                if (v.idShowAds == "ID_Collap_Gallery") v.copy(status = false) else v
            }))
        }
        val frame = FrameLayout(activity)
        // A placement with status false yields no banner, reports "status false" and leaves the
        // frame empty.
        assertNull(AdsUtils.loadBannerAds(activity, frame, "ID_Collap_Gallery", loadCallback))
        run()
        assertEquals(listOf("load failed: status false"), events)
        assertEquals(0, frame.childCount)
    }

    @Test
    fun splashMovesOnWhenTheAdTimesOut() {
        // A timeout of 0 makes the splash ad time out before it can show.
        config { it.copy(splash = it.splash.copy(timeout = 0)) }
        AdsUtils.showSplashAds(activity, showCallback)
        run(1500)
        assertEquals(listOf("failed: Ad request timed out"), events)
    }
}

/*
 * Robolectric tests that swap altered copies of the ads library's settings into AdsManager and
 * record the show and load callbacks as strings in events. Each test edits the settings through
 * config, then calls the library and pumps the main looper with run, so that posted load and show
 * steps finish before it checks events or views.
 */
package com.google.ads.pro

import android.os.Looper
import android.widget.FrameLayout
import android.widget.GridLayout
import androidx.activity.ComponentActivity
import com.brinedor.ads.AdsTestApp
import com.brinedor.ads.AdsUtils
import com.brinedor.proxads.R
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.cache.Ads
import com.google.ads.pro.cache.PreventClick
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.ads.pro.manager.AdsManager
import com.google.ads.pro.manager.max.MaxManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ads library where its settings take values the managers did not expect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AdsTestApp::class)
class AdsLibrarySlipsTest {
    private lateinit var activity: ComponentActivity
    private val events = mutableListOf<String>()

    /**
     * Advances the main looper clock by ms and runs the tasks that fall due, then runs anything
     * still queued for now; with the default 0 it only drains pending work.
     */
    private fun run(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val show = object : ShowAdsCallback() {
        override fun onShowSuccess() { events += "shown" }
        override fun onShowFailed(message: String?) { events += "failed: $message" }
        override fun onAdClosed() { events += "closed" }
    }

    private val load = object : LoadAdsCallback() {
        override fun onLoadSuccess(adsMeta: Boolean?) { events += "loaded" }
    }

    /**
     * Replaces AdsManager's private adsStore field with change applied to the current store;
     * isAdsStore() must already be non-null or the !! throws, so setUp waits for the settings
     * first.
     */
    private fun config(change: (Ads) -> Ads) =
        AdsManager::class.java.getDeclaredField("adsStore").apply { isAccessible = true }
            .set(AdsManager, change(AdsManager.isAdsStore()!!))

    @Before
    fun setUp() {
        val end = System.currentTimeMillis() + 10_000
        // Pumps the looper for up to 10 seconds, sleeping 5 ms between turns, until the test app
        // reports its settings loaded; past that deadline setUp goes on without failing.
        while (!AdsTestApp.configLoaded && System.currentTimeMillis() < end) { run(); Thread.sleep(5) }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @Test
    fun aZeroClickCountShowsEveryInterstitialAndAStoredMaxOneAnswersItsLoad() {
        // The group click count is 0, each placement has none of its own, and there are no delays
        // or loading dialog, so every show is expected to display.
        config {
            it.copy(interstitials = it.interstitials.copy(countClick = 0, values = it.interstitials.values.map { v ->
                v.copy(countClick = null, delayCountClick = 0, timeoutClick = 0, dialogLoading = false)
            }))
        }
        AdsUtils.loadInterstitialAds(activity, "ID_Inter_Home")
        run()
        repeat(2) {
            AdsUtils.showInterstitialAds(activity, "ID_Inter_Home", show)
            // 1500 ms of looper time lets each show's posted and delayed steps finish before the
            // next show, so events must read shown, closed twice in that order.
            run(1500)
        }
        assertEquals(List(2) { listOf("shown", "closed") }.flatten(), events)
        events.clear()
        repeat(2) { MaxManager.getInstance().loadInterstitialAds(activity, "max-inter-test", load, false); run() }
        assertEquals(listOf("loaded", "loaded"), events)
    }

    @Test
    fun aSplashTypeOtherThanOpenShowsTheInterstitial() {
        config { it.copy(splash = it.splash.copy(type = "interstitial")) }
        AdsUtils.showSplashAds(activity, show)
        run(1500)
        assertEquals(listOf("shown", "closed"), events)
    }

    @Test
    fun aPlacementWithoutItsUnitIdReportsAFailedShow() {
        config {
            it.copy(interstitials = it.interstitials.copy(values = it.interstitials.values.map { v -> v.copy(idAds = Ads.IdAds()) }),
                rewards = it.rewards.copy(values = it.rewards.values.map { v -> v.copy(adsType = "other") }),
                rewardInterstitials = it.rewards.copy(values = it.rewards.values.map { v -> v.copy(idAds = Ads.IdAds()) }))
        }
        // All three shows are made before a single run(), and each must report "failed: idAds
        // error" exactly once.
        AdsUtils.showInterstitialAds(activity, "ID_Inter_Home", show)
        AdsUtils.showRewardAds(activity, "ID_Rewards_Game", show)
        AdsManager.showRewardInterstitialAds(activity, "ID_Rewards_Game", 5, show)
        run()
        assertEquals(List(3) { "failed: idAds error" }, events)
    }

    @Test
    fun aMaxNativeAdBlockingClicksWithNoColourSetShowsItsGrid() {
        config {
            it.copy(natives = it.natives.copy(values = it.natives.values.map { v ->
                if (v.idShowAds != "ID_Native_Language") v
                else v.copy(adsType = "max", idAds = Ads.IdAds(idMax = "max-native-test"), style = 1,
                    preventClick = PreventClick(status = true, numCol = 2, preventClickPos = listOf(0)))
            }))
        }
        val frame = FrameLayout(activity)
        activity.setContentView(frame)
        // native is declared before it is assigned so that the callback can read it; the load
        // reports on a later looper turn, after loadNativeAds has returned and set native.
        var native: NativeAds<*>? = null
        native = AdsUtils.loadNativeAds(activity, frame, "ID_Native_Language", object : LoadAdsCallback() {
            // On success the frame is cleared and the ad is shown into it; with numCol 2 and
            // position 0 blocked, the grid must end with 4 children.
            override fun onLoadSuccess(adsMeta: Boolean?) { frame.removeAllViews(); native?.showAds(frame) }
        })
        run()
        assertEquals(4, frame.findViewById<GridLayout>(R.id.grid_layout)?.childCount)
    }
}

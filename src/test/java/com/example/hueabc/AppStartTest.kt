package com.example.hueabc

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.example.hueabc.ui.component.splash.SplashActivity
import com.example.hueabc.utils.AppUtils
import com.google.ads.pro.manager.AdsManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The splash route, from the launcher, for each kind of open. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartTest {

    /**
     * Sets CMP in the active values directly, since no fetch fills them.
     */
    @Test
    fun firstOpenAsksForConsentPreloadsTheNativeAdsAndGoesToLanguage() {
        // remote config turns the consent form on (the stand-in has no server: set its active value)
        val active = FirebaseRemoteConfig::class.java.getDeclaredField("active").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (active.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["CMP"] = """{"status":true}"""
        val seen = screens()
        assertTrue("CMP_Click_Consent" in events())
        // Once the form has shown, the first-show flag is false.
        assertFalse(Hawk.get("FIRST_SHOW_CMP", true))
        assertEquals(listOf("SplashActivity", "LanguageActivity"), seen)
        // One launch counts one open.
        assertEquals(1, Hawk.get<Int>("count_open_app"))
        // Splash keeps these native ads in static fields for the screens that follow.
        assertNotNull(SplashActivity.adsNativeLanguage1)
        assertNotNull(SplashActivity.adsNativeOnboard0)
    }

    @Test
    fun laterOpenShowsThePaywallOnlineAndHomeOffline() {
        // Marks the first open as done, so both launches below take the later-open route.
        AppUtils.setFirstOpenApp(RuntimeEnvironment.getApplication())
        goOnline(false)
        assertEquals("HomeActivity", screens().last())
        goOnline()
        assertEquals(listOf("SplashActivity", "SubAllActivity"), screens())
        // Two launches in this test, so the count is 2.
        assertEquals(2, Hawk.get<Int>("count_open_app"))
    }

    @Test
    fun theFallbackMovesOnWhenTheAdsNeverGetReady() {
        // Lets the app's own posts run first, so the false set below is not overwritten by them.
        shadowOf(Looper.getMainLooper()).idle()
        val ready = AdsManager::class.java.getDeclaredField("isReadyLoadAds").apply { isAccessible = true }
        (ready.get(AdsManager) as MutableLiveData<Boolean>).value = false
        assertEquals(listOf("SplashActivity", "LanguageActivity"), screens())
    }
}

/** The screens the app shows from the launcher; notifications are allowed, so Home asks nothing. */
fun screens(): List<String> {
    // With the permission granted, Home shows no permission request that would stop the route.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val seen = mutableListOf<String>()
    // A screen that starts up to 35 s of virtual time after the previous one still counts.
    AppLauncher.launch(maxSeconds = 60, settleSeconds = 35) { seen += it.javaClass.simpleName }
    return seen
}

/** Gives Robolectric's network internet over Wi-Fi, or (offline) nothing at all. */
fun goOnline(online: Boolean = true) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Offline means the capabilities have neither internet nor a transport.
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** The names of the analytics events logged so far in this process. */
fun events(): List<String> = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.map { it.first }

/** A tap as a user makes it: the buttons ignore taps less than half a second apart. */
fun tap(view: View?) {
    // 600 ms is past the 500 ms in which the buttons ignore a second tap.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    view!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

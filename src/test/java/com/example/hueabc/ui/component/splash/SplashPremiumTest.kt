/*
 * Checks that a purchase made before launch changes the start sequence. A first open goes from
 * Splash to Language without a preloaded native language ad. After the first-open flag is set,
 * Splash goes to Home, and no splash interstitial event is logged.
 */
package com.example.hueabc.ui.component.splash

import com.android.billingclient.BillingStore
import com.example.hueabc.events
import com.example.hueabc.screens
import com.example.hueabc.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** A premium user's start: Language on a first open, Home later, and no splash ads. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SplashPremiumTest {

    @Test
    fun aPremiumUserGoesToLanguageThenHomeWithNoAds() {
        // The purchase is completed before either launch, so both launches run as a premium user.
        BillingStore.completePurchaseForTest("weekly-premium")
        assertEquals(listOf("SplashActivity", "LanguageActivity"), screens())
        // A premium start leaves the native language ad unloaded.
        assertNull(SplashActivity.adsNativeLanguage1)
        // Marking the app as already opened switches the second launch from Language to Home.
        AppUtils.setFirstOpenApp(RuntimeEnvironment.getApplication())
        assertEquals(listOf("SplashActivity", "HomeActivity"), screens())
        assertEquals(emptyList<String>(), events().filter { it.startsWith("Inter_Inter_Splash") })
    }
}

/*
 * Opens SubAllActivity as its callers do, through SubAllActivity.start with a close callback and a
 * source string. adsReady() runs first, so the ad configuration is present. The unpaid store makes
 * the first purchase fail. BillingStore.completePurchaseForTest then stands in for a paid
 * purchase, and the paywall routes Home. Where the close button leads depends on the source and on
 * whether the app counts as first-opened. The closed counter records how many times the callback
 * ran.
 */
package com.example.hueabc.ui.component.sub

import android.content.Intent
import android.view.View
import com.android.billingclient.BillingStore
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.sub.PaywallTestKit.adsReady
import com.example.hueabc.ui.component.sub.PaywallTestKit.caller
import com.example.hueabc.ui.component.sub.PaywallTestKit.idle
import com.example.hueabc.ui.component.sub.PaywallTestKit.notFirstOpen
import com.example.hueabc.ui.component.sub.PaywallTestKit.open
import com.example.hueabc.ui.component.sub.PaywallTestKit.started
import com.example.hueabc.ui.component.sub.PaywallTestKit.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The paywall as its callers open it: plans, buying over the unpaid store, terms and close. */
@RunWith(RobolectricTestRunner::class)
class SubAllFlowTest {
    /**
     * Counts onClickClose calls across every paywall opened in a test.
     */
    private var closed = 0

    private fun paywall(from: String): SubAllActivity {
        adsReady()
        SubAllActivity.start(caller(), object : SubAllActivity.ICallback {
            override fun onClickClose() { closed++ }
        }, from)
        return open()
    }

    @Test
    fun threePlansWithPricesTermsAndABuyThatFailsThenCompletes() {
        // FROM_SPLASH is the source used by the first-open flow.
        val b = paywall("FROM_SPLASH").binding
        // the store's prices, in its currency's symbol
        assertEquals(listOf("$29.99", "$9.99", "$4.99"), listOf(b.tvPriceYear, b.tvPriceMonth, b.tvPriceWeek).map { it.text.toString() })
        // The yearly plan is preselected.
        assertTrue(b.btYearly.isSelected)
        b.btTerm.tap()
        assertEquals(Intent.ACTION_VIEW, started()!!.action)
        b.btMonth.tap()
        // Selecting the monthly plan clears the other two, so exactly one plan is selected.
        assertEquals(listOf(false, true, false), listOf(b.btYearly, b.btMonth, b.btWeek).map { it.isSelected })
        b.btContinue.tap()
        assertEquals("Buy Fail", ShadowToast.getTextOfLatestToast())
        // A failed buy shows a toast and starts nothing.
        assertNull(started())
        BillingStore.completePurchaseForTest("monthly-premium-hue") // as the store would once paid
        idle()
        // The completed monthly purchase sends the open paywall Home without another tap.
        assertEquals(HomeActivity::class.java.name, started()!!.component!!.className)
        // Consuming the product keeps the purchase from carrying over into later tests.
        BillingStore { _, _ -> }.consume("monthly-premium-hue")
    }

    @Test
    fun closeAppearsAfterFiveSecondsAndLeadsHomeFromSplashOrBackElsewhere() {
        // first open (from Onboarding): the splash interstitial, then Home
        var screen = paywall("FROM_SPLASH")
        // The close button stays hidden for the first five seconds.
        assertTrue(screen.binding.btClose.visibility != View.VISIBLE)
        idle(5000)
        assertEquals(View.VISIBLE, screen.binding.btClose.visibility)
        // The five seconds have already passed, so the tap needs no extra delay.
        screen.binding.btClose.tap(0)
        // Three more seconds let the splash interstitial finish before Home is started.
        idle(3000)
        assertEquals(HomeActivity::class.java.name, started()!!.component!!.className)
        assertTrue(screen.isFinishing)

        notFirstOpen()
        screen = paywall("FROM_SPLASH")
        // tap(5000) waits for the close button to appear, then taps it.
        screen.binding.btClose.tap(5000)
        assertEquals(HomeActivity::class.java.name, started()!!.component!!.className)
        assertTrue(screen.isFinishing)

        screen = paywall("FROM_ICON")
        screen.binding.btClose.tap(5000)
        // From elsewhere, closing finishes the paywall and starts nothing.
        assertNull(started())
        assertTrue(screen.isFinishing)
        // The counter reaches 1 across all three closes, so only one of them called onClickClose.
        assertEquals(1, closed)
    }
}

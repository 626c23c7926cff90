/*
 * Drives the unlock screen and the sale paywall through Robolectric with the PaywallTestKit
 * helpers. caller() supplies a screen to start from, open() builds whatever activity was just
 * started, started() drains the start queue down to its last intent, and tap() idles the main
 * looper before and after each click. The app and the tests share state through Hawk keys:
 * reward_model, config_limit, first_open_iap and FIRSTTIME_OPEN_IAP_SALE. Each test therefore
 * writes the keys it depends on before it opens a screen.
 */
package com.example.hueabc.ui.component.iap

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.android.billingclient.BillingStore
import com.example.hueabc.R
import com.example.hueabc.data.dto.config.ConfigLimit
import com.example.hueabc.data.dto.model.Reward
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.sub.PaywallTestKit.adsReady
import com.example.hueabc.ui.component.sub.PaywallTestKit.app
import com.example.hueabc.ui.component.sub.PaywallTestKit.caller
import com.example.hueabc.ui.component.sub.PaywallTestKit.idle
import com.example.hueabc.ui.component.sub.PaywallTestKit.notFirstOpen
import com.example.hueabc.ui.component.sub.PaywallTestKit.open
import com.example.hueabc.ui.component.sub.PaywallTestKit.started
import com.example.hueabc.ui.component.sub.PaywallTestKit.tap
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.ui.component.trending.online
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The unlock screen (rewarded uses, max-uses dialog, upgrade, sale badge) and the sale paywall. */
@RunWith(RobolectricTestRunner::class)
class IapFlowTest {
    /**
     * adsReady() waits up to ten seconds until config_limit exists. Writing the limit only after
     * that wait means the arriving remote value cannot replace the max of 5 that the reward
     * arithmetic below depends on.
     */
    @Before
    fun setUp() {
        adsReady()
        Hawk.put("config_limit", ConfigLimit(max = 5))
    }

    /**
     * Each call builds a new unlock activity from the intent that start() queued, with
     * FROM_LIMIT_USE as its source, so each iteration and test sees the reward_model it has just
     * stored.
     */
    private fun unlock(): IapUnlockFeaturedActivity {
        IapUnlockFeaturedActivity.start(caller(), "FROM_LIMIT_USE")
        return open()
    }

    @Test
    fun aWatchedAdGivesThreeUsesCappedAtTheConfiguredMax() {
        // use 4 of 5 -> 1; use 0 -> -3 is 8 left, over 5, so back to 5 left; use -4 -> -7, floored at -5
        for ((before, after) in listOf(Reward(4, 5) to Reward(1, 5), Reward(0, 5) to Reward(0, 5), Reward(-4, 0) to Reward(-5, 0))) {
            Hawk.put("reward_model", before)
            val screen = unlock()
            // Idles 2100 ms before the click and 1500 ms after it, so the rewarded flow has
            // finished before the stored reward is read back.
            screen.findViewById<View>(R.id.llWatchAds).tap(2100)
            assertEquals(after, Hawk.get<Reward>("reward_model"))
            assertTrue(screen.isFinishing) // the ad closed
        }
    }

    @Test
    fun tenUsesLeftOfferTheMaxUsesDialogWhoseUpgradeOpensThePaywall() {
        online()
        // Reward(-10, 0) is the ten-uses-left state named by the test. It must be stored before
        // unlock(), because the screen reads it when it opens.
        Hawk.put("reward_model", Reward(-10, 0))
        val screen = unlock()
        screen.findViewById<View>(R.id.llWatchAds).tap(2100)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.llUpgrade).tap()
        assertFalse(dialog.isShowing)
        // started() keeps only the last queued start, so earlier starts cannot mask which screen
        // the upgrade opened.
        assertEquals(SubAllActivity::class.java.name, started()!!.component!!.className)
        // The dialog path grants no uses: the stored reward is unchanged after the ad.
        assertEquals(Reward(-10, 0), Hawk.get<Reward>("reward_model"))
    }

    @Test
    fun upgradeOpensThePaywallAndTheSaleBadgeCountsDown() {
        online()
        assertEquals(View.GONE, unlock().findViewById<View>(R.id.ivSale)!!.visibility) // no sale yet
        // Marking the IAP screen as already opened and stamping the sale start at the current time
        // makes the next unlock show the sale badge.
        Hawk.put("first_open_iap", false)
        Hawk.put("FIRSTTIME_OPEN_IAP_SALE", System.currentTimeMillis())
        val screen = unlock()
        val sale = screen.findViewById<View>(R.id.ivSale)!!
        assertEquals(View.VISIBLE, sale.visibility)
        // Moving the sale start 31 minutes into the past puts it beyond the 30-minute countdown
        // seen on the sale paywall. One second of looper time lets the visible screen notice and
        // hide the badge.
        Hawk.put("FIRSTTIME_OPEN_IAP_SALE", System.currentTimeMillis() - 31 * 60_000L)
        idle(1000)
        assertEquals(View.GONE, sale.visibility)
        screen.findViewById<View>(R.id.llUpgrade).tap()
        assertEquals(SubAllActivity::class.java.name, started()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun salePaywallCountsDownAndBuysOrClosesHome() {
        notFirstOpen()
        IapSubPremiumActivity2.start(caller())
        val controller = Robolectric.buildActivity(IapSubPremiumActivity2::class.java, started()).setup()
        val screen = controller.get()
        // The default of true makes the assertion fail if the key is absent, so it proves the
        // paywall wrote false.
        assertFalse(Hawk.get("first_open_iap", true))
        // the countdown runs in TimerService, as the system would start it
        val timer = Robolectric.buildService(TimerService::class.java, shadowOf(app).nextStartedService).create()
        // The countdown only ticks once the service receives a start command, so the clock is read
        // after this call.
        timer.startCommand(0, 1)
        val clock = listOf(R.id.tvHour, R.id.tvMinute, R.id.tvSecond).map { screen.findViewById<TextView>(it)!! }
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds of wall-clock time, idling every 50 ms, until the first
        // tick after 30:00 shows.
        while (clock.joinToString(":") { it.text } != "00:29:59" && System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
        assertEquals("00:29:59", clock.joinToString(":") { it.text })
        // Destroying the service stops the countdown before the purchase steps below.
        timer.destroy()

        assertTrue(screen.findViewById<TextView>(R.id.tvPrice)!!.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0) // the old price
        screen.findViewById<View>(R.id.llNormal).tap()
        assertTrue(screen.findViewById<View>(R.id.llNormal)!!.isSelected)
        screen.findViewById<View>(R.id.llPremium).tap()
        screen.findViewById<View>(R.id.llContinue).tap()
        assertTrue(Firebase.analytics.events.any { it.first == "IAP_PayFail" }) // the unpaid store refused
        // The purchase completes outside the screen, so nothing routes to Home until the screen
        // resumes.
        BillingStore.completePurchaseForTest("yearly-premium")
        // The pause and resume make the screen check the purchase again. A finished purchase then
        // sends it Home and finishes it.
        controller.pause().resume() // back from the store's sheet
        assertEquals(HomeActivity::class.java.name, started()!!.component!!.className)
        assertTrue(screen.isFinishing)
        // Consuming the product keeps the purchase from carrying over into later tests.
        BillingStore { _, _ -> }.consume("yearly-premium")

        IapSubPremiumActivity2.start(caller(), "FROM_ICON") // closed from elsewhere: back to the caller
        val again = open<IapSubPremiumActivity2>()
        again.findViewById<View>(R.id.ivClose).tap()
        assertTrue(again.isFinishing)
        // Null means the close started no activity and only finished the screen.
        assertNull(started())
    }
}

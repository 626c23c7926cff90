/*
 * Plays CameraActivity rounds under Robolectric. start stores a level in Hawk, builds the activity
 * and reads its private binding by reflection. The helpers tap with a pause before each tap, end
 * Lottie animations by calling their end listeners, and repeat taps until a rewarded ad shows. The
 * @Before hook puts the device online for each test. The @After hook consumes the premium
 * purchase, so each test begins as a free user. The tests cover win and loss, the timer, undo,
 * freeze and skip, the new-level offer, music release, level wrap-around and the premium block.
 */
package com.example.hueabc.ui.component.camera

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.utils.BaseLottieAnimator
import com.android.billingclient.BillingStore
import com.example.hueabc.databinding.ActivityCameraBinding
import com.example.hueabc.ui.component.result.ResultActivity
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.ui.dialog.DialogNewFilter
import com.example.hueabc.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A round of a shipped level, played by taps on the board as a user plays it. */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun online() {
        // Gives the active network the internet capability, so the screen sees the device online.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun tearDown() = BillingStore { _, _ -> }.consume("weekly-premium") // the store outlives a test

    private fun start(level: Int, fromPremium: Boolean = false): Pair<CameraActivity, ActivityCameraBinding> {
        // Stored before the activity is built, since the screen shows the stored level as soon as
        // it starts.
        Hawk.put("CURRENT_LEVEL", level)
        val intent = Intent(app, CameraActivity::class.java).putExtra("fromPremium", fromPremium)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        idle()
        // binding is a private field of the activity, so reflection is how the test reaches the
        // board views.
        val field = CameraActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }
        return activity to field.get(activity) as ActivityCameraBinding
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap as a user makes it: the buttons ignore taps less than half a second apart. */
    private fun View.tap() {
        // Advancing 600 ms of virtual time first clears the guard left by the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        performClick()
    }

    /** Ends the animation as its player would: every end listener runs once. */
    private fun LottieAnimationView.end() {
        // Reaches the animator through two private fields so the round can end without waiting for
        // real playback.
        val drawable = LottieAnimationView::class.java.getDeclaredField("lottieDrawable")
            .apply { isAccessible = true }.get(this) as LottieDrawable
        val animator = LottieDrawable::class.java.getDeclaredField("animator")
            .apply { isAccessible = true }.get(drawable) as BaseLottieAnimator
        @Suppress("UNCHECKED_CAST")
        val listeners = BaseLottieAnimator::class.java.getDeclaredField("listeners")
            .apply { isAccessible = true }.get(animator) as Set<Animator.AnimatorListener>
        // Copied with toList before the calls, so a listener that removes itself does not disturb
        // the loop.
        listeners.toList().forEach { it.onAnimationEnd(animator) }
        // Runs any work the end listeners posted to the main looper.
        idle()
    }

    /** How many times the game's rewarded ad has shown so far. */
    private fun rewardedAds() = FirebaseAnalytics.getInstance(app).events
        .count { it.first.contains("ID_Rewards_Game") && it.first.endsWith("_Show") }

    /** Taps until the rewarded ad shows, as a user does after "Load ads fail. Please try again". */
    private fun View.tapForAd() {
        val shown = rewardedAds()
        // Gives up after ten real seconds, and the caller's count assertion then fails.
        val end = System.currentTimeMillis() + 10_000
        while (rewardedAds() == shown && System.currentTimeMillis() < end) {
            Thread.sleep(50) // the ads' configuration arrives on other threads
            tap()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the ad shows after its loading dialog
        }
    }

    private fun ActivityCameraBinding.endPaints() =
        listOf(lottie1, lottie2, lottie3, lottie4, lottie5, lottie6, lottie7, lottie8).forEach { it.end() }

    @Test
    fun theAcceptedOrderWinsAndLeadsToTheResult() {
        // level 1 accepts [2, 1]: piece 2 sits at (0,4), piece 1 at (1,0)
        val (activity, b) = start(1)
        assertEquals("Level 1", b.tvLevel.text.toString())
        b.iv04.tap()
        b.iv10.tap()
        // A tapped piece turns invisible on the board.
        assertEquals(View.INVISIBLE, b.iv04.visibility)
        b.endPaints()
        assertFalse(activity.isLose)
        // The winner frame shows for a loss as well, so isLose is what tells the outcome.
        assertEquals(View.VISIBLE, b.frWinner.visibility)
        assertTrue(b.tvScore.text.isNotEmpty() && b.tvSmart.text.isNotEmpty())
        // Ending the winner animation counts the round and starts ResultActivity with winner set
        // to true.
        b.lottieWinner.end()
        assertEquals(1, AppUtils.getPlayGameCount(activity))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("winner", false))
    }

    @Test
    fun aFullBoardInAnotherOrderLosesAndTheSecondRoundOffersTheNewLevel() {
        // One round is counted beforehand, so finishing this one makes the count 2.
        AppUtils.increasePlayGameCount(app)
        val (activity, b) = start(1)
        b.iv10.tap()
        b.iv04.tap()
        b.endPaints()
        assertTrue(activity.isLose)
        assertEquals(View.VISIBLE, b.frWinner.visibility)
        b.lottieWinner.end()
        // the second finished round (an even count) offers the new level instead of the result
        assertEquals(2, AppUtils.getPlayGameCount(activity))
        val offer = ShadowDialog.getLatestDialog() as DialogNewFilter
        // While the offer dialog is open no activity has started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // "try it" plays the new level; "no thanks" goes to the result
        offer.findViewById<View>(com.example.hueabc.R.id.llTryIt)!!.tap()
        // nextStartedActivity removes the intent it returns, so the following check sees only the
        // one started by no thanks.
        assertTrue(shadowOf(activity).nextStartedActivity.getBooleanExtra("isNewFilter", false))
        offer.findViewById<View>(com.example.hueabc.R.id.tvNoThanks)!!.tap()
        assertEquals(ResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theTimersEndLoses() {
        val (activity, b) = start(1)
        b.iv04.tap()
        b.endPaints()
        // One piece on a board that is not full: no outcome yet, so the frame stays hidden.
        assertEquals(View.GONE, b.frWinner.visibility)
        // 31 seconds of virtual time pass with no further taps, which ends the round as a loss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(activity.isLose)
        assertEquals(View.VISIBLE, b.frWinner.visibility)
    }

    @Test
    fun theNewFilterPlaysOnItsFirstOpen() {
        // Builds the activity without start(), so the isNewFilter extra is the only input; the
        // binding is read by the same reflection.
        val intent = Intent(app, CameraActivity::class.java).putExtra("isNewFilter", true)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        idle()
        val b = CameraActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as ActivityCameraBinding
        b.iv24.tap() // the new filter's first piece
        assertEquals(View.INVISIBLE, b.iv24.visibility)
    }

    @Test
    fun leavingTheScreenReleasesThePlayingMusic() {
        // Every source reports a duration of 1000 ms and no preparation delay, so the player can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // ASSERT makes any call in an invalid player state throw, so touching a released player
        // fails the test.
        ShadowMediaPlayer.setCreateListener { _, player -> player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT) }
        val controller = Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java)).setup()
        idle()
        val music = CameraActivity::class.java.getDeclaredField("mediaPlayerBackground").apply { isAccessible = true }
        assertTrue((music.get(controller.get()) as MediaPlayer).isPlaying)
        controller.pause()
        // pause() alone clears the field to null.
        assertNull(music.get(controller.get()))
    }

    @Test
    fun undoRestoresTheLastPiece() {
        val (_, b) = start(1)
        b.iv04.tap()
        b.iv10.tap()
        b.frReturn.tap()
        idle()
        // Undo brings back the last piece, iv10, visible and tappable, while the earlier piece
        // iv04 stays placed.
        assertEquals(View.VISIBLE, b.iv10.visibility)
        assertTrue(b.iv10.isEnabled)
        assertEquals(View.INVISIBLE, b.iv04.visibility)
    }

    @Test
    fun theLevelRisesAndWrapsAfterTheLast() {
        val (activity, b) = start(40)
        // a stored level past the end folds back onto an existing one
        assertEquals("Level 20", b.tvLevel.text.toString())
        // From the stored 40, shown as 20, the next level is 1 and the one after is 2, so rising
        // past the end starts over.
        activity.increaseLevel()
        assertEquals(1, Hawk.get<Int>("CURRENT_LEVEL"))
        activity.increaseLevel()
        assertEquals(2, Hawk.get<Int>("CURRENT_LEVEL"))
    }

    @Test
    fun boostersAreFreeOnLevelOnesFirstRoundAndForAPremiumUserElseARewardedAdComesFirst() {
        // level 1 before any finished round: undo and skip without an ad
        var (activity, b) = start(1)
        b.iv04.tap()
        b.frReturn.tap()
        assertEquals(View.VISIBLE, b.iv04.visibility)
        b.frNext.tap()
        assertEquals(0, rewardedAds())
        assertEquals(2, Hawk.get<Int>("CURRENT_LEVEL"))
        // Skip sets CURRENT_LEVEL to 2 and starts CameraActivity again, with no ad shown.
        assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // later rounds: undo, freeze and skip each show the rewarded ad, then act
        start(1).let { activity = it.first; b = it.second }
        b.iv04.tap()
        b.frReturn.tapForAd()
        // Undo shows one ad, then puts iv04 back.
        assertEquals(1, rewardedAds())
        assertEquals(View.VISIBLE, b.iv04.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the timer runs again
        b.frFreeze.tapForAd()
        assertEquals(2, rewardedAds())
        // Freeze shows the second ad and then sets isFreeze.
        assertTrue(activity.isFreeze)
        b.frNext.tapForAd()
        assertEquals(3, rewardedAds())
        assertEquals(2, Hawk.get<Int>("CURRENT_LEVEL"))
        assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // a premium user: no ad, no timer, the same boosters
        BillingStore.completePurchaseForTest("weekly-premium")
        start(1).let { activity = it.first; b = it.second }
        b.iv04.tap()
        b.frReturn.tap()
        assertEquals(View.VISIBLE, b.iv04.visibility)
        b.frNext.tap()
        // Still three ads: a premium user's boosters show none.
        assertEquals(3, rewardedAds())
        assertEquals(2, Hawk.get<Int>("CURRENT_LEVEL"))
    }

    @Test
    fun aPremiumLevelSendsAFreeUserToThePaywall() {
        val (activity, b) = start(1, fromPremium = true)
        // For a free user on a premium level the blocking overlay is visible, and tapping it opens
        // SubAllActivity.
        assertEquals(View.VISIBLE, b.ivBlockClick.visibility)
        b.ivBlockClick.tap()
        assertEquals(SubAllActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        BillingStore.completePurchaseForTest("weekly-premium")
        // After the purchase a fresh start of the same level hides the overlay.
        assertEquals(View.GONE, start(1, fromPremium = true).second.ivBlockClick.visibility)
    }
}
